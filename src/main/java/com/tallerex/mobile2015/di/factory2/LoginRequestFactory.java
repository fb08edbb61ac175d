package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.LoginRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.connectivity.LoginDispatcher;
import com.tallerex.mobile2015.connectivity.LoginValidator2;
import com.tallerex.mobile2015.connectivity.ServerLoginDataBuilder;

/**
 * Builds a new LoginRequest on every get() from four upstream inputs.
 */
public final class LoginRequestFactory implements c.a.b_2<LoginRequest> {
    private final e.a.a_2<LoginDispatcher> loginDispatcherProvider;
    private final e.a.a_2<LoginValidator2> loginValidator2Provider;
    private final ServiceProvidesModule module;
    private final e.a.a_2<SchedulerProvider> schedulerProvider;
    private final e.a.a_2<ServerLoginDataBuilder> serverLoginDataBuilderProvider;

    public LoginRequestFactory(ServiceProvidesModule serviceProvidesModule, e.a.a_2<SchedulerProvider> provider, e.a.a_2<ServerLoginDataBuilder> provider2, e.a.a_2<LoginValidator2> provider3, e.a.a_2<LoginDispatcher> provider4) {
        this.module = serviceProvidesModule;
        this.schedulerProvider = provider;
        this.serverLoginDataBuilderProvider = provider2;
        this.loginValidator2Provider = provider3;
        this.loginDispatcherProvider = provider4;
    }

    public static c.a.b_2<LoginRequest> create(ServiceProvidesModule serviceProvidesModule, e.a.a_2<SchedulerProvider> provider, e.a.a_2<ServerLoginDataBuilder> provider2, e.a.a_2<LoginValidator2> provider3, e.a.a_2<LoginDispatcher> provider4) {
        return new LoginRequestFactory(serviceProvidesModule, provider, provider2, provider3, provider4);
    }

    @Override
    public LoginRequest get() {
        // Inputs are fetched left to right in the order newSessionController expects:
        // SchedulerProvider, ServerLoginDataBuilder, LoginValidator2, LoginDispatcher. Each is
        // fetched per call. Since the module constructs a new LoginRequest every time, no two
        // get() calls share one.
        LoginRequest newSessionController = this.module.newSessionController(this.schedulerProvider.get(), this.serverLoginDataBuilderProvider.get(), this.loginValidator2Provider.get(), this.loginDispatcherProvider.get());
        c.a.d_2.a(newSessionController, "Cannot return null from a non-@Nullable @Provides method");
        return newSessionController;
    }
}
