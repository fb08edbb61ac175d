package com.tallerex.mobile2015.di.dagger.component;

import com.tallerex.mobile2015.dialing.RingtonePlayer;

class SettingsComponentRingtonePlayerProvider implements c.a.b_2<RingtonePlayer> {
    final SettingsComponent component;
    final SettingsComponent.SettingsBuilder module;
    private final ApplicationComponent provider;

    SettingsComponentRingtonePlayerProvider(SettingsComponent settingsComponent, SettingsComponent.SettingsBuilder settingsBuilder) {
        this.component = settingsComponent;
        this.module = settingsBuilder;
        // Read once at construction; reassigning the builder's dependencies later does not change
        // this provider.
        this.provider = settingsBuilder.dependencies;
    }

    @Override
    public RingtonePlayer get() {
        // The RingtonePlayer comes from getContactBook; each get() asks again and keeps nothing.
        RingtonePlayer contactBook = this.provider.getContactBook();
        c.a.d_2.a(contactBook, "Cannot return null from a non-@Nullable component method");
        return contactBook;
    }
}
