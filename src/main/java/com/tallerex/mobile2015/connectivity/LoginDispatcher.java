/*
 * Routes a login request by product. SWYXWARE and NETPHONE go to the cloud login manager,
 * SWYXWAREADVANCE and DEUTSCHLANDLANSWYX go to the advance login manager, and any other product
 * gets a single UNDEFINED status without contacting a server.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;

public class LoginDispatcher {

    // ################################################################################
    // Fields
    // ################################################################################

    private static final Log2 log = Log2.forClass(LoginDispatcher.class);

    // ####################################
    // Members
    // ####################################

    private final LoginManager cloudLogin;

    private final AdvanceLoginManager localLogin;

    // ####################################
    // Constructor
    // ####################################

    public LoginDispatcher(LoginManager cloudLogin, AdvanceLoginManager localLogin) {
        this.cloudLogin = cloudLogin;
        this.localLogin = localLogin;
    }

    // ####################################
    // public interface
    // ####################################

    public Observable<RegistrationStatus> loginToServer(ServerLoginData loginData) {

        // loginData.product must not be null, because both name() here and the switch below
        // dereference it.
        log.debug("loginToSwyxServer(): serverLoginData:" + loginData.product.name());
        switch (loginData.product) {

        // Both constants share the cloud path through fall-through.
        case SWYXWARE:
        case NETPHONE:
            return cloudLogin.doSwyxwareLogin(loginData);
        // Both advance products fall through to the local login manager.
        case SWYXWAREADVANCE:
        case DEUTSCHLANDLANSWYX:
            return localLogin.doAdvanceLogin(loginData);
        default:
            // Emits one UNDEFINED and completes, so an unhandled product yields a status rather
            // than an error.
            return  Observable.just( RegistrationStatus.UNDEFINED);
        }
    }

}
