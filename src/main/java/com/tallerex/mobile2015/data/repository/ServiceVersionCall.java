/*
 * Builds the retrofit call that asks for the service version, logging before it creates the call.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.data.entity.dto.ServiceVersionDto;

import retrofit2.Call;

class ServiceVersionCall implements CallFactory<ServiceVersionDto> {
    final RestConnectorImpl repository;

    ServiceVersionCall(RestConnectorImpl restConnectorImpl) {
        this.repository = restConnectorImpl;
    }

    @Override
    public Call<ServiceVersionDto> run() {
        RestConnectorImpl.log.debug("getServiceVersion(): executing API request.");
        // Only a Bearer value from the token id is passed, with no token status argument, unlike
        // the favorites and image calls.
        return this.repository.restApi.getServiceVersion("Bearer " + this.repository.tokenProvider.getAccessToken().id);
    }
}
