/*
 * Builds the retrofit call that reads the favorites list. The current access token entry is taken
 * from the token provider each time run() is invoked.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.data.entity.dto.FavoriteDto;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;

import java.util.List;

import retrofit2.Call;

class GetFavoritesCall implements CallFactory<List<FavoriteDto>> {
    final RestConnectorImpl repository;

    GetFavoritesCall(RestConnectorImpl restConnectorImpl) {
        this.repository = restConnectorImpl;
    }

    @Override
    public Call<List<FavoriteDto>> run() {
        TenantCacheEntry session = this.repository.tokenProvider.getAccessToken();
        // The entry's status field is the first argument, and its id becomes the Bearer
        // authorization value.
        return this.repository.restApi.getFavorites(session.status, "Bearer " + session.id);
    }
}
