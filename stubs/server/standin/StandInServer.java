package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in server for every host the app names (stubs/hosts maps them all to 127.0.0.1): the UPS backend and
 * the servers of the ad networks, on 127.0.0.1:80, answering by Host and path. Started once per JVM; a bind
 * that finds the port taken means it already runs.
 */
public final class StandInServer {

    private static final Map<String, HttpHandler> HOSTS = new HashMap<>();
    private static HttpServer server;

    private StandInServer() {
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        UpsBackend.register();
        UpsTaskBackend.register();
        RiceBackend.register();
        DowBackend.register();
        DianJoyBackend.register();
        DianRuBackend.register();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 50);
        } catch (BindException alreadyRunning) {
            server = null;
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", StandInServer::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Serves every request for the given host names with the handler. */
    static void host(HttpHandler handler, String... names) {
        for (String name : names) {
            HOSTS.put(name, handler);
        }
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        HttpHandler handler = HOSTS.get(host);
        try {
            if (handler == null) {
                reply(ex, 404, "text/plain", "no such host: " + host);
            } else {
                handler.handle(ex);
            }
        } catch (RuntimeException e) {
            reply(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** The offers of one ad network in offers.txt by id: network|id|name|package|points|size|description. */
    static Map<String, String[]> offers(String network) {
        Map<String, String[]> offers = new LinkedHashMap<>();
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/server/offers.txt"), StandardCharsets.UTF_8)) {
                String[] f = line.split("\\|");
                if (f.length >= 7 && network.equals(f[0])) {
                    offers.put(f[1], f);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return offers;
    }

    /** The query string and, for a form POST, the body's fields. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if ("POST".equals(ex.getRequestMethod()) && !type.contains("json")) {
            parse(new String(body(ex), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    static byte[] body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static void reply(HttpExchange ex, int status, String contentType, String body) throws IOException {
        reply(ex, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void json(HttpExchange ex, String body) throws IOException {
        reply(ex, 200, "application/json; charset=utf-8", body);
    }
}
