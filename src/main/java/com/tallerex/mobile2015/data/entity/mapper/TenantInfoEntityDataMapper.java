/*
 * Copies a TenantInfoDto into a TenantInfo model field by field, and a null DTO gives null. The
 * copied fields are the app and client ids, the primary and fallback authentication and connector
 * endpoints with their ports, the OEM id, the help URI, the tenant domain, the tenant id and the
 * user id.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.dto.TenantInfoDto;
import com.tallerex.mobile2015.model2.TenantInfo;

public class TenantInfoEntityDataMapper {

    public static TenantInfo transform(TenantInfoDto tenantInfoDto) {
        TenantInfo tenantInfo = null;
        if (tenantInfoDto != null) {
            tenantInfo = new TenantInfo();
            tenantInfo.setAppUriId(tenantInfoDto.getAppUriId());
            tenantInfo.setAuthenticationEndpoint(tenantInfoDto.getAuthenticationEndpoint());
            tenantInfo.setAuthenticationPorts(tenantInfoDto.getAuthenticationPorts());
            // The DTO accessor is spelled getClientID while the model setter is setClientId, so a
            // rename on either side must keep this pairing.
            tenantInfo.setClientId(tenantInfoDto.getClientID());
            tenantInfo.setConnectorEndpoint(tenantInfoDto.getConnectorEndpoint());
            tenantInfo.setConnectorPorts(tenantInfoDto.getConnectorPorts());
            tenantInfo.setFallbackAuthenticationEndpoint(tenantInfoDto.getFallbackAuthenticationEndpoint());
            tenantInfo.setFallbackAuthenticationPorts(tenantInfoDto.getFallbackAuthenticationPorts());
            tenantInfo.setFallbackConnectorEndpoint(tenantInfoDto.getFallbackConnectorEndpoint());
            tenantInfo.setFallbackConnectorPorts(tenantInfoDto.getFallbackConnectorPorts());
            tenantInfo.setOemId(tenantInfoDto.getOemId());
            tenantInfo.setOnlineHelpUri(tenantInfoDto.getOnlineHelpUri());
            tenantInfo.setTenantDomain(tenantInfoDto.getTenantDomain());
            tenantInfo.setTenantId(tenantInfoDto.getTenantId());
            tenantInfo.setUserId(tenantInfoDto.getUserId());
        }

        return tenantInfo;
    }
}
