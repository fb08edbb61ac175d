/*
 * Creates the unexecuted Retrofit call that uploads a GreetingConfig as the forwarding
 * configuration.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.platform.network.CallFactory;
import com.tallerex.mobile2015.data.entity.mapper.ForwardingConfigurationEntityDataMapper;
import com.tallerex.mobile2015.data.repository.tenant.TenantCacheEntry;
import com.tallerex.mobile2015.model2.GreetingConfig;

import retrofit2.Call;

class PutForwardingConfigurationRequest implements CallFactory<String> {
  final GreetingConfig configuration;
  final RestConnectorImpl repository;

  PutForwardingConfigurationRequest(RestConnectorImpl repository, GreetingConfig configuration) {
    this.repository = repository;
    this.configuration = configuration;
  }

  @Override public Call<String> run() {
    RestConnectorImpl.log.debug("putForwardingConfiguration(): executing API request.");
    TenantCacheEntry entry = repository.tokenProvider.getAccessToken();
    // ForwardingConfigurationEntityDataMapper converts the configuration only when run is called,
    // so changes made to the held object before then are sent. The token's status goes first and
    // its id as the Bearer value.
    return repository.restApi.putForwardingConfiguration(entry.status, ForwardingConfigurationEntityDataMapper.transform(configuration),
        "Bearer " + entry.id);
  }
}
