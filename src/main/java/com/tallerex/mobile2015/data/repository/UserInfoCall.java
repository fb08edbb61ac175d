/*
 * Builds the REST call for user info, passing the token's status field and its id as the Bearer
 * credential. The token is read on each run, so a token stored after construction is used, and a
 * missing one makes getAccessToken throw.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.entity.dto.UserInfoDto;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;
import com.tallerex.mobile2015.platform.network.CallFactory;

import retrofit2.Call;

class UserInfoCall implements CallFactory<UserInfoDto> {
    final RestConnectorImpl dataSource;

    UserInfoCall(RestConnectorImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Call<UserInfoDto> run() {
        TenantCacheEntry token = dataSource.tokenProvider.getAccessToken();
        return dataSource.restApi.getUserInfo(token.status, "Bearer " + token.id);
    }
}
