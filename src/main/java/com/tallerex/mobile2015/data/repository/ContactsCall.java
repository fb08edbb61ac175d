/*
 * Builds the REST call that fetches the contact list, using the access token read when run is
 * called. If no token is available, getAccessToken throws a RuntimeException.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.dto.SwyxContactDto;
import com.tallerex.mobile2015.platform.network.CallFactory;

import java.util.List;

import retrofit2.Call;

class ContactsCall implements CallFactory<List<SwyxContactDto>> {
    final RestConnectorImpl dataSource;

    ContactsCall(RestConnectorImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Call<List<SwyxContactDto>> run() {
        // Fixed range 0 to 100000 and an empty string.
        return dataSource.restApi.getContacts(0L, 100000L, "",
                "Bearer " + dataSource.tokenProvider.getAccessToken().id);
    }
}
