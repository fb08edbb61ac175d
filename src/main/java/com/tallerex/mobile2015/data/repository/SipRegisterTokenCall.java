/*
 * Builds the REST call for the SIP register token, passing the token's status field and its id as
 * the Bearer credential. The token is read when run is called. The debug line records the token's
 * length, not the token.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.dto.SipRegisterTokenDto;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;
import com.tallerex.mobile2015.platform.network.CallFactory;

import retrofit2.Call;

class SipRegisterTokenCall implements CallFactory<SipRegisterTokenDto> {
    final RestConnectorImpl dataSource;

    SipRegisterTokenCall(RestConnectorImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Call<SipRegisterTokenDto> run() {
        TenantCacheEntry token = dataSource.tokenProvider.getAccessToken();

        // The second log argument is "Bearer " followed by the id's length, so a 40-character id
        // logs "Bearer 40".
        RestConnectorImpl.log.debug("Connectivity: getSipRegisterToken accessToken.userId - " + token.status, "Bearer " + token.id.length());

        return dataSource.restApi.getSipRegisterToken(token.status, "Bearer " + token.id);
    }
}
