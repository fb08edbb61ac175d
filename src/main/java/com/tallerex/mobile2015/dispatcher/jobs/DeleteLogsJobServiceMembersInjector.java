package com.tallerex.mobile2015.dispatcher.jobs;

import android.content.Context;

import com.tallerex.mobile2015.dialing.LogReporter;

/**
 * Fills the package-private fields of DeleteLogsJobService from its two providers.
 */
public final class DeleteLogsJobServiceMembersInjector implements c.b_2<DeleteLogsJobService> {
  private final e.a.a_2<LogReporter> logReporterProvider;

  private final e.a.a_2<Context> contextProvider;

  public DeleteLogsJobServiceMembersInjector(
      e.a.a_2<LogReporter> logReporterProvider, e.a.a_2<Context> contextProvider) {
    this.logReporterProvider = logReporterProvider;
    this.contextProvider = contextProvider;
  }

  public static c.b_2<DeleteLogsJobService> create(
      e.a.a_2<LogReporter> logReporterProvider, e.a.a_2<Context> contextProvider) {
    return new DeleteLogsJobServiceMembersInjector(logReporterProvider, contextProvider);
  }

  @Override
  public void b(DeleteLogsJobService instance) {
    // A null instance fails fast with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried on every call, so each injection gets whatever get() returns at that
    // moment.
    instance.logCleaner = logReporterProvider.get();
    instance.context = contextProvider.get();
  }
}
