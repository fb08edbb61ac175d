package com.tallerex.mobile2015.connectivity;

import android.text.TextUtils;

import com.tallerex.mobile2015.domain.exceptions.connection.BadPasswordError;
import com.tallerex.mobile2015.domain.exceptions.connection.BadServerError;
import com.tallerex.mobile2015.domain.exceptions.connection.ExpiredPasswordError;
import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.repository.PresenceSession;

public class LoginValidator2 {
    private final PresenceSession networkStatus;

    public LoginValidator2(final PresenceSession networkStatus) {
        this.networkStatus = networkStatus;
    }

    public boolean isRetryConnectionAllowed() {
        return !networkStatus.isStopRetryConnection();
    }

    /**
     * Validate user credentials representation in <tt>ServerLoginData</tt> class
     *
     * @param loginData user credentials connectivityService.
     * @return true - credentials are valid, false - otherwise.
     */
    public boolean isLoginDataComplete(ServerLoginData loginData) {
        // Complete means a username and password, a known product, at least one of the external or
        // internal master, and a connector type. Slave servers are optional.
        return hasCredentials(loginData) &&
                !TextUtils.isEmpty(loginData.username) &&
                ServerProduct.UNKNOWN != loginData.product &&
                !((loginData.externalMaster == null || loginData.externalMaster.isEmpty()) &&
                        (loginData.internalMaster == null || loginData.internalMaster.isEmpty())) &&
                loginData.connectorType != null;
    }

    /**
     * Check if creedntials ae filled
     *
     * @param loginData user credentials connectivityService.
     * @return true - username and password strings are not empty, false - otherwise.
     */
    public boolean hasCredentials(ServerLoginData loginData) {
        // TextUtils.isEmpty treats null and "" alike.
        return !(TextUtils.isEmpty(loginData.username) || TextUtils.isEmpty(loginData.password));
    }

    /**
     * Throws custom exception if login is not successful
     *
     * @param status registration status provided by connectivityService service
     * @return registration status if login is successful
     */
    public RegistrationStatus throwOnLoginError(RegistrationStatus status) {
        // Password and server-name errors become exceptions. OK and every other status are
        // returned unchanged for the caller to handle.
        switch (status) {
            case OK:
                return status;
            case BAD_PASSWORD:
                throw new BadPasswordError();
            case EXPIRED_PASSWORD:
                throw new ExpiredPasswordError();
            case BAD_SERVERNAME_OR_PORT:
                throw new BadServerError();
            default:
                return status;
        }
    }


}
