/*
 * Assembles a SyncJobScheduler through AppModule.createSyncService from five inputs: a
 * FirebaseJobDispatcher, the PresenceManager, an AccessTokenManager, a BackNavigationGuard and a
 * Context. Each input is read from its provider only when get() runs, and each get() builds a new
 * result through the module because nothing is stored.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.tallerex.mobile2015.activities.BackNavigationGuard;
import com.tallerex.mobile2015.data.repository.AccessTokenManager;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.sync.SyncJobScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNotificationJobFactory implements Factory<SyncJobScheduler> {
    private final AppModule module;
    private final Provider<FirebaseJobDispatcher> dispatcherProvider;
    private final Provider<PresenceManager> presenceManagerProvider;
    /**
     * Supplies the AccessTokenManager, the third argument to createSyncService.
     */
    private final Provider<AccessTokenManager> repositoryProvider;
    /**
     * Supplies the BackNavigationGuard, the fourth argument.
     */
    private final Provider<BackNavigationGuard> activityProvider;
    private final Provider<Context> contextProvider;

    /**
     * Only stores the references. Parameter order matches the argument order used in get(), and
     * the distinct types make a swap a compile error.
     */
    public ProvideNotificationJobFactory (AppModule module, Provider<FirebaseJobDispatcher> dispatcherProvider, Provider<PresenceManager> presenceManagerProvider,
                                          Provider<AccessTokenManager> repositoryProvider, Provider<BackNavigationGuard> activityProvider,
                                          Provider<Context> contextProvider) {
      this.module = module;
      this.dispatcherProvider = dispatcherProvider;
      this.presenceManagerProvider = presenceManagerProvider;
      this.repositoryProvider = repositoryProvider;
      this.activityProvider = activityProvider;
      this.contextProvider = contextProvider;
    }

    @Override
    public SyncJobScheduler get() {
        // Providers are called left to right, dispatcher first and Context last. An exception from
        // any of them stops the rest, and the module method is then not called. A null scheduler
        // throws NullPointerException.
        return Preconditions.checkNotNull(module.createSyncService(dispatcherProvider.get(), presenceManagerProvider.get(), repositoryProvider.get(),
                activityProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor, taking the same six values in the same order.
     */
    public static Factory<SyncJobScheduler> create(AppModule module, Provider<FirebaseJobDispatcher> dispatcherProvider,
                                                   Provider<PresenceManager> presenceManagerProvider, Provider<AccessTokenManager> repositoryProvider,
                                                   Provider<BackNavigationGuard> activityProvider, Provider<Context> contextProvider) {
        return new ProvideNotificationJobFactory(module, dispatcherProvider, presenceManagerProvider, repositoryProvider, activityProvider, contextProvider);
    }
}
