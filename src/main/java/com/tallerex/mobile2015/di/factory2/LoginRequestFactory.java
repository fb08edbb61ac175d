/*
 * Builds a LoginRequest from four collaborators: a SchedulerProvider, a ServerLoginDataBuilder, a
 * LoginValidator2 and a LoginDispatcher, each drawn from its own provider. The module's
 * newSessionController, shown in ServiceProvidesModule, simply constructs the request.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.LoginRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.connectivity.LoginDispatcher;
import com.tallerex.mobile2015.connectivity.LoginValidator2;
import com.tallerex.mobile2015.connectivity.ServerLoginDataBuilder;

public final class LoginRequestFactory implements dagger.internal.Factory<LoginRequest> {
    private final javax.inject.Provider<LoginDispatcher> loginDispatcherProvider;
    private final javax.inject.Provider<LoginValidator2> loginValidator2Provider;
    private final ServiceProvidesModule module;
    private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
    private final javax.inject.Provider<ServerLoginDataBuilder> serverLoginDataBuilderProvider;

    /**
     * Parameter order matters: it is scheduler, data builder, validator, then dispatcher, and
     * swapping the last three would not compile because their types differ.
     */
    public LoginRequestFactory(ServiceProvidesModule serviceProvidesModule, javax.inject.Provider<SchedulerProvider> provider, javax.inject.Provider<ServerLoginDataBuilder> provider2, javax.inject.Provider<LoginValidator2> provider3, javax.inject.Provider<LoginDispatcher> provider4) {
        this.module = serviceProvidesModule;
        this.schedulerProvider = provider;
        this.serverLoginDataBuilderProvider = provider2;
        this.loginValidator2Provider = provider3;
        this.loginDispatcherProvider = provider4;
    }

    public static dagger.internal.Factory<LoginRequest> create(ServiceProvidesModule serviceProvidesModule, javax.inject.Provider<SchedulerProvider> provider, javax.inject.Provider<ServerLoginDataBuilder> provider2, javax.inject.Provider<LoginValidator2> provider3, javax.inject.Provider<LoginDispatcher> provider4) {
        return new LoginRequestFactory(serviceProvidesModule, provider, provider2, provider3, provider4);
    }

    @Override
    public LoginRequest get() {
        // Java evaluates arguments left to right, so the providers are asked in the order
        // scheduler, data builder, validator, dispatcher. The module then makes a new LoginRequest
        // each call, so no two get() results are the same object. If one provider throws, the
        // providers after it are not asked.
        LoginRequest newSessionController = this.module.newSessionController(this.schedulerProvider.get(), this.serverLoginDataBuilderProvider.get(), this.loginValidator2Provider.get(), this.loginDispatcherProvider.get());
        // Only the new LoginRequest is checked; its four inputs reach the constructor unchecked.
        dagger.internal.Preconditions.checkNotNull(newSessionController, "Cannot return null from a non-@Nullable @Provides method");
        return newSessionController;
    }
}
