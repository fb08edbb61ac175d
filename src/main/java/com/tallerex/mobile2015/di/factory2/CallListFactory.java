/*
 * Builds a RecentsViewModelHolder on each get(). It resolves its three Providers (schedulers, the
 * VoicemailService and a mapper from ContactDetailsViewModel to a list of RecentCall) and passes
 * them in that order to FeatureModule.createRecentsViewModelHolder. create only wraps the
 * constructor and types the result as Factory.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.model.ContactDetailsViewModel;
import com.tallerex.mobile2015.recents.RecentsViewModelHolder;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.helper.ViewModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;

public final class CallListFactory implements Factory<RecentsViewModelHolder> {
  private final FeatureModule module;

  private final Provider<SchedulerProvider> store;

  private final Provider<VoicemailService> repository;

  /**
   * The generic arguments must match the module method's third parameter exactly for the call in
   * get() to compile.
   */
  private final Provider<ViewModelMapper<ContactDetailsViewModel, List<RecentCall>>> listSource;

  public CallListFactory(FeatureModule module,
      Provider<SchedulerProvider> store, Provider<VoicemailService> repository,
      Provider<ViewModelMapper<ContactDetailsViewModel, List<RecentCall>>> listSource) {
    this.module = module;
    this.store = store;
    this.repository = repository;
    this.listSource = listSource;
  }

  @Override
  public RecentsViewModelHolder get() {
    // Every Provider is resolved on each call, so a fresh holder is created unless those Providers
    // themselves share instances.
    return Preconditions.checkNotNull(
        module.createRecentsViewModelHolder(store.get(), repository.get(), listSource.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentsViewModelHolder> create(FeatureModule module,
      Provider<SchedulerProvider> store, Provider<VoicemailService> repository,
      Provider<ViewModelMapper<ContactDetailsViewModel, List<RecentCall>>> listSource) {
    return new CallListFactory(module, store, repository, listSource);
  }
}
