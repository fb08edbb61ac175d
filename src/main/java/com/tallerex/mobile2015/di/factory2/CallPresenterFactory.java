/*
 * Supplies a VolumeKeyPresenter by taking a CallStateListener from its provider and passing it to
 * ServiceModule2.createCallPresenter. Every get() resolves the listener again and builds a new
 * presenter.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.domain.call.CallStateListener;
import com.tallerex.mobile2015.m.keys.VolumeKeyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallPresenterFactory implements Factory<VolumeKeyPresenter> {
    private final ServiceModule2 module;
    private final Provider<CallStateListener> provider;

    public CallPresenterFactory(ServiceModule2 module, Provider<CallStateListener> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<VolumeKeyPresenter> create(ServiceModule2 module, Provider<CallStateListener> provider) {
        return new CallPresenterFactory(module, provider);
    }

    @Override
    public VolumeKeyPresenter get() {
        // The static type CallStateListener selects the overload that returns VolumeKeyPresenter;
        // the other overload takes a ConditionalAction.
        VolumeKeyPresenter result = module.createCallPresenter(provider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
