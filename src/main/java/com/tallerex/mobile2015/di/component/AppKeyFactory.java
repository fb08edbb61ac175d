/*
 * Supplies the ApplicationComponent's VoicemailService to the JobServicesComponent graph; the
 * builder's module is captured at construction and queried in get().
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.repository.VoicemailService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class AppKeyFactory implements Factory<VoicemailService> {
  final JobServicesComponent component;
  final JobServicesComponent.Builder builder;

  private final ApplicationComponent module;

  AppKeyFactory(JobServicesComponent component, JobServicesComponent.Builder builder) {
    this.component = component;
    this.builder = builder;
    this.module = this.builder.module;
  }

  @Override
  public VoicemailService get() {
    // Delegates to getVoicemailService on every call; no caching.
    VoicemailService voicemailService = module.getVoicemailService();
    // Throws NullPointerException with this message when the service is null, so get() never
    // returns null.
    Preconditions.checkNotNull(voicemailService, "Cannot return null from a non-@Nullable component method");
    return voicemailService;
  }
}
