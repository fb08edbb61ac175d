/*
 * Wraps the application component's BluetoothAudioManager accessor as a Dagger Factory, so each
 * get() on a CallComponent binding delegates straight to it and caches nothing itself.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.BluetoothAudioManager;

/**
 * CallComponent's BluetoothAudioManager is whatever getBluetoothAudioManager() returns on the
 * application component.
 */
class AppMetricsFactory implements dagger.internal.Factory<BluetoothAudioManager> {
    private final ApplicationComponent dependencies;
    final CallComponent.Builder builder;
    final CallComponent component;

    AppMetricsFactory(CallComponent component, CallComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        // Captured at construction; setting builder.dependencies afterwards does not reach this
        // factory.
        this.dependencies = builder.dependencies;
    }

    @Override
    public BluetoothAudioManager get() {
        return dagger.internal.Preconditions.checkNotNull(dependencies.getBluetoothAudioManager(), "Cannot return null from a non-@Nullable component method");

    }
}
