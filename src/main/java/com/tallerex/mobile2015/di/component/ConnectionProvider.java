/*
 * Lets objects built by ServiceComponent receive the CallContextHolder owned by the
 * ApplicationComponent, looked up fresh on every request rather than stored here.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.domain.call.CallContextHolder;

import dagger.internal.Factory;

/**
 * CallContextHolder for ServiceComponent via getCallContextHolder(). The ApplicationComponent is bound
 * once in the constructor; get() never touches the builder again.
 */
class ConnectionProvider implements Factory<CallContextHolder> {

    final ServiceComponent parentComponent;
    ConnectionProvider(ServiceComponent component, ServiceComponent.Builder builder) {
        this.parentComponent = component;
        this.builder = builder;
        this.applicationComponent = builder.dependencies;
    }

    final ServiceComponent.Builder builder;
    private final ApplicationComponent applicationComponent;
    @Override
    public CallContextHolder get() {
        CallContextHolder callContextHolder = this.applicationComponent.getCallContextHolder();
        // A null from the ApplicationComponent becomes a NullPointerException at this point, so a
        // consumer either gets a CallContextHolder or its injection fails outright.
        if(callContextHolder == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        } else {
            return callContextHolder;
        }
    }
}
