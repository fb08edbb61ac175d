/*
 * Supplies a ZipFilesRequest from AppModule.createRegistry, passing in the SchedulerProvider
 * obtained from the provider on each get().
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.rx.ZipFilesRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContactListFactory implements Factory<ZipFilesRequest> {
    private final AppModule module;
    /**
     * Resolved inside get() rather than in the constructor, so the SchedulerProvider does not need
     * to exist when this factory is built.
     */
    private final Provider<SchedulerProvider> provider;

    public ContactListFactory(AppModule module, Provider<SchedulerProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static Factory<ZipFilesRequest> create(AppModule module, Provider<SchedulerProvider> provider) {
        return new ContactListFactory(module, provider);
    }

    @Override
    public ZipFilesRequest get() {
        // A null from createRegistry throws NullPointerException here, so callers of get() never
        // receive null.
        ZipFilesRequest result = module.createRegistry(provider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
