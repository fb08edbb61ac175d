/*
 * Builds the retrofit call that sends the presence configuration DTO given at construction,
 * together with the token entry's status and a Bearer value from its id.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.data.entity.dto.PresenceConfigurationDto;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;

import retrofit2.Call;

class PutPresenceConfigurationCall implements CallFactory<String> {
    final RestConnectorImpl repository;
    final PresenceConfigurationDto dto;

    PutPresenceConfigurationCall(RestConnectorImpl restConnectorImpl, PresenceConfigurationDto presenceConfigurationDto) {
        this.repository = restConnectorImpl;
        this.dto = presenceConfigurationDto;
    }

    @Override
    public Call<String> run() {
        // The access token is fetched when run() is called, not at construction, so a
        // resubscription uses whatever token the provider holds at that time.
        TenantCacheEntry session = this.repository.tokenProvider.getAccessToken();
        return this.repository.restApi.putPresenceConfiguration(session.status, this.dto, "Bearer " + session.id);
    }
}
