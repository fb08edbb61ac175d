/*
 * Supplies RingtonePlayer to the settings graph by delegating every request to the application
 * component held by the SettingsBuilder.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.dialing.RingtonePlayer;

class SettingsComponentRingtonePlayerProvider implements dagger.internal.Factory<RingtonePlayer> {
    final SettingsComponent component;
    final SettingsComponent.SettingsBuilder module;
    private final ApplicationComponent provider;

    SettingsComponentRingtonePlayerProvider(SettingsComponent settingsComponent, SettingsComponent.SettingsBuilder settingsBuilder) {
        this.component = settingsComponent;
        this.module = settingsBuilder;
        // The component is fixed here at construction, and a null value fails only when get()
        // dereferences it.
        this.provider = settingsBuilder.dependencies;
    }

    @Override
    public RingtonePlayer get() {
        // The RingtonePlayer comes from getRingtonePlayer; each get() asks again and keeps nothing.
        RingtonePlayer ringtonePlayer = this.provider.getRingtonePlayer();
        // The check converts a null player into a NullPointerException carrying this message, so
        // injected code never sees null.
        dagger.internal.Preconditions.checkNotNull(ringtonePlayer, "Cannot return null from a non-@Nullable component method");
        return ringtonePlayer;
    }
}
