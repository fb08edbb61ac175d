/*
 * Produces a RingtonePlayer from AppModule.createAudioRouter, fed with a BluetoothAudioManager and
 * the platform AudioManager taken from providers. The constructor only stores the providers, so
 * building the factory does no work.
 */
package com.tallerex.mobile2015.di.factory2;

import android.media.AudioManager;

import com.tallerex.mobile2015.dialing.BluetoothAudioManager;
import com.tallerex.mobile2015.dialing.RingtonePlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCallManagerFactory2 implements Factory<RingtonePlayer> {
    private final AppModule module;
    private final Provider<BluetoothAudioManager> mediaProvider;
    private final Provider<AudioManager> audioManagerProvider;

    public ProvideCallManagerFactory2(AppModule module, Provider<BluetoothAudioManager> mediaProvider, Provider<AudioManager> audioManagerProvider) {
        this.module = module;
        this.mediaProvider = mediaProvider;
        this.audioManagerProvider = audioManagerProvider;
    }

    @Override
    public RingtonePlayer get() {
        // Arguments resolve left to right: BluetoothAudioManager first, then AudioManager. Each
        // get() repeats both lookups and the module call. A null return is turned into a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.createAudioRouter(mediaProvider.get(), audioManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RingtonePlayer> create(AppModule module, Provider<BluetoothAudioManager> mediaProvider, Provider<AudioManager> audioManagerProvider) {
        return new ProvideCallManagerFactory2(module, mediaProvider, audioManagerProvider);
    }
}
