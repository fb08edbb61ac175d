/*
 * Checks login input before and after the tenant lookup. Credentials must be present and ADVANCE
 * usernames must contain '@', and a tenant must exist and carry an id. Each public method either
 * returns true or throws, so false is never returned.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.exceptions.login.InvalidCredentialsException;
import com.tallerex.mobile2015.exceptions.login.MissingTenantIdException;
import com.tallerex.mobile2015.domain.exceptions.connection.NetworkException;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.TenantInfo;

public class LoginValidator {

    // ####################################
    // Constructor
    // ####################################

    public LoginValidator() {
    }

    // ####################################
    // public interface
    // ####################################

    public boolean validateCredentials(String username, String password, DeploymentType swyxwareType) throws InvalidCredentialsException {

        // check username & password
        if (hasEmptyField(username, password)) {
            throw new InvalidCredentialsException();
        }

        // Advance username must have @
        if (DeploymentType.ADVANCE == swyxwareType) {
            // Checked only for ADVANCE. For example "user" throws here while "user@host" passes,
            // and other types accept any non-empty username.
            if(!username.contains("@")){
                throw new InvalidCredentialsException();
            }
        }


        return true;
    }

    /**
     * isEmpty() only checks length, so a whitespace-only value such as " " counts as present.
     */
    private boolean hasEmptyField(String username, String password) {
        boolean missingUsername = username == null || username.isEmpty();
        boolean missingPassword = password == null || password.isEmpty();
        return missingUsername || missingPassword;
    }

    public boolean validateTenant(TenantInfo tenantInfo) throws NetworkException, MissingTenantIdException {
        // check tenantInformation present
        if (tenantInfo == null) {
            // A missing tenant is reported as NetworkException rather than as bad input.
            throw new NetworkException();
        }
        // check tenantId is present
        if (tenantInfo.getTenantId() == null) {
            // Runs only after the null check above, so getTenantId() is never called on null.
            throw new MissingTenantIdException();
        }
        return true;
    }

}
