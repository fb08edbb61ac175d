/*
 * Builds an UploadRequest on each get() by resolving five Providers and handing them to
 * ActivityModule2.createLoader. The order is scheduler, CachedFileReader, the DataStore provider,
 * PresenceManager, then FileStoreAdapter. A null result is turned into a NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.cache.CachedFileReader;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.rx.UploadRequest;
import com.tallerex.mobile2015.platform.FileStoreAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CallManagerFactory implements Factory<UploadRequest> {
  private final ActivityModule2 module;

  private final Provider<SchedulerProvider> store;

  private final Provider<CachedFileReader> manager;

  /**
   * Written fully qualified because javax.inject.Provider is imported under the same simple name.
   * This field is a javax Provider that yields the app's own rx Provider of DataStore, not a
   * DataStore.
   */
  private final Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> callbacks;

  private final Provider<PresenceManager> settings;

  private final Provider<FileStoreAdapter> storage;

  public CallManagerFactory(ActivityModule2 module,
      Provider<SchedulerProvider> store, Provider<CachedFileReader> manager,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> callbacks, Provider<PresenceManager> settings,
      Provider<FileStoreAdapter> storage) {
    this.module = module;
    this.store = store;
    this.manager = manager;
    this.callbacks = callbacks;
    this.settings = settings;
    this.storage = storage;
  }

  @Override
  public UploadRequest get() {
    // callbacks.get() returns the inner rx Provider itself. That object is what the module
    // receives, and it is not resolved here.
    return Preconditions.checkNotNull(
        module.createLoader(store.get(), manager.get(), callbacks.get(), settings.get(), storage.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadRequest> create(ActivityModule2 module,
      Provider<SchedulerProvider> store, Provider<CachedFileReader> manager,
      Provider<com.tallerex.mobile2015.rx.Provider<DataStore>> callbacks, Provider<PresenceManager> settings,
      Provider<FileStoreAdapter> storage) {
    return new CallManagerFactory(module, store, manager, callbacks, settings, storage);
  }
}
