/*
 * Resolves tenant information for branding through a local cache backed by a remote data store.
 * fetchOemInfo returns the cached TenantInfo when one exists; otherwise it asks the store, blocks
 * until the first emission and caches the result. cancel clears that cache, so the next fetch goes
 * to the store again.
 */
package com.tallerex.mobile2015.data.repository.tenant;

import com.tallerex.mobile2015.data.repository.local.TenantDataCache;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.model2.TenantInfo;
import com.tallerex.mobile2015.exceptions.SwyxException;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.listener.BrandingService;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.logging.Log2;

public class TenantRepository implements BrandingService {

    private static final Log2 logger = Log2.forClass(TenantRepository.class);

    private final Provider<DataStore> tenantInfoProvider;
    private final TenantDataCache tenantStorage;

    public TenantRepository(Provider<DataStore> tenantInfoProvider, TenantDataCache tenantStorage) {
        this.tenantInfoProvider = tenantInfoProvider;
        this.tenantStorage = tenantStorage;
    }

    @Override
    public TenantInfo fetchOemInfo(String credential, DeploymentType deploymentType) throws SwyxException {

        logger.debug("Connectivity: getTenant - " + credential);

        // On a cache hit the store is never touched, so credential and deploymentType have no
        // effect until cancel clears the cache.
        TenantInfo tenant = tenantStorage.getTenantData();
        if (tenant == null) {
            // The DataStore is obtained from the provider only on a cache miss.
            DataStore tenantInfoProvider = this.tenantInfoProvider.get();
            // CPE deployments query with the wildcard "*" instead of the credential; every other
            // type sends the credential itself.
            if (DeploymentType.CPE == deploymentType) {
                // toBlocking().first() blocks the calling thread, and it throws if the observable
                // errors or completes without emitting.
                tenant = tenantInfoProvider.getTenantInfo("*").toBlocking().first();
            } else {
                tenant = tenantInfoProvider.getTenantInfo(credential).toBlocking().first();
            }
            // Whatever the store emitted is cached as is, so later calls return it without
            // checking it.
            tenantStorage.cacheTenantData(tenant);
        }

        logger.debug("Connectivity: getTenant => tenant: " + tenant);
        return tenant;
    }

    @Override
    public void cancel() {
        tenantStorage.clearTenantData();
    }
}
