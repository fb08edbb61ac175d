/*
 * Dagger factory that builds a mapper from a list of RecentCall to ContactDetailsViewModel via
 * FeatureModule.createCallListMapper, whose only input is an Android Context. Each get() fetches
 * the Context and calls the module again. The RecentCall here is the one in the calls package, not
 * the calls.recent type used by the recents factories.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.model.ContactDetailsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ProvidesQueryFactory implements Factory<ViewModelMapper<ContactDetailsViewModel, List<RecentCall>>> {
  private final FeatureModule module;

  private final Provider<Context> contextProvider;

  public ProvidesQueryFactory(FeatureModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public ViewModelMapper<ContactDetailsViewModel, List<RecentCall>> get() {
    ViewModelMapper<ContactDetailsViewModel, List<RecentCall>> result = module.createCallListMapper(contextProvider.get());
    // A null mapper throws NullPointerException with this message.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ViewModelMapper<ContactDetailsViewModel, List<RecentCall>>> create(FeatureModule module, Provider<Context> contextProvider) {
    return new ProvidesQueryFactory(module, contextProvider);
  }
}
