/*
 * Performs a cloud login as a Single that completes with no value. On subscription it sets up the
 * REST connection and logs in with the SIP config credentials. It then fetches tenant info with
 * the same credentials, applies tenant branding, and configures the cloud connection from the
 * tenant's domain, connector endpoint and ports. Any exception from the login onward is logged and
 * passed to onError.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.login.ServerHost;
import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.TenantInfo;

import rx.Single;
import rx.SingleSubscriber;

class CloudLoginOnSubscribe implements Single.OnSubscribe<Void> {
    final ConnectivityService service;
    final String userName;
    final Integer sipPort;
    final DeploymentType credentials;
    final ServerLoginData sipConfig;
    final ServerHost request;

    CloudLoginOnSubscribe(ConnectivityService service, String userName, Integer sipPort, DeploymentType credentials, ServerLoginData sipConfig, ServerHost request) {
        this.service = service;
        this.userName = userName;
        this.sipPort = sipPort;
        this.credentials = credentials;
        this.sipConfig = sipConfig;
        this.request = request;
    }

    @Override
    public void call(SingleSubscriber<? super Void> singleSubscriber) {
        // This call sits outside the try block, so an exception here is neither logged nor
        // delivered through onError by this method.
        service.setupRestConnection2(userName, sipPort, credentials);
        try {
            service.login2(sipConfig.username, sipConfig.password);
            // login2's username and password are reused for the tenant lookup, together with the
            // deployment type.
            TenantInfo tenantInfo = service.loginService.fetchTenant(sipConfig.username, sipConfig.password, credentials);
            service.log.debug("Connectivity: doCloudLogin() - tenantInfo: " + tenantInfo.toString());
            service.brandForTenant(tenantInfo);
            // The cloud connection keeps its current address; only the domain, endpoint and ports
            // come from the tenant info.
            service.configureCloudConnection2(request, service.cloudConnection.getAddress(),
                    tenantInfo.getTenantDomain(),
                    tenantInfo.getConnectorEndpoint(),
                    tenantInfo.getConnectorPorts(),
                    credentials);
            // A Single of Void has no value to carry, so success is signalled with null.
            singleSubscriber.onSuccess(null);
        } catch (Exception e) {
            service.log.error("Connectivity: doCloudLogin() - " + e);
            singleSubscriber.onError(e);
        }
    }
}
