/*
 * Builds a FileStoreAdapter on each get() by resolving a Context and passing it to
 * ActivityModule2.createContextHelper. CallManagerFactory's storage Provider takes this adapter
 * type, and a null result fails with NullPointerException.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.tallerex.mobile2015.platform.FileStoreAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory2 implements Factory<FileStoreAdapter> {
  private final ActivityModule2 module;

  private final Provider<Context> context;

  public StorageFactory2(ActivityModule2 module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public FileStoreAdapter get() {
    return Preconditions.checkNotNull(
        module.createContextHelper(context.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileStoreAdapter> create(ActivityModule2 module,
      Provider<Context> context) {
    return new StorageFactory2(module, context);
  }
}
