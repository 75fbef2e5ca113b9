package stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
 * Stand-in for the VOD app's resources API: the catalogue (home rows, view-more pages,
 * detail, media info, TV home genres), the DRM token, the subscriber's wishlist and ratings, and
 * the VOD settings (packages and the wallet are AccountRoutes', the fingerprint ViewingRoutes'). Every
 * call but the settings needs a valid access token. Data: data/vod/.
 */
public final class VodRoutes implements Routes {
    /** Wishlist slugs by subscriber username. */
    private final Map<String, List<String>> wishlists = new LinkedHashMap<>();
    /** "liked" or "disliked" by subscriber, content type and content id. */
    private final Map<String, String> reactions = new LinkedHashMap<>();
    /** The unprotected manifests' segments: 16 x 1.92 s, their duration PT30.72S. */
    private static final int DASH_SEGMENTS = 16;
    private static final java.util.regex.Pattern DASH_AUDIO = java.util.regex.Pattern.compile("audio/(?:init\\.mp4|(\\d{1,4})\\.m4s)");

    @Override
    public void register(StubBackend b) {
        b.get("v2/resellers/{r}/subscribers/{s}/stbs/{stb}/cine-plus", req -> authed(req, () -> {
            // Each row whole: the home shows a row's first 10 titles and a View More card for the rest.
            JsonArray out = new JsonArray();
            for (JsonElement c : categories()) {
                JsonObject cat = c.getAsJsonObject().deepCopy();
                cat.add("public_categories", cat.remove("items"));
                out.add(cat);
            }
            return json(out);
        }));

        // The TV home's rows: one genre per catalogue category, its titles as public categories.
        b.get("resellers/{r}/subscribers/{s}/stbs/{stb}/tv-shows/-/genres", req -> authed(req, () -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : categories()) {
                JsonObject cat = c.getAsJsonObject().deepCopy();
                JsonArray shows = new JsonArray();
                for (JsonElement i : cat.remove("items").getAsJsonArray()) {
                    JsonObject show = i.getAsJsonObject();
                    JsonObject out1 = new JsonObject();
                    for (String k : new String[]{"id", "name", "description", "image", "priority", "slug", "type", "thumbnails"}) out1.add(k, show.get(k));
                    out1.add("image_portrait", show.get("image"));
                    shows.add(out1);
                }
                cat.add("public_categories", shows);
                out.add(cat);
            }
            return json(out);
        }));

        b.get("resellers/{r}/subscribers/{s}/stbs/{stb}/cine-plus/{categoryId}", req -> authed(req, () -> {
            JsonObject cat = findCategory(req.param("categoryId"));
            if (cat == null) return error(404, "Category not found");
            int page = intQuery(req, "page", 1);
            JsonObject shows = new JsonObject();
            shows.addProperty("current_page", page);
            shows.add("data", page(cat.getAsJsonArray("items"), page, intQuery(req, "limit", 10)));
            JsonObject out = new JsonObject();
            for (String k : new String[]{"id", "name", "slug", "description", "image", "priority"}) out.add(k, cat.get(k));
            out.addProperty("created_at", "2024-01-01 00:00:00");
            out.addProperty("updated_at", "2024-01-01 00:00:00");
            out.add("tv_shows", shows);
            return json(out);
        }));

        b.get("resellers/{r}/subscribers/{s}/stbs/{stb}/cine-plus/-/shows/{slug}", req -> authed(req, () -> {
            JsonObject item = findItem(req.param("slug"));
            if (item == null) return error(404, "Content not found");
            JsonObject out = item.deepCopy();
            for (String k : new String[]{"casts", "children", "directors", "languages", "tags", "trailers", "writers"}) {
                if (!out.has(k)) out.add(k, new JsonArray());
            }
            out.add("trailers", trailers(b, item));
            out.addProperty("parent", "");
            out.addProperty("content_slug", item.get("slug").getAsString());
            return json(out);
        }));

        // the trailers of an item of the catalogue (none unless its data lists some)
        b.get("subscriber/cine-plus/v1/namespaces/{r}/subscribers/{s}/stbs/{stb}/videos/{slug}/trailer", req -> authed(req, () -> {
            JsonObject item = findItem(req.param("slug"));
            if (item == null) return error(404, "Content not found");
            return json(trailers(b, item));
        }));

        b.get("v2/config/{stb}/cine-plus/{slug}/media-info", req -> authed(req, () -> mediaInfo(b, req, req.param("slug"))));

        // The player's ad banners (page "cine-plus-ads"): those the catalogue's titles name, their images on this server.
        b.get("subscriber/image/v2/namespaces/{r}/subscribers/{s}/stbs/{stb}/banners/cine-plus-ads", req -> authed(req, () -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : categories()) for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (!item.has("ads")) continue;
                for (JsonElement e : item.getAsJsonArray("ads")) {
                    JsonObject ad = e.getAsJsonObject().deepCopy();
                    ad.addProperty("image", b.baseUrl() + ad.get("image").getAsString());
                    out.add(ad);
                }
            }
            return json(out);
        }));

        // A title's media from data/vod/media/{slug}/ (DASH manifests, the protected title's fragments, subtitles,
        // film strip), as bytes; beside a title's manifest.mpd, the unprotected audio its manifests name, made in
        // code: audio/init.mp4 and audio/{1..DASH_SEGMENTS}.m4s (Media's fragmented MP4). Anything else is 404.
        b.get("media/{slug}/**", req -> {
            String dir = "/data/vod/media/" + req.param("slug") + "/";
            String file = req.param("**");
            try (java.io.InputStream in = file.isEmpty() ? null : VodRoutes.class.getResourceAsStream(dir + file)) {
                if (in != null) {
                    String type = file.endsWith(".mpd") ? "application/dash+xml" : file.endsWith(".json") ? "application/json"
                            : file.endsWith(".srt") ? "application/x-subrip" : "audio/mp4";
                    return new Reply(200, type, in.readAllBytes());
                }
            }
            java.util.regex.Matcher audio = DASH_AUDIO.matcher(file);
            if (!audio.matches() || VodRoutes.class.getResource(dir + "manifest.mpd") == null) return error(404, "No such media");
            if (audio.group(1) == null) return new Reply(200, "audio/mp4", Media.fmp4Init());
            int n = Integer.parseInt(audio.group(1));
            return n >= 1 && n <= DASH_SEGMENTS ? new Reply(200, "audio/mp4", Media.fmp4Segment(n)) : error(404, "No such segment");
        });

        // The token a licence request carries; the licence server itself (CoreRoutes) refuses it.
        b.get("subscriber/cine-plus/v1/namespaces/{r}/subscribers/{s}/stbs/{stb}/provider/{provider}/drm-token", req -> authed(req, () -> {
            if (req.query("pid") == null) return error(400, "pid is required");
            JsonObject out = new JsonObject();
            out.addProperty("token", Jwt.issue(Jwt.params(req), "drm", 300));
            return json(out);
        }));

        String wishlist = "subscriber/cine-plus/v1/namespaces/{r}/subscribers/{s}/stbs/{stb}/wishlists";
        b.get(wishlist, req -> authed(req, () -> {
            JsonArray out = new JsonArray();
            for (String slug : list(req)) {
                JsonObject item = findItem(slug);
                if (item != null) out.add(wishlistItem(req, item));
            }
            return out.isEmpty() ? new Reply(204, "application/json", "") : json(out);
        }));
        b.post(wishlist, req -> authed(req, () -> {
            JsonObject body = req.json();
            JsonObject item = body.has("slug") ? findItem(body.get("slug").getAsString()) : null;
            if (item == null) return error(404, "Content not found");
            String slug = item.get("slug").getAsString();
            if (!list(req).contains(slug)) list(req).add(slug);
            return message("Added to my list");
        }));
        b.route("DELETE", wishlist, req -> authed(req, () -> {
            JsonObject body = req.json();
            JsonObject item = !body.has("content_id") ? null : findItem(body.get("content_id").getAsString());
            if (item == null || !list(req).remove(item.get("slug").getAsString())) return error(404, "Not in my list");
            return message("Removed from my list");
        }));

        String ratings = "subscriber/content-ratings/v1/namespaces/{r}/subscribers/{user}/type/{type}/contents/{content}/";
        b.post(ratings + "likes", req -> authed(req, () -> rate(req, "liked")));
        b.post(ratings + "dislikes", req -> authed(req, () -> rate(req, "disliked")));
        b.get(ratings + "ratings", req -> authed(req, () -> {
            String action = reactions.get(reactionKey(req));
            if (action == null) return error(404, "No rating");
            JsonObject out = new JsonObject();
            out.addProperty("action", action);
            return json(out);
        }));

        b.get("public/setting/v1/config/khalti-config", req -> json(settings("khalti")));
        b.get("public/setting/v1/config/payment-config", req -> json(settings("payment")));
        b.get("public/setting/v1/config/cine-continue-watching-config", req -> json(settings("continue_watching")));
    }

    /**
     * A title's or a catalogue episode's media info (by id or slug): its stream with the DRM scheme
     * and release, subtitles, film strip and ads, for a box holding the VOD service. The TV-show
     * route (TvFrontEndRoutes) hands on here for the catalogue's episodes, which the VOD app plays by id.
     */
    public static Reply mediaInfo(StubBackend b, Request req, String idOrSlug) {
        JsonObject item = findPlayable(idOrSlug);
        if (item == null) return error(404, "Content not found");
        if (!entitled(b, req)) return error(402, "This content is available only for subscribed users");
        JsonObject url = new JsonObject();
        url.addProperty("play_url", b.baseUrl() + "media/" + item.get("slug").getAsString() + "/manifest.mpd");
        url.addProperty("protection_scheme", "widevine");
        JsonObject release = new JsonObject();
        release.addProperty("pid", "pid-" + item.get("slug").getAsString());
        JsonArray releases = new JsonArray();
        releases.add(release);
        JsonObject optional = new JsonObject();
        optional.add("releases", releases);
        url.add("optional", optional);
        JsonArray urls = new JsonArray();
        urls.add(url);
        JsonObject out = new JsonObject();
        out.add("adaptive_urls", urls);
        // a title's subtitles and film strip, when its data names them (their files under data/vod/media/)
        JsonArray subtitles = new JsonArray();
        if (item.has("subtitles")) for (JsonElement e : item.getAsJsonArray("subtitles")) {
            JsonObject subtitle = e.getAsJsonObject().deepCopy();
            subtitle.addProperty("url", b.baseUrl() + subtitle.get("url").getAsString());
            subtitles.add(subtitle);
        }
        JsonArray filmstrips = new JsonArray();
        if (item.has("filmstrip")) {
            JsonObject filmstrip = new JsonObject();
            filmstrip.addProperty("play_url", b.baseUrl() + item.get("filmstrip").getAsString());
            filmstrips.add(filmstrip);
        }
        out.add("filmstrips", filmstrips);
        out.add("subtitles", subtitles);
        out.addProperty("show_ads", item.has("ads") ? 1 : 0);
        return json(out);
    }

    /** An item's trailers, their media on this server. */
    private static JsonArray trailers(StubBackend b, JsonObject item) {
        JsonArray out = new JsonArray();
        if (!item.has("trailers")) return out;
        for (JsonElement e : item.getAsJsonArray("trailers")) {
            JsonObject trailer = e.getAsJsonObject().deepCopy();
            trailer.addProperty("url", b.baseUrl() + trailer.get("url").getAsString());
            out.add(trailer);
        }
        return out;
    }

    /** Whether the caller's box holds the VOD ("movies") service, unexpired: only then is a title's media given. */
    private static boolean entitled(StubBackend b, Request req) {
        JsonObject params = Jwt.params(req);
        JsonObject user = b.routes(CoreRoutes.class).subscriber(params.get("username").getAsString());
        JsonElement sub = user == null ? null : user.getAsJsonObject("subscriptions").get(params.get("serial").getAsString());
        if (sub == null) return false;
        String now = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        for (JsonElement e : sub.getAsJsonObject().getAsJsonArray("services")) {
            JsonObject service = e.getAsJsonObject();
            if ("movies".equals(service.get("service_type").getAsString()) && service.get("expiry_date").getAsString().compareTo(now) > 0) return true;
        }
        return false;
    }

    /** The subscriber's like or dislike of one content. */
    private Reply rate(Request req, String action) {
        reactions.put(reactionKey(req), action);
        JsonObject out = new JsonObject();
        out.addProperty("message", action.equals("liked") ? "Liked" : "Disliked");
        out.addProperty("action", action);
        return json(out);
    }

    private static String reactionKey(Request req) {
        return Jwt.params(req).get("username").getAsString() + "/" + req.param("type") + "/" + req.param("content");
    }

    private interface Body {
        Reply get() throws java.io.IOException;
    }

    private static Reply authed(Request req, Body body) throws java.io.IOException {
        return Jwt.params(req) == null ? error(401, "Unauthorized") : body.get();
    }

    private List<String> list(Request req) {
        return wishlists.computeIfAbsent(Jwt.params(req).get("username").getAsString(), k -> new ArrayList<>());
    }

    private static JsonObject wishlistItem(Request req, JsonObject item) {
        JsonObject out = item.deepCopy();
        out.addProperty("id", item.get("id").getAsString());
        out.add("casts", new JsonArray());
        out.add("directors", new JsonArray());
        out.addProperty("created_at", "2024-01-01 00:00:00");
        out.addProperty("customer_username", Jwt.params(req).get("username").getAsString());
        return out;
    }

    private static Reply message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("message", text);
        return json(out);
    }

    private static JsonElement settings(String key) {
        return data("vod/settings.json", key);
    }

    private static JsonArray categories() {
        return data("vod/catalog.json", "categories").getAsJsonArray();
    }

    private static JsonObject findCategory(String idOrSlug) {
        for (JsonElement c : categories()) {
            JsonObject cat = c.getAsJsonObject();
            if (idOrSlug.equals(cat.get("id").getAsString()) || idOrSlug.equals(cat.get("slug").getAsString())) return cat;
        }
        return null;
    }

    private static JsonObject findItem(String idOrSlug) {
        for (JsonElement c : categories()) {
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (idOrSlug.equals(item.get("id").getAsString()) || idOrSlug.equals(item.get("slug").getAsString())) return item;
            }
        }
        return null;
    }

    /** A title of the catalogue, or an episode of one of its series' seasons. */
    private static JsonObject findPlayable(String idOrSlug) {
        JsonObject item = findItem(idOrSlug);
        if (item != null) return item;
        for (JsonElement c : categories()) for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items")) {
            JsonObject show = i.getAsJsonObject();
            if (show.has("children")) for (JsonElement season : show.getAsJsonArray("children")) {
                for (JsonElement e : season.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject episode = e.getAsJsonObject();
                    if (idOrSlug.equals(episode.get("id").getAsString()) || idOrSlug.equals(episode.get("slug").getAsString())) return episode;
                }
            }
        }
        return null;
    }

    private static JsonArray page(JsonArray items, int page, int limit) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < items.size() && i < page * limit; i++) out.add(items.get(i));
        return out;
    }

    private static int intQuery(Request req, String name, int fallback) {
        try {
            return Integer.parseInt(req.query(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
