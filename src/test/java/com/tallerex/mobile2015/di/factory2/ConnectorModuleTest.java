/*
 * Sets up the shared endpoint through the application component, then takes a DataStore from the
 * factory. It checks that the provider hands out that same instance and that the connector's
 * private restApi builds the token request against the configured host and port.
 */
package com.tallerex.mobile2015.di.factory2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.data.repository.RestConnectorImpl;
import com.tallerex.mobile2015.data.restservice.RestAPI;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.model2.DeploymentType;
import com.tallerex.mobile2015.repository.DataStore;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectorModuleTest {

    /**
     * The connector the login asks for talks to the host and port the shared ServiceEndpoint was
     * configured with (as ConnectivityService does from the server the user entered), and the
     * holder the screens read hands out that connector.
     */
    @Test
    public void connectorUsesTheConfiguredEndpoint() throws Exception {
        ApplicationComponent app = ((SwyxApplication) RuntimeEnvironment.getApplication()).getComponent();
        // The endpoint is configured before the factory is asked, so the connector is obtained
        // only after the endpoint already holds this host, port and deployment type.
        app.getServiceEndpoint().configure("pbx.example.test", 9443, DeploymentType.CPE);

        DataStore connector = app.getDataStoreFactory().get();

        assertSame(connector, app.getDataStoreProvider().get());
        // restApi is private, so it is read by reflection; renaming the field in RestConnectorImpl
        // breaks this test.
        Field api = RestConnectorImpl.class.getDeclaredField("restApi");
        api.setAccessible(true);
        // request() on the returned call only builds the HTTP request without sending it, so the
        // URL can be compared offline. The scheme, host, port and fixed token path must all match.
        assertEquals("https://pbx.example.test:9443/ippbx/client/v1.0/login/acquiretoken",
                ((RestAPI) api.get(connector)).getAccessToken(new HashMap<String, String>()).request().url().toString());
    }
}
