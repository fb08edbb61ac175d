/*
 * Coordinates server login along two paths: a cloud path, built as an RxJava chain around one
 * ServerHost, and a local path that configures the REST connection before it logs in. Both public
 * methods only assemble the chain, and the work runs when something subscribes. As
 * LocalLoginOnSubscribe shows, that work calls back into the package-private helpers here.
 * setupRestConnection2 resets and then configures the connection, login2 logs in through a
 * DataStore taken from the factory, and brandForTenant applies tenant branding.
 * configureCloudConnection2 fills in a given ServerHost with proxy, ports and, for ADVANCE only,
 * domain and address.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.domain.exceptions.connection.NotLoggedInException;
import com.tallerex.mobile2015.helper.BrandingManager;
import com.tallerex.mobile2015.login.ServerHost;
import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.CallLocation;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.model2.ServiceEndpoint;
import com.tallerex.mobile2015.model2.TenantInfo;
import com.tallerex.mobile2015.repository.CloudSessionService;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.SipService;

import dagger.internal.Factory;

import java.util.List;

import rx.Observable;
import rx.Single;

public class ConnectivityService {

    // ################################################################################
    // Fields
    // ################################################################################

    final Log2 log = Log2.forClass(ConnectivityService.class);

    // #############################################################
    // Members
    // #############################################################

    final SipService restConnection;

    /**
     * setupRestConnection2 configures this with URL, port and type. LocalLoginOnSubscribe reads
     * its proxy right afterwards to decide whether login may continue.
     */
    final ServiceEndpoint cloudConnection;

    /**
     * login2 queries this on every call rather than once. A null result is turned into
     * NotLoggedInException.
     */
    final private Factory<DataStore> loginProvider;

    final CloudSessionService cloudSessionService;

    /**
     * LocalLoginOnSubscribe uses this to validate credentials and fetch the tenant once login2 has
     * returned without throwing.
     */
    final TenantLoginService loginService;

    private final BrandingManager brandingService;

    // #############################################################
    // Constructor
    // #############################################################

    public ConnectivityService( //
            SipService restConnection, //
            ServiceEndpoint cloudConnection, //
            Factory<DataStore> loginProvider, //
            CloudSessionService cloudSessionService, //
            TenantLoginService loginService, //
            BrandingManager brandingService) {
        this.restConnection = restConnection;
        this.cloudConnection = cloudConnection;
        this.loginProvider = loginProvider;
        this.cloudSessionService = cloudSessionService;
        this.loginService = loginService;
        this.brandingService = brandingService;
    }

    // #############################################################
    // Public interface
    // #############################################################

    public Observable<RegistrationStatus> doCloudLogin(ServerLoginData loginData, String serverUrl, Integer port, DeploymentType swyxwareType) {
        // loginData must not be null, because its toString() runs here before any RxJava work, so
        // a null fails at call time rather than through onError.
        log.debug("doCloudLogin(): serverLoginData: " + loginData.toString() + " serverUrl: " + serverUrl + " port: " + port + " swyxwareType: "
                + swyxwareType);
        // Created once per doCloudLogin call and passed to three of the four stages, so every
        // subscription to the returned Observable shares this same instance.
        final ServerHost data = new ServerHost(serverUrl);

        // Single.create defers the OnSubscribe until subscription. takeFirst passes on only the
        // first status its predicate accepts and then completes, so CloudLoginFunction runs at
        // most once per subscription.
        return Single.create(new CloudLoginOnSubscribe(this, serverUrl, port, swyxwareType, loginData, data)) //
                .flatMapObservable(new CloudLoginStep(this, data)) //
                .takeFirst(new CloudConnectionCheck(this))//
                .flatMap(new CloudLoginFunction(this, loginData, data, swyxwareType));
    }

    /**
     * set proxy, ports, and advance domain, address on the server host
     */
    final void configureCloudConnection2(ServerHost serverHost, String proxyServerUrl, String domain, String address, List<Integer> ports,
            DeploymentType swyxwareType) {
        log.debug("Connectivity: configureCloudConnection(): proxyServerUrl: " + proxyServerUrl);

        // Overwrites the host name for every deployment type.
        serverHost.name = proxyServerUrl;
        serverHost.addPorts(ports);

        // only Advance uses domain and address
        if (DeploymentType.ADVANCE == swyxwareType) {
            // For any other type the domain and address arguments are ignored, and the host keeps
            // its previous values.
            serverHost.domain = domain;

            serverHost.address = address;
        }
    }

    /**
     * Brand for tenant
     */
    final void brandForTenant(TenantInfo tenantInfo) {
        log.debug("Connectivity: brandForTenantInformation()");
        // set tenant brand
        brandingService.applyOemInfo(tenantInfo);
    }

    final void login2(String username, String password) throws Exception {
        log.debug("Connectivity: login(): username: " + username);
        // A fresh get() on each call. A null DataStore ends with NotLoggedInException, and login
        // is never attempted.
        DataStore loginService = loginProvider.get();
        if (loginService == null) {
            throw new NotLoggedInException();
        }
        loginService.login(username, password);
    }

    /**
     * Reset old calls and configure the server connection
     */
    final void setupRestConnection2(String serverUrl, Integer port, DeploymentType swyxwareType) {
        log.debug("Connectivity: setupRestConnection(): serverUrl: " + serverUrl + " port: " + port + " swyxwareType: " + swyxwareType);
        // resetConnectionState runs before configure, so each call starts from a reset connection
        // and then applies the new URL, port and type.
        restConnection.resetConnectionState();
        cloudConnection.configure(serverUrl, port, swyxwareType);
    }

    public Observable<RegistrationStatus> doLocalLogin(ServerLoginData loginData, String serverUrl, String username, Integer port,
            DeploymentType swyxwareType, CallLocation sipProxy) {
        log.debug("Connectivity: doLocalLogin(): serverLoginData: " + loginData.toString() + " serverUrl: " + serverUrl + " port: " + port
                + " swyxwareType: " + swyxwareType + " sipProxy: " + sipProxy);

        // Unlike the cloud path there is no ServerHost and no takeFirst stage. The ServerName from
        // LocalLoginOnSubscribe goes straight to LocalLoginStep together with serverUrl and
        // sipProxy.
        return Single.create(new LocalLoginOnSubscribe(this, serverUrl, port, swyxwareType, loginData, username)) //
                .flatMapObservable(new LocalLoginStep(this, serverUrl, sipProxy));
    }

}
