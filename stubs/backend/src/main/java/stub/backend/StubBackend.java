package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (service discovery, the client SDK's REST API, the resources API
 * and the other services the app calls): a small HTTP server on the JDK's com.sun.net.httpserver,
 * bound to 127.0.0.1, answering from the data files in src/main/resources/data/.
 * Each group of routes lives in its own class stub.backend.routes.&lt;Group&gt;Routes (see Routes).
 */
public final class StubBackend {

    /** The groups whose route classes are loaded, when present, in this order. */
    private static final String[] GROUPS = {"Core", "Account", "Vod", "Viewing", "TvFrontEnd", "LibraryServices", "Purchase", "Guide"};

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Routes> instances = new java.util.concurrent.ConcurrentHashMap<>();
    /** Every request served, "METHOD /path?query", in order (tests may read it). */
    public final List<String> log = new CopyOnWriteArrayList<>();

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::dispatch);
    }

    private static StubBackend shared;

    /** Starts a server on 127.0.0.1 (port 0: a free port) with every group's routes. */
    public static StubBackend start(int port) {
        try {
            StubBackend backend = new StubBackend(port);
            backend.reset();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("stub backend did not start", e);
        }
    }

    /**
     * The one server of this JVM, with its state reset: the call for tests. It starts on first use,
     * on the port of the setting "backend.url" when the JVM has it (the app's tests get it from the
     * build, so that it is set before any app class reads it), else on a free port, and then sets
     * the setting to itself.
     */
    public static synchronized StubBackend shared() {
        if (shared == null) {
            String url = System.getProperty("backend.url");
            shared = start(url == null || url.isEmpty() ? 0 : java.net.URI.create(url).getPort());
            System.setProperty("backend.url", shared.baseUrl());
        }
        shared.reset();
        return shared;
    }

    /** Drops every route and its state (sessions, orders...) and registers every group's routes anew. */
    public void reset() {
        routes.clear();
        log.clear();
        for (String group : GROUPS) {
            Class<?> type;
            try {
                type = Class.forName("stub.backend.routes." + group + "Routes");
            } catch (ClassNotFoundException absent) {
                continue;
            }
            try {
                Routes instance = (Routes) type.getDeclaredConstructor().newInstance();
                instance.register(this);
                instances.put(type, instance);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("routes " + type.getName(), e);
            }
        }
    }

    /** The instance of a group's routes class serving now (to read the state it records). */
    public <T extends Routes> T routes(Class<T> type) {
        return type.cast(instances.get(type));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs standalone: java stub.backend.StubBackend [port] (default 8080). */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubBackend backend = start(port);
        System.out.println("stub backend on " + backend.baseUrl());
    }

    // ---- routes ----

    /** Answers one request. */
    public interface Handler {
        Reply handle(Request request) throws IOException;
    }

    /**
     * Adds a route. The pattern is a path; a segment "{name}" matches any one segment (read it with
     * Request.param), a last segment "**" matches the rest. A trailing slash is ignored on both
     * sides. Method "*" matches any method. Later routes are tried first, so a group may override.
     */
    public void route(String method, String pattern, Handler handler) {
        routes.add(0, new Route(method, segments(pattern), handler));
    }

    public void get(String pattern, Handler handler) {
        route("GET", pattern, handler);
    }

    public void post(String pattern, Handler handler) {
        route("POST", pattern, handler);
    }

    private static String[] segments(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String[] pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals("*") && !this.method.equalsIgnoreCase(method)) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                String p = pattern[i];
                if (p.equals("**") && i == pattern.length - 1) {
                    params.put("**", String.join("/", java.util.Arrays.copyOfRange(path, Math.min(i, path.length), path.length)));
                    return params;
                }
                if (i >= path.length) return null;
                if (p.startsWith("{") && p.endsWith("}")) {
                    params.put(p.substring(1, p.length() - 1), decode(path[i]));
                } else if (!p.equals(path[i])) {
                    return null;
                }
            }
            return pattern.length == path.length ? params : null;
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String rawPath = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            log.add(method + " " + rawPath + (query == null ? "" : "?" + query));
            // Repeated slashes count as one, as web servers merge them (a base URL ending in '/' joined to "/path").
            String[] path = segments(rawPath.replaceAll("/{2,}", "/"));
            reply = null;
            for (Route route : routes) {
                Map<String, String> params = route.match(method, path);
                if (params != null) {
                    reply = route.handler.handle(new Request(exchange, params, query));
                    break;
                }
            }
            if (reply == null) reply = error(404, "no route for " + method + " " + rawPath);
        } catch (RuntimeException | IOException e) {
            reply = error(500, String.valueOf(e));
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- requests and replies ----

    /** One request: method, path parameters, query, headers, body. */
    public static final class Request {
        public final HttpExchange exchange;
        private final Map<String, String> params;
        private final Map<String, String> query = new LinkedHashMap<>();
        private String body;

        Request(HttpExchange exchange, Map<String, String> params, String rawQuery) {
            this.exchange = exchange;
            this.params = params;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    if (eq < 0) query.put(decode(pair), "");
                    else query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }

        public String method() {
            return exchange.getRequestMethod();
        }

        /** A "{name}" segment of the route's pattern. */
        public String param(String name) {
            return params.get(name);
        }

        /** A query value, or null. */
        public String query(String name) {
            return query.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body as text ("" when none). */
        public String body() throws IOException {
            if (body == null) {
                try (InputStream in = exchange.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            return body;
        }

        /** The body as a JSON object (empty when none); a form body (a=1&b=2) is read into one too. */
        public JsonObject json() throws IOException {
            String text = body().trim();
            if (text.isEmpty()) return new JsonObject();
            if (text.startsWith("{")) return JsonParser.parseString(text).getAsJsonObject();
            JsonObject form = new JsonObject();
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
            return form;
        }

        /** The bearer token of the Authorization header, or null. */
        public String bearer() {
            String auth = header("Authorization");
            if (auth == null) return null;
            return auth.startsWith("Bearer") ? auth.substring("Bearer".length()).trim() : auth.trim();
        }
    }

    /** A reply: status, content type, body (text, or bytes that go out as they are). */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final String body;
        public final byte[] bytes;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.bytes = null;
        }

        public Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.body = null;
            this.bytes = bytes;
        }
    }

    /** A JSON reply of any object gson can write (JsonElement, Map, List, ...). */
    public static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8",
                body instanceof JsonElement ? GSON.toJson((JsonElement) body) : GSON.toJson(body));
    }

    public static Reply json(Object body) {
        return json(200, body);
    }

    /** A JSON error reply {"message": ..., "code": ..., "status": ...} (the client SDK reads message and code). */
    public static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("code", status);
        o.addProperty("status", status);
        return json(status, o);
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text);
    }

    // ---- data files ----

    /** Loads data/&lt;path&gt; from the class path (a fresh copy each call). */
    public static JsonElement data(String path) {
        try (InputStream in = StubBackend.class.getResourceAsStream("/data/" + path)) {
            if (in == null) throw new IllegalArgumentException("no data file " + path);
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A data file's object member named key (e.g. a record per serial), or null. */
    public static JsonElement data(String path, String key) {
        JsonElement file = data(path);
        return file.isJsonObject() ? file.getAsJsonObject().get(key) : null;
    }

    /** Elements of a JSON array data file whose member field equals value. */
    public static List<JsonElement> where(String path, String field, String value) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : data(path).getAsJsonArray()) {
            JsonElement f = e.getAsJsonObject().get(field);
            if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) out.add(e);
        }
        return out;
    }
}
