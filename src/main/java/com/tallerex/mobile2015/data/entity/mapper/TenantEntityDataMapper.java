/*
 * Builds PhoneSettings from a TenantDto: domain name goes to host, name to path, reseller name to
 * token, site id to port and tenant id to timeout. Null input returns null.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.TenantDto;
import com.tallerex.mobile2015.model2.PhoneSettings;

public class TenantEntityDataMapper {
    public static PhoneSettings transform(TenantDto tenantDto) {
        PhoneSettings phoneSettings = null;
        if (tenantDto != null) {
            phoneSettings = new PhoneSettings();
            phoneSettings.setHost(tenantDto.getDomainName());
            phoneSettings.setPath(tenantDto.getName());
            phoneSettings.setToken(tenantDto.getResellerName());
            phoneSettings.setPort(tenantDto.getSiteId());
            phoneSettings.setTimeout(tenantDto.getTenantId());
        }
        return phoneSettings;
    }
}
