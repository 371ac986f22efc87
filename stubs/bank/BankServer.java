/*
 * Stand-in for the bank's web-banking server, which can't be had here: the REST calls that the app's
 * service interfaces make (pre-authentication, login, logout, keep-alive, navigation menu, fast
 * balances, push-device registration) and the portal's pages, on this machine. Users, accounts and
 * the menu come from bank.json; sessions are kept in memory.
 * Run: java -cp <classpath> bank.BankServer [port] [bank.json]
 */
package bank;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BankServer {

    static final String COOKIE = "SessionId";

    static class Session {
        String deviceId;
        JsonObject user;
        boolean authenticated;
    }

    private final JsonObject mData;
    private final Map<String, Session> mSessions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> mTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> mFastBalanceDevices = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> mPushDevices = new ConcurrentHashMap<>();
    private HttpServer mServer;

    public BankServer(JsonObject data) {
        mData = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8931;
        String file = args.length > 1 ? args[1] : "stubs/bank/bank.json";
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            new BankServer(JsonParser.parseReader(reader).getAsJsonObject()).start(port);
        }
        System.out.println("bank stand-in on http://localhost:" + port + "/");
    }

    /** Starts on the port (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Session session = mSessions.get(cookie(exchange));
            if (path.equalsIgnoreCase("/api/AuthenticationController/PreAuth")) {
                preAuth(exchange, body(exchange));
            } else if (path.equalsIgnoreCase("/api/AuthenticationController/login")) {
                login(exchange, session, body(exchange));
            } else if (path.equalsIgnoreCase("/api/AuthenticationController/logout")) {
                mSessions.remove(cookie(exchange));
                send(exchange, 200, new JsonObject());
            } else if (path.equalsIgnoreCase("/keepalive.aspx")) {
                send(exchange, authenticated(session) ? 200 : 401, new JsonObject());
            } else if (path.equalsIgnoreCase("/api/NavigationMenu")) {
                send(exchange, authenticated(session) ? 200 : 401,
                        authenticated(session) ? mData.get("navigationMenu") : error(401, "Not signed in."));
            } else if (path.equalsIgnoreCase("/api/FastBalances")) {
                fastBalances(exchange, session, method);
            } else if (path.toLowerCase().startsWith("/api/push/devices")) {
                pushDevices(exchange, method, path);
            } else if (path.startsWith("/api/")) {
                send(exchange, 404, error(404, "No such service."));
            } else {
                page(exchange, path);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(400, String.valueOf(e.getMessage())));
        }
    }

    private void preAuth(HttpExchange exchange, JsonObject request) throws IOException {
        Session session = new Session();
        session.deviceId = string(request, "deviceId");
        String id = UUID.randomUUID().toString();
        mSessions.put(id, session);
        JsonObject user = mTokens.get(String.valueOf(string(request, "loginNameToken")));
        JsonObject response = new JsonObject();
        response.addProperty("loginName", user == null ? null : string(user, "loginName"));
        response.add("minSupportedOSVersion", mData.get("minSupportedOSVersion"));
        response.add("minSupportedAppVersion", mData.get("minSupportedAppVersion"));
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=/; HttpOnly");
        send(exchange, 200, response);
    }

    private void login(HttpExchange exchange, Session session, JsonObject credentials) throws IOException {
        if (session == null) {
            send(exchange, 401, error(401, "pre-authentication required."));
            return;
        }
        JsonObject user = mTokens.get(String.valueOf(string(credentials, "loginNameToken")));
        if (user == null) {
            user = findUser(string(credentials, "loginName"));
        }
        if (user == null || !string(user, "password").equals(string(credentials, "password"))) {
            send(exchange, 401, error(401, "The login name or password is not correct."));
            return;
        }
        session.user = user;
        session.authenticated = true;
        JsonObject response = new JsonObject();
        response.add("sessionTimeoutInMinutes", mData.get("sessionTimeoutInMinutes"));
        if (credentials.has("rememberMe") && credentials.get("rememberMe").getAsBoolean()) {
            String token = UUID.randomUUID().toString();
            mTokens.put(token, user);
            response.addProperty("loginNameToken", token);
        }
        send(exchange, 200, response);
    }

    /** GET: the accounts of the signed-in user, or of the user the session's device is registered to.
     *  POST {"deviceId"}: registers that device to the signed-in user; DELETE ?deviceId= removes it. */
    private void fastBalances(HttpExchange exchange, Session session, String method) throws IOException {
        if ("POST".equals(method) && authenticated(session)) {
            mFastBalanceDevices.put(string(body(exchange), "deviceId"), session.user);
            send(exchange, 200, new JsonObject());
        } else if ("DELETE".equals(method)) {
            mFastBalanceDevices.remove(query(exchange).get("deviceId"));
            send(exchange, 200, new JsonObject());
        } else {
            JsonObject user = authenticated(session) ? session.user
                    : session == null ? null : mFastBalanceDevices.get(session.deviceId);
            send(exchange, user == null ? 401 : 200, user == null ? error(401, "Not registered.") : user.get("accounts"));
        }
    }

    private void pushDevices(HttpExchange exchange, String method, String path) throws IOException {
        if ("GET".equals(method)) {
            String deviceId = path.substring(path.lastIndexOf('/') + 1);
            JsonObject device = mPushDevices.get(deviceId);
            send(exchange, device == null ? 404 : 200, device == null ? error(404, "Not registered.") : device);
        } else {
            JsonObject registration = body(exchange);
            String deviceId = String.valueOf(string(registration, "deviceId"));
            mPushDevices.put(deviceId, registration);
            send(exchange, 200, registration);
        }
    }

    private void page(HttpExchange exchange, String path) throws IOException {
        String html = "<html><head><title>Online Banking</title></head><body><h1>Online Banking</h1><p>"
                + path.replace("<", "&lt;") + "</p></body></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject findUser(String loginName) {
        for (JsonElement user : mData.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("loginName").getAsString().equalsIgnoreCase(String.valueOf(loginName))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean authenticated(Session session) {
        return session != null && session.authenticated;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    private static String cookie(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header != null) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(COOKIE)) {
                    return pair[1];
                }
            }
        }
        return "";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String part : query.split("&")) {
                String[] pair = part.split("=", 2);
                result.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length == 2 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
        }
        return result;
    }

    private static JsonObject body(HttpExchange exchange) {
        JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
