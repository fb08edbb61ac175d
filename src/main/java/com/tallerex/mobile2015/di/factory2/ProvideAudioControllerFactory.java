/*
 * Builds a CallVolumeObserver by reading the current Context and AudioManager from their providers
 * and passing both to AppModule.createCallNotifier. Nothing is cached here, so each get() runs the
 * module method again.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import android.media.AudioManager;

import com.tallerex.mobile2015.activities.CallVolumeObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAudioControllerFactory implements Factory<CallVolumeObserver> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AudioManager> audioManagerProvider;

    public ProvideAudioControllerFactory(AppModule module, Provider<Context> contextProvider,
            Provider<AudioManager> audioManagerProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.audioManagerProvider = audioManagerProvider;
    }

    @Override
    public CallVolumeObserver get() {
        // Java evaluates the arguments left to right, so the Context is fetched before the
        // AudioManager. A null from createCallNotifier becomes a NullPointerException with this
        // message instead of reaching the caller.
        return Preconditions.checkNotNull(module.createCallNotifier(contextProvider.get(), audioManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CallVolumeObserver> create(AppModule module, Provider<Context> contextProvider,
            Provider<AudioManager> audioManagerProvider) {
        return new ProvideAudioControllerFactory(module, contextProvider, audioManagerProvider);
      };
}
