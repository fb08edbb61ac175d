/*
 * Creates the unexecuted Retrofit call that lists recent calls, reading the access token entry at
 * run time.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.data.entity.dto.RecentCallDto;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;

import java.util.List;

import retrofit2.Call;

class RecentCallsRequest implements CallFactory<List<RecentCallDto>> {
  final RestConnectorImpl repository;

  RecentCallsRequest(RestConnectorImpl repository) {
    this.repository = repository;
  }

  @Override public Call<List<RecentCallDto>> run() {
    TenantCacheEntry entry = repository.tokenProvider.getAccessToken();
    // Unlike the other request classes, run logs nothing before building the call; status and the
    // Bearer id are passed the same way.
    return repository.restApi.getRecentCalls(entry.status, "Bearer " + entry.id);
  }
}
