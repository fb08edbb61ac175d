package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.dto.SwyxContactDto;
import com.tallerex.mobile2015.platform.network.CallFactory;

import java.util.List;

import retrofit2.Call;

class ContactsCall implements CallFactory<List<SwyxContactDto>> {
    final RestDataSource dataSource;

    ContactsCall(RestDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Call<List<SwyxContactDto>> run() {
        // Fixed range 0 to 100000 and an empty string. The token id is sent without the "Bearer "
        // prefix.
        return dataSource.restApi.getContacts(0L, 100000L, "",
                dataSource.tokenProvider.getAccessToken().id);
    }
}
