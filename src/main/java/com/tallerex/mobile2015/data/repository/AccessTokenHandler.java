/*
 * Stores a refreshed access token as a side effect of an Rx map step.
 * RestConnectorImpl.refreshToken chains it after the refresh request, and the value it emits is
 * always null.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.dto.AccessTokenDto;

import rx.functions.Func1;

class AccessTokenHandler implements Func1<AccessTokenDto, Void> {
    final RestConnectorImpl connector;

    AccessTokenHandler(RestConnectorImpl restConnectorImpl) {
        connector = restConnectorImpl;
    }

    @Override
    public Void call(AccessTokenDto accessTokenDto) {
        connector.tokenProvider.storeToken(accessTokenDto);
        RestConnectorImpl.log.debug("Connectivity: new access token stored");
        return null;
    }
}
