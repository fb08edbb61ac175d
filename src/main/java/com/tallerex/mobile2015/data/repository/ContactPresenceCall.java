/*
 * Builds the REST call that fetches contact presence for the timestamp given at construction. The
 * token is read when run is called, not when the object is built, so each run uses the current
 * token. If no token is available, getAccessToken throws before any request exists.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.dto.ContactPresenceListDto;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;
import com.tallerex.mobile2015.platform.network.CallFactory;

import retrofit2.Call;

class ContactPresenceCall implements CallFactory<ContactPresenceListDto> {
    final RestConnectorImpl dataSource;
    final long timestamp;

    ContactPresenceCall(RestConnectorImpl dataSource, long timestamp) {
        this.dataSource = dataSource;
        this.timestamp = timestamp;
    }

    @Override
    public Call<ContactPresenceListDto> run() {
        TenantCacheEntry tenantCacheEntry = dataSource.tokenProvider.getAccessToken();
        // The token's id field is sent as the Bearer credential.
        return dataSource.restApi.getContactPresence(timestamp, "Bearer " + tenantCacheEntry.id);
    }
}
