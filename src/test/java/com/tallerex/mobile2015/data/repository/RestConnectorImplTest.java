/*
 * Checks RestConnectorImpl as the app component builds it, against a PhoneSystemServer that each
 * test starts afresh from the seed file. connector() points the endpoint at the server's port and
 * fetches the connector. Each network test logs in before its calls. The last test checks the
 * token manager offline with locally built JWT strings.
 */
package com.tallerex.mobile2015.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.data.entity.dto.AccessTokenDto;
import com.tallerex.mobile2015.di.component.ApplicationComponent;
import com.tallerex.mobile2015.favorite.Favorite;
import com.tallerex.mobile2015.model2.DeploymentType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

import okio.ByteString;
import standin.server.PhoneSystemServer;

/**
 * RestConnectorImpl as the app builds it (its component's ServiceEndpoint and connector factory,
 * ConnectorModule with HttpClientFactory's client) against the phone system server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RestConnectorImplTest {

    /**
     * The application context is shared by the connector's component and the token manager.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private PhoneSystemServer server;

    @Before
    public void startServer() throws Exception {
        server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), new File("target/standin-test"), 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void logsInAndRoundTripsFavorites() throws Exception {
        RestConnectorImpl connector = connector();
        // The login must run before any other call, as the calls that follow use its token.
        connector.login("alice", "secret");

        Favorite favorite = new Favorite();
        favorite.setNumber("200");
        favorite.setLabel("Grace Hopper");
        favorite.setIndex(1);
        // putFavorites emits true once the server has accepted the list.
        assertTrue(connector.putFavorites(Collections.singletonList(favorite)).toBlocking().single());

        // Reads back from the server, so number and label must survive the round trip.
        List<Favorite> read = connector.getFavorites().toBlocking().single();
        assertEquals(1, read.size());
        assertEquals("200", read.get(0).getNumber());
        assertEquals("Grace Hopper", read.get(0).getLabel());
    }

    /** The server takes the token only as "Bearer <token>", as every call but ContactsCall sent it. */
    @Test
    public void employeeListSendsBearerToken() throws Exception {
        RestConnectorImpl connector = connector();
        connector.login("alice", "secret");
        // Four entities come back only if the token header is accepted.
        assertEquals(4, connector.getContactEntities().toBlocking().single().size());
    }

    @Test
    public void tokenExpiresThirtySecondsBeforeItsExpiryTime() {
        AccessTokenManager tokens = new AccessTokenManager(context);
        long now = System.currentTimeMillis() / 1000;
        // A token expiring in an hour counts as valid.
        tokens.storeToken(token(jwt(now + 3600)));
        assertEquals(false, tokens.hasTokenExpired());
        // A token expiring in 10 s already counts as expired, as it falls inside the 30 s margin.
        tokens.storeToken(token(jwt(now + 10)));
        assertEquals(true, tokens.hasTokenExpired());
    }

    private RestConnectorImpl connector() {
        ApplicationComponent component = ((SwyxApplication) context).getComponent();
        component.getServiceEndpoint().configure("localhost", server.port(), DeploymentType.CPE);
        return (RestConnectorImpl) component.getDataStoreFactory().get();
    }

    /**
     * Wraps a raw token string in the DTO the token manager stores.
     */
    private static AccessTokenDto token(String accessToken) {
        AccessTokenDto dto = new AccessTokenDto();
        dto.setAccessToken(accessToken);
        dto.setUserId(7);
        return dto;
    }

    /**
     * Builds a three-part dotted string: a header, a payload holding only the "exp" claim in epoch
     * seconds, and a fixed last segment. The two tokens differ only in exp.
     */
    private static String jwt(long expirySeconds) {
        return base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + base64("{\"exp\":" + expirySeconds + "}") + ".c2ln";
    }

    private static String base64(String json) {
        // Uses URL-safe Base64 and strips the '=' padding, the form JWT segments take.
        return ByteString.encodeString(json, Charset.forName("UTF-8")).base64Url().replace("=", "");
    }
}
