/*
 * Dagger factory that returns the module's getAudioManager result on each get and throws
 * NullPointerException if it is null; it takes no other dependencies.
 */
package com.tallerex.mobile2015.di.factory2;

import android.media.AudioManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final AppModule module;

  public ProvideAudioManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override public AudioManager get() {
    AudioManager provided = module.getAudioManager();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static Factory<AudioManager> create(AppModule module) {
    return new ProvideAudioManagerFactory(module);
  }
}
