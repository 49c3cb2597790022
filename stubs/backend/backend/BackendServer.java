/*
 * Stand-in for the app's web backend, which can't be had here: a small JDK HTTP server on 127.0.0.1 that
 * answers the app's requests from the seed data it holds in memory (Store), routed by path and parameters.
 * start() points the app at it through the system property mygamedb.backend.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendServer {
    public static final String BACKEND_PROPERTY = "mygamedb.backend";

    private final HttpServer server;
    public final Store store;
    public final String baseUrl;

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(baseUrl);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a fresh backend on a free port and points the app at it. */
    public static BackendServer start() {
        try {
            BackendServer backend = new BackendServer();
            System.setProperty(BACKEND_PROPERTY, backend.baseUrl);
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    private boolean stopped;

    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        server.stop(0);
        System.clearProperty(BACKEND_PROPERTY);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String boundary = Multipart.boundary(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, Multipart.FilePart> files = boundary != null
                ? Multipart.parse(body, boundary, params) : new LinkedHashMap<>();
        if (boundary == null) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String path = exchange.getRequestURI().getPath();
        Reply reply;
        try {
            synchronized (store) {
                reply = Routes.route(store, path, params, files);
            }
        } catch (RuntimeException | JSONException e) {
            e.printStackTrace();
            reply = Reply.text("FATAL_ERROR");
        }
        exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
