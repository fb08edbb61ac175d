/*
 * Supplies ServiceComponent with the AudioManager from getAudioManager(), the same lookup
 * AudioManagerProvider does for CallComponent. The ApplicationComponent is taken from the Builder
 * at construction, and each get() asks it again, throwing NullPointerException on null.
 */
package com.tallerex.mobile2015.di.component;

import android.media.AudioManager;

import dagger.internal.Factory;

class DialerAudioManagerProvider implements Factory<AudioManager> {

    final ServiceComponent parentComponent;
    DialerAudioManagerProvider(ServiceComponent component, ServiceComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    final ServiceComponent.Builder builder;
    private final ApplicationComponent applicationComponent;
    @Override
    public AudioManager get() {
        AudioManager audioManager = this.applicationComponent.getAudioManager();
        if(audioManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return audioManager;
        }
    }
}
