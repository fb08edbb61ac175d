/*
 * Chooses and caches the ConnectivityPresenter implementation. Every get re-runs
 * VersionChecks.isEligible on the stored AccountSettings and PresenceManager. If the presenter
 * cached in the owning module's service field is not of the matching class, it builds a new
 * LoginController or ConnectivityPresenterImpl from the dependencies captured at construction. The
 * cache lives on ServiceModule, not here, so all factories from one module share it.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.activities.BackNavigationGuard;
import com.tallerex.mobile2015.contactimage.VersionChecks;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model2.ServiceEndpoint;
import com.tallerex.mobile2015.repository.CloudSessionService;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.rx.LoginRequest;
import com.tallerex.mobile2015.service.connectivity.ConnectivityPresenter;
import com.tallerex.mobile2015.service.connectivity.ConnectivityPresenterImpl;
import com.tallerex.mobile2015.service.connectivity.LoginController;
import dagger.internal.Factory;

class ServiceProviderFactory implements Factory<ConnectivityPresenter> {
    final ServiceModule owner;
    final AccountSettings telephonyProvider;
    final PresenceManager callState;
    final LoginRequest pjsipConfig;
    final CloudSessionService network;
    final SipService userProvider;
    final ServiceEndpoint sipAccount;
    /**
     * A raw rx Provider, passed unchanged to whichever presenter is built.
     */
    final Provider registry;
    final BackNavigationGuard activityHelper;

    ServiceProviderFactory(ServiceModule owner, AccountSettings telephonyProvider, PresenceManager callState, LoginRequest pjsipConfig, CloudSessionService network, SipService userProvider, ServiceEndpoint sipAccount, Provider registry, BackNavigationGuard activityHelper) {
        this.owner = owner;
        this.telephonyProvider = telephonyProvider;
        this.callState = callState;
        this.pjsipConfig = pjsipConfig;
        this.network = network;
        this.userProvider = userProvider;
        this.sipAccount = sipAccount;
        this.registry = registry;
        this.activityHelper = activityHelper;
    }

    @Override
    public ConnectivityPresenter get() {
        // The cached presenter is replaced only when its implementation no longer matches the eligibility check.
        if (VersionChecks.isEligible(this.telephonyProvider, this.callState)) {
            // isInstance returns false for null, so the first eligible call always builds a
            // LoginController. Example: the sequence eligible, eligible, not eligible returns one
            // LoginController twice, then a new ConnectivityPresenterImpl.
            if (!LoginController.class.isInstance(this.owner.service)) {
                this.owner.service = new LoginController(this.pjsipConfig, this.callState, this.network, this.userProvider, this.sipAccount, this.registry, this.activityHelper);
            }
        } else if (!ConnectivityPresenterImpl.class.isInstance(this.owner.service)) {
            // This branch leaves out activityHelper; of the two presenters, only LoginController
            // takes it.
            this.owner.service = new ConnectivityPresenterImpl(this.pjsipConfig, this.callState, this.network, this.userProvider, this.sipAccount, this.registry);
        }
        return this.owner.service;
    }
}
