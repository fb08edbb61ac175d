/*
 * A Dagger factory for LogToggle, built by AppModule.createLogToggle from the account settings and
 * the sync job scheduler.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.logging.LogToggle;
import com.tallerex.mobile2015.sync.SyncJobScheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallHandlerFactory implements Factory<LogToggle> {
  private final AppModule module;
  private final Provider<AccountSettings> settingsProvider;
  private final Provider<SyncJobScheduler> jobSchedulerProvider;

  public CallHandlerFactory(AppModule module, Provider<AccountSettings> settingsProvider, Provider<SyncJobScheduler> jobSchedulerProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
  }

  /**
   * Every call fetches both dependencies again and runs the module method again; nothing is kept
   * between calls. A null result throws a NullPointerException instead of being injected.
   */
  @Override public LogToggle get() {
    return Preconditions.checkNotNull(module.createLogToggle(settingsProvider.get(), jobSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but returns the factory typed as its Factory interface.
   */
  public static Factory<LogToggle> create(AppModule module, Provider<AccountSettings> settingsProvider, Provider<SyncJobScheduler> jobSchedulerProvider) {
    return new CallHandlerFactory(module, settingsProvider, jobSchedulerProvider);
  }
}
