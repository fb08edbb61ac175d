/*
 * Supplies a CallStateListener by resolving a ConditionalAction and handing it to
 * ServiceModule2.createCallPresenter, which wraps it in an ActionDelegate. A null result is
 * rejected with NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.domain.call.CallStateListener;
import com.tallerex.mobile2015.dialing.ConditionalAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransportFactory implements Factory<CallStateListener> {
    private final ServiceModule2 module;
    private final Provider<ConditionalAction> provider;

    public TransportFactory(ServiceModule2 module, Provider<ConditionalAction> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<CallStateListener> create(ServiceModule2 module, Provider<ConditionalAction> provider) {
        return new TransportFactory(module, provider);
    }

    @Override
    public CallStateListener get() {
        // The ConditionalAction argument selects the overload that returns CallStateListener.
        // CallPresenterFactory uses the other overload to turn such a listener into a
        // VolumeKeyPresenter.
        CallStateListener result = module.createCallPresenter(provider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
