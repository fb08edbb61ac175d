/*
 * Supplies AudioModeChecker objects: each get() pulls an AudioManager from the injected Provider
 * and passes it to AppModule.createAudioFocus, so every call yields a new checker.
 */
package com.tallerex.mobile2015.di.factory2;

import android.media.AudioManager;

import com.tallerex.mobile2015.dialing.AudioModeChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AudioControllerFactory2 implements Factory<AudioModeChecker> {
  private final AppModule module;

  private final Provider<AudioManager> audioManager;

  public AudioControllerFactory2(AppModule module, Provider<AudioManager> audioManager) {
    this.module = module;
    this.audioManager = audioManager;
  }

  @Override
  public AudioModeChecker get() {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // consumers never receive null.
    return Preconditions.checkNotNull(
        module.createAudioFocus(audioManager.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioModeChecker> create(AppModule module,
      Provider<AudioManager> audioManager) {
    return new AudioControllerFactory2(module, audioManager);
  }
}
