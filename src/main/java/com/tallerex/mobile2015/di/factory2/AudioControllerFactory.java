/*
 * A Dagger factory for BluetoothAudioManager: each get takes an AudioManager from its provider and
 * passes it to AppModule.createVolumeController.
 */
package com.tallerex.mobile2015.di.factory2;

import android.media.AudioManager;
import com.tallerex.mobile2015.dialing.BluetoothAudioManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AudioControllerFactory implements Factory<BluetoothAudioManager> {
  private final AppModule module;
  private final Provider<AudioManager> audioManagerProvider;

  public AudioControllerFactory(AppModule module, Provider<AudioManager> audioManagerProvider) {
    this.module = module;
    this.audioManagerProvider = audioManagerProvider;
  }

  /**
   * Nothing is cached, so every call runs the module method again. A null result throws a
   * NullPointerException.
   */
  @Override public BluetoothAudioManager get() {
    return Preconditions.checkNotNull(module.createVolumeController(audioManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor, but returns the factory typed as its interface.
   */
  public static Factory<BluetoothAudioManager> create(AppModule module, Provider<AudioManager> audioManagerProvider) {
    return new AudioControllerFactory(module, audioManagerProvider);
  }
}
