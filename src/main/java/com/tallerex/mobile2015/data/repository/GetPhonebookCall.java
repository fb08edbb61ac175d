/*
 * Builds the retrofit call for a single phonebook, identified by the id fixed at construction.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.data.entity.dto.SwyxPhonebookListDto;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;

import retrofit2.Call;

class GetPhonebookCall implements CallFactory<SwyxPhonebookListDto> {
    final RestConnectorImpl repository;
    final long phonebookId;

    GetPhonebookCall(RestConnectorImpl restConnectorImpl, long j) {
        this.repository = restConnectorImpl;
        this.phonebookId = j;
    }

    @Override
    public Call<SwyxPhonebookListDto> run() {
        TenantCacheEntry session = this.repository.tokenProvider.getAccessToken();
        // Unlike the favorites calls, the token entry's status is not passed; only the phonebook
        // id and a Bearer value from the token id are.
        return this.repository.restApi.getPhonebook(this.phonebookId, "Bearer " + session.id);
    }
}
