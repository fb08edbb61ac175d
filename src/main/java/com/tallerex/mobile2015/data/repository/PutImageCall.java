/*
 * Builds the retrofit call that uploads raw image bytes as an application/octet-stream body,
 * authorized with the current access token.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

class PutImageCall implements CallFactory<String> {
    final RestConnectorImpl repository;
    final byte[] body;

    PutImageCall(RestConnectorImpl restConnectorImpl, byte[] bArr) {
        this.repository = restConnectorImpl;
        this.body = bArr;
    }

    @Override
    public Call<String> run() {
        // A new RequestBody is built from the stored array on every run(), so each resubscription
        // can send the body again.
        RequestBody create = RequestBody.create(MediaType.parse("application/octet-stream"), this.body);
        TenantCacheEntry session = this.repository.tokenProvider.getAccessToken();
        return this.repository.restApi.putImage(session.status, create, "Bearer " + session.id);
    }
}
