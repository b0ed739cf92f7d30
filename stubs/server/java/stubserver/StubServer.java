/*
 * Stand-in for the M-Trade backend, which is not to be had here: a small working replacement for
 * the endpoints of api/AuthService and api/ApiService that the app calls. It keeps its state in
 * memory (users, tokens, dispatch sessions and their bales, warehouse syncs), seeded from
 * seed.json beside it (buyers, satellite points, sessions, sold bales), and computes every reply
 * from its input. Its HTTP port is also what the main screen's reachability light connects to.
 *
 * Started in-process by tests and by the start command; standalone with
 *   mvn -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test -Dstub.port=8080
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubServer {

    private static final String SESSIONS = "/api/v1/direct-satellite-dispatch-sessions";

    private final Gson gson = new Gson();
    private final HttpServer server;

    // mobile number -> user (with pinHash); token -> mobile number
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final JsonArray buyers;
    private final JsonArray satellitePoints;
    // barcode -> sold bale; session guid -> session (with "type" TRUCK or CONVEYOR_BELT)
    private final Map<String, JsonObject> soldBales = new LinkedHashMap<>();
    private final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    // warehouse session guid -> synced session (with its tickets)
    private final Map<String, JsonObject> warehouseSessions = new LinkedHashMap<>();

    public StubServer(int port) throws IOException {
        this(port, seed());
    }

    /** A server on other seed data, such as seed() with some of it changed. */
    public StubServer(int port, JsonObject seed) throws IOException {
        buyers = seed.getAsJsonArray("buyers");
        satellitePoints = seed.getAsJsonArray("satellitePoints");
        for (JsonElement point : satellitePoints) {
            JsonObject p = point.getAsJsonObject();
            p.add("buyer", find(buyers, "guid", str(p, "buyerGuid")));
        }
        for (JsonElement bale : seed.getAsJsonArray("soldBales")) {
            soldBales.put(str(bale.getAsJsonObject(), "barcode"), bale.getAsJsonObject());
        }
        for (JsonElement s : seed.getAsJsonArray("sessions")) {
            JsonObject session = s.getAsJsonObject();
            session.add("satellitePoint", find(satellitePoints, "guid", str(session, "satellitePointGuid")));
            if (!session.has("satelliteBales")) session.add("satelliteBales", new JsonArray());
            sessions.put(str(session, "guid"), session);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    /** The seed data that ships beside this server. */
    public static JsonObject seed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address the app's base URL setting takes to reach this server. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(Integer.getInteger("stub.port", 8080)).start();
        System.out.println("Stub server listening on " + stub.getBaseUrl());
    }

    // ------------------------------------------------------------------ routing

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()),
                    exchange.getRequestHeaders().getFirst("Authorization"), body(exchange));
        } catch (RuntimeException e) {
            reply = new Reply(400, wrap(false, "Bad request: " + e.getMessage(), JsonNull.INSTANCE));
        }
        byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Reply route(String method, String path, Map<String, String> query,
                                     String authorization, JsonElement body) {
        if (method.equals("POST") && path.equals("/api/auth/register")) return register(body.getAsJsonObject());
        if (method.equals("POST") && path.equals("/api/auth/login")) return login(body.getAsJsonObject());

        String token = authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring(7) : null;
        if (token == null || !tokens.containsKey(token)) {
            return new Reply(401, wrap(false, "Not signed in", JsonNull.INSTANCE));
        }

        String[] p = path.replaceAll("/+$", "").split("/");
        if (method.equals("GET") && path.equals("/api/v1/buyers")) return ok(buyers);
        if (method.equals("GET") && path.startsWith("/api/v1/direct-dispatch-satellite-points/site/")) {
            return ok(filter(satellitePoints, "siteGuid", p[p.length - 1]));
        }
        if (method.equals("POST") && path.equals("/api/warehouse/sessions/sync")) {
            return syncWarehouse(body.getAsJsonObject());
        }
        if (method.equals("GET") && p.length == 6 && p[3].equals("sessions") && p[5].equals("bales")) {
            return balesByStatus(p[4], query.get("status"));
        }
        if (!path.startsWith(SESSIONS)) return notFound("No such endpoint: " + path);

        String rest = path.substring(SESSIONS.length()).replaceAll("/+$", "");
        if (method.equals("POST") && rest.equals("/truck")) return createSession(body.getAsJsonObject());
        if (method.equals("POST") && rest.endsWith("/bales")) {
            return submitBales(rest.substring(1, rest.length() - "/bales".length()), body.getAsJsonArray());
        }
        if (!method.equals("GET")) return notFound("No such endpoint: " + path);
        switch (rest) {
            case "": return ok(sessionsWhere(null, null));
            case "/active": return ok(sessionsWhere(null, "ACTIVE"));
            case "/truck/active": return ok(sessionsWhere("TRUCK", "ACTIVE"));
            case "/conveyor-belt": return ok(sessionsWhere("CONVEYOR_BELT", "ACTIVE"));
            default: break;
        }
        if (rest.startsWith("/session/") && rest.endsWith("/satellite-bales")) {
            JsonObject session = sessions.get(rest.split("/")[2]);
            return session == null ? notFound("Session not found") : ok(session.get("satelliteBales"));
        }
        JsonObject session = sessions.get(rest.substring(1));
        return session == null ? notFound("Session not found") : ok(session);
    }

    // ------------------------------------------------------------------ accounts

    private Reply register(JsonObject request) {
        for (String field : new String[]{"firstName", "lastName", "mobileNumber", "nationalId", "pin"}) {
            if (str(request, field) == null || str(request, field).trim().isEmpty()) {
                return new Reply(200, loginReply("Missing " + field, JsonNull.INSTANCE));
            }
        }
        String mobile = str(request, "mobileNumber").trim();
        if (users.containsKey(mobile)) {
            return new Reply(200, loginReply("Mobile number already registered", JsonNull.INSTANCE));
        }
        JsonObject user = new JsonObject();
        user.addProperty("guid", UUID.randomUUID().toString());
        user.addProperty("firstName", str(request, "firstName").trim());
        user.addProperty("lastName", str(request, "lastName").trim());
        user.addProperty("mobileNumber", mobile);
        user.addProperty("nationalId", str(request, "nationalId").trim());
        user.addProperty("pinHash", sha256(str(request, "pin")));
        users.put(mobile, user);
        return new Reply(200, loginReply("Registration successful", signIn(user)));
    }

    private Reply login(JsonObject request) {
        String mobile = str(request, "mobileNumber");
        JsonObject user = mobile != null ? users.get(mobile.trim()) : null;
        if (user == null || str(request, "pin") == null
                || !sha256(str(request, "pin")).equals(str(user, "pinHash"))) {
            return new Reply(200, loginReply("Invalid mobile number or PIN", JsonNull.INSTANCE));
        }
        return new Reply(200, loginReply("Login successful", signIn(user)));
    }

    /** A new token for the user, and the user as LoginResponse carries it. */
    private JsonObject signIn(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(user, "mobileNumber"));
        JsonObject data = new JsonObject();
        for (String field : new String[]{"guid", "firstName", "lastName", "mobileNumber"}) {
            data.add(field, user.get(field));
        }
        data.addProperty("token", token);
        return data;
    }

    // ------------------------------------------------------------------ dispatch sessions

    private JsonArray sessionsWhere(String type, String status) {
        JsonArray result = new JsonArray();
        for (JsonObject session : sessions.values()) {
            if ((type == null || type.equals(str(session, "type")))
                    && (status == null || status.equals(str(session, "status")))) {
                result.add(session);
            }
        }
        return result;
    }

    private Reply createSession(JsonObject session) {
        JsonObject point = session.has("satellitePoint") && session.get("satellitePoint").isJsonObject()
                ? session.getAsJsonObject("satellitePoint") : null;
        String pointGuid = str(session, "satellitePointGuid");
        JsonObject known = find(satellitePoints, "guid", pointGuid);
        if (known == null) return new Reply(400, JsonNull.INSTANCE);
        if (point == null || !point.has("buyer") || point.get("buyer").isJsonNull()) {
            session.add("satellitePoint", known);
        }
        if (str(session, "guid") == null || sessions.containsKey(str(session, "guid"))) {
            session.addProperty("guid", UUID.randomUUID().toString());
        }
        session.addProperty("siteGuid", str(known, "siteGuid"));
        session.addProperty("buyerGuid", str(known, "buyerGuid"));
        session.addProperty("status", "ACTIVE");
        session.addProperty("type", "TRUCK");
        session.add("satelliteBales", new JsonArray());
        sessions.put(str(session, "guid"), session);
        return new Reply(200, session);
    }

    /**
     * Each barcode is checked against the sold bales: one sold to the session's buyer is SCANNED,
     * one sold to another buyer BUYER_INVALID, an unknown one SOLD_BALE_NOT_FOUND. A sold bale
     * comes with its price and value. Every bale is kept on the session; a barcode already there is
     * answered as it stands. The reply wraps the last bale.
     */
    private Reply submitBales(String sessionGuid, JsonArray barcodes) {
        JsonObject session = sessions.get(sessionGuid);
        if (session == null) return notFound("Session not found");
        if (barcodes.size() == 0) return new Reply(400, wrap(false, "No barcodes", JsonNull.INSTANCE));
        JsonObject buyer = session.getAsJsonObject("satellitePoint").getAsJsonObject("buyer");
        JsonArray kept = session.getAsJsonArray("satelliteBales");
        JsonObject bale = null;
        for (JsonElement element : barcodes) {
            String barcode = element.getAsString();
            bale = find(kept, "barcode", barcode);
            if (bale != null) continue;
            JsonObject sold = soldBales.get(barcode);
            bale = sold != null ? sold.deepCopy() : new JsonObject();
            if (sold != null) {
                // A sold bale is worth its sold mass at its price.
                bale.addProperty("value", sold.get("soldMass").getAsDouble() * sold.get("price").getAsDouble());
            }
            bale.addProperty("guid", UUID.randomUUID().toString());
            bale.addProperty("barcode", barcode);
            bale.addProperty("dispatchSessionGuid", sessionGuid);
            bale.addProperty("satellitePointGuid", str(session, "satellitePointGuid"));
            bale.addProperty("scanDate", java.time.Instant.now().toString());
            if (sold == null) {
                bale.addProperty("status", "SOLD_BALE_NOT_FOUND");
                bale.addProperty("narrative", "No sale found for bale " + barcode);
            } else if (!str(sold, "buyerCode").equals(str(buyer, "code"))) {
                bale.addProperty("status", "BUYER_INVALID");
                bale.addProperty("narrative", "Bale was sold to " + str(sold, "buyerCode")
                        + ", not to " + str(buyer, "code"));
            } else {
                bale.addProperty("status", "SCANNED");
                bale.addProperty("dispatchMass", sold.get("soldMass").getAsInt());
            }
            kept.add(bale);
        }
        return ok(bale);
    }

    /** The session's bales with the status asked for; "ERROR" means every status but SCANNED. */
    private Reply balesByStatus(String sessionGuid, String status) {
        JsonObject session = sessions.get(sessionGuid);
        if (session == null) return notFound("Session not found");
        JsonArray result = new JsonArray();
        for (JsonElement element : session.getAsJsonArray("satelliteBales")) {
            String baleStatus = str(element.getAsJsonObject(), "status");
            if (status == null || status.equals(baleStatus)
                    || ("ERROR".equals(status) && !"SCANNED".equals(baleStatus))) {
                result.add(element);
            }
        }
        return ok(result);
    }

    // ------------------------------------------------------------------ warehouse

    /**
     * Keeps each session's tickets by session GUID. A batch with no tickets, a ticket missing a
     * field or a barcode twice is refused whole; a repeated sync adds only barcodes not yet held.
     */
    private Reply syncWarehouse(JsonObject request) {
        String guid = str(request, "sessionGuid");
        JsonArray tickets = request.getAsJsonArray("tickets");
        if (guid == null || guid.isEmpty()) return new Reply(200, wrap(false, "Missing session GUID", JsonNull.INSTANCE));
        if (tickets == null || tickets.size() == 0) return new Reply(200, wrap(false, "No tickets to sync", JsonNull.INSTANCE));
        Set<String> seen = new HashSet<>();
        for (JsonElement element : tickets) {
            JsonObject ticket = element.getAsJsonObject();
            for (String field : new String[]{"barcode", "growerNo", "groupNo", "lotNo", "scannedAt"}) {
                if (str(ticket, field) == null || str(ticket, field).trim().isEmpty()) {
                    return new Reply(200, wrap(false, "Ticket is missing " + field, JsonNull.INSTANCE));
                }
            }
            if (!ticket.has("mass") || ticket.get("mass").getAsDouble() <= 0) {
                return new Reply(200, wrap(false, "Ticket " + str(ticket, "barcode") + " has no mass", JsonNull.INSTANCE));
            }
            if (!seen.add(str(ticket, "barcode"))) {
                return new Reply(200, wrap(false, "Barcode " + str(ticket, "barcode") + " sent twice", JsonNull.INSTANCE));
            }
        }
        JsonObject stored = warehouseSessions.computeIfAbsent(guid, g -> {
            JsonObject s = request.deepCopy();
            s.add("tickets", new JsonArray());
            return s;
        });
        JsonArray held = stored.getAsJsonArray("tickets");
        int added = 0;
        for (JsonElement ticket : tickets) {
            if (find(held, "barcode", str(ticket.getAsJsonObject(), "barcode")) == null) {
                held.add(ticket);
                added++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("sessionGuid", guid);
        data.addProperty("received", added);
        data.addProperty("held", held.size());
        return new Reply(200, wrap(true, "Synced " + added + " ticket(s)", data));
    }

    // ------------------------------------------------------------------ helpers

    private static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Reply ok(JsonElement data) {
        return new Reply(200, wrap(true, "OK", data));
    }

    private static Reply notFound(String message) {
        return new Reply(404, wrap(false, message, JsonNull.INSTANCE));
    }

    private static JsonObject wrap(boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject loginReply(String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object != null ? object.get(field) : null;
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (value != null && value.equals(str(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray filter(JsonArray array, String field, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement element : array) {
            if (value.equals(str(element.getAsJsonObject(), field))) result.add(element);
        }
        return result;
    }

    private static JsonElement body(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        if (bytes.length == 0) return JsonNull.INSTANCE;
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> result = new LinkedHashMap<>();
        if (rawQuery == null) return result;
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            result.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return result;
    }

    private static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
