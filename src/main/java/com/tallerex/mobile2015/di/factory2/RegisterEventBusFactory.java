/*
 * Each get() resolves a ConnectivityChecker, calls ConnectorModule.bindConnector with it, and
 * ignores whatever that call returns. Only the module and the checker provider are stored, and
 * nothing is cached between calls.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.prefs.ConnectivityChecker;
import com.tallerex.mobile2015.repository.ConnectionStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands out the ConnectivityChecker itself as the ConnectionStatus.
 */
public final class RegisterEventBusFactory implements Factory<ConnectionStatus> {
    private final ConnectorModule module;
    private final Provider<ConnectivityChecker> checkerProvider;

    public RegisterEventBusFactory(ConnectorModule module, Provider<ConnectivityChecker> checkerProvider) {
        this.module = module;
        this.checkerProvider = checkerProvider;
    }

    @Override
    public ConnectionStatus get() {
        ConnectivityChecker checker = checkerProvider.get();
        // The module binds the checker; the checker itself is handed out.
        module.bindConnector(checker);
        // The null check comes after the checker has already been passed to bindConnector. A null
        // checker throws NullPointerException here with this message.
        return Preconditions.checkNotNull(checker, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConnectionStatus> create(ConnectorModule module, Provider<ConnectivityChecker> checkerProvider) {
        return new RegisterEventBusFactory(module, checkerProvider);
    }
}
