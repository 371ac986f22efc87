/*
 * Stand-in for the bank's web-banking server, which can't be had here: the REST calls that the app's
 * service interfaces make (pre-authentication, login, logout, keep-alive, navigation menu, fast
 * balances, push-device registration, step-up security questions or a code to a phone, fingerprint login and
 * unenrolment)
 * and the portal's pages, on this machine. Users, accounts and
 * the menu come from bank.json; sessions are kept in memory.
 * Run: java -cp <classpath> bank.BankServer [port] [bank.json]
 */
package bank;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
        String deviceInfo;
        /** Ids of the security questions still to answer before the session opens. */
        java.util.Set<String> pendingQuestions;
        /** The code "texted" to the phone picked for the phone method (OOB). */
        String code;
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
            } else if (path.equalsIgnoreCase("/api/SecureNow/DeviceInfo") || path.equalsIgnoreCase("/api/SecureNow/RsaDeviceInfo")) {
                deviceInfo(exchange, session, body(exchange));
            } else if (path.toLowerCase().startsWith("/api/securenow/challenges/")) {
                challenge(exchange, session, method, path);
            } else if (path.equalsIgnoreCase("/api/Fingerprint/LogIn")) {
                fingerprintLogin(exchange, session, body(exchange));
            } else if (path.equalsIgnoreCase("/api/Fingerprint") && "DELETE".equals(method)) {
                fingerprintEnrollments().remove(query(exchange).get("deviceId"));
                send(exchange, 200, new JsonObject());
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
        JsonObject response = new JsonObject();
        response.add("sessionTimeoutInMinutes", mData.get("sessionTimeoutInMinutes"));
        openSession(session, response);
        if (credentials.has("rememberMe") && credentials.get("rememberMe").getAsBoolean()) {
            String token = UUID.randomUUID().toString();
            mTokens.put(token, user);
            response.addProperty("loginNameToken", token);
        }
        send(exchange, 200, response);
    }

    /** A user with security questions answers one of them before the session opens; a user with only
     *  phones gets a code on the phone of their choice (OOB) and answers with it. */
    private void openSession(Session session, JsonObject response) {
        JsonArray questions = session.user.getAsJsonArray("securityQuestions");
        JsonArray phones = session.user.getAsJsonArray("phoneNumbers");
        if ((questions == null || questions.size() == 0) && phones == null) {
            session.authenticated = true;
            return;
        }
        String href = "api/SecureNow/challenges/" + cookieOf(session);
        JsonObject method = new JsonObject();
        if (questions == null || questions.size() == 0) {
            session.pendingQuestions = new java.util.HashSet<>(java.util.Collections.singleton("OOB"));
            method.addProperty("type", "OOB");
            method.addProperty("instructions", "Choose the phone for your code.");
            method.add("phoneNumbers", phones);
        } else {
            JsonObject question = questions.get(new java.util.Random().nextInt(questions.size())).getAsJsonObject().deepCopy();
            session.pendingQuestions = new java.util.HashSet<>(java.util.Collections.singleton(string(question, "id")));
            question.remove("answer");
            method.addProperty("type", "SCQ");
            method.addProperty("instructions", "Answer your security question.");
            JsonArray asked = new JsonArray();
            asked.add(question);
            method.add("questions", asked);
        }
        method.add("answerAt", link(href + "/answer", "POST"));
        JsonArray methods = new JsonArray();
        methods.add(method);
        JsonObject challenge = new JsonObject();
        challenge.add("methods", methods);
        challenge.add("cancelAt", link(href, "DELETE"));
        response.add("challenge", challenge);
    }

    private static JsonObject link(String href, String method) {
        JsonObject link = new JsonObject();
        link.addProperty("href", href);
        link.addProperty("method", method);
        return link;
    }

    private String cookieOf(Session session) {
        for (Map.Entry<String, Session> entry : mSessions.entrySet()) {
            if (entry.getValue() == session) {
                return entry.getKey();
            }
        }
        return "";
    }

    private void deviceInfo(HttpExchange exchange, Session session, JsonObject request) throws IOException {
        if (session == null) {
            send(exchange, 401, error(401, "pre-authentication required."));
            return;
        }
        session.deviceInfo = string(request, "deviceInfo");
        send(exchange, 200, new JsonObject());
    }

    /** POST .../answer {questionId, answerText}: checks the answer (questionId OOB: the code); {number, name}: a code
     *  for that phone, printed where a text message would go; DELETE: ends the sign-in. */
    private void challenge(HttpExchange exchange, Session session, String method, String path) throws IOException {
        if (session == null || session.pendingQuestions == null || !path.contains(cookieOf(session))) {
            send(exchange, 401, error(401, "No sign-in is waiting for an answer."));
        } else if ("DELETE".equals(method)) {
            mSessions.values().remove(session);
            send(exchange, 200, new JsonObject());
        } else {
            JsonObject answer = body(exchange);
            if (answer.has("number")) {
                session.code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
                System.out.println("bank stand-in: code " + session.code + " to " + string(answer, "number"));
                send(exchange, 200, new JsonObject());
                return;
            }
            String questionId = string(answer, "questionId");
            JsonObject question = null;
            if ("OOB".equals(questionId) && session.code != null) {
                question = new JsonObject();
                question.addProperty("answer", session.code);
            }
            JsonArray asked = session.user.getAsJsonArray("securityQuestions");
            for (JsonElement element : asked == null ? new JsonArray() : asked) {
                if (element.getAsJsonObject().get("id").getAsString().equals(questionId)) {
                    question = element.getAsJsonObject();
                }
            }
            if (question == null || !session.pendingQuestions.contains(questionId)
                    || !string(question, "answer").equalsIgnoreCase(String.valueOf(string(answer, "answerText")).trim())) {
                send(exchange, 401, error(401, "The answer is not correct."));
                return;
            }
            session.pendingQuestions.remove(questionId);
            session.authenticated = session.pendingQuestions.isEmpty();
            send(exchange, 200, new JsonObject());
        }
    }

    private JsonObject fingerprintEnrollments() {
        if (!mData.has("fingerprintEnrollments")) {
            mData.add("fingerprintEnrollments", new JsonObject());
        }
        return mData.getAsJsonObject("fingerprintEnrollments");
    }

    /** The device's enrolment must exist and the token its fingerprint unlocked must match. */
    private void fingerprintLogin(HttpExchange exchange, Session session, JsonObject credentials) throws IOException {
        JsonObject data = credentials.getAsJsonObject("fingerprintData");
        JsonElement enrollment = data == null ? null : fingerprintEnrollments().get(string(data, "deviceId"));
        if (session == null) {
            send(exchange, 401, error(401, "pre-authentication required."));
        } else if (enrollment == null || !string(enrollment.getAsJsonObject(), "token").equals(string(credentials, "signature"))) {
            send(exchange, 401, error(401, "Fingerprint sign-in is not set up on this device."));
        } else {
            session.user = findUser(string(enrollment.getAsJsonObject(), "loginName"));
            JsonObject response = new JsonObject();
            response.add("sessionTimeoutInMinutes", mData.get("sessionTimeoutInMinutes"));
            openSession(session, response);
            send(exchange, 200, response);
        }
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
            if (session == null) {
                send(exchange, 401, error(401, "pre-authentication required."));
            } else {
                send(exchange, user == null ? 403 : 200, user == null ? error(403, "This device is not registered for Fast Balances.") : user.get("accounts"));
            }
        }
    }

    private void pushDevices(HttpExchange exchange, String method, String path) throws IOException {
        if ("GET".equals(method)) {
            String deviceId = path.substring(path.lastIndexOf('/') + 1);
            JsonObject device = mPushDevices.get(deviceId);
            send(exchange, device == null ? 404 : 200, device == null ? error(404, "Not registered.") : device);
        } else {
            JsonObject registration = body(exchange);
            String deviceId = String.valueOf(string(registration, "DeviceId"));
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
