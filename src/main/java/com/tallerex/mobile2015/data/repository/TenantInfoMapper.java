/*
 * Rx function that turns a TenantInfoDto into TenantInfo through TenantInfoEntityDataMapper. It is
 * meant to be used after TenantInfoCall, and it holds a RestConnectorImpl reference that call does
 * not read.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.dto.TenantInfoDto;
import com.tallerex.mobile2015.data.entity.mapper.TenantInfoEntityDataMapper;
import com.tallerex.mobile2015.model2.TenantInfo;

import rx.functions.Func1;

class TenantInfoMapper implements Func1<TenantInfoDto, TenantInfo> {
    final RestConnectorImpl dataSource;

    TenantInfoMapper(RestConnectorImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public TenantInfo call(TenantInfoDto tenantInfoDto) {
        return TenantInfoEntityDataMapper.transform(tenantInfoDto);
    }
}
