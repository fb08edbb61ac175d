/*
 * Picks the server name: the tenant's domain when tenantInfo and its domain are both non-null,
 * otherwise the given address, which may itself be null.
 */
package com.tallerex.mobile2015.login;

import com.tallerex.mobile2015.model2.TenantInfo;

public class ServerName
{
    public String serverName;

    public void resolve(final String serverAdress, final TenantInfo tenantInfo)
    {
        if (tenantInfo != null && tenantInfo.getTenantDomain() != null)
        {
            serverName = tenantInfo.getTenantDomain();
        } else
        {
            serverName = serverAdress;
        }
    }
}
