/*
 * Supplies PresenceSession to the settings graph, pulling it from the application component held
 * by the SettingsBuilder.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.PresenceSession;

class SettingsComponentPresenceSessionProvider implements dagger.internal.Factory<PresenceSession> {
    final SettingsComponent component;
    final SettingsComponent.SettingsBuilder module;
    private final ApplicationComponent provider;

    SettingsComponentPresenceSessionProvider(SettingsComponent settingsComponent, SettingsComponent.SettingsBuilder settingsBuilder) {
        this.component = settingsComponent;
        this.module = settingsBuilder;
        // The SettingsBuilder's dependencies field is read once; this instance keeps that
        // component for its whole life.
        this.provider = settingsBuilder.dependencies;
    }

    @Override
    public PresenceSession get() {
        // Asked anew on each get(), so whether consumers share one session depends only on
        // getPresenceSession.
        PresenceSession presenceSession = this.provider.getPresenceSession();
        dagger.internal.Preconditions.checkNotNull(presenceSession, "Cannot return null from a non-@Nullable component method");
        return presenceSession;
    }
}
