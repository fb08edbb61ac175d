/*
 * A Dagger factory for LogReporter, built by AppModule.createRingtoneController from a
 * ZipFilesRequest.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.dialing.LogReporter;
import com.tallerex.mobile2015.rx.ZipFilesRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<LogReporter> {
  private final AppModule module;
  private final Provider<ZipFilesRequest> requestProvider;

  public PresenterFactory(AppModule module, Provider<ZipFilesRequest> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  /**
   * Fetches a request and runs the module method again on every call, with no caching. A null
   * result throws a NullPointerException.
   */
  @Override public LogReporter get() {
    return Preconditions.checkNotNull(module.createRingtoneController(requestProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogReporter> create(AppModule module, Provider<ZipFilesRequest> requestProvider) {
    return new PresenterFactory(module, requestProvider);
  }
}
