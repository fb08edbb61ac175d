/*
 * Bridges the contact-details component to the parent component's RingtonePlayer, with no scoping
 * of its own.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.RingtonePlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gives DaggerContactDetailsComponent a RingtonePlayer obtained from the parent's getRingtonePlayer() on every
 * call.
 */
class DeviceProvider implements Factory<RingtonePlayer> {
    final DaggerContactDetailsComponent component;
    final DaggerContactDetailsComponent.ContactDetailsBuilder builder;
    private final ApplicationComponent delegate;

    DeviceProvider(DaggerContactDetailsComponent ringtoneComponent, DaggerContactDetailsComponent.ContactDetailsBuilder ringtoneBuilder) {
        this.component = ringtoneComponent;
        this.builder = ringtoneBuilder;
        // The builder names its parent field applicationComponent. It is captured once, when the
        // component constructs this provider.
        this.delegate = ringtoneBuilder.applicationComponent;
    }

    @Override
    public RingtonePlayer get() {
        // Throws NullPointerException with this message if the parent hands back a null player.
        return Preconditions.checkNotNull(this.delegate.getRingtonePlayer(), "Cannot return null from a non-@Nullable component method");
    }
}
