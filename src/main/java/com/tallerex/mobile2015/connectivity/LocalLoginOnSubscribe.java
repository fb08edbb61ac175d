/*
 * Runs a local login when the Single is subscribed. It configures the connection, requires a
 * proxy, logs in, fetches and validates the tenant, applies branding and then emits a ServerName.
 * Failures up to the tenant fetch report through onError and return at once, so no later step
 * runs. It reaches ConnectivityService's package-private helpers and fields directly.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.exceptions.login.MissingProxyException;
import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.login.ServerName;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.TenantInfo;

import rx.Single;
import rx.SingleSubscriber;

class LocalLoginOnSubscribe implements Single.OnSubscribe<ServerName> {

    final ConnectivityService owner;

    final String serverUrl;

    final Integer port;

    final DeploymentType swyxwareType;

    final ServerLoginData loginData;

    final String username;


    LocalLoginOnSubscribe(ConnectivityService owner, String serverUrl, //
            Integer port, //
            DeploymentType swyxwareType, //
            ServerLoginData loginData, //
            String username) {
        this.owner = owner;
        this.serverUrl = serverUrl;
        this.port = port;
        this.swyxwareType = swyxwareType;
        this.loginData = loginData;
        this.username = username;
    }

    @Override
    public void call(SingleSubscriber<? super ServerName> t) {
        // Must come before the proxy check below, which reads the proxy from the connection this
        // call configures.
        owner.setupRestConnection2(serverUrl, port, swyxwareType);

        if (owner.cloudConnection.getProxy() == null) {
            // Fails before any credentials are used. The return keeps the code from going on to
            // call onSuccess after onError.
            t.onError(new MissingProxyException());
            return;
        }

        TenantInfo tenantInfo = null;
        try {
            // Logs in with loginData's credentials. A null DataStore makes login2 throw
            // NotLoggedInException, which the catch below reports.
            owner.login2(loginData.username, loginData.password);
            // The shown fetchTenant never returns null, because its validator throws on a null
            // tenant, so the toString() on the next line always has a value.
            tenantInfo = owner.loginService.fetchTenant(loginData.username, loginData.password, swyxwareType);
            owner.log.debug("Connectivity: doLocalLogin() - tenant: " + tenantInfo.toString());

        } catch (Exception e) {
            owner.log.error("Connectivity: doLocalLogin() exception " + e);
            t.onError(e);
            return;
        }

        // Sits outside the try, so branding runs only after both the login and the tenant fetch
        // have succeeded.
        owner.brandForTenant(tenantInfo);

        ServerName data = new ServerName();
        // The server name is resolved from the separate username field, not from
        // loginData.username, which is only used for the login.
        data.resolve(username, tenantInfo);

        t.onSuccess(data);

    }
}
