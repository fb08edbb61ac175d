/*
 * Obtains a NotificationPresenter from AppModule.createPreferences, which takes only a Context.
 * The Context is fetched from its provider on each get(), not at construction.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.tallerex.mobile2015.platform.notification.NotificationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDeviceStorageFactory implements Factory<NotificationPresenter> {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public ProvideDeviceStorageFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationPresenter get() {
        // Each call builds the result again through the module. A null return throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.createPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NotificationPresenter> create(AppModule module, javax.inject.Provider<Context> contextProvider) {
        return new ProvideDeviceStorageFactory(module, contextProvider);
    }
}
