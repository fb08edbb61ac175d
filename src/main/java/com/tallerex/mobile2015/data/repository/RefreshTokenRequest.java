/*
 * Builds the Retrofit call that refreshes the access token. It reads the stored token each time
 * run() is called, not when the object is created.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.dto.AccessTokenDto;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;
import com.tallerex.mobile2015.platform.network.CallFactory;

import retrofit2.Call;

class RefreshTokenRequest implements CallFactory<AccessTokenDto> {
    final RestConnectorImpl connector;

    RefreshTokenRequest(RestConnectorImpl restConnectorImpl) {
        connector = restConnectorImpl;
    }

    @Override
    public Call<AccessTokenDto> run() {
        Call<AccessTokenDto> call;
        RestConnectorImpl.log.debug("Connectivity: refreshToken(): executing API request.");
        TenantCacheEntry accessToken = connector.tokenProvider.getAccessToken();
        // Sends the token's name field, and its id as a Bearer authorization value.
        call = connector.restApi.refreshToken(accessToken.name, "Bearer " + accessToken.id);
        return call;
    }
}
