/*
 * Serves the AudioManager to CallComponent by calling getAudioManager() on the
 * ApplicationComponent taken from the Builder at construction. Nothing is cached, so every get()
 * repeats the call, and a null result throws NullPointerException instead of being injected.
 */
package com.tallerex.mobile2015.di.component;

import android.media.AudioManager;

import dagger.internal.Factory;

class AudioManagerProvider implements Factory<AudioManager> {

    final CallComponent parentComponent;
    AudioManagerProvider(CallComponent component, CallComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    private final ApplicationComponent applicationComponent;
    final CallComponent.Builder builder;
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
