/*
 * Creates a CachedFileReader on each get call by gathering five values and passing them to
 * ActivityModule2.createSyncEngine. The constructor and create store the module and five
 * javax.inject providers without calling them. Only get opens them, in the order Context,
 * FileCacheWriter, FileSizer, BufferReader, SizePolicy, and a null result from the module raises
 * NullPointerException. No built reader is kept, so repeated get calls ask the module each time.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.tallerex.mobile2015.cache.BufferReader;
import com.tallerex.mobile2015.cache.CachedFileReader;
import com.tallerex.mobile2015.cache.FileCacheWriter;
import com.tallerex.mobile2015.cache.FileSizer;
import com.tallerex.mobile2015.cache.SizePolicy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a CachedFileReader via ActivityModule2.createSyncEngine. Its inputs are a Context, the
 * cache writer, sizer and buffer reader, and a SizePolicy.
 */
public final class ViewModelFactory
    implements Factory<CachedFileReader> {
  private final ActivityModule2 module;
  /**
   * This provider is opened first in get, and its Context is the first argument to
   * createSyncEngine.
   */
  private final Provider<Context> contextProvider;
  /**
   * first, second and third follow the parameter order: FileCacheWriter, then FileSizer, then
   * BufferReader. settingsProvider holds a SizePolicy, the type SettingsFactory2 produces.
   */
  private final Provider<FileCacheWriter> firstProvider;
  private final Provider<FileSizer> secondProvider;
  private final Provider<BufferReader> thirdProvider;
  private final Provider<SizePolicy> settingsProvider;

  public ViewModelFactory(ActivityModule2 module,
      Provider<Context> contextProvider,
      Provider<FileCacheWriter> firstProvider,
      Provider<FileSizer> secondProvider,
      Provider<BufferReader> thirdProvider,
      Provider<SizePolicy> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.settingsProvider = settingsProvider;
  }

  public static Factory<CachedFileReader> create(
      ActivityModule2 module, Provider<Context> contextProvider,
      Provider<FileCacheWriter> firstProvider, Provider<FileSizer> secondProvider,
      Provider<BufferReader> thirdProvider, Provider<SizePolicy> settingsProvider) {
    return new ViewModelFactory(module, contextProvider, firstProvider, secondProvider, thirdProvider,
        settingsProvider);
  }

  @Override
  public CachedFileReader get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order. An
    // exception from one of them skips the remaining providers and the module call.
    CachedFileReader cachedFileReader = module.createSyncEngine(contextProvider.get(), firstProvider.get(),
        secondProvider.get(), thirdProvider.get(), settingsProvider.get());
    Preconditions.checkNotNull(cachedFileReader, "Cannot return null from a non-@Nullable @Provides method");
    return cachedFileReader;
  }
}
