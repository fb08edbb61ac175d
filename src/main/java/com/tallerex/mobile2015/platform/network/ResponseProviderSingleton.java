/*
 * Dagger factory singleton whose get creates a new ResponseProvider on each call.
 */
package com.tallerex.mobile2015.platform.network;

public enum ResponseProviderSingleton implements dagger.internal.Factory<ResponseProvider> {
    INSTANCE;

    public static dagger.internal.Factory<ResponseProvider> getInstance() {
        return INSTANCE;
    }

    @Override
    public ResponseProvider get() {
        return new ResponseProvider();
    }
}
