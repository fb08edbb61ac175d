/*
 * Hands ServiceComponent the SyncJobScheduler that the ApplicationComponent returns from
 * getSyncJobScheduler(). The ApplicationComponent reference comes from builder.dependencies when
 * the provider is built. Each get() queries it again and turns a null answer into a
 * NullPointerException.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.sync.SyncJobScheduler;

import dagger.internal.Factory;

class CallLogProvider implements Factory<SyncJobScheduler> {

    final ServiceComponent parentComponent;
    CallLogProvider(ServiceComponent component, ServiceComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    private final ApplicationComponent applicationComponent;
    final ServiceComponent.Builder builder;
    @Override
    public SyncJobScheduler get() {
        SyncJobScheduler syncJobScheduler = this.applicationComponent.getSyncJobScheduler();
        if(syncJobScheduler == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return syncJobScheduler;
        }
    }
}
