/*
 * Resolves a CloudConnectorImpl, hands it to ConnectorModule.bindCloudConnector, and then returns
 * that same object as the CloudSessionService. This compiles only because CloudConnectorImpl is a
 * subtype of CloudSessionService.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.data.repository.CloudConnectorImpl;
import com.tallerex.mobile2015.repository.CloudSessionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegisterCloudConnectorFactory implements Factory<CloudSessionService> {
    private final ConnectorModule module;
    private final Provider<CloudConnectorImpl> connectorProvider;

    public RegisterCloudConnectorFactory(ConnectorModule module, Provider<CloudConnectorImpl> connectorProvider) {
        this.module = module;
        this.connectorProvider = connectorProvider;
    }

    @Override
    public CloudSessionService get() {
        CloudConnectorImpl connector = connectorProvider.get();
        // The module binds the connector; the connector itself is handed out.
        module.bindCloudConnector(connector);
        // The null check runs after bindCloudConnector has already been given the connector.
        // Whatever bindCloudConnector returns is ignored, and the instance from the provider is
        // the one returned.
        return Preconditions.checkNotNull(connector, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CloudSessionService> create(ConnectorModule module, Provider<CloudConnectorImpl> connectorProvider) {
        return new RegisterCloudConnectorFactory(module, connectorProvider);
    }
}
