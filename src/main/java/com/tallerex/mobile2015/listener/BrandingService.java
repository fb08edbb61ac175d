/*
 * Fetches TenantInfo for an app URI id and a deployment type, declaring a checked exception on
 * failure; BrandingManager.applyOemInfo consumes TenantInfo of this kind.
 */
package com.tallerex.mobile2015.listener;

import com.tallerex.mobile2015.exceptions.SwyxException;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.TenantInfo;

public interface BrandingService {
    TenantInfo fetchOemInfo(String appUriId, DeploymentType deploymentType) throws SwyxException;

    void cancel();
}
