/*
 * Dagger members injector for ForwardingFragment. It stores one Provider per injected field and,
 * on each injectMembers call, sets the fragment's settingsRepository from the EventBus provider
 * and its useCaseExecutor from the SaveForwardingToServerUseCase provider. The static create
 * method builds it from the same two providers.
 */
package com.tallerex.mobile2015.fragments;

import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.e.e.forwarding.SaveForwardingToServerUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForwardingFragmentMembersInjector implements MembersInjector<ForwardingFragment> {

    private final Provider<EventBus> presenterProvider;
    private final Provider<SaveForwardingToServerUseCase> settingsProvider;

    public ForwardingFragmentMembersInjector(
            Provider<EventBus> presenterProvider,
            Provider<SaveForwardingToServerUseCase> settingsProvider) {
        this.presenterProvider = presenterProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void injectMembers(ForwardingFragment instance) {
        // A null fragment fails at once with a message instead of failing later on a field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks both providers once, so whether fragments share one instance or get fresh
        // ones depends only on how the providers are scoped.
        instance.settingsRepository = presenterProvider.get();
        instance.useCaseExecutor = settingsProvider.get();
    }

    /**
     * A factory with the same two arguments as the constructor, returned as the MembersInjector
     * interface.
     */
    public static MembersInjector<ForwardingFragment> create(
            Provider<EventBus> presenterProvider,
            Provider<SaveForwardingToServerUseCase> settingsProvider) {
        return new ForwardingFragmentMembersInjector(presenterProvider, settingsProvider);
    }
}
