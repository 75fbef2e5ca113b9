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

import stub.backend.Jwt;
import stub.backend.Media;
import stub.backend.Routes;
import stub.backend.StubBackend;
import stub.backend.StubBackend.Reply;
import stub.backend.StubBackend.Request;

import static stub.backend.StubBackend.data;
import static stub.backend.StubBackend.error;
import static stub.backend.StubBackend.json;

/**
 * Stand-in for the TV front end's services: the live-TV channel list, with each channel's
 * purchase state worked out from the caller's box subscription, the box's notifications (list,
 * unread count, read, delete, clear), a show's detail with the caller's access to it, the shows of a
 * genre, a show's stream (402 unless bought), a movie's detail, the box's user-service records, a
 * movie's seek screenshots and the global search. Data: data/tv-front-end/ (and the subscribers of data/core/).
 */
public final class TvFrontEndRoutes implements Routes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String TV_SHOWS = "subscriber/tv-show/v1/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}";
    private static final String SEARCH = "resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/search";
    private static final String NOTIFICATIONS = "subscriber/notification/v1/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/notifications";

    /** Notifications by box serial, copied from the data file on first use. */
    private final Map<String, List<JsonObject>> notifications = new LinkedHashMap<>();

    @Override
    public void register(StubBackend b) {
        home(b);
        userServiceRecords(b);
        streams(b);
        b.get("subscriber/movie/v2/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/movies/{slug}", req -> movieDetail(b, req));
        b.get("v2/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/movies/config", this::moviePage);
        b.get("movie/headers/{header}/category/{category}/movies", this::movieCategory);
        b.get("subscriber/livetv/v1/namespaces/{reseller}/subscribers/{subscriber}/serial/{serial}", req -> channels(b, req));
        b.get("v2/config/{serial}/tv-shows/{video}/media-info", req -> mediaInfo(b, req));
        b.get(TV_SHOWS + "/tv-shows/{slug}", this::show);
        b.get(TV_SHOWS + "/genres/{genre}/tv-shows", this::genre);
        b.get("v2/config/{serial}/tv-shows/hierarchies/{slug}", this::hierarchy);
        b.get("movies/{slug}/screenshots", req -> {
            for (JsonElement e : data("tv-front-end/movies.json").getAsJsonObject().getAsJsonArray("movies")) {
                if (!e.getAsJsonObject().get("slug").getAsString().equals(req.param("slug"))) continue;
                JsonObject body = new JsonObject();
                // The player fills in the movie slug and the frame number (1 to 100).
                body.addProperty("link", b.baseUrl().replaceAll("/$", "") + "/vod/screenshots/%s/%d.jpg");
                return json(body);
            }
            return error(404, "Movie not found");
        });

        b.get(SEARCH, req -> search(req, ""));
        b.get(SEARCH + "/{service}", req -> search(req, req.param("service")));

        b.get(NOTIFICATIONS, req -> withBox(req, list -> {
            JsonObject body = new JsonObject();
            JsonArray items = new JsonArray();
            list.forEach(items::add);
            body.add("data", items);
            return json(body);
        }));
        b.get(NOTIFICATIONS + "/-/count", req -> withBox(req, list -> {
            JsonObject body = new JsonObject();
            body.addProperty("count", list.stream().filter(n -> "0".equals(n.get("status").getAsString())).count());
            return json(body);
        }));
        b.route("PATCH", NOTIFICATIONS, req -> withBox(req, list -> {
            list.forEach(n -> n.addProperty("status", "1"));
            return json(message(200, "All notifications read"));
        }));
        b.route("PATCH", NOTIFICATIONS + "/{id}", req -> withBox(req, list -> {
            JsonObject n = find(list, req.param("id"));
            if (n == null) return error(404, "Notification not found");
            n.addProperty("status", "1");
            return json(n);
        }));
        b.route("DELETE", NOTIFICATIONS + "/{id}", req -> withBox(req, list -> {
            JsonObject n = find(list, req.param("id"));
            if (n == null) return error(404, "Notification not found");
            list.remove(n);
            return json(message(200, "Notification deleted"));
        }));
        b.route("DELETE", NOTIFICATIONS, req -> withBox(req, list -> {
            list.clear();
            return json(message(200, "Notifications cleared"));
        }));
        searchNotificationsUser(b);
    }

    /**
     * The channel list of data/tv-front-end/channels.json. A channel of the box's package is "bought" while
     * the subscription runs and "upgrade" once it has expired; a channel of another package is
     * "buy". Only bought channels are playable (is_expiry false); stream paths point at this server.
     */
    private Reply channels(StubBackend b, Request req) throws java.io.IOException {
        JsonObject params = Jwt.params(req);
        if (params == null) return error(401, "Unauthenticated");
        JsonObject subscription = subscription(params, req.param("serial"));
        if (subscription == null) return error(403, "Forbidden");
        long now = System.currentTimeMillis() / 1000;
        long left = epoch(subscription.get("expiry_date").getAsString()) - now;
        String packageSlug = subscription.get("slug").getAsString();

        JsonObject result = data("tv-front-end/channels.json").getAsJsonObject();
        for (JsonElement e : result.getAsJsonArray("channels")) {
            JsonObject channel = e.getAsJsonObject();
            boolean own = packageSlug.equals(channel.get("package").getAsString());
            String purchase = own ? (left > 0 ? "bought" : "upgrade") : "buy";
            channel.addProperty("purchase", purchase);
            channel.addProperty("is_expiry", !"bought".equals(purchase));
            channel.addProperty("remaining_time", "bought".equals(purchase) ? left : 0);
            for (JsonElement u : channel.getAsJsonArray("channel_urls")) {
                JsonObject url = u.getAsJsonObject();
                url.addProperty("path", b.baseUrl().replaceAll("/$", "") + url.get("path").getAsString());
            }
        }
        JsonObject body = message(200, "Success");
        body.add("result", result);
        return json(body);
    }

    /**
     * A show's stream (data/tv-front-end/shows.json): free videos and those of the box's running package play;
     * any other answers 402, which the app turns into its buy page.
     */
    private Reply mediaInfo(StubBackend b, Request req) throws java.io.IOException {
        JsonObject params = Jwt.params(req);
        if (params == null) return error(401, "Unauthenticated");
        JsonObject subscription = subscription(params, req.param("serial"));
        if (subscription == null) return error(403, "Forbidden");
        JsonObject video = null;
        for (JsonElement e : data("tv-front-end/shows.json").getAsJsonObject().getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(req.param("video"))) video = e.getAsJsonObject();
        }
        if (video == null) return VodRoutes.mediaInfo(b, req, req.param("video")); // the VOD catalogue's episodes
        boolean running = epoch(subscription.get("expiry_date").getAsString()) > System.currentTimeMillis() / 1000;
        boolean own = subscription.get("slug").getAsString().equals(video.get("package").getAsString());
        if (!video.get("free").getAsBoolean() && !(own && running)) {
            return error(402, "Buy this show to watch it");
        }
        String base = b.baseUrl().replaceAll("/$", "");
        JsonObject url = new JsonObject();
        url.addProperty("play_url", base + video.get("path").getAsString());
        url.addProperty("protocol", "hls");
        url.addProperty("label", "auto");
        JsonArray urls = new JsonArray();
        urls.add(url);
        JsonObject body = new JsonObject();
        body.add("adaptive_urls", urls);
        body.addProperty("play_event_post_url", base + "/v2/play-events");
        body.addProperty("session_id", java.util.UUID.randomUUID().toString());
        body.addProperty("start_heartbeat_duration", 30);
        body.addProperty("heartbeat_durtion", 60);
        body.addProperty("active_duration", 300);
        body.addProperty("play_event", 1);
        return json(body);
    }

    /**
     * A show of data/tv-front-end/tvshows.json (its seasons and episodes, each with is_free) and the caller's
     * access to it: a show of the box's package is watchable while that subscription runs
     * (is_expiry false, remaining_time the seconds left); any other show is expired, and its
     * subscription_config offers it to buy or rent.
     */
    private Reply show(Request req) throws java.io.IOException {
        JsonObject params = Jwt.params(req);
        if (params == null) return error(401, "Unauthenticated");
        JsonObject subscription = subscription(params, req.param("serial"));
        if (subscription == null) return error(403, "Forbidden");
        JsonObject show = tvShow(req.param("slug"));
        if (show == null) return error(404, "Show not found");
        long left = epoch(subscription.get("expiry_date").getAsString()) - System.currentTimeMillis() / 1000;
        boolean running = left > 0 && subscription.get("slug").getAsString().equals(show.remove("package").getAsString());
        show.addProperty("is_expiry", !running);
        show.addProperty("remaining_time", running ? left : 0);
        return json(show);
    }

    /** A show's seasons and episodes (data/tv-front-end/tvshows.json), for the caller's own box. */
    private Reply hierarchy(Request req) throws java.io.IOException {
        JsonObject params = Jwt.params(req);
        if (params == null) return error(401, "Unauthenticated");
        if (subscription(params, req.param("serial")) == null) return error(403, "Forbidden");
        JsonObject show = tvShow(req.param("slug"));
        if (show == null) return error(404, "Show not found");
        show.remove("package");
        return json(show);
    }

    /** The shows of a genre of data/tv-front-end/tvshows.json, in one page. */
    private Reply genre(Request req) throws java.io.IOException {
        JsonObject params = Jwt.params(req);
        if (params == null) return error(401, "Unauthenticated");
        if (subscription(params, req.param("serial")) == null) return error(403, "Forbidden");
        for (JsonElement g : data("tv-front-end/tvshows.json").getAsJsonObject().getAsJsonArray("genres")) {
            if (!g.getAsJsonObject().get("id").getAsString().equals(req.param("genre"))) continue;
            JsonArray shows = new JsonArray();
            for (JsonElement slug : g.getAsJsonObject().getAsJsonArray("shows")) {
                JsonObject show = tvShow(slug.getAsString());
                JsonObject item = new JsonObject();
                for (String k : new String[]{"name", "slug", "type", "description", "image", "priority", "has_episodes", "thumbnails", "provider"}) {
                    item.add(k, show.get(k));
                }
                item.addProperty("id", show.get("id").getAsString());
                shows.add(item);
            }
            JsonObject page = new JsonObject();
            page.add("data", shows);
            page.addProperty("total", shows.size());
            JsonObject body = new JsonObject();
            body.add("tv_shows", page);
            return json(body);
        }
        return error(404, "Genre not found");
    }

    /**
     * A show of data/tv-front-end/tvshows.json, else a title of the VOD catalogue (data/vod/catalog.json, the
     * TV home's rows) in the same shape: in no box package and with no prices listed (its streams are not served here).
     */
    private static JsonObject tvShow(String slug) throws java.io.IOException {
        for (JsonElement e : data("tv-front-end/tvshows.json").getAsJsonObject().getAsJsonArray("shows")) {
            if (e.getAsJsonObject().get("slug").getAsString().equals(slug)) return e.getAsJsonObject();
        }
        for (JsonElement c : data("vod/catalog.json").getAsJsonObject().getAsJsonArray("categories")) {
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items")) {
                if (!i.getAsJsonObject().get("slug").getAsString().equals(slug)) continue;
                JsonObject show = i.getAsJsonObject();
                show.addProperty("package", "");
                show.add("subscription_config", new JsonArray());
                // a show's own episodes go with has_episodes 1, its seasons (children) with 0
                if (show.has("children")) show.addProperty("has_episodes", 0);
                return show;
            }
        }
        return null;
    }

    /**
     * A movie's detail (data/tv-front-end/movie_details.json) for the caller: purchases are recorded unpaid,
     * so only a free movie is playable (is_expiry false); stream and trailer paths point at this server.
     */
    private Reply movieDetail(StubBackend b, Request req) throws java.io.IOException {
        if (Jwt.params(req) == null) return error(401, "Unauthenticated");
        for (JsonElement e : data("tv-front-end/movie_details.json").getAsJsonArray()) {
            JsonObject movie = e.getAsJsonObject();
            if (!movie.get("slug").getAsString().equals(req.param("slug"))) continue;
            boolean free = "free".equals(movie.get("subscription_type").getAsString());
            movie.addProperty("is_expiry", !free);
            movie.addProperty("remaining_time", 0);
            movie.addProperty("expiry_date", "");
            for (JsonElement u : movie.getAsJsonArray("movie_urls")) {
                JsonObject url = u.getAsJsonObject();
                url.addProperty("full_path", b.baseUrl().replaceAll("/$", "") + url.get("path").getAsString());
            }
            JsonArray trailers = new JsonArray();
            for (JsonElement t : movie.getAsJsonArray("trailers")) trailers.add(b.baseUrl().replaceAll("/$", "") + t.getAsString());
            movie.add("trailers", trailers);
            return json(movie);
        }
        return error(404, "Movie not found");
    }

    /**
     * The movie home page's categories (data/tv-front-end/movie-page.json) for the caller's box. A box whose
     * subscription has run out gets 204 with no content, which the app shows as no access.
     */
    private Reply moviePage(Request req) throws java.io.IOException {
        JsonObject params = Jwt.params(req);
        if (params == null) return error(401, "Unauthenticated");
        JsonObject sub = subscription(params, req.param("serial"));
        if (sub == null) return error(403, "Forbidden");
        if (epoch(sub.get("expiry_date").getAsString()) <= System.currentTimeMillis() / 1000) {
            return StubBackend.text(204, "");
        }
        return json(data("tv-front-end/movie-page.json"));
    }

    /** A sub-category of the movie page (data/tv-front-end/movie-page.json) by its header's slug and its own: one page holds all its movies. */
    private Reply movieCategory(Request req) throws java.io.IOException {
        for (JsonElement h : data("tv-front-end/movie-page.json").getAsJsonArray()) {
            if (!h.getAsJsonObject().get("slug").getAsString().equals(req.param("header"))) continue;
            for (JsonElement c : h.getAsJsonObject().getAsJsonArray("categories")) {
                if (!c.getAsJsonObject().get("slug").getAsString().equals(req.param("category"))) continue;
                JsonArray movies = c.getAsJsonObject().getAsJsonArray("movies");
                JsonObject page = new JsonObject();
                page.add("data", movies);
                page.addProperty("current_page", 1);
                page.addProperty("last_page", 1);
                page.addProperty("from", 1);
                page.addProperty("to", movies.size());
                page.addProperty("total", movies.size());
                return json(page);
            }
        }
        return error(404, "Category not found");
    }

    /** User-service records (a movie watchlist is category 17) by "serial/pid", each keyed by its identifier. */
    private final Map<String, Map<String, JsonObject>> records = new LinkedHashMap<>();

    /**
     * A box's user-service records: the watchlist check answers the record with the filtered
     * identifier or 404 when there is none, a POST stores the record, a DELETE removes it (404 when
     * absent). Only the caller's own boxes.
     */
    private void userServiceRecords(StubBackend b) {
        String path = "resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/user-service-categories/{pid}/user-service-records";
        b.get(path, req -> withRecords(req, req.param("pid"), list -> {
            JsonObject record = list.get(String.valueOf(req.query("filter[identifier]")));
            if (record == null) return error(404, "Record not found");
            JsonArray data = new JsonArray();
            data.add(record);
            JsonObject body = new JsonObject();
            body.add("data", data);
            return json(body);
        }));
        b.post(path, req -> withRecords(req, req.param("pid"), list -> {
            JsonObject record = req.json();
            if (!record.has("identifier") || record.get("identifier").isJsonNull()) return error(422, "identifier is required");
            list.put(record.get("identifier").getAsString(), record);
            return json(message(200, "Success"));
        }));
        b.route("DELETE", path + "/{identifier}", req -> withRecords(req, req.param("pid"), list ->
                list.remove(req.param("identifier")) == null ? error(404, "Record not found") : json(message(200, "Success"))));
    }

    private interface RecordAction {
        Reply run(Map<String, JsonObject> records) throws java.io.IOException;
    }

    private Reply withRecords(Request req, String pid, RecordAction action) throws java.io.IOException {
        JsonObject params = Jwt.params(req);
        if (params == null) return error(401, "Unauthenticated");
        String serial = req.param("serial");
        if (subscription(params, serial) == null && !serial.equals(params.get("serial").getAsString())) {
            return error(403, "Forbidden");
        }
        synchronized (records) {
            return action.run(records.computeIfAbsent(serial + "/" + pid, k -> new LinkedHashMap<>()));
        }
    }

    /**
     * Global search over the channels, movies and series of data/tv-front-end/: every item whose name holds the
     * query (any case) is a hit, in the index the app sorts by ("test-channels", "test-movies",
     * "test-tvshows"). The service "movies" or "tvshows" keeps that index only; any other searches all.
     */
    private Reply search(Request req, String service) throws java.io.IOException {
        JsonObject params = Jwt.params(req);
        if (params == null) return error(401, "Unauthenticated");
        if (subscription(params, req.param("serial")) == null) return error(403, "Forbidden");
        String q = req.query("q") == null ? "" : req.query("q").trim().toLowerCase();
        JsonArray hits = new JsonArray();
        if (!service.equals("movies") && !service.equals("tvshows")) {
            addHits(hits, "test-channels", "channel", data("tv-front-end/channels.json").getAsJsonObject().getAsJsonArray("channels"), q);
        }
        if (!service.equals("tvshows")) {
            addHits(hits, "test-movies", "vod", data("tv-front-end/movies.json").getAsJsonObject().getAsJsonArray("movies"), q);
        }
        if (!service.equals("movies")) {
            addHits(hits, "test-tvshows", "series", data("tv-front-end/series.json").getAsJsonObject().getAsJsonArray("series"), q);
        }
        JsonObject body = new JsonObject();
        body.add("hits", hits);
        body.addProperty("max_score", hits.size() == 0 ? 0.0 : 1.0);
        return json(body);
    }

    private static void addHits(JsonArray hits, String index, String type, JsonArray items, String q) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (q.isEmpty() || !item.get("name").getAsString().toLowerCase().contains(q)) continue;
            JsonObject source = item.deepCopy();
            source.addProperty("id", item.get("id").getAsString());
            source.addProperty("type", type);
            JsonObject hit = new JsonObject();
            hit.addProperty("_id", item.get("id").getAsString());
            hit.addProperty("_index", index);
            hit.addProperty("_score", 1.0);
            hit.addProperty("_type", "_doc");
            hit.add("_source", source);
            hits.add(hit);
        }
    }

    private interface BoxAction {
        Reply run(List<JsonObject> notifications) throws java.io.IOException;
    }

    /** Runs the action on the notifications of the path's box, which must be one of the caller's. */
    private Reply withBox(Request req, BoxAction action) throws java.io.IOException {
        JsonObject params = Jwt.params(req);
        if (params == null) return error(401, "Unauthenticated");
        String serial = req.param("serial");
        if (subscription(params, serial) == null && !serial.equals(params.get("serial").getAsString())) {
            return error(403, "Forbidden");
        }
        synchronized (notifications) {
            List<JsonObject> list = notifications.get(serial);
            if (list == null) {
                list = new ArrayList<>();
                for (JsonElement e : data("tv-front-end/notifications.json").getAsJsonArray()) list.add(e.getAsJsonObject());
                notifications.put(serial, list);
            }
            return action.run(list);
        }
    }

    /** The subscription of the caller's box with this serial, or null when the box is not the caller's. */
    private static JsonObject subscription(JsonObject params, String serial) throws java.io.IOException {
        String username = params.get("username").getAsString();
        for (JsonElement e : data("core/subscribers.json").getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            if (!user.get("username").getAsString().equals(username)) continue;
            JsonElement sub = user.getAsJsonObject("subscriptions").get(serial);
            return sub == null ? null : sub.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject n : list) if (n.get("id").getAsString().equals(id)) return n;
        return null;
    }

    private static JsonObject message(int code, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("message_code", String.valueOf(code));
        m.addProperty("message", text);
        return m;
    }

    private static long epoch(String time) {
        return LocalDateTime.parse(time, TIME).toEpochSecond(ZoneOffset.UTC);
    }

    // home

    /**
     * The home screen's data (data/tv-front-end/home.json), for the reseller and box the caller's token names:
     * the banners of a home page (each reporting its impression to the banner-impression route), the
     * reseller's dynamic menu, and the rows of the box's user-service categories, each filled from
     * the channels (service 3) or movies (service 4) of data/tv-front-end/; a category with a hard-coded flag
     * (favourites) holds the box's records of it instead.
     */
    private void home(StubBackend b) {
        // The release file that the app-update check names (data/core/apps.json "file"). No package is
        // built here, so its body is a stand-in naming the release; the installer stores it as given.
        b.get("apps/{slug}/{file}", req -> {
            for (JsonElement e : data("core/apps.json").getAsJsonArray()) {
                JsonObject app = e.getAsJsonObject();
                if (app.get("file").getAsString().equals("apps/" + req.param("slug") + "/" + req.param("file"))) {
                    return StubBackend.text(200, app.get("package_name").getAsString() + " " + app.get("app_v_name").getAsString());
                }
            }
            return error(404, "No such file");
        });
        b.get("subscriber/image/v2/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/banners/pro-home-page", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (!params.get("reseller_id").getAsString().equals(req.param("reseller"))
                    || !params.get("serial").getAsString().equals(req.param("serial"))) return error(403, "Forbidden");
            JsonArray banners = data("tv-front-end/home.json").getAsJsonObject().getAsJsonArray("banners");
            for (JsonElement e : banners) {
                JsonObject banner = e.getAsJsonObject();
                banner.addProperty("impressionUrl", b.baseUrl() + "subscriber/image/v2/banners/" + banner.remove("id").getAsLong() + "/impression");
            }
            return json(banners);
        });
        b.get("public/config/v1/namespaces/{reseller}/dynamic-menus", req -> {
            JsonObject home = data("tv-front-end/home.json").getAsJsonObject();
            JsonElement menu = home.getAsJsonObject("dynamic_menus").get(req.param("reseller"));
            return menu == null ? error(404, "Reseller not found") : json(menu);
        });
        b.get("resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/user-service-categories/config", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (subscription(params, req.param("serial")) == null) return error(403, "Forbidden");
            JsonArray categories = data("tv-front-end/home.json").getAsJsonObject().getAsJsonArray("categories");
            for (JsonElement e : categories) {
                JsonObject category = e.getAsJsonObject();
                category.addProperty("reseller", params.get("reseller_id").getAsInt());
                if (!category.get("hard_coded_flag").getAsString().isEmpty()) {
                    // the box's own records of the category (favourites), as its user-service records route stored them
                    JsonArray stored = new JsonArray();
                    synchronized (this.records) {
                        this.records.getOrDefault(req.param("serial") + "/" + category.get("id").getAsString(), Map.of()).values().forEach(stored::add);
                    }
                    category.add("records", stored);
                    continue;
                }
                int service = category.get("service").getAsInt();
                JsonArray items = service == 3
                        ? data("tv-front-end/channels.json").getAsJsonObject().getAsJsonArray("channels")
                        : data("tv-front-end/movies.json").getAsJsonObject().getAsJsonArray("movies");
                JsonArray records = new JsonArray();
                for (JsonElement i : items) {
                    JsonObject item = i.getAsJsonObject();
                    JsonObject record = new JsonObject();
                    record.addProperty("id", item.get("id").getAsInt());
                    record.addProperty("name", item.get("name").getAsString());
                    String logo = item.has("logo") ? item.get("logo").getAsString() : item.get("image").getAsString();
                    record.addProperty("logo", logo.startsWith("/") ? b.baseUrl().replaceAll("/$", "") + logo : logo);
                    record.addProperty("description", item.has("description") ? item.get("description").getAsString() : "");
                    record.addProperty("order", records.size() + 1);
                    record.addProperty("service", service);
                    record.addProperty("identifier", item.get("id").getAsString());
                    record.addProperty("slug", item.get("slug").getAsString());
                    record.addProperty("serial", req.param("serial"));
                    records.add(record);
                }
                category.add("records", records);
            }
            return json(categories);
        });
    }

    // search, notifications, user

    /** The accounts deleted by their owners (user settings, Delete account), by username. */
    public final java.util.Set<String> deletedAccounts = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private void searchNotificationsUser(StubBackend b) {
        // an account deleted by its owner: the caller's token must name the path's reseller and subscriber
        b.route("DELETE", "subscriber/accounts/v1/namespaces/{reseller}/subscribers/{subscriber}", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (!req.param("reseller").equals(params.get("reseller_id").getAsString())
                    || !req.param("subscriber").equals(params.get("id").getAsString())) return error(403, "Forbidden");
            deletedAccounts.add(params.get("username").getAsString());
            return json(message(200, "Account deleted"));
        });
    }

    // streams

    /** Live segments are made from this moment on: the window's newest segment is the one now playing. */
    private final long streamsStart = System.nanoTime();
    private static final int LIVE_WINDOW = 3;
    private static final int VOD_SEGMENTS = 16;
    private static final java.util.regex.Pattern SEGMENT = java.util.regex.Pattern.compile("(.+)-(\\d+)\\.aac");

    /**
     * The streams the data names (/live/{slug}/{name}.m3u8, /vod/{slug}/{name}.m3u8): each a master playlist
     * of one audio variant, {name}-audio.m3u8, whose segments {name}-{n}.aac are silent ADTS AAC (Media). A live
     * stream's media playlist is a sliding window of the last LIVE_WINDOW segments; a VOD one lists
     * VOD_SEGMENTS and ends. Any other stream, variant or segment is 404; a wmsAuthSign the server did not sign, 403.
     */
    private void streams(StubBackend b) {
        java.util.Set<String> named = new java.util.HashSet<>();
        for (String file : new String[] {"tv-front-end/channels.json", "tv-front-end/movie_details.json", "tv-front-end/shows.json", "tv-front-end/movies.json"}) {
            collectStreams(data(file), named);
        }
        for (String kind : new String[] {"live", "vod"}) {
            b.get(kind + "/{slug}/{file}", req -> {
                String base = "/" + kind + "/" + req.param("slug") + "/";
                String file = req.param("file");
                java.util.regex.Matcher segment = SEGMENT.matcher(file);
                String name = file.endsWith("-audio.m3u8") ? file.substring(0, file.length() - "-audio.m3u8".length())
                        : segment.matches() ? segment.group(1) : file.replaceAll("\\.m3u8$", "");
                if (!named.contains(base + name + ".m3u8")) return error(404, "No such stream");
                // a signed request needs a token of the stream-auth service (the app appends it unencoded: '+' reads as ' ')
                String sign = req.query("wmsAuthSign");
                if (sign != null && !b.routes(LibraryServicesRoutes.class).signedStreams.contains(sign.replace(' ', '+'))) return error(403, "Signature refused");
                long head = kind.equals("live") ? (long) ((System.nanoTime() - streamsStart) / 1e9 / Media.SEGMENT_SECONDS) + LIVE_WINDOW - 1
                        : VOD_SEGMENTS - 1;
                if (segment.matches()) {
                    long n = Long.parseLong(segment.group(2));
                    if (n > head) return error(404, "No such segment");
                    return new Reply(200, "audio/aac", Media.adtsSegment());
                }
                if (file.equals(name + ".m3u8")) {
                    return new Reply(200, "application/vnd.apple.mpegurl", "#EXTM3U\n"
                            + "#EXT-X-STREAM-INF:BANDWIDTH=96000,CODECS=\"mp4a.40.2\"\n" + name + "-audio.m3u8\n");
                }
                long first = kind.equals("live") ? Math.max(0, head - LIVE_WINDOW + 1) : 0;
                StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:"
                        + (long) Math.ceil(Media.SEGMENT_SECONDS) + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
                if (kind.equals("vod")) playlist.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
                for (long n = first; n <= head; n++) {
                    playlist.append(String.format(java.util.Locale.US, "#EXTINF:%.3f,%n%s-%d.aac%n", Media.SEGMENT_SECONDS, name, n));
                }
                if (kind.equals("vod")) playlist.append("#EXT-X-ENDLIST\n");
                return new Reply(200, "application/vnd.apple.mpegurl", playlist.toString());
            });
        }
    }

    /** Every string in the data that is a stream path of this server (/live/... or /vod/... ending .m3u8). */
    private static void collectStreams(JsonElement e, java.util.Set<String> out) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) collectStreams(field.getValue(), out);
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) collectStreams(item, out);
        } else if (e.isJsonPrimitive() && e.getAsString().matches("/(live|vod)/[^/]+/[^/]+\\.m3u8")) {
            out.add(e.getAsString());
        }
    }
}
