/*
 * Creates the unexecuted Retrofit call that lists groups. It reads a fresh access token entry on
 * each run, passing its status as the first argument and its id as a Bearer credential.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.data.entity.dto.GroupsDto;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;

import java.util.List;

import retrofit2.Call;

class GroupsRequest implements CallFactory<List<GroupsDto>> {
  final RestConnectorImpl repository;

  GroupsRequest(RestConnectorImpl repository) {
    this.repository = repository;
  }

  @Override public Call<List<GroupsDto>> run() {
    RestConnectorImpl.log.debug("getGroups(): executing API request.");
    TenantCacheEntry entry = repository.tokenProvider.getAccessToken();

    return repository.restApi.getGroups(entry.status, "Bearer " + entry.id);
  }
}
