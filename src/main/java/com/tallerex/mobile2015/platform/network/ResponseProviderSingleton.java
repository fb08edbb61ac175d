package com.tallerex.mobile2015.platform.network;

public enum ResponseProviderSingleton implements c.a.b_2<ResponseProvider> {
    INSTANCE;

    public static c.a.b_2<ResponseProvider> getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new ResponseProvider on every call, not a shared instance.
     */
    @Override
    public ResponseProvider get() {
        return new ResponseProvider();
    }
}
