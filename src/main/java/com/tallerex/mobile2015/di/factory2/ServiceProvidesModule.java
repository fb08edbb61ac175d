/*
 * Holds plain construction methods for the login and tenant objects, each building a new object
 * from its arguments with no caching. Objects flow in chains: ConnectivityService feeds both
 * LoginManager and AdvanceLoginManager, and those two feed LoginDispatcher, which together with a
 * SchedulerProvider, ServerLoginDataBuilder and LoginValidator2 makes a LoginRequest. On the
 * tenant side, TenantDataCache and a Provider<DataStore> make the BrandingService, which feeds
 * TenantLoginService, and that in turn is an input to ConnectivityService. Because dependencies
 * must exist before their consumers, callers have to build each chain from its inputs outward.
 */
package com.tallerex.mobile2015.di.factory2;

import android.content.Context;
import com.tallerex.mobile2015.data.repository.local.TenantDataCache;
import com.tallerex.mobile2015.data.repository.tenant.TenantRepository;
import com.tallerex.mobile2015.model2.ServiceEndpoint;
import com.tallerex.mobile2015.repository.CloudSessionService;
import com.tallerex.mobile2015.repository.ConnectionStatus;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceSession;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.listener.BrandingService;
import com.tallerex.mobile2015.rx.LoginRequest;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.connectivity.AdvanceLoginManager;
import com.tallerex.mobile2015.connectivity.ConnectivityService;
import com.tallerex.mobile2015.connectivity.LoginDispatcher;
import com.tallerex.mobile2015.connectivity.LoginManager;
import com.tallerex.mobile2015.connectivity.LoginValidator2;
import com.tallerex.mobile2015.connectivity.ServerLoginDataBuilder;
import com.tallerex.mobile2015.connectivity.TenantLoginService;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.BrandingManager;

public class ServiceProvidesModule {
    /**
     * Takes the same two kinds of input as newLoginManager, so both login managers can share one
     * ConnectivityService and one ConnectionStatus.
     */
    public AdvanceLoginManager newAdvanceLoginManager(ConnectivityService connectivityService, ConnectionStatus connectionState) {
        return new AdvanceLoginManager(connectivityService, connectionState);
    }

    /**
     * Receives a Dagger Factory<DataStore> rather than a DataStore, so the DataStore is not
     * produced when this method runs.
     */
    public ConnectivityService newConnectivityService(SipService sipService, ServiceEndpoint serviceEndpoint, dagger.internal.Factory<DataStore> factory, CloudSessionService cloudSessionService, TenantLoginService tenantLoginService, BrandingManager brandingManager) {
        return new ConnectivityService(sipService, serviceEndpoint, factory, cloudSessionService, tenantLoginService, brandingManager);
    }

    /**
     * Needs both managers built first, which in turn means the ConnectivityService must already
     * exist.
     */
    public LoginDispatcher newLoginDispatcher(LoginManager loginManager, AdvanceLoginManager advanceLoginManager) {
        return new LoginDispatcher(loginManager, advanceLoginManager);
    }

    public LoginManager newLoginManager(ConnectivityService connectivityService, ConnectionStatus connectionState) {
        return new LoginManager(connectivityService, connectionState);
    }

    /**
     * Package-private, unlike the rest of the class; LoginRequestFactory in this package is its
     * caller.
     */
    LoginRequest newSessionController(SchedulerProvider schedulerProvider, ServerLoginDataBuilder serverLoginDataBuilder, LoginValidator2 loginValidator2, LoginDispatcher loginDispatcher) {
        return new LoginRequest(schedulerProvider, serverLoginDataBuilder, loginValidator2, loginDispatcher);
    }

    /**
     * The validator is built around a PresenceSession, such as the one the settings component
     * forwards from the application component.
     */
    public LoginValidator2 newLoginValidator(PresenceSession presenceSession) {
        return new LoginValidator2(presenceSession);
    }

    /**
     * Each call wraps the given AccountSettings in a new builder; nothing is shared between
     * builders except that AccountSettings.
     */
    public ServerLoginDataBuilder newServerLoginDataBuilder(AccountSettings accountSettings) {
        return new ServerLoginDataBuilder(accountSettings);
    }

    public TenantDataCache newAccountPreferences(Context context) {
        // The same name always opens the same preferences file, so every TenantDataCache made here
        // shares its data.
        return new TenantDataCache(context.getSharedPreferences("com.tallerex.mobile2015.ACCOUNT", Context.MODE_PRIVATE));
    }

    /**
     * The declared type is BrandingService, but the object built is a TenantRepository over the
     * DataStore wrapper and the account cache.
     */
    public BrandingService newBrandingService(Provider<DataStore> provider, TenantDataCache tenantDataCache) {
        return new TenantRepository(provider, tenantDataCache);
    }

    /**
     * Depends on newBrandingService's output, and its result is one of ConnectivityService's
     * inputs, which ties the tenant chain to the login chain.
     */
    public TenantLoginService newTenantLoginService(BrandingService brandingService) {
        return new TenantLoginService(brandingService);
    }
}
