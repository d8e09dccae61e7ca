/*
 * Stand-in (stubs/): a small local HTTP server for the two hosts that the app names, which can't
 * be reached here. The JVM's HTTP proxy points at it, so the app's URLs stay as they are.
 * - /hooikoortsverwachting_nl.xml: the pollen feed, from stubs/feed.xml.
 * - /searchJSON?q=...&maxRows=...: a GeoNames-style search; the name is looked up in
 *   stubs/gazetteer.txt (name, lat, lng; tab-separated) and the hits are sent in GeoNames' JSON
 *   form (totalResultsCount, geonames with lat and lng), at most maxRows of them.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private final HttpServer server;
    private final Path dir;

    /** Serves the files in dir on 127.0.0.1 at the given port (0: any free port). */
    public StubServer(Path dir, int port) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        if (path.endsWith("/hooikoortsverwachting_nl.xml")) {
            send(exchange, 200, "text/xml", Files.readAllBytes(dir.resolve("feed.xml")));
        } else if (path.endsWith("/searchJSON")) {
            send(exchange, 200, "application/json", search(query(uri.getRawQuery())).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String search(Map<String, String> query) throws IOException {
        String name = query.getOrDefault("q", "");
        int maxRows = Integer.parseInt(query.getOrDefault("maxRows", "100"));
        List<String> hits = new ArrayList<>();
        for (String line : Files.readAllLines(dir.resolve("gazetteer.txt"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            // Only lines whose name equals q, ignoring case, are hits in this stub, unlike
            // GeoNames, where q is a full-text search that also matches partial names. Any
            // parameter other than q and maxRows, such as username, is ignored here.
            if (f.length == 3 && f[0].equalsIgnoreCase(name)) {
                hits.add(String.format("{\"name\":\"%s\",\"lat\":\"%s\",\"lng\":\"%s\"}", f[0], f[1], f[2]));
            }
        }
        return String.format("{\"totalResultsCount\":%d,\"geonames\":[%s]}", hits.size(),
                String.join(",", hits.subList(0, Math.min(maxRows, hits.size()))));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
