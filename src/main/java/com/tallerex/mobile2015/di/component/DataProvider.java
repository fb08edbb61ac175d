package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.RingtonePlayer;

import dagger.internal.Factory;

class DataProvider implements Factory<RingtonePlayer> {

    final ServiceComponent parentComponent;
    DataProvider(ServiceComponent component, ServiceComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    final ServiceComponent.Builder builder;
    private final ApplicationComponent applicationComponent;
    /**
     * Delegates to getRingtonePlayer() on each call; a null RingtonePlayer fails fast with
     * NullPointerException here rather than surfacing later inside the injected class.
     */
    @Override
    public RingtonePlayer get() {
        RingtonePlayer ringtonePlayer = this.applicationComponent.getRingtonePlayer();
        if(ringtonePlayer == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return ringtonePlayer;
        }
    }
}
