/*
 * Runs one JDK HttpServer whose three handlers fill the public beacons list and images map, which
 * callers can read while it runs; each element of a batch is stored as its own JSON text, and a
 * beacon body without the gzip header bytes is parsed as plain JSON.
 */
package eumcollector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the monitoring agent's collector, on this machine (the agent's default collector and
 * screenshot address, http://localhost:7001). It takes the gzipped JSON beacon batches at
 * /eumcollector/beacons and answers how many it accepted, serves /eumcollector/config (no settings:
 * "{}"), and keeps the screenshot tiles posted to /image/KEY.
 */
public final class EumCollector {
    public final List<String> beacons = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final HttpServer server;

    public EumCollector(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/eumcollector/beacons", exchange -> {
            try {
                JSONArray batch = new JSONArray(new String(unzip(read(exchange.getRequestBody())), StandardCharsets.UTF_8));
                for (int i = 0; i < batch.length(); i++) {
                    beacons.add(batch.get(i).toString());
                }
                reply(exchange, 200, "{\"accepted\":" + batch.length() + "}");
            } catch (JSONException e) {
                reply(exchange, 400, "{}");
            }
        });
        server.createContext("/eumcollector/config", exchange -> reply(exchange, 200, "{}"));
        server.createContext("/image/", exchange -> {
            images.put(exchange.getRequestURI().getPath().substring("/image/".length()), read(exchange.getRequestBody()));
            reply(exchange, 200, "{}");
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] unzip(byte[] body) throws IOException {
        if (body.length < 2 || (body[0] & 0xff) != 0x1f || (body[1] & 0xff) != 0x8b) {
            return body;
        }
        return read(new GZIPInputStream(new ByteArrayInputStream(body)));
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        // Port 0 binds a free port, which port() then reports.
        EumCollector collector = new EumCollector(args.length > 0 ? Integer.parseInt(args[0]) : 7001);
        System.out.println("collector on http://localhost:" + collector.port());
    }
}
