/*
 * Fetches tenant information for a user, with validation on both sides of the lookup. Credentials
 * are checked first, so invalid input never reaches the branding client, and the returned tenant
 * is checked afterwards. A caller therefore gets either a tenant with a non-null id or an
 * exception.
 */
package com.tallerex.mobile2015.connectivity;

import com.tallerex.mobile2015.exceptions.SwyxException;
import com.tallerex.mobile2015.listener.BrandingService;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.TenantInfo;

public class TenantLoginService {

    // ################################################################################
    // Fields
    // ################################################################################

    LoginValidator validator = new LoginValidator();

    // ####################################
    // Members
    // ####################################

    private final BrandingService tenantClient;

    // ####################################
    // Constructor
    // ####################################

    public TenantLoginService(BrandingService tenantClient) {
        // fetchTenant sends only the username and deployment type to this client. The password is
        // used only by validateCredentials.
        this.tenantClient = tenantClient;
    }

    // ####################################
    // public interface
    // ####################################

    /**
     * Get tenant information
     */
    public TenantInfo fetchTenant(String username, String password, DeploymentType swyxwareType) throws SwyxException {
        // --> user error messages
        validator.validateCredentials(username, password, swyxwareType);

        // fetch tenant information
        TenantInfo tenantInfo = tenantClient.fetchOemInfo(username, swyxwareType);

        // --> user error messages
        validator.validateTenant(tenantInfo);

        // Non-null and with a non-null tenant id, because validateTenant would have thrown
        // otherwise.
        return tenantInfo;
    }

}
