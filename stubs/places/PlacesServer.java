/*
 * Stand-in for the card app's places service (the branch and ATM search of location.OndotBranchLocationSearchTask),
 * which can't be had here. It listens on this machine and keeps the bank's branches and ATMs as they are added.
 * A search (GET .../branchlocations) is answered from its query: the places of the asked category (criteria; an
 * empty one asks for every category) within radius meters of lat/lng, or, with a zip code instead, the places whose
 * address holds it, as {"places": [{placeId, title, category, address, phone, geometry: {location: {lat, lng}}}]}.
 * A search without a point or a zip code is refused (HTTP 400).
 */
package places;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlacesServer implements Closeable {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpServer server;
    private final List<ObjectNode> places = new CopyOnWriteArrayList<>();

    /** Starts the server on a free port of this machine. */
    public PlacesServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The address that the card app's server setting takes. */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void addPlace(String placeId, String title, String category, String address, String phone, double lat, double lng) {
        ObjectNode place = MAPPER.createObjectNode().put("placeId", placeId).put("title", title)
                .put("category", category).put("address", address).put("phone", phone);
        place.putObject("geometry").putObject("location").put("lat", lat).put("lng", lng);
        places.add(place);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String criteria = query.getOrDefault("criteria", "");
        String zip = query.get("zip");
        boolean atPoint = query.containsKey("lat") && query.containsKey("lng");
        if (!atPoint && (zip == null || zip.isEmpty())) {
            send(exchange, 400, MAPPER.createObjectNode().put("error", "no point or zip code"));
            return;
        }
        ObjectNode response = MAPPER.createObjectNode();
        ArrayNode found = response.putArray("places");
        for (ObjectNode place : places) {
            if (!criteria.isEmpty() && !criteria.equalsIgnoreCase(place.get("category").asText())) {
                continue;
            }
            boolean near;
            if (atPoint) {
                ObjectNode at = (ObjectNode) place.get("geometry").get("location");
                near = meters(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng")),
                        at.get("lat").asDouble(), at.get("lng").asDouble()) <= Double.parseDouble(query.getOrDefault("radius", "0"));
            } else {
                near = place.get("address").asText().contains(zip);
            }
            if (near) {
                found.add(place);
            }
        }
        send(exchange, 200, response);
    }

    /** The great-circle distance between two points, in meters. */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static void send(HttpExchange exchange, int status, ObjectNode body) throws IOException {
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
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
