/*
 * Builds, without executing, the Retrofit call that deletes one recent call by its id, reading the
 * current access token from the connector's token provider when run is invoked.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;

import retrofit2.Call;

class DeleteRecentCallRequest implements CallFactory<Void> {
  final int recentCallId;
  final RestConnectorImpl repository;

  DeleteRecentCallRequest(RestConnectorImpl repository, int recentCallId) {
    this.repository = repository;
    this.recentCallId = recentCallId;
  }

  @Override public Call<Void> run() {
    RestConnectorImpl.log.debug("deleteRecentCall(): executing API request.");

    TenantCacheEntry entry = repository.tokenProvider.getAccessToken();
    // The entry's status goes as the first argument and its id as the Bearer credential.
    return repository.restApi.deleteRecentCall(entry.status, recentCallId, "Bearer " + entry.id);
  }
}
