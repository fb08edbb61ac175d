/*
 * Dagger factory that builds a recents loader by passing a SchedulerProvider, a VoicemailService
 * and a RecentCallsMapper to the ActivityModule. Nothing is cached: each get() pulls a fresh value
 * from every provider and calls the module again, so any reuse comes from how the injected
 * providers are scoped.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.recents.RecentsViewModelLoader;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.calls.recent.RecentCall;
import com.tallerex.mobile2015.calls.recent.RecentCallsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Supplies RecentsViewModelLoader typed to List<RecentCall> through createListPresenter. It
 * shares its three inputs with ProvidesListFactory, which calls createSearchPresenter instead.
 */
public final class ProvidesCollectionFactory implements Factory<RecentsViewModelLoader<List<RecentCall>>> {
  private final ActivityModule module;

  private final Provider<SchedulerProvider> apiProvider;

  private final Provider<VoicemailService> storageProvider;

  private final Provider<RecentCallsMapper> itemSourceProvider;

  public ProvidesCollectionFactory(ActivityModule module, Provider<SchedulerProvider> apiProvider, Provider<VoicemailService> storageProvider, Provider<RecentCallsMapper> itemSourceProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
    this.itemSourceProvider = itemSourceProvider;
  }

  @Override public RecentsViewModelLoader<List<RecentCall>> get() {
    // Java evaluates arguments left to right, so the scheduler, voicemail and mapper providers are
    // queried in that order before the module method runs.
    RecentsViewModelLoader<List<RecentCall>> result = module.createListPresenter(apiProvider.get(), storageProvider.get(), itemSourceProvider.get());
    // A null from createListPresenter fails here with a NullPointerException carrying this
    // message, so it never reaches the injection site.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<RecentsViewModelLoader<List<RecentCall>>> create(ActivityModule module, Provider<SchedulerProvider> apiProvider, Provider<VoicemailService> storageProvider, Provider<RecentCallsMapper> itemSourceProvider) {
    return new ProvidesCollectionFactory(module, apiProvider, storageProvider, itemSourceProvider);
  }
}
