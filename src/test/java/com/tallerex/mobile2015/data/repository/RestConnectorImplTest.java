package com.tallerex.mobile2015.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.tallerex.mobile2015.data.entity.dto.AccessTokenDto;
import com.tallerex.mobile2015.data.restservice.RestAPI;
import com.tallerex.mobile2015.favorite.Favorite;
import com.tallerex.mobile2015.model2.DeploymentType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * RestConnectorImpl built as ConnectorModule builds it (Retrofit, Jackson, RxJava adapter), talking
 * to a small server of the test's own that answers like the phone system's REST service.
 */
@RunWith(RobolectricTestRunner.class)
public class RestConnectorImplTest {

    private static final String BASE = "/ippbx/client/v1.0/";
    private static final String TOKEN = jwt(System.currentTimeMillis() / 1000 + 3600);

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private String loginBody;
    private String favorites = "[]";

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals(BASE + "login/acquiretoken")) {
                    loginBody = request.getBody().readUtf8();
                    return json("{\"AccessToken\":\"" + TOKEN + "\",\"RefreshToken\":\"r1\",\"UserId\":7}");
                }
                if (!("Bearer " + TOKEN).equals(request.getHeader("Authorization"))) {
                    return new MockResponse().setResponseCode(401);
                }
                if (path.equals(BASE + "user/7/favorites")) {
                    if ("PUT".equals(request.getMethod())) {
                        favorites = request.getBody().readUtf8();
                        return json("true");
                    }
                    return json(favorites);
                }
                if (path.startsWith(BASE + "employees/?")) {
                    return json("[]");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void logsInAndRoundTripsFavorites() throws Exception {
        RestConnectorImpl connector = connector();
        connector.store("alice", "secret");
        assertTrue(loginBody, loginBody.contains("\"UserName\":\"alice\""));

        Favorite favorite = new Favorite();
        favorite.setNumber("200");
        favorite.setLabel("Grace Hopper");
        favorite.setIndex(1);
        assertTrue(connector.saveItems(Collections.singletonList(favorite)).toBlocking().single());

        List<Favorite> read = connector.observeItems().toBlocking().single();
        assertEquals(1, read.size());
        assertEquals("200", read.get(0).getNumber());
        assertEquals("Grace Hopper", read.get(0).getLabel());
    }

    @Test
    public void employeeListSendsBearerToken() throws Exception {
        RestConnectorImpl connector = connector();
        connector.store("alice", "secret");
        assertEquals(0, connector.getContactEntities().toBlocking().single().size());
    }

    @Test
    public void tokenExpiresThirtySecondsBeforeItsExpiryTime() {
        AccessTokenManager tokens = new AccessTokenManager(context);
        long now = System.currentTimeMillis() / 1000;
        tokens.storeToken(token(jwt(now + 3600)));
        assertEquals(false, tokens.hasTokenExpired());
        tokens.storeToken(token(jwt(now + 10)));
        assertEquals(true, tokens.hasTokenExpired());
    }

    private RestConnectorImpl connector() {
        RestAPI restApi = new Retrofit.Builder()
                .baseUrl(server.url(BASE))
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RestAPI.class);
        Executor direct = new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
        return new RestConnectorImpl(context, DeploymentType.CPE,
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE), restApi,
                new CloudStateStoreImpl(), new AccessTokenManager(context), direct, direct);
    }

    private static AccessTokenDto token(String accessToken) {
        AccessTokenDto dto = new AccessTokenDto();
        dto.setAccessToken(accessToken);
        dto.setUserId(7);
        return dto;
    }

    private static String jwt(long expirySeconds) {
        return base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + base64("{\"exp\":" + expirySeconds + "}") + ".c2ln";
    }

    private static String base64(String json) {
        return ByteString.encodeString(json, Charset.forName("UTF-8")).base64Url().replace("=", "");
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
