/*
 * Forwards ServiceComponent requests for a NotificationPresenter to the application component
 * through a Dagger Factory; the component reference comes from the builder at construction.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.platform.notification.NotificationPresenter;

/**
 * ServiceComponent's NotificationPresenter comes from getNotificationPresenter(), as AppWorkspaceFactory
 * does for CallComponent.
 */
class SessionWorkspaceFactory implements dagger.internal.Factory<NotificationPresenter> {
    private final ApplicationComponent dependencies;
    final ServiceComponent.Builder builder;
    final ServiceComponent component;

    SessionWorkspaceFactory(ServiceComponent component, ServiceComponent.Builder builder) {
        this.component = component;
        this.builder = builder;
        this.dependencies = builder.dependencies;
    }

    @Override
    public NotificationPresenter get() {
        // Looked up on every call; a null result throws NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(dependencies.getNotificationPresenter(), "Cannot return null from a non-@Nullable component method");

    }
}
