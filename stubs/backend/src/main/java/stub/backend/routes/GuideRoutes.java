package stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stub.backend.Routes;
import stub.backend.StubBackend;

import static stub.backend.StubBackend.data;
import static stub.backend.StubBackend.error;
import static stub.backend.StubBackend.json;

/**
 * A channel's program guide: each channel of data/guide/epg.json has one day's
 * line-up (times in the service's zone, GMT+5:45); the guide repeats it over the last six days and
 * today, as "result": {"yyyy-MM-dd": [{id, time, programme_name, cast}, ...]} in date order.
 * A movie's related movies: the catalogue's other movies (data/tv-front-end/movies.json).
 * A box's push (FCM) token, registered under its device id (kept in fcmTokens).
 */
public final class GuideRoutes implements Routes {
    private static final ZoneOffset SERVICE_ZONE = ZoneOffset.ofHoursMinutes(5, 45);
    /** The push tokens registered, by device id. */
    public final Map<String, String> fcmTokens = new ConcurrentHashMap<>();

    @Override
    public void register(StubBackend b) {
        b.get("/livetv/channels/{slug}/epgs", req -> {
            JsonElement lineUp = data("guide/epg.json", req.param("slug"));
            if (lineUp == null || lineUp.isJsonNull()) return error(404, "No EPG for " + req.param("slug"));
            LocalDate today = LocalDate.now(SERVICE_ZONE);
            JsonObject result = new JsonObject();
            int id = 1;
            for (int back = 6; back >= 0; back--) {
                JsonArray day = new JsonArray();
                for (JsonElement programme : lineUp.getAsJsonArray()) {
                    JsonObject entry = programme.getAsJsonObject().deepCopy();
                    entry.addProperty("id", id++);
                    day.add(entry);
                }
                result.add(today.minusDays(back).toString(), day);
            }
            JsonObject body = new JsonObject();
            body.add("result", result);
            return json(body);
        });
        b.get("movies/{slug}/related", req -> {
            JsonArray movies = data("tv-front-end/movies.json").getAsJsonObject().getAsJsonArray("movies");
            JsonArray others = new JsonArray();
            boolean known = false;
            for (JsonElement e : movies) {
                if (e.getAsJsonObject().get("slug").getAsString().equals(req.param("slug"))) known = true;
                else others.add(e);
            }
            if (!known) return error(404, "Movie not found");
            JsonObject body = new JsonObject();
            body.addProperty("name", "Related");
            body.addProperty("slug", req.param("slug") + "-related");
            body.add("movies", others);
            return json(body);
        });

        registerPushToken(b);
    }

    private void registerPushToken(StubBackend b) {
        b.post("/fcm-tokens", req -> {
            JsonObject body = req.json();
            String device = text(body, "device_id");
            String token = text(body, "token");
            if (device == null || device.isEmpty() || token == null || token.isEmpty()) {
                return error(422, "The device id and token are required.");
            }
            fcmTokens.put(device, token);
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "Token registered");
            return json(201, reply);
        });
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
