package stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stub.backend.Jwt;
import stub.backend.Routes;
import stub.backend.StubBackend;
import stub.backend.StubBackend.Reply;
import stub.backend.StubBackend.Request;

import static stub.backend.StubBackend.data;
import static stub.backend.StubBackend.error;
import static stub.backend.StubBackend.json;

/**
 * Stand-in for the start path's services: service discovery ("btbn"), the client SDK's login,
 * sessions and token refresh, app and login-method config, user detail and subscription status;
 * and the two rules all the routes rely on: a purchase is recorded unpaid, a DRM licence request is
 * refused. Data: data/core/, and the accounts signed up since (AccountRoutes).
 */
public final class CoreRoutes implements Routes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long ACCESS_TTL = 3600;
    private static final long REFRESH_TTL = 30L * 24 * 3600;

    private final AtomicLong nextId = new AtomicLong(1);
    /** Active sessions by subscriber id. */
    private final Map<Integer, List<JsonObject>> sessions = new LinkedHashMap<>();
    /** Every purchase asked for, each left unpaid. */
    public final List<JsonObject> orders = new ArrayList<>();
    /** The accounts signed up here (AccountRoutes), by username: subscribers as those of data/core/subscribers.json. */
    public final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();

    @Override
    public void register(StubBackend b) {
        // service discovery: every service of the data file points back at this server
        b.get("/{serial}", req -> {
            JsonObject file = data("core/btbn.json").getAsJsonObject();
            JsonArray services = new JsonArray();
            for (JsonElement name : file.getAsJsonArray("services")) {
                JsonObject s = new JsonObject();
                s.addProperty("name", name.getAsString());
                // "tms" (the diagnostics' base) without the trailing '/': its paths are appended after one
                s.addProperty("baseURL", name.getAsString().equals("tms") ? b.baseUrl().replaceAll("/$", "") : b.baseUrl());
                services.add(s);
            }
            file.add("services", services);
            return json(file);
        });

        b.post("v2/subscribers/login", this::login);
        b.post("v2/subscribers/refresh-token", req -> refresh(req, null));
        b.post("retail-subscribers/accounts/v1/stb/{serial}/refresh-token", req -> refresh(req, req.param("serial")));
        b.get("v2/subscribers/logout", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            synchronized (sessions) {
                JsonObject user = subscriber(params.get("username").getAsString());
                List<JsonObject> list = user == null ? null : sessions.get(user.get("id").getAsInt());
                if (list != null) list.removeIf(s -> s.get("id").getAsLong() == params.get("session_id").getAsLong());
            }
            return json(message(200, "Logged out"));
        });

        b.get("public/auth/v1/login-method-groups", req -> json(data("core/login-method-groups.json")));
        b.get("public/apps/v1/namespaces/-/apps/{slug}/latest-versions", req -> app(b, req.param("slug")));
        b.get("subscriber/apps/v1/namespaces/{reseller_id}/apps/{slug}/latest-version", req -> app(b, req.param("slug")));
        b.get("public/setting/v1/config/livetv-init", req -> json(data("core/config.json", "livetv-init")));
        b.get("public/setting/v1/config/screen-idle-setting", req -> json(data("core/config.json", "screen-idle-setting")));

        // user detail: only the subscriber the token names
        b.get("subscriber/account/v3/namespaces/{resellerId}/subscribers/{username}", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (!params.get("username").getAsString().equals(req.param("username"))
                    || !params.get("reseller_id").getAsString().equals(req.param("resellerId"))) {
                return error(403, "Forbidden");
            }
            JsonObject user = subscriber(params.get("username").getAsString());
            if (user == null) return error(404, "Subscriber not found");
            for (String hidden : new String[]{"password", "max_sessions", "subscriptions"}) user.remove(hidden);
            return json(user);
        });

        // subscription status of one of the caller's boxes, its expiry worked out now
        b.get("resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/subscription-info", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            JsonObject user = subscriber(params.get("username").getAsString());
            String who = req.param("subscriber");
            boolean own = user != null && params.get("reseller_id").getAsString().equals(req.param("reseller"))
                    && (who.equals(params.get("username").getAsString()) || who.equals(params.get("id").getAsString())
                    || who.equals(user.get("id").getAsString()));
            if (!own) return error(403, "Forbidden");
            JsonElement sub = user.getAsJsonObject("subscriptions").get(serialOf(user, req.param("serial")));
            if (sub == null) return error(404, "No subscription for this box");
            JsonObject info = sub.getAsJsonObject();
            long now = System.currentTimeMillis() / 1000;
            long left = epoch(info.get("expiry_date").getAsString()) - now;
            info.addProperty("is_expiry", left <= 0 ? 1 : 0);
            info.addProperty("remaining_time", Math.max(0, left));
            info.addProperty("message", left <= 0 ? "Your subscription has expired" : "Subscription active");
            info.addProperty("subscriber_stb_id", params.get("id").getAsInt());
            for (JsonElement e : info.getAsJsonArray("services")) {
                JsonObject s = e.getAsJsonObject();
                boolean expired = epoch(s.get("expiry_date").getAsString()) <= now;
                s.addProperty("is_expiry", expired ? 1 : 0);
                s.addProperty("message", expired ? "Expired" : "Active");
            }
            return json(info);
        });

        // purchases: recorded, never paid here
        for (String path : new String[]{"subscriptions/{serial}/{kind}", "v2/subscriptions/{serial}/{kind}"}) {
            b.post(path, req -> {
                JsonObject params = Jwt.params(req);
                if (params == null) return error(401, "Unauthenticated");
                JsonObject paid = paidOrder(params.get("username").getAsString(), req.param("serial"), req.param("kind"), req.json());
                if (paid != null) return json(message(200, "Order " + paid.get("id").getAsLong() + " is paid"));
                JsonObject order = new JsonObject();
                order.addProperty("id", nextId.getAndIncrement());
                order.addProperty("subscriber", params.get("username").getAsString());
                order.addProperty("serial", req.param("serial"));
                order.addProperty("kind", req.param("kind"));
                order.add("request", req.json());
                order.addProperty("status", "unpaid");
                synchronized (orders) {
                    orders.add(order);
                }
                return error(402, "Order " + order.get("id").getAsLong() + " is recorded and awaits payment");
            });
        }

        // DRM licence server: always refuses
        b.route("*", "proxy", req -> error(403, "Licence refused"));
    }

    /**
     * The subscriber's order for the box that asks for the same as this request and is paid, or
     * null. Nothing here pays: only a test's own call marks an order paid; a purchase asked for
     * again once its order is paid is answered as done.
     */
    public JsonObject paidOrder(String subscriber, String serial, String kind, JsonObject request) {
        synchronized (orders) {
            for (JsonObject order : orders) {
                if ("paid".equals(order.get("status").getAsString()) && order.get("subscriber").getAsString().equals(subscriber)
                        && order.get("serial").getAsString().equals(serial) && order.get("kind").getAsString().equals(kind)
                        && order.get("request").equals(request)) return order;
            }
        }
        return null;
    }

    /** The active sessions of a subscriber (a copy, oldest first). */
    public List<JsonObject> sessions(int subscriberId) {
        synchronized (sessions) {
            return new ArrayList<>(sessions.getOrDefault(subscriberId, new ArrayList<>()));
        }
    }

    // ---- login and sessions ----

    private Reply login(Request req) throws java.io.IOException {
        JsonObject body = req.json();
        String username = string(body, "username");
        JsonObject user = username == null ? null : subscriber(username);
        String reseller = string(body, "reseller_id");
        int resellerId = reseller == null || !reseller.matches("\\d+") ? 0 : Integer.parseInt(reseller);
        if (user == null || !user.get("password").getAsString().equals(string(body, "password"))
                || (resellerId != 0 && resellerId != user.getAsJsonObject("reseller").get("id").getAsInt())) {
            return error(401, "Invalid username or password");
        }
        int id = user.get("id").getAsInt();
        synchronized (sessions) {
            List<JsonObject> list = sessions.computeIfAbsent(id, k -> new ArrayList<>());
            // ?type=...: the caller closes one of its sessions (session_id) to log in again
            if (req.query("type") != null) {
                String close = string(body, "session_id");
                if (close == null || !list.removeIf(s -> s.get("id").getAsString().equals(close))) {
                    return error(404, "Session not found");
                }
            }
            if (list.size() >= user.get("max_sessions").getAsInt()) {
                JsonObject full = message(400, "You are logged in on too many devices. Log out of one to continue.");
                JsonArray active = new JsonArray();
                list.forEach(active::add);
                full.add("sessions", active);
                return json(400, full);
            }
            String now = LocalDateTime.now(ZoneOffset.UTC).format(TIME);
            JsonObject session = new JsonObject();
            session.addProperty("id", nextId.getAndIncrement());
            session.addProperty("subscriber_id", id);
            session.addProperty("token", "");
            session.addProperty("device_type", req.header("user-agent"));
            session.addProperty("device_id", string(body, "device_id"));
            session.addProperty("created_at", now);
            session.addProperty("updated_at", now);
            session.addProperty("is_active", 1);
            list.add(session);
            JsonObject stb = user.getAsJsonArray("user_stbs").get(0).getAsJsonObject();
            for (JsonElement e : user.getAsJsonArray("user_stbs")) {
                String serial = e.getAsJsonObject().getAsJsonObject("stb").get("serial").getAsString();
                if (serial.equals(string(body, "device_id"))) stb = e.getAsJsonObject();
            }
            JsonObject params = new JsonObject();
            params.addProperty("reseller", user.getAsJsonObject("reseller").get("username").getAsString());
            params.addProperty("reseller_id", user.getAsJsonObject("reseller").get("id").getAsInt());
            params.addProperty("serial", stb.getAsJsonObject("stb").get("serial").getAsString());
            params.addProperty("session_id", session.get("id").getAsLong());
            params.addProperty("session", "session-" + session.get("id").getAsLong());
            params.addProperty("id", stb.get("id").getAsInt());
            params.addProperty("username", user.get("username").getAsString());
            // "<subscriber id>-<subscriber-stb id>": the app reads the second part as the box id
            params.addProperty("details", user.get("id").getAsInt() + "-" + stb.get("id").getAsInt());
            return json(tokens(params, list));
        }
    }

    private Reply refresh(Request req, String serial) throws java.io.IOException {
        JsonObject body = req.json();
        JsonObject claims = Jwt.verify(string(body, "refresh_token"), "refresh");
        if (claims == null) return error(401, "Invalid refresh token");
        JsonObject params = claims.getAsJsonObject("params");
        long sessionId = params.get("session_id").getAsLong();
        if (body.has("session_id") && !body.get("session_id").isJsonNull() && body.get("session_id").getAsLong() != sessionId) {
            return error(401, "Invalid refresh token");
        }
        if (serial != null && !serial.equals(params.get("serial").getAsString())) return error(401, "Invalid refresh token");
        JsonObject user = subscriber(params.get("username").getAsString());
        synchronized (sessions) {
            List<JsonObject> list = sessions.get(user == null ? -1 : user.get("id").getAsInt());
            if (list == null || list.stream().noneMatch(s -> s.get("id").getAsLong() == sessionId)) {
                return error(401, "Session closed");
            }
            return json(tokens(params, list));
        }
    }

    private static JsonObject tokens(JsonObject params, List<JsonObject> sessions) {
        JsonObject reply = message(200, "Login successful");
        reply.addProperty("access_token", Jwt.issue(params, "access", ACCESS_TTL));
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("refresh_token", Jwt.issue(params, "refresh", REFRESH_TTL));
        JsonArray list = new JsonArray();
        sessions.forEach(list::add);
        reply.add("sessions", list);
        return reply;
    }

    // ---- helpers ----

    private Reply app(StubBackend b, String slug) {
        for (JsonElement e : data("core/apps.json").getAsJsonArray()) {
            JsonObject app = e.getAsJsonObject();
            if (app.get("slug").getAsString().equals(slug)) {
                app.addProperty("file", b.baseUrl() + app.get("file").getAsString());
                return json(app);
            }
        }
        return error(404, "No such app");
    }

    /** The serial of the subscriber's box named by its serial, its stb id or its subscriber-stb id. */
    private static String serialOf(JsonObject user, String box) {
        for (JsonElement e : user.getAsJsonArray("user_stbs")) {
            JsonObject us = e.getAsJsonObject();
            String serial = us.getAsJsonObject("stb").get("serial").getAsString();
            if (box.equals(serial) || box.equals(us.get("id").getAsString()) || box.equals(us.get("stb_id").getAsString())) {
                return serial;
            }
        }
        return box;
    }

    /** Every subscriber: those of the data file, then those signed up (each a fresh copy). */
    public List<JsonObject> subscribers() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data("core/subscribers.json").getAsJsonArray()) all.add(e.getAsJsonObject());
        for (JsonObject account : accounts.values()) all.add(account.deepCopy());
        return all;
    }

    /** The subscriber record, or null. */
    public JsonObject subscriber(String username) {
        for (JsonObject user : subscribers()) {
            if (user.get("username").getAsString().equals(username)) return user;
        }
        return null;
    }

    private static JsonObject message(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long epoch(String time) {
        return LocalDateTime.parse(time, TIME).toEpochSecond(ZoneOffset.UTC);
    }
}
