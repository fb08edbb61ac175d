/*
 * A Dagger members injector that fills DeleteLogsJobService's logCleaner and context fields from
 * two providers, calling get on each provider once per injectMembers call. create is a static
 * factory that only wraps the constructor.
 */
package com.tallerex.mobile2015.dispatcher.jobs;

import android.content.Context;

import com.tallerex.mobile2015.dialing.LogReporter;

public final class DeleteLogsJobServiceMembersInjector implements dagger.MembersInjector<DeleteLogsJobService> {
  private final javax.inject.Provider<LogReporter> logReporterProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public DeleteLogsJobServiceMembersInjector(
      javax.inject.Provider<LogReporter> logReporterProvider, javax.inject.Provider<Context> contextProvider) {
    this.logReporterProvider = logReporterProvider;
    this.contextProvider = contextProvider;
  }

  public static dagger.MembersInjector<DeleteLogsJobService> create(
      javax.inject.Provider<LogReporter> logReporterProvider, javax.inject.Provider<Context> contextProvider) {
    return new DeleteLogsJobServiceMembersInjector(logReporterProvider, contextProvider);
  }

  @Override
  public void injectMembers(DeleteLogsJobService instance) {
    // Fails at once with a clear message instead of failing later at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private fields directly, so they must stay non-private and this class
    // must stay in the same package.
    instance.logCleaner = logReporterProvider.get();
    instance.context = contextProvider.get();
  }
}
