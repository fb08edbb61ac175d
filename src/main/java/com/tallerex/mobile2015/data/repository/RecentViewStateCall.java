/*
 * Builds the REST PUT that sets a recent call's view state to "true". The token is reached through
 * the parent function's repository when run is called, with its status field as the first argument
 * and its id as the Bearer credential.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;
import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.platform.network.CallFactory;

import retrofit2.Call;

class RecentViewStateCall implements CallFactory<String> {
    final ResultToBooleanFunc parent;
    final RecentCall recentCall;

    RecentViewStateCall(ResultToBooleanFunc parent, RecentCall recentCall) {
        this.parent = parent;
        this.recentCall = recentCall;
    }

    @Override
    public Call<String> run() {
        TenantCacheEntry accessToken = parent.repository.tokenProvider.getAccessToken();
        return parent.repository.restApi.putRecentViewState(accessToken.status, recentCall.getCallId(), "true", "Bearer " + accessToken.id);
    }
}
