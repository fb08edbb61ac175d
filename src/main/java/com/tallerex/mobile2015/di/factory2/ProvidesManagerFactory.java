/*
 * Dagger factory that creates a RecentIdsCommand through ActivityModule.createContactLoader,
 * passing a SchedulerProvider and a VoicemailService. Nothing is cached between get() calls.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.recents.RecentIdsCommand;
import com.tallerex.mobile2015.repository.VoicemailService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesManagerFactory implements Factory<RecentIdsCommand> {
  private final ActivityModule module;

  private final Provider<SchedulerProvider> apiProvider;

  private final Provider<VoicemailService> storageProvider;

  public ProvidesManagerFactory(ActivityModule module, Provider<SchedulerProvider> apiProvider, Provider<VoicemailService> storageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  @Override public RecentIdsCommand get() {
    // The scheduler provider is queried before the voicemail provider. Whether each call yields
    // new or shared objects depends on those providers and the module.
    RecentIdsCommand result = module.createContactLoader(apiProvider.get(), storageProvider.get());
    // A null from the module becomes a NullPointerException with this message.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<RecentIdsCommand> create(ActivityModule module, Provider<SchedulerProvider> apiProvider, Provider<VoicemailService> storageProvider) {
    return new ProvidesManagerFactory(module, apiProvider, storageProvider);
  }
}
