package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class PhoneSystemServerTest {
    private static PhoneSystemServer server;
    private static SSLContext trust;
    private static final ObjectMapper json = new ObjectMapper();

    @BeforeClass
    public static void startServer() throws Exception {
        File dir = new File("target/standin-test");
        server = PhoneSystemServer.start(new File("stubs/standin/server/seed.json"), dir, 0);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, "truststore.p12"))) {
            ks.load(in, PhoneSystemServer.STORE_PASSWORD.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        trust = SSLContext.getInstance("TLS");
        trust.init(null, tmf.getTrustManagers(), null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private HttpsURLConnection request(String method, String path, String token, String body) throws Exception {
        URL url = new URL("https://localhost:" + server.port() + "/ippbx/client/v1.0/" + path);
        HttpsURLConnection c = (HttpsURLConnection) url.openConnection();
        c.setSSLSocketFactory(trust.getSocketFactory());
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private String login() throws Exception {
        HttpsURLConnection c = request("POST", "login/acquiretoken", null, "{\"UserName\":\"alice\",\"Password\":\"secret\"}");
        assertEquals(200, c.getResponseCode());
        return json.readTree(c.getInputStream()).get("AccessToken").asText();
    }

    @Test
    public void loginIssuesExpiringTokenAndWrongPasswordIsRefusedAsUnauthorized() throws Exception {
        String token = login();
        JsonNode payload = json.readTree(Base64.getUrlDecoder().decode(token.split("\\.")[1]));
        assertTrue(payload.get("exp").asLong() > System.currentTimeMillis() / 1000);

        HttpsURLConnection wrong = request("POST", "login/acquiretoken", null, "{\"UserName\":\"alice\",\"Password\":\"nope\"}");
        assertEquals(401, wrong.getResponseCode());
        assertEquals("Unauthorized", wrong.getResponseMessage());
        String error = json.readTree(wrong.getErrorStream()).get("ErrorDetails").asText().toLowerCase();
        assertTrue(error.contains("username or password is incorrect"));
    }

    @Test
    public void forwardingConfigurationSentIsReturnedOnNextRead() throws Exception {
        String token = login();
        String sent = "{\"Unconditional\":{\"Number\":\"0800123\",\"State\":1,\"Timeout\":0}}";
        assertEquals(200, request("PUT", "user/1/forwardingconfiguration", token, sent).getResponseCode());

        HttpsURLConnection read = request("GET", "user/1/forwardingconfiguration", token, null);
        assertEquals("0800123", json.readTree(read.getInputStream()).path("Unconditional").path("Number").asText());
    }
}
