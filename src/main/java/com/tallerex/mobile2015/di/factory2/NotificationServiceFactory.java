/*
 * Supplies a SipServiceController by resolving an AccountLoader and a LogoutRequest and passing
 * both to ServiceModule.createSipService on every get(). The LogoutRequest type matches what
 * CallStateFactory produces, so the two factories can be chained. A null from the module is
 * rejected with NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.LogoutRequest;
import com.tallerex.mobile2015.contacts.AccountLoader;
import com.tallerex.mobile2015.service.SipServiceController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationServiceFactory implements Factory<SipServiceController> {
    private final ServiceModule module;
    private final Provider<AccountLoader> provider;
    private final Provider<LogoutRequest> stateProvider;

    public NotificationServiceFactory(ServiceModule module, Provider<AccountLoader> provider, Provider<LogoutRequest> stateProvider) {
        this.module = module;
        this.provider = provider;
        this.stateProvider = stateProvider;
    }

    public static Factory<SipServiceController> create(ServiceModule module, Provider<AccountLoader> provider, Provider<LogoutRequest> stateProvider) {
        return new NotificationServiceFactory(module, provider, stateProvider);
    }

    @Override
    public SipServiceController get() {
        // The AccountLoader is resolved before the LogoutRequest. An exception from either
        // provider stops get() before the module is called.
        SipServiceController result = module.createSipService(provider.get(), stateProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
