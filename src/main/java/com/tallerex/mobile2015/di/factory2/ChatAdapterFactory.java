/*
 * Supplies a FavoriteListMapper to Dagger by delegating to
 * ServiceModule3.createFavoriteListMapper. The two providers are stored at construction and read
 * only inside get(), so the Context and AccountSettings are resolved lazily, once per get() call.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.favorites.mapper.FavoriteListMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatAdapterFactory implements Factory<FavoriteListMapper> {
  private final ServiceModule3 module;
  private final Provider<Context> contextProvider;
  private final Provider<AccountSettings> helperProvider;

  public ChatAdapterFactory(ServiceModule3 module, Provider<Context> contextProvider, Provider<AccountSettings> helperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  public static Factory<FavoriteListMapper> create(ServiceModule3 module, Provider<Context> contextProvider,
      Provider<AccountSettings> helperProvider) {
    return new ChatAdapterFactory(module, contextProvider, helperProvider);
  }

  @Override public FavoriteListMapper get() {
    // The Context is fetched before the AccountSettings, following Java's left-to-right argument
    // order. A null result throws a NullPointerException with the message below instead of
    // reaching the caller.
    FavoriteListMapper provided = module.createFavoriteListMapper(contextProvider.get(), helperProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
