// Stand-in for the app's HTTP API: an in-memory server on 127.0.0.1 for tests and the start command.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    /** Wraps a handler's outcome into the response body. */
    public interface Envelope {
        JsonObject wrap(boolean success, int code, String msg, JsonElement result);
    }

    public static final Envelope API = (success, code, msg, result) -> {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("result", result == null ? JsonNull.INSTANCE : result);
        return o;
    };

    private record Route(Handler handler, Envelope envelope) {}

    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, String> pages = new ConcurrentHashMap<>();

    // State; public so tests can look and count.
    public final JsonObject seed;
    /** Users by phone. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Signed-in sessions: token -> user. */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** The last SMS code issued per phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Behaviour tracking: client id per device_id, and every event received. */
    public final Map<String, String> ubtClients = new ConcurrentHashMap<>();
    public final List<JsonObject> ubtEvents = new CopyOnWriteArrayList<>();
    /** Shopping carts by user uuid. */
    public final Map<String, JsonArray> carts = new ConcurrentHashMap<>();

    private StubServer(HttpServer http, JsonObject seed) {
        this.http = http;
        this.seed = seed;
    }

    public static StubServer start(int port, Path seedOrNull) throws IOException {
        JsonObject seed = seedOrNull == null ? new JsonObject()
                : JsonParser.parseString(Files.readString(seedOrNull)).getAsJsonObject();
        StubServer s = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), seed);
        UserRoutes.register(s);
        UbtRoutes.register(s);
        CartRoutes.register(s);
        HotRoutes.register(s);
        MyRoutes.register(s);
        MaterialRoutes.register(s);
        AddressRoutes.register(s);
        RealNameRoutes.register(s);
        CouponRoutes.register(s);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The HTTP server itself, for routes that serve more than JSON envelopes (e.g. files). */
    public HttpServer http() {
        return http;
    }

    public void route(String path, Handler handler) {
        route(path, handler, API);
    }

    public void route(String path, Handler handler, Envelope envelope) {
        routes.put(path, new Route(handler, envelope));
    }

    /** A small HTML page (title and one paragraph) served as text/html. */
    public void page(String path, String title, String text) {
        pages.put(path, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>");
    }

    /** Signs the user in: a fresh random token bound to that user. */
    public String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String page = pages.get(path);
            if (page != null) {
                send(ex, 200, "text/html;charset=utf-8", page);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, API.wrap(false, 404, "not found: " + path, null));
                return;
            }
            JsonObject params;
            try {
                params = params(ex);
            } catch (RuntimeException e) {
                send(ex, 400, route.envelope.wrap(false, 400, "bad request body", null));
                return;
            }
            String token = ex.getRequestHeaders().getFirst("token");
            Call call = new Call(params, token, token == null ? null : sessions.get(token));
            JsonObject body;
            try {
                body = route.envelope.wrap(true, 0, "", route.handler.handle(call));
            } catch (ApiError e) {
                body = route.envelope.wrap(false, e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, route.envelope.wrap(false, 500, String.valueOf(e), null));
                return;
            }
            send(ex, 200, body);
        }
    }

    /** The query string parameters, then the JSON body's members on top. */
    private static JsonObject params(HttpExchange ex) throws IOException {
        JsonObject o = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                o.add(k, new JsonPrimitive(v));
            }
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!body.isEmpty()) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json;charset=utf-8", body.toString());
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
