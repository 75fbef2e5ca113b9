package stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Jwt;
import stub.backend.Routes;
import stub.backend.StubBackend;

import static stub.backend.StubBackend.data;
import static stub.backend.StubBackend.error;
import static stub.backend.StubBackend.json;

/**
 * Stand-in for the services around viewing: the fingerprint overlay's settings, the login-limit
 * screen's session list, the watch-time (CDR) settings and uploads, ZenOCX play events, screen
 * backgrounds and a plain stand-in for the ad server (an ad slot's ad from data/viewing/ads.json, its
 * placeholder image served here). Settings and backgrounds come from data/viewing/; uploads, play
 * events and ad impressions are recorded in {@link #cdrs}, {@link #playEvents} and {@link #adImpressions}.
 */
public final class ViewingRoutes implements Routes {
    /** Every CDR record uploaded, with the box it came for (field "stb"). */
    public final List<JsonObject> cdrs = new ArrayList<>();
    /** Every play event posted, with its video id (field "video"). */
    public final List<JsonObject> playEvents = new ArrayList<>();
    /** The slot of every ad impression reported. */
    public final List<String> adImpressions = new ArrayList<>();

    @Override
    public void register(StubBackend b) {
        b.get("/settings/ott_fingerprint", req -> {
            JsonObject user = Jwt.params(req);
            if (user == null) return error(401, "Unauthorized");
            String serial = user.has("serial") ? user.get("serial").getAsString() : "";
            JsonElement settings = data("viewing/fingerprint.json", serial);
            if (settings == null || settings.isJsonNull()) return error(404, "No fingerprint settings for " + serial);
            return json(settings);
        });

        // the subscriber's active sessions (the login-limit screen lists them to revoke one)
        b.get("resellers/{reseller_id}/subscribers/{subscriber_id}/sessions", req -> {
            JsonObject user = Jwt.params(req);
            if (user == null) return error(401, "Unauthorized");
            int subscriber = Integer.parseInt(user.get("details").getAsString().split("-")[0]);
            List<JsonObject> sessions = b.routes(CoreRoutes.class).sessions(subscriber);
            JsonArray list = new JsonArray();
            sessions.forEach(list::add);
            return json(list);
        });

        b.get("settings/cdrlog", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthorized");
            return json(data("viewing/cdr-settings.json"));
        });

        b.post("resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/cdrs", req -> {
            JsonObject user = Jwt.params(req);
            if (user == null) return error(401, "Unauthorized");
            if (!req.param("serial").equals(user.get("serial").getAsString())) return error(403, "Not your box");
            JsonArray records = StubBackend.GSON.fromJson(req.body(), JsonArray.class);
            if (records == null || records.isEmpty()) return error(422, "No records");
            synchronized (cdrs) {
                for (JsonElement r : records) {
                    JsonObject record = r.getAsJsonObject().deepCopy();
                    record.addProperty("stb", req.param("serial"));
                    cdrs.add(record);
                }
            }
            return StubBackend.text(204, "");
        });

        b.post("videos/{id}/play-event", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthorized");
            JsonObject event = req.json();
            if (!event.has("ename")) return error(422, "ename is required");
            event.addProperty("video", req.param("id"));
            synchronized (playEvents) {
                playEvents.add(event);
            }
            return StubBackend.text(204, "");
        });

        // a screen's background images (splash, watermarks) for the caller's box
        b.get("resellers/{reseller_id}/subscribers/{subscriber_id}/stbs/{serial}/backgrounds/{slug}", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthorized");
            JsonElement screen = data("viewing/backgrounds.json", req.param("slug"));
            if (screen == null || screen.isJsonNull()) return error(404, "No backgrounds for " + req.param("slug"));
            return json(screen);
        });
        // the ad server's stand-in: a slot's ad, its image and impression on this server
        b.get("subscriber/ads/v1/namespaces/{reseller_id}/subscriber/{subscriber_id}/stb/{stb_id}/ads/{slot_id}", req -> {
            JsonElement ad = data("viewing/ads.json", req.param("slot_id"));
            if (ad == null || ad.isJsonNull()) return error(404, "No ad for slot " + req.param("slot_id"));
            JsonObject out = ad.getAsJsonObject();
            out.addProperty("imageUrl", b.baseUrl() + out.get("imageUrl").getAsString());
            out.addProperty("impressionUrl", b.baseUrl() + out.get("impressionUrl").getAsString());
            return json(out);
        });
        // Replies are text: the placeholder BMP holds only bytes below 0x80, which pass through unchanged.
        b.get("ads/images/{file}", req -> {
            try (java.io.InputStream in = ViewingRoutes.class.getResourceAsStream("/data/viewing/" + req.param("file"))) {
                if (in == null) return error(404, "No such image");
                return new StubBackend.Reply(200, "image/bmp", new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1));
            }
        });
        b.get("ads/impressions/{slot_id}", req -> {
            synchronized (adImpressions) {
                adImpressions.add(req.param("slot_id"));
            }
            return StubBackend.text(204, "");
        });
    }
}
