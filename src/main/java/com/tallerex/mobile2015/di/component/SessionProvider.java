/*
 * Adapts the parent ApplicationComponent's BluetoothAudioManager accessor to the Factory interface
 * that ReceiverComponent passes to the receiver's injector.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BluetoothAudioManager;

import dagger.internal.Factory;

/**
 * Supplies ReceiverComponent's BluetoothAudioManager from the parent's getBluetoothAudioManager(),
 * asking again on every get() with no caching.
 */
class SessionProvider implements Factory<BluetoothAudioManager> {
    private final ApplicationComponent dependencies;
    final ReceiverComponent component;
    final ReceiverComponent.Builder builder;

    SessionProvider(ReceiverComponent component,
                    ReceiverComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // ReceiverComponent constructs this provider only after build() has checked the parent, so
        // the captured reference is non-null.
        this.dependencies = builder.dependencies;

    }

    @Override
    public BluetoothAudioManager get() {
        BluetoothAudioManager provided = dependencies.getBluetoothAudioManager();
        // A null from the parent fails fast here rather than being injected into the receiver.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
    }
}
