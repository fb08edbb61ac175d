/*
 * Stands in for the phone system's server: the REST service the app reaches at
 * https://{host}:{port}/ippbx/client/v1.0/ (on-premise) and .../cirrus/client/v1.0/ (cloud), see
 * the app's RestAPI. It also answers the Xing API paths the app calls (request token, authorize,
 * access token, contacts) and serves the terms and privacy texts, for runs that map those host
 * names to this machine (see the hosts file written at start).
 * HTTPS with a self-signed certificate made at start by the JDK's keytool. Users, contacts,
 * groups, presence, recent calls and texts are seeded from a JSON data file (seed.json beside
 * this file); what the app sends is kept in memory and returned on the next read. A user whose
 * "PasswordExpired" is set gets 401 "PasswordExpired" at login until login/credentials changes it.
 *
 * Usage: PhoneSystemServer [--data FILE] [--dir DIR] PORT [PORT...]
 *   DIR (default target/standin) receives keystore.p12, truststore.p12 (password "standin") and
 *   a hosts file for -Djdk.net.hosts.file.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PhoneSystemServer implements HttpHandler {

    /**
     * One password serves the key store, the trust store and the key manager that loads the key
     * store.
     */
    static final String STORE_PASSWORD = "standin";
    /**
     * handle tries these in order, and the first prefix that matches is cut off before the rest of
     * the path is split into segments.
     */
    static final String[] REST_ROOTS = {"/ippbx/client/v1.0/", "/cirrus/client/v1.0/"};
    /**
     * Lifetime used both for the JWT "exp" claim, in seconds, and for Session.expires, in
     * milliseconds.
     */
    static final long TOKEN_SECONDS = 3600;

    final ObjectMapper json = new ObjectMapper();
    final JsonNodeFactory nodes = JsonNodeFactory.instance;
    /**
     * The parsed seed, changed in place by the write routes; reads return its live nodes, so a
     * write shows up on the next read until the process ends.
     */
    final ObjectNode data;
    final File dir;
    /**
     * Filled with random bytes in the constructor and used only to sign access tokens; authorize
     * looks a token up as a whole string in accessTokens and does not check the signature.
     */
    final byte[] signingKey = new byte[32];
    final SecureRandom random = new SecureRandom();
    /**
     * New on each start and returned as ServerProcessRef in every presence reply.
     */
    final String processRef = UUID.randomUUID().toString();
    final long startStamp = System.currentTimeMillis();
    /**
     * Starts at startStamp, and touch only ever raises it; it is reported as the presence
     * Timstamp.
     */
    long presenceStamp = startStamp;
    /**
     * Access and refresh tokens from one issueTokens call map to the same Session. A refresh token
     * is removed when used, while access tokens stay in the map and are refused once expired.
     */
    final Map<String, Session> accessTokens = new ConcurrentHashMap<>();
    final Map<String, Session> refreshTokens = new ConcurrentHashMap<>();
    /**
     * Content by file id. fileInfos holds metadata by id, and either can hold an id the other
     * lacks, e.g. an image from PUT image has content but no metadata.
     */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, ObjectNode> fileInfos = new ConcurrentHashMap<>();
    /**
     * Request token mapped to {token secret, callback, verifier}; the verifier stays null until
     * /v1/authorize runs.
     */
    final Map<String, String[]> xingRequestTokens = new ConcurrentHashMap<>();
    final Map<String, String> xingAccessTokens = new ConcurrentHashMap<>();
    /**
     * EmployeeId mapped to the presenceStamp of its last change. It is a plain HashMap, but touch
     * and presence run only inside the synchronized rest.
     */
    final Map<String, Long> presenceChanged = new HashMap<>();
    /**
     * Filled in the order of the ports given; port() reads the first.
     */
    final List<HttpsServer> servers = new ArrayList<>();

    /**
     * Binds a token to the live seed user node, so password or presence changes are seen through
     * an existing session; expires is epoch milliseconds.
     */
    static final class Session {
        final ObjectNode user;
        final long expires;
        Session(ObjectNode user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    /**
     * Thrown to end a request with a status: reason becomes HttpStatusReasonPhrase and ErrorInfo,
     * and the message becomes ErrorDetails. The two-argument form uses reason for both, so
     * Reply(404, "Not Found") gives ErrorDetails "Not Found".
     */
    static final class Reply extends Exception {
        final int status;
        final String reason;
        Reply(int status, String reason) {
            this(status, reason, reason);
        }
        Reply(int status, String reason, String details) {
            super(details);
            this.status = status;
            this.reason = reason;
        }
    }

    /**
     * "--data" and "--dir" each take the next argument, and every other argument must parse as a
     * port number or parseInt throws. With no ports the program prints usage and exits with code
     * 2.
     */
    public static void main(String[] args) throws Exception {
        File dataFile = new File("stubs/standin/server/seed.json");
        File dir = new File("target/standin");
        List<Integer> ports = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--data")) {
                dataFile = new File(args[++i]);
            } else if (args[i].equals("--dir")) {
                dir = new File(args[++i]);
            } else {
                ports.add(Integer.parseInt(args[i]));
            }
        }
        if (ports.isEmpty()) {
            System.err.println("Usage: PhoneSystemServer [--data FILE] [--dir DIR] PORT [PORT...]");
            System.exit(2);
        }
        // Converts to int[] for the varargs start.
        int[] p = new int[ports.size()];
        for (int i = 0; i < p.length; i++) {
            p[i] = ports.get(i);
        }
        PhoneSystemServer server = start(dataFile, dir, p);
        System.out.println("Phone system stand-in listening on https port(s) " + ports + "; trust store "
                + new File(dir, "truststore.p12") + ", hosts file " + new File(dir, "hosts"));
    }

    /** Starts on the given ports; port 0 takes a free one (see port()). */
    public static PhoneSystemServer start(File dataFile, File dir, int... ports) throws Exception {
        // Reads the seed first, so a bad data file fails before any port is bound or any store is
        // deleted.
        PhoneSystemServer server = new PhoneSystemServer(dataFile, dir);
        // the ports first: a start that finds a port taken (a server still running) leaves that
        // server's certificate and trust store in place
        List<HttpsServer> bound = new ArrayList<>();
        // Binding happens here; a taken port throws before makeCertificate runs. Backlog 0 asks
        // for the system default.
        for (int port : ports) {
            bound.add(HttpsServer.create(new InetSocketAddress(port), 0));
        }
        // One SSLContext, and so one certificate, serves every bound port.
        SSLContext ssl = server.makeCertificate();
        for (HttpsServer https : bound) {
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", server);
            // Each port gets its own cached pool, so requests run concurrently; only rest and xing
            // are serialized.
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
            server.servers.add(https);
        }
        return server;
    }

    PhoneSystemServer(File dataFile, File dir) throws IOException {
        // The seed's top level must be a JSON object, or the cast throws.
        this.data = (ObjectNode) json.readTree(dataFile);
        this.dir = dir;
        random.nextBytes(signingKey);
    }

    public int port() {
        // With port 0, the bound address gives the port the system actually chose.
        return servers.get(0).getAddress().getPort();
    }

    public void stop() {
        for (HttpsServer s : servers) {
            // A delay of 0 stops each server without waiting for running exchanges.
            s.stop(0);
        }
    }

    /** Makes the key pair and certificate with keytool, the trust store and the hosts file. */
    SSLContext makeCertificate() throws Exception {
        // Old stores are deleted first because keytool will not generate or import under an alias
        // that already exists in the store.
        dir.mkdirs();
        File keystore = new File(dir, "keystore.p12");
        File truststore = new File(dir, "truststore.p12");
        File cert = new File(dir, "server.crt");
        keystore.delete();
        truststore.delete();
        StringBuilder san = new StringBuilder("dns:localhost,ip:127.0.0.1");
        StringBuilder hosts = new StringBuilder("127.0.0.1 localhost");
        for (JsonNode name : data.path("hostNames")) {
            san.append(",dns:").append(name.asText());
            hosts.append(' ').append(name.asText());
        }
        // Self-signed RSA 2048 key pair valid for 30 days, kept under alias "server".
        keytool("-genkeypair", "-keystore", keystore.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD,
                "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=localhost", "-ext", "SAN=" + san);
        // Exports the certificate as PEM to server.crt, which stays in dir, and imports it as the
        // one trusted entry of the trust store that clients load.
        keytool("-exportcert", "-rfc", "-keystore", keystore.getPath(), "-storepass", STORE_PASSWORD,
                "-alias", "server", "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-keystore", truststore.getPath(), "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD, "-alias", "server", "-file", cert.getPath());
        // A single-line hosts file that maps every name to 127.0.0.1.
        Files.write(new File(dir, "hosts").toPath(), (hosts + "\n").getBytes(StandardCharsets.UTF_8));

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        // The server side loads only the key store; null trust managers and random make SSLContext
        // use its defaults.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        // Uses the keytool of the JDK running this program.
        cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        Collections.addAll(cmd, args);
        // stderr is merged into stdout, and the output is read to its end before waitFor, so the
        // child cannot block on a full pipe; the output becomes the exception text on failure.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }

    // ------------------------------------------------------------------ dispatch

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            // The raw path is used so that an encoded "/" inside a segment survives the split;
            // segments() decodes each piece afterwards.
            String path = ex.getRequestURI().getRawPath();
            Object result = null;
            boolean done = false;
            // E.g. "/ippbx/client/v1.0/user/7/calls" becomes rest(["user", "7", "calls"]).
            for (String root : REST_ROOTS) {
                if (path.startsWith(root)) {
                    result = rest(ex, segments(path.substring(root.length())));
                    done = true;
                    break;
                }
            }
            // Xing handlers get the whole path and match it exactly.
            if (!done && path.startsWith("/v1/")) {
                result = xing(ex, path);
                done = true;
            }
            // Case-insensitive substring match on any GET path; a path that contains both words
            // gets the privacy text, because it is checked first.
            if (!done && ex.getRequestMethod().equals("GET")) {
                String lower = path.toLowerCase();
                if (lower.contains("privacy")) {
                    result = new Text("text/html", data.path("texts").path("privacy").asText());
                    done = true;
                } else if (lower.contains("terms")) {
                    result = new Text("text/html", data.path("texts").path("terms").asText());
                    done = true;
                }
            }
            // done rather than result decides the 404, because a handler may return null, which
            // send turns into 204.
            if (!done) {
                throw new Reply(404, "Not Found");
            }
            send(ex, result);
        } catch (Reply r) {
            ObjectNode error = nodes.objectNode();
            error.put("HttpStatusCode", r.status);
            error.put("HttpStatusReasonPhrase", r.reason);
            error.put("ErrorInfo", r.reason);
            error.put("ErrorDetails", r.getMessage());
            byte[] body = json.writeValueAsBytes(error);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(r.status, body.length);
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            // Any other failure, including a NumberFormatException from a bad query number,
            // becomes a 500 with no body.
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            // Runs on every path and ends the exchange even after an error.
            ex.close();
        }
    }

    /**
     * A non-JSON reply; the status lets xing answer 201 or 302 through the same send.
     */
    static final class Text {
        final String type;
        final String text;
        final int status;
        Text(String type, String text) {
            this(200, type, text);
        }
        Text(int status, String type, String text) {
            this.status = status;
            this.type = type;
            this.text = text;
        }
    }

    /**
     * Maps a handler result to a response: null gives 204 with no body, byte[] gives octet-stream,
     * Text gives its own type and status, and anything else is serialized by Jackson as JSON. A
     * returned file id String therefore goes out quoted, as "\"abc\"", and Boolean.TRUE as true.
     */
    void send(HttpExchange ex, Object result) throws IOException {
        int status = 200;
        byte[] body;
        if (result == null) {
            ex.sendResponseHeaders(204, -1);
            return;
        } else if (result instanceof byte[]) {
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            body = (byte[]) result;
        } else if (result instanceof Text) {
            Text t = (Text) result;
            ex.getResponseHeaders().set("Content-Type", t.type + "; charset=utf-8");
            status = t.status;
            body = t.text.getBytes(StandardCharsets.UTF_8);
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            body = json.writeValueAsBytes(result);
        }
        // -1 tells HttpExchange there is no body, so an empty Text or empty byte array is sent
        // with no content.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /**
     * Drops empty pieces, so "user//7/" gives ["user", "7"]; URLDecoder also turns "+" into a
     * space.
     */
    static List<String> segments(String rest) throws IOException {
        List<String> list = new ArrayList<>();
        for (String s : rest.split("/")) {
            if (!s.isEmpty()) {
                list.add(URLDecoder.decode(s, "UTF-8"));
            }
        }
        return list;
    }

    /**
     * Pairs without '=', or with an empty name ("=x"), are dropped; "a=" gives a → "", and a
     * repeated name keeps its last value.
     */
    static Map<String, String> form(String query) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // Stops at end of stream, which read signals with -1.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * An empty body gives NullNode, whose path() calls yield missing values and whose iteration is
     * empty; a body that does not parse gives 400.
     */
    JsonNode body(HttpExchange ex) throws IOException, Reply {
        byte[] bytes = readAll(ex.getRequestBody());
        try {
            return bytes.length == 0 ? nodes.nullNode() : json.readTree(bytes);
        } catch (IOException e) {
            throw new Reply(400, "Bad Request");
        }
    }

    // ------------------------------------------------------------------ REST

    synchronized Object rest(HttpExchange ex, List<String> seg) throws Exception {
        String method = ex.getRequestMethod();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        String first = seg.isEmpty() ? "" : seg.get(0);
        // The route uses at most the first two segments, e.g. "POST login/acquiretoken"; deeper
        // segments are checked by the branches below.
        String route = method + " " + first + (seg.size() > 1 ? "/" + seg.get(1) : "");

        if (route.equals("POST login/acquiretoken")) {
            JsonNode body = body(ex);
            ObjectNode user = findUser(body);
            // Compares the seed's plain-text Password; an unknown user and a wrong password give
            // the same 401.
            if (user == null || !user.path("Password").asText().equals(body.path("Password").asText())) {
                throw new Reply(401, "Unauthorized", "AuthenticationFailed: Username or password is incorrect");
            }
            // Checked only after the password matches, so the client learns of expiry only with
            // the right password.
            if (user.path("PasswordExpired").asBoolean(false)) {
                throw new Reply(401, "Unauthorized", "PasswordExpired: the password has expired and must be changed");
            }
            // Login recomputes the user's employee presence from the stored configuration, which
            // also gives that employee a new change stamp.
            presenceFromConfiguration(user);
            return issueTokens(user);
        }
        if (route.equals("POST login/credentials")) {
            JsonNode body = body(ex);
            ObjectNode user = findUser(body);
            // Needs the current password as OldPassword and a non-empty NewPassword; either
            // failure gives 400.
            if (user == null || !user.path("Password").asText().equals(body.path("OldPassword").asText())
                    || body.path("NewPassword").asText().isEmpty()) {
                throw new Reply(400, "Bad Request", "Username or password is incorrect");
            }
            user.put("Password", body.path("NewPassword").asText());
            // Clearing the flag lets the next acquiretoken succeed.
            user.remove("PasswordExpired");
            return null;
        }
        if (route.equals("POST login/refreshtoken")) {
            // The refresh token is removed before the check, so each one works once. A missing
            // token parameter looks up the text "null", and the old access token stays valid until
            // it expires.
            Session old = refreshTokens.remove(String.valueOf(query.get("token")));
            if (old == null) {
                throw new Reply(401, "Unauthorized", "AuthenticationFailed: unknown refresh token");
            }
            return issueTokens(old.user);
        }
        if (route.equals("GET login/tenantinfo")) {
            return tenantInfo(ex, query.get("organizationalAccount"));
        }

        // Every route below needs a valid, unexpired bearer token.
        Session session = authorize(ex);
        ObjectNode user = session.user;

        if (route.equals("GET login/serviceversion")) {
            return data.path("serviceVersion");
        }
        if (first.equals("employees")) {
            // Order matters: "employees/presence" is taken before the one-id form, so an employee
            // whose id is "presence" cannot be fetched by id alone.
            if (method.equals("GET") && seg.size() == 1) {
                return employees(query);
            }
            if (method.equals("GET") && seg.size() == 2 && seg.get(1).equals("presence")) {
                return presence(Long.parseLong(query.containsKey("clientTimestamp") ? query.get("clientTimestamp") : "0"));
            }
            if (method.equals("GET") && seg.size() <= 3) {
                // Two segments look up by id in any site; three look up as site then id.
                ObjectNode employee = seg.size() == 2 ? employee(null, seg.get(1)) : employee(seg.get(1), seg.get(2));
                if (employee != null) {
                    return employee;
                }
            }
            throw new Reply(404, "Not Found");
        }
        if (route.equals("GET phonebook")) {
            // Timstamp is always startStamp, so a client that sends back the last Timstamp gets an
            // empty list. The full seed phonebook is returned only when clientTimestamp is older
            // than this start, e.g. 0.
            long since = Long.parseLong(query.containsKey("clientTimestamp") ? query.get("clientTimestamp") : "0");
            ObjectNode list = nodes.objectNode();
            list.put("Timstamp", startStamp);
            list.putArray("RemovedGlobalPhonebookEntryReferenceIds");
            ArrayNode entries = list.putArray("GlobalPhonebookEntries");
            if (since < startStamp) {
                entries.addAll(data.withArray("phonebook"));
            }
            return list;
        }
        if (first.equals("files")) {
            return files(ex, seg, query);
        }
        // GET connector/{userId}/clientcertificate, only for the caller's own UserId.
        if (first.equals("connector") && seg.size() == 3 && seg.get(2).equals("clientcertificate") && method.equals("GET")) {
            checkUser(user, seg.get(1));
            return clientCertificate(user, query.get("pfxPassword"));
        }
        // user/{userId}/..., only for the caller's own UserId; the handler gets the segments after
        // the id.
        if (first.equals("user") && seg.size() >= 2) {
            checkUser(user, seg.get(1));
            return user(ex, method, seg.subList(2, seg.size()), user);
        }
        throw new Reply(404, "Not Found");
    }

    /**
     * Builds the route with "id" in place of item ids: ["calls", "c1"] gives "calls/id", and
     * ["calls", "c1", "viewed"] gives "calls/id/viewed". Segments after the third are ignored.
     */
    Object user(HttpExchange ex, String method, List<String> seg, ObjectNode user) throws Exception {
        String what = seg.isEmpty() ? "" : seg.get(0);
        String route = method + " " + what + (seg.size() > 1 ? "/" + (seg.size() > 2 ? "id/" + seg.get(2) : "id") : "");
        switch (route) {
            // user/{userId} with nothing after it.
            case "GET ":
                return userInfo(user);
            case "POST sipregistertoken": {
                ObjectNode token = nodes.objectNode();
                // 16 random bytes encoded as base64url (22 characters), and a key of 16 ints in
                // 0..255; both are stored on the user, and userInfo leaves them out.
                token.put("SipRegisterId", randomToken(16));
                ArrayNode key = token.putArray("PresharedKey");
                for (int i = 0; i < 16; i++) {
                    key.add(random.nextInt(256));
                }
                user.set("SipRegisterToken", token);
                return token;
            }
            case "PUT presenceconfiguration":
                // Stores the body unchanged, then recomputes the employee's presence from it.
                user.set("PresenceConfiguration", body(ex));
                presenceFromConfiguration(user);
                return Boolean.TRUE;
            case "PUT image": {
                // The raw image is stored under a new id that GET files/{id} serves; the
                // employee's Bitmap points at it, and touch makes the next presence poll include
                // that employee.
                byte[] image = readAll(ex.getRequestBody());
                String fileId = UUID.randomUUID().toString();
                files.put(fileId, image);
                ObjectNode employee = employee(null, user.path("EmployeeId").asText());
                if (employee != null) {
                    ObjectNode bitmap = employee.putObject("Bitmap");
                    bitmap.put("FileId", fileId);
                    bitmap.put("FileName", fileId + ".jpg");
                    bitmap.put("Compressed", false);
                    // Times are written as "/Date(milliseconds+0000)/".
                    bitmap.put("LastModificationTimeUTC", "/Date(" + System.currentTimeMillis() + "+0000)/");
                    touch(employee);
                }
                return fileId;
            }
            case "GET calls":
                // withArray creates an empty Calls array if there is none, so the reply is []
                // rather than nothing.
                return user.withArray("Calls");
            case "DELETE calls":
                user.withArray("Calls").removeAll();
                return null;
            case "DELETE calls/id":
                // Ids are compared as text, so a numeric CallId 5 matches the segment "5".
                if (indexOf(user.withArray("Calls"), "CallId", seg.get(1)) < 0) {
                    throw new Reply(404, "Not Found");
                }
                user.withArray("Calls").remove(indexOf(user.withArray("Calls"), "CallId", seg.get(1)));
                return null;
            case "PUT calls/id/viewed": {
                int index = indexOf(user.withArray("Calls"), "CallId", seg.get(1));
                if (index < 0) {
                    throw new Reply(404, "Not Found");
                }
                ObjectNode call = (ObjectNode) user.withArray("Calls").get(index);
                // Unlike the Bitmap time, this is written without an offset, as
                // "/Date(milliseconds)/".
                call.put("ViewedAt", "/Date(" + System.currentTimeMillis() + ")/");
                call.put("ViewedBy", user.path("Name").asText());
                return Boolean.TRUE;
            }
            case "GET location":
                return user.path("Location");
            case "GET forwardingconfiguration":
                return user.path("ForwardingConfiguration");
            case "PUT forwardingconfiguration":
                user.set("ForwardingConfiguration", body(ex));
                return Boolean.TRUE;
            case "GET favorites":
                return user.withArray("Favorites");
            case "PUT favorites": {
                // Replaces the whole list; each element must be an object, and one without a
                // positive FavoriteId gets the next counter value.
                ArrayNode favorites = user.putArray("Favorites");
                for (JsonNode favorite : body(ex)) {
                    favorites.add(withFavoriteId(user, (ObjectNode) favorite));
                }
                return Boolean.TRUE;
            }
            case "PUT favorites/id": {
                ObjectNode favorite = (ObjectNode) body(ex);
                // The id in the path overrides any FavoriteId in the body; an existing favorite
                // with that id is replaced, otherwise the body is appended.
                favorite.put("FavoriteId", Integer.parseInt(seg.get(1)));
                ArrayNode favorites = user.withArray("Favorites");
                int index = indexOf(favorites, "FavoriteId", seg.get(1));
                if (index < 0) {
                    favorites.add(favorite);
                } else {
                    favorites.set(index, favorite);
                }
                return Boolean.TRUE;
            }
            case "DELETE favorites/id": {
                int index = indexOf(user.withArray("Favorites"), "FavoriteId", seg.get(1));
                if (index < 0) {
                    throw new Reply(404, "Not Found");
                }
                user.withArray("Favorites").remove(index);
                return Boolean.TRUE;
            }
            case "GET groups":
                // Same group list that userInfo embeds.
                return groups(user);
            default:
                throw new Reply(404, "Not Found");
        }
    }

    Object files(HttpExchange ex, List<String> seg, Map<String, String> query) throws Exception {
        String method = ex.getRequestMethod();
        // Both filters are optional exact matches on Name and Category; the list follows the map's
        // iteration order.
        if (method.equals("GET") && seg.size() == 1) {
            ArrayNode list = nodes.arrayNode();
            for (ObjectNode info : fileInfos.values()) {
                if ((query.get("name") == null || query.get("name").equals(info.path("Name").asText()))
                        && (query.get("category") == null || query.get("category").equals(info.path("Category").asText()))) {
                    list.add(info);
                }
            }
            return list;
        }
        // Serves raw content by id, including images stored by PUT image.
        if (method.equals("GET") && seg.size() == 2) {
            byte[] content = files.get(seg.get(1));
            if (content == null) {
                throw new Reply(404, "Not Found");
            }
            return content;
        }
        // files/fileupload/category/{category}: stores the content under a new id, with metadata
        // holding only the id and category, and returns the id.
        if (method.equals("POST") && seg.size() == 4 && seg.get(1).equals("fileupload") && seg.get(2).equals("category")) {
            String id = UUID.randomUUID().toString();
            files.put(id, readAll(ex.getRequestBody()));
            ObjectNode info = nodes.objectNode();
            info.put("FileInformationId", id);
            info.put("Category", seg.get(3));
            fileInfos.put(id, info);
            return id;
        }
        // files/fileupload/{id}: stores the JSON body as the metadata for a caller-chosen id,
        // whether or not content exists for it.
        if (method.equals("POST") && seg.size() == 3 && seg.get(1).equals("fileupload")) {
            ObjectNode info = (ObjectNode) body(ex);
            info.put("FileInformationId", seg.get(2));
            fileInfos.put(seg.get(2), info);
            return seg.get(2);
        }
        // files/{oldId}/fileupload/{newId}: the body becomes the metadata under newId, and any
        // content moves from oldId to newId; oldId must have metadata.
        if (method.equals("POST") && seg.size() == 4 && seg.get(2).equals("fileupload")) {
            if (!fileInfos.containsKey(seg.get(1))) {
                throw new Reply(404, "Not Found");
            }
            ObjectNode info = (ObjectNode) body(ex);
            info.put("FileInformationId", seg.get(3));
            fileInfos.remove(seg.get(1));
            fileInfos.put(seg.get(3), info);
            byte[] content = files.remove(seg.get(1));
            if (content != null) {
                files.put(seg.get(3), content);
            }
            return Boolean.TRUE;
        }
        throw new Reply(404, "Not Found");
    }

    // ------------------------------------------------------------------ users and tokens

    ObjectNode findUser(JsonNode credentials) {
        // Matches UserName or Upn without regard to case and returns the first seed user that
        // matches. asText(null) keeps an absent field in the request from matching.
        String userName = credentials.path("UserName").asText(null);
        String upn = credentials.path("Upn").asText(null);
        for (JsonNode user : data.withArray("users")) {
            if ((userName != null && userName.equalsIgnoreCase(user.path("UserName").asText()))
                    || (upn != null && upn.equalsIgnoreCase(user.path("Upn").asText()))) {
                return (ObjectNode) user;
            }
        }
        return null;
    }

    /**
     * Builds an HS256 JWT: base64url, unpadded header and payload, joined by '.', and signed with
     * HMAC-SHA256 over their ASCII bytes. With now = 1000 s, exp = 4600 and the session expires at
     * 4,600,000 ms. UserId is sent as an int, which is 0 if the seed's UserId is not numeric.
     */
    ObjectNode issueTokens(ObjectNode user) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        ObjectNode header = nodes.objectNode().put("alg", "HS256").put("typ", "JWT");
        ObjectNode payload = nodes.objectNode().put("sub", user.path("UserId").asText())
                .put("iat", now).put("exp", now + TOKEN_SECONDS).put("jti", UUID.randomUUID().toString());
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String signed = b64.encodeToString(json.writeValueAsBytes(header)) + "." + b64.encodeToString(json.writeValueAsBytes(payload));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
        String accessToken = signed + "." + b64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.US_ASCII)));
        String refreshToken = randomToken(24);
        Session session = new Session(user, (now + TOKEN_SECONDS) * 1000);
        accessTokens.put(accessToken, session);
        refreshTokens.put(refreshToken, session);
        ObjectNode dto = nodes.objectNode();
        dto.put("AccessToken", accessToken);
        dto.put("RefreshToken", refreshToken);
        dto.put("UserId", user.path("UserId").asInt());
        return dto;
    }

    Session authorize(HttpExchange ex) throws Reply {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        // Needs exactly "Bearer " with that case; anything else looks up "", which is never a key.
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
        Session session = accessTokens.get(token);
        // Expired sessions are refused but stay in the map.
        if (session == null || session.expires < System.currentTimeMillis()) {
            throw new Reply(401, "Unauthorized", "AuthenticationFailed: missing or expired token");
        }
        return session;
    }

    static void checkUser(ObjectNode user, String userId) throws Reply {
        // Text comparison, so UserId 7 matches "7" but not "07".
        if (!user.path("UserId").asText().equals(userId)) {
            throw new Reply(403, "Forbidden");
        }
    }

    /**
     * Unpadded base64url of n random bytes: 6 bytes give 8 characters, 10 give 14, 16 give 22, and
     * 24 give 32.
     */
    String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /**
     * Copies every user field except Password, Calls, GroupIds and SipRegisterToken, sharing the
     * value nodes, and adds the resolved Groups.
     */
    ObjectNode userInfo(ObjectNode user) {
        ObjectNode info = nodes.objectNode();
        Iterator<Map.Entry<String, JsonNode>> fields = user.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            if (!field.getKey().equals("Password") && !field.getKey().equals("Calls") && !field.getKey().equals("GroupIds")
                    && !field.getKey().equals("SipRegisterToken")) {
                info.set(field.getKey(), field.getValue());
            }
        }
        info.set("Groups", groups(user));
        return info;
    }

    /**
     * Follows seed group order; ids are compared with asInt, so "5" and 5 match, and an id listed
     * twice in GroupIds adds its group twice.
     */
    ArrayNode groups(ObjectNode user) {
        ArrayNode list = nodes.arrayNode();
        for (JsonNode group : data.withArray("groups")) {
            for (JsonNode id : user.withArray("GroupIds")) {
                if (id.asInt() == group.path("GroupId").asInt()) {
                    list.add(group);
                }
            }
        }
        return list;
    }

    ObjectNode withFavoriteId(ObjectNode user, ObjectNode favorite) {
        // A missing or non-positive FavoriteId gets the user's NextFavoriteId, which starts at
        // 1000; the first two such favorites get 1000 and 1001.
        if (favorite.path("FavoriteId").asInt(0) <= 0) {
            int next = user.path("NextFavoriteId").asInt(1000);
            user.put("NextFavoriteId", next + 1);
            favorite.put("FavoriteId", next);
        }
        return favorite;
    }

    /**
     * First index whose field's text equals value, or -1.
     */
    static int indexOf(ArrayNode list, String key, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path(key).asText().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    Object tenantInfo(HttpExchange ex, String account) throws Reply {
        // A deep copy, so filling in endpoints below leaves the seed unchanged; the seed's tenant
        // must be an object.
        ObjectNode tenant = ((ObjectNode) data.path("tenant")).deepCopy();
        Integer userId = null;
        if (account != null && !account.equals("*")) {
            ObjectNode user = findUser(nodes.objectNode().put("UserName", account).put("Upn", account));
            String domain = account.substring(account.indexOf('@') + 1);
            if (user != null) {
                userId = user.path("UserId").asInt();
            } else if (!domain.equalsIgnoreCase(tenant.path("TenantDomain").asText())) {
                throw new Reply(404, "Not Found", "No tenant for " + account);
            }
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "localhost";
        }
        // Strips the port from the Host header: "[::1]:8443" gives "[::1]" and "pbx.test:8443"
        // gives "pbx.test".
        host = host.startsWith("[") ? host.substring(0, host.indexOf(']') + 1) : host.replaceAll(":.*", "");
        // The local port of this connection, so the endpoints filled in point back at the same
        // server and port.
        int port = ex.getLocalAddress().getPort();
        // Only endpoints and port lists that are missing or null in the seed are filled in.
        for (String name : new String[]{"Authentication", "Connector", "FallbackAuthentication", "FallbackConnector"}) {
            if (!tenant.hasNonNull(name + "Endpoint")) {
                tenant.put(name + "Endpoint", host);
            }
            if (!tenant.hasNonNull(name + "Ports")) {
                tenant.putArray(name + "Ports").add(port);
            }
        }
        if (userId != null) {
            tenant.put("UserId", userId);
        }
        return tenant;
    }

    byte[] clientCertificate(ObjectNode user, String password) throws Exception {
        // keytool refuses store passwords shorter than six characters, so the request is rejected
        // before keytool runs.
        if (password == null || password.length() < 6) {
            throw new Reply(400, "Bad Request", "pfxPassword too short");
        }
        // A unique name in dir is reserved and the empty file deleted, so keytool can create a new
        // store there; the finally block removes it once its bytes are read.
        File pfx = File.createTempFile("client", ".pfx", dir);
        pfx.delete();
        try {
            // The CN is the UserName (default "user") with DN special characters replaced, e.g.
            // "a,b" becomes "a_b".
            keytool("-genkeypair", "-keystore", pfx.getPath(), "-storetype", "PKCS12", "-storepass", password,
                    "-alias", "client", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=" + user.path("UserName").asText("user").replaceAll("[,=+\"\\\\<>;]", "_"));
            return Files.readAllBytes(pfx.toPath());
        } finally {
            pfx.delete();
        }
    }

    // ------------------------------------------------------------------ contacts and presence

    ArrayNode employees(Map<String, String> query) {
        // Case-insensitive substring search on Name; an empty search matches all. Pagination
        // counts only matches, so index 2 and count 3 return the third to fifth matches.
        String search = query.get("search") == null ? "" : query.get("search").toLowerCase();
        long index = Long.parseLong(query.containsKey("paginationIndex") ? query.get("paginationIndex") : "0");
        long count = Long.parseLong(query.containsKey("paginationCount") ? query.get("paginationCount") : "100000");
        ArrayNode list = nodes.arrayNode();
        long position = 0;
        for (JsonNode employee : data.withArray("employees")) {
            if (employee.path("Name").asText().toLowerCase().contains(search)) {
                if (position >= index && position < index + count) {
                    list.add(employee);
                }
                position++;
            }
        }
        return list;
    }

    /**
     * A null siteId matches any site; the first matching employee is returned.
     */
    ObjectNode employee(String siteId, String employeeId) {
        for (JsonNode employee : data.withArray("employees")) {
            if (employee.path("EmployeeId").asText().equals(employeeId)
                    && (siteId == null || employee.path("SiteId").asText().equals(siteId))) {
                return (ObjectNode) employee;
            }
        }
        return null;
    }

    /**
     * An employee is listed if its last change stamp, or startStamp if it never changed, is after
     * since; since 0 lists everyone. Because Timstamp is the newest stamp, a client that sends it
     * back gets only later changes, e.g. since S returns an employee touched at S+1 but not one
     * touched at S. The Presence node itself is shared, not copied.
     */
    ObjectNode presence(long since) {
        ObjectNode result = nodes.objectNode();
        result.put("ServerProcessRef", processRef);
        result.put("Timstamp", presenceStamp);
        ArrayNode list = result.putArray("List");
        for (JsonNode employee : data.withArray("employees")) {
            Long changed = presenceChanged.get(employee.path("EmployeeId").asText());
            if ((changed == null ? startStamp : changed) > since || since == 0) {
                ObjectNode entry = list.addObject();
                entry.put("EmployeeId", employee.path("EmployeeId").asText());
                entry.put("SiteId", employee.path("SiteId").asText());
                entry.set("Presence", employee.path("Presence"));
            }
        }
        return result;
    }

    /** The user's own presence as the server derives it from the presence configuration. */
    void presenceFromConfiguration(ObjectNode user) {
        // A user without a matching employee changes nothing.
        ObjectNode employee = employee(null, user.path("EmployeeId").asText());
        if (employee == null) {
            return;
        }
        JsonNode configuration = user.path("PresenceConfiguration");
        ObjectNode presence = employee.putObject("Presence");
        // Forwarding shows as enabled when the unconditional forwarding State is nonzero.
        presence.put("IsForwardingEnabled", user.path("ForwardingConfiguration").path("Unconditional").path("State").asInt(0) != 0);
        // DoNotDisturb takes precedence over IsAway; with neither set, Status is 1.
        if (configuration.path("DoNotDisturb").asBoolean(false)) {
            presence.put("Status", 5);
        } else if (configuration.path("IsAway").asBoolean(false)) {
            presence.put("Status", 4);
        } else {
            presence.put("Status", 1);
        }
        // the app sends its status text as AwayText in every state
        presence.put("StatusText", configuration.path("AwayText").asText(""));
        touch(employee);
    }

    void touch(ObjectNode employee) {
        // Stamps always increase: two touches in the same millisecond T give T and then T+1, and a
        // clock that steps back still gives stamp+1.
        presenceStamp = Math.max(System.currentTimeMillis(), presenceStamp + 1);
        presenceChanged.put(employee.path("EmployeeId").asText(), presenceStamp);
    }

    // ------------------------------------------------------------------ Xing (OAuth 1.0a, PLAINTEXT)

    synchronized Object xing(HttpExchange ex, String path) throws Exception {
        // OAuth 1.0a PLAINTEXT, where the signature is consumerSecret, '&', then the token secret
        // (empty for the request token). Form values from a POST body override query values with
        // the same name.
        JsonNode xing = data.path("xing");
        String consumerSecret = xing.path("consumerSecret").asText();
        boolean post = ex.getRequestMethod().equals("POST");
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        if (post) {
            params.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        }
        // Every Xing path except the browser's authorize step needs the seed's consumer key.
        if (!xing.path("consumerKey").asText().equals(params.get("oauth_consumer_key")) && !path.equals("/v1/authorize")) {
            throw new Reply(401, "Unauthorized", "INVALID_OAUTH_CONSUMER");
        }
        if (post && path.equals("/v1/request_token")) {
            // No token secret exists yet, so the signature is the consumer secret followed by "&".
            if (!(consumerSecret + "&").equals(params.get("oauth_signature"))) {
                throw new Reply(401, "Unauthorized", "INVALID_OAUTH_SIGNATURE");
            }
            String token = randomToken(10);
            String secret = randomToken(10);
            // The callback is kept for the authorize redirect, and the verifier slot stays null
            // until then.
            xingRequestTokens.put(token, new String[]{secret, params.get("oauth_callback"), null});
            return new Text(201, "application/x-www-form-urlencoded",
                    "oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
        }
        if (!post && path.equals("/v1/authorize")) {
            // The browser step: the stand-in's user grants access at once and is sent back.
            String[] request = xingRequestTokens.get(String.valueOf(params.get("oauth_token")));
            if (request == null) {
                throw new Reply(404, "Not Found", "INVALID_OAUTH_TOKEN");
            }
            request[2] = randomToken(6);
            String callback = request[1] + (request[1].contains("?") ? "&" : "?") + "oauth_token=" + params.get("oauth_token")
                    + "&oauth_verifier=" + request[2];
            ex.getResponseHeaders().set("Location", callback);
            // The Location header is set before send writes the status, so the 302 carries it.
            return new Text(302, "text/plain", callback);
        }
        if (post && path.equals("/v1/access_token")) {
            String[] request = xingRequestTokens.get(String.valueOf(params.get("oauth_token")));
            // Needs a verifier from authorize and a signature that uses the request token's
            // secret; the request token is then removed, so it can be exchanged once.
            if (request == null || request[2] == null || !request[2].equals(params.get("oauth_verifier"))
                    || !(consumerSecret + "&" + request[0]).equals(params.get("oauth_signature"))) {
                throw new Reply(401, "Unauthorized", "INVALID_OAUTH_TOKEN");
            }
            xingRequestTokens.remove(params.get("oauth_token"));
            String token = randomToken(10);
            String secret = randomToken(10);
            xingAccessTokens.put(token, secret);
            return new Text(201, "application/x-www-form-urlencoded",
                    "oauth_token=" + token + "&oauth_token_secret=" + secret + "&user_id=" + xing.path("userId").asText());
        }
        if (!post && path.equals("/v1/users/me/contacts")) {
            // The signature must be the consumer secret and this access token's secret.
            String secret = xingAccessTokens.get(String.valueOf(params.get("oauth_token")));
            if (secret == null || !(consumerSecret + "&" + secret).equals(params.get("oauth_signature"))) {
                throw new Reply(401, "Unauthorized", "INVALID_OAUTH_TOKEN");
            }
            ArrayNode all = (ArrayNode) xing.path("contacts");
            // Defaults are offset 0 and limit 10; total is always the full count, so with 25
            // contacts, offset 20 and limit 10 return 5 users with total 25.
            int offset = Integer.parseInt(params.containsKey("offset") ? params.get("offset") : "0");
            int limit = Integer.parseInt(params.containsKey("limit") ? params.get("limit") : "10");
            ObjectNode wrapper = nodes.objectNode();
            ObjectNode contacts = wrapper.putObject("contacts");
            contacts.put("total", all.size());
            ArrayNode users = contacts.putArray("users");
            for (int i = offset; i < all.size() && i < offset + limit; i++) {
                users.add(all.get(i));
            }
            return wrapper;
        }
        throw new Reply(404, "Not Found");
    }
}
