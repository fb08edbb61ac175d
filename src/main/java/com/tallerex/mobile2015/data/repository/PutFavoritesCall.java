/*
 * Builds the retrofit call that writes a favorites list to the server. The list is converted to
 * its wire form with FavoriteListEntityDataMapper.reversetransform each time run() is invoked.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.data.entity.mapper.FavoriteListEntityDataMapper;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;

import java.util.List;

import retrofit2.Call;

class PutFavoritesCall implements CallFactory<String> {
    final RestConnectorImpl repository;
    final List list;

    PutFavoritesCall(RestConnectorImpl restConnectorImpl, List list) {
        this.repository = restConnectorImpl;
        this.list = list;
    }

    @Override
    public Call<String> run() {
        TenantCacheEntry session = this.repository.tokenProvider.getAccessToken();
        // The stored list reference is converted on each run, so a later request includes any
        // changes made to the list after construction.
        return this.repository.restApi.putFavorites(session.status, FavoriteListEntityDataMapper.reversetransform(this.list), "Bearer " + session.id);
    }
}
