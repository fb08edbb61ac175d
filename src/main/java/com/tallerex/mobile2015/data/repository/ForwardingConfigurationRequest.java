/*
 * Builds, without executing, the Retrofit call that fetches the forwarding configuration. The
 * access token is read from the connector's token provider on each run, so a token that changed
 * after construction is used.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.data.entity.dto.ForwardingConfigurationDto;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;

import retrofit2.Call;

class ForwardingConfigurationRequest implements CallFactory<ForwardingConfigurationDto> {
  final RestConnectorImpl repository;

  ForwardingConfigurationRequest(RestConnectorImpl repository) {
    this.repository = repository;
  }

  @Override public Call<ForwardingConfigurationDto> run() {
    RestConnectorImpl.log.debug("getForwardingConfiguration(): executing API request.");

    TenantCacheEntry entry = repository.tokenProvider.getAccessToken();
    // status is passed as the first argument, and id becomes the Bearer header value.
    return repository.restApi.getForwardingConfiguration(entry.status, "Bearer " + entry.id);
  }
}
