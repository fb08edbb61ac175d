/*
 * Dagger Factory that forwards each get() to the application component's notification presenter
 * accessor, using the component reference taken from the CallComponent builder when the factory is
 * built.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.platform.notification.NotificationPresenter;

/**
 * Exposes the application's getNotificationPresenter() result to CallComponent as its
 * NotificationPresenter.
 */
class AppWorkspaceFactory implements dagger.internal.Factory<NotificationPresenter> {
    private final ApplicationComponent dependencies;
    final CallComponent.Builder builder;
    final CallComponent component;

    AppWorkspaceFactory(CallComponent component, CallComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public NotificationPresenter get() {
        // A null presenter raises NullPointerException with this message rather than being
        // returned.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getNotificationPresenter(), "Cannot return null from a non-@Nullable component method");

    }
}
