/*
 * Builds the REST call for tenant info by tenant id. Unlike the other calls here, it reads no
 * access token and sends no Bearer header, so getAccessToken's exception cannot occur.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.dto.TenantInfoDto;
import com.tallerex.mobile2015.platform.network.CallFactory;

import retrofit2.Call;

class TenantInfoCall implements CallFactory<TenantInfoDto> {
    final RestConnectorImpl dataSource;
    final String tenantId;

    TenantInfoCall(RestConnectorImpl dataSource, String tenantId) {
        this.dataSource = dataSource;
        this.tenantId = tenantId;
    }

    @Override
    public Call<TenantInfoDto> run() {
        return dataSource.restApi.getTenantInfo(tenantId);
    }
}
