/*
 * Supplies Dagger with a PresenceSyncPresenter built by DomainModule.provideSyncUseCase from six
 * dependencies: a SchedulerProvider, a PresenceManager, a PresenceSyncService, a
 * PresenceController, a PresenceStateValidator and a ContactMapper. The factory keeps one javax
 * Provider per dependency and touches none of them until get(). There all six are resolved and
 * handed to the module, which constructs a presenter with new on each call. The presenter type is
 * used raw here, matching the module's raw return type.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.presence.PresenceSyncPresenter;
import com.tallerex.mobile2015.presence.PresenceSyncService;
import com.tallerex.mobile2015.cache.PresenceController;
import com.tallerex.mobile2015.cache.PresenceStateValidator;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.contactinfo.mapper.ContactMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncUseCaseFactory implements Factory<PresenceSyncPresenter> {
  private final DomainModule module;
  private final Provider<SchedulerProvider> clientProvider;
  private final Provider<PresenceManager> configProvider;
  private final Provider<PresenceSyncService> sessionHandlerProvider;
  private final Provider<PresenceController> validatorProvider;
  private final Provider<PresenceStateValidator> clockProvider;
  private final Provider<ContactMapper> retryPolicyProvider;

  public SyncUseCaseFactory(DomainModule module, Provider<SchedulerProvider> clientProvider,
      Provider<PresenceManager> configProvider, Provider<PresenceSyncService> sessionHandlerProvider,
      Provider<PresenceController> validatorProvider,
      Provider<PresenceStateValidator> clockProvider,
      Provider<ContactMapper> retryPolicyProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
    this.validatorProvider = validatorProvider;
    this.clockProvider = clockProvider;
    this.retryPolicyProvider = retryPolicyProvider;
  }

  public static Factory<PresenceSyncPresenter> create(DomainModule module,
      Provider<SchedulerProvider> clientProvider,
      Provider<PresenceManager> configProvider,
      Provider<PresenceSyncService> sessionHandlerProvider,
      Provider<PresenceController> validatorProvider,
      Provider<PresenceStateValidator> clockProvider,
      Provider<ContactMapper> retryPolicyProvider) {
    return new SyncUseCaseFactory(module, clientProvider, configProvider, sessionHandlerProvider, validatorProvider, clockProvider, retryPolicyProvider);
  }

  /**
   * Providers are read left to right in the module's parameter order, so one get() triggers six
   * lookups before the presenter is built. Field names follow the module's parameter names, not
   * the types they carry; for example, clockProvider yields a PresenceStateValidator and
   * retryPolicyProvider a ContactMapper.
   */
  @Override public PresenceSyncPresenter get() {
    PresenceSyncPresenter provided = module.provideSyncUseCase(clientProvider.get(), configProvider.get(), sessionHandlerProvider.get(), validatorProvider.get(), clockProvider.get(), retryPolicyProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
