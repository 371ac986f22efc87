/*
 * Stand-in for the card-services server that the card app (com.beltera.mcs) talks to, which can't be had here.
 * It listens on this machine, takes each request the app sends, and answers it with a JSON object: a response
 * code of 0, the endpoint (the request path's last segment) and the request body it received. The app's paths
 * and keys are hidden strings, so the stand-in can't tell the calls apart: every call gets this answer.
 */
package card;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CardServicesServer implements Closeable {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<JsonNode> requests = new CopyOnWriteArrayList<>();

    /** Starts the server on a free port of this machine. */
    public CardServicesServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The address that the app's server setting takes. */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public List<String> getPaths() {
        return paths;
    }

    public List<JsonNode> getRequests() {
        return requests;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonNode request = body.length == 0 ? MAPPER.createObjectNode() : MAPPER.readTree(body);
        paths.add(path);
        requests.add(request);

        ObjectNode response = MAPPER.createObjectNode();
        response.put("responseCode", 0);
        response.put("endpoint", path.substring(path.lastIndexOf('/') + 1));
        response.set("request", request);
        byte[] bytes = MAPPER.writeValueAsBytes(response);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
