/*
 * Builds a PresenceSyncPresenter by drawing one value from each of six providers and passing them
 * to ActivityModule2.createInteractor, which constructs the presenter; a null result throws
 * NullPointerException. Each get pulls fresh values, so whether the PresenceManager or
 * PresenceSyncService are shared depends on their own bindings. Field names do not describe their
 * contents: syncProvider holds the PresenceController and mapperProvider the
 * PresenceStateValidator. These line up with createInteractor's handler and sync parameters.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.cache.PresenceController;
import com.tallerex.mobile2015.cache.PresenceStateValidator;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.presence.PresenceSyncService;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.contactinfo.mapper.ContactMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InteractorFactory implements Factory<PresenceSyncPresenter> {
  private final ActivityModule2 module;

  private final Provider<SchedulerProvider> contextProvider;

  private final Provider<PresenceManager> repositoryProvider;

  private final Provider<PresenceSyncService> sourceProvider;

  private final Provider<PresenceController> syncProvider;

  private final Provider<PresenceStateValidator> mapperProvider;

  private final Provider<ContactMapper> storeProvider;

  public InteractorFactory(
      ActivityModule2 module,
      Provider<SchedulerProvider> contextProvider,
      Provider<PresenceManager> repositoryProvider,
      Provider<PresenceSyncService> sourceProvider,
      Provider<PresenceController> syncProvider,
      Provider<PresenceStateValidator> mapperProvider,
      Provider<ContactMapper> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.sourceProvider = sourceProvider;
    this.syncProvider = syncProvider;
    this.mapperProvider = mapperProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PresenceSyncPresenter get() {
    // Providers are read left to right in createInteractor's parameter order (scheduler,
    // repository, source, handler, sync, localStore), so the dependencies are built in that order
    // on each call.
    return Preconditions.checkNotNull(
        module.createInteractor(
            contextProvider.get(),
            repositoryProvider.get(),
            sourceProvider.get(),
            syncProvider.get(),
            mapperProvider.get(),
            storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and providers; nothing is resolved until get is called.
   */
  public static Factory<PresenceSyncPresenter> create(
      ActivityModule2 module,
      Provider<SchedulerProvider> contextProvider,
      Provider<PresenceManager> repositoryProvider,
      Provider<PresenceSyncService> sourceProvider,
      Provider<PresenceController> syncProvider,
      Provider<PresenceStateValidator> mapperProvider,
      Provider<ContactMapper> storeProvider) {
    return new InteractorFactory(
        module, contextProvider, repositoryProvider, sourceProvider, syncProvider, mapperProvider, storeProvider);
  }
}
