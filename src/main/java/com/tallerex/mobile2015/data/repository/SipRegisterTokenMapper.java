/*
 * Rx function that turns a SipRegisterTokenDto into ContactInfo through
 * SipRegisterTokenEntityDataMapper and logs each mapping through RestConnectorImpl's static
 * logger. It is meant to be used after SipRegisterTokenCall in the same stream.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.dto.SipRegisterTokenDto;
import com.tallerex.mobile2015.data.entity.mapper.SipRegisterTokenEntityDataMapper;
import com.tallerex.mobile2015.model2.ContactInfo;

import rx.functions.Func1;

class SipRegisterTokenMapper implements Func1<SipRegisterTokenDto, ContactInfo> {
    final RestConnectorImpl dataSource;

    SipRegisterTokenMapper(RestConnectorImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public ContactInfo call(SipRegisterTokenDto sipRegisterTokenDto) {
        RestConnectorImpl.log.debug("Connectivity: getSipRegisterToken - map");
        return SipRegisterTokenEntityDataMapper.transform(sipRegisterTokenDto);
    }
}
