/*
 * Stand-in for the card-issuance (DCS) server that the card app's issuance client (dcs.api.DcsApiClient) talks to,
 * which can't be had here. It listens on this machine and keeps one journey: each request the app sends is recorded
 * with its method, path and body; a JSON body that doesn't parse is refused (HTTP 400, response code 1); every other
 * request is answered with response code 0 and, as its response data, the JSON and form bodies received so far (a
 * form as an object of its fields; multipart uploads are recorded only). The app's paths
 * and parameter names are hidden strings, so the stand-in can't tell the calls apart.
 */
package dcs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DcsServer implements Closeable {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final ArrayNode received = MAPPER.createArrayNode();

    /** Starts the server on a free port of this machine. */
    public DcsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The address that the app's issuance base-URL setting takes. */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Each request as "METHOD content-type body". */
    public List<String> getRequests() {
        return requests;
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + contentType + " " + body);

        int status = 200;
        ObjectNode response = MAPPER.createObjectNode();
        ObjectNode responseStatus = response.putObject("responseStatus");
        try {
            if (contentType != null && contentType.startsWith("application/json")) {
                received.add(MAPPER.readTree(body));
            } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                ObjectNode form = received.addObject();
                for (String pair : body.split("&")) {
                    String[] field = pair.split("=", 2);
                    form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                            field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
                }
            }
            responseStatus.put("responseCode", 0);
            responseStatus.put("responseMessage", "OK");
            response.set("responseDataList", received.deepCopy());
        } catch (IOException e) {
            status = 400;
            responseStatus.put("responseCode", 1);
            responseStatus.put("responseMessage", "Malformed request body");
        }
        byte[] bytes = MAPPER.writeValueAsBytes(response);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
