/*
 * Checks that the branding service's tenant lookup asks the server once and then answers from its
 * cache. The service is built directly from ServiceProvidesModule and the component's data-store
 * provider. A PhoneSystemServer started from the seed file serves the first lookup, and the second
 * lookup runs after that server has stopped.
 */
package com.tallerex.mobile2015.data.repository.tenant;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.di.factory2.ServiceProvidesModule;
import com.tallerex.mobile2015.listener.BrandingService;
import com.tallerex.mobile2015.model2.DeploymentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.server.PhoneSystemServer;

/** The tenant lookup of the login service, built as ServiceProvidesModule builds it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TenantRepositoryTest {

    @Test
    public void fetchesTenantFromServerOnceThenFromItsCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationComponent component = ((SwyxApplication) context).getComponent();
        ServiceProvidesModule module = new ServiceProvidesModule();
        // Built outside the component, so the cache belongs to this instance alone.
        BrandingService tenants = module.newBrandingService(component.getDataStoreProvider(), module.newAccountPreferences(context));
        // The server starts after the service is built; the service reaches it through the
        // endpoint configured below.
        PhoneSystemServer server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), new File("target/standin-test"), 0);
        try {
            component.getServiceEndpoint().configure("localhost", server.port(), DeploymentType.CPE);
            // Fetching the connector after configuring the endpoint sets it up for this server's
            // port.
            component.getDataStoreFactory().get();
            // The first lookup has an empty cache, so it goes to the server.
            assertEquals("example.org", tenants.fetchOemInfo("alice@example.org", DeploymentType.CPE).getTenantDomain());
        } finally {
            // Stopping the server before the second lookup means any answer must come from the
            // cache.
            server.stop();
        }
        // Same account and deployment type, so the cached tenant domain is returned.
        assertEquals("example.org", tenants.fetchOemInfo("alice@example.org", DeploymentType.CPE).getTenantDomain());
    }
}
