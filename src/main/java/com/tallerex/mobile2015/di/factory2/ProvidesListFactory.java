/*
 * Dagger factory whose get() pulls a SchedulerProvider, a VoicemailService and a RecentCallsMapper
 * from its providers and passes them to ActivityModule to build the presenter. Every get() repeats
 * the lookup and the module call, so instance sharing depends only on the injected providers.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.presence.ContactListPresenter;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.calls.recent.RecentCall;
import com.tallerex.mobile2015.calls.recent.RecentCallsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Supplies ContactListPresenter typed to List<RecentCall> through createSearchPresenter.
 * ProvidesCollectionFactory takes the same three providers, so the two differ only in the module
 * method they call and in their result type.
 */
public final class ProvidesListFactory implements Factory<ContactListPresenter<List<RecentCall>>> {
  private final ActivityModule module;

  private final Provider<SchedulerProvider> apiProvider;

  private final Provider<VoicemailService> storageProvider;

  private final Provider<RecentCallsMapper> itemSourceProvider;

  public ProvidesListFactory(ActivityModule module, Provider<SchedulerProvider> apiProvider, Provider<VoicemailService> storageProvider, Provider<RecentCallsMapper> itemSourceProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
    this.itemSourceProvider = itemSourceProvider;
  }

  @Override public ContactListPresenter<List<RecentCall>> get() {
    // The providers are queried left to right before createSearchPresenter runs. The module
    // method's return type must be assignable to ContactListPresenter<List<RecentCall>> for this
    // line to compile.
    ContactListPresenter<List<RecentCall>> result = module.createSearchPresenter(apiProvider.get(), storageProvider.get(), itemSourceProvider.get());
    // A null presenter is rejected here with a NullPointerException carrying this message.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<ContactListPresenter<List<RecentCall>>> create(ActivityModule module, Provider<SchedulerProvider> apiProvider, Provider<VoicemailService> storageProvider, Provider<RecentCallsMapper> itemSourceProvider) {
    // Equivalent to calling the constructor; nothing is resolved until get().
    return new ProvidesListFactory(module, apiProvider, storageProvider, itemSourceProvider);
  }
}
