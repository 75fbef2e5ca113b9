package stub.backend.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.Jwt;
import stub.backend.Routes;
import stub.backend.StubBackend;
import stub.backend.StubBackend.Reply;
import stub.backend.StubBackend.Request;

import static stub.backend.StubBackend.data;
import static stub.backend.StubBackend.error;
import static stub.backend.StubBackend.json;

/**
 * Stand-in for the services of the libraries beside the client SDK: the weather API (locations,
 * each location's weather, the weather settings), the streaming servers' auth token (nimble
 * wmsauthsign, signed for 20 minutes) and the playback telemetry ("TRP") service,
 * which keeps every session a first log opens and takes interim and end logs only for an open
 * session; the device-stats service (the reseller's stats settings, with the lock an operator sets in
 * {@link #lockedResellers}, and each box's frequent stats, kept in {@link #frequentStats}); and the
 * OTA check, which offers a device's latest build (ota.json) to a box on another version. The
 * system images themselves are not held here: their download is refused. Data: data/library-services/.
 */
public final class LibraryServicesRoutes implements Routes {
    private static final String NIMBLE_KEY = "stub-stream-key";
    private static final int NIMBLE_MINUTES = 20;

    /** Telemetry sessions by session id: each one's logs in the order received ("first", "interim", "end"). */
    public final Map<String, List<String>> trpSessions = new LinkedHashMap<>();
    /** Every telemetry log received, as "kind route session_id". */
    public final List<String> trpLogs = new ArrayList<>();
    /** The wmsAuthSign values signed here: a stream request carrying any other is refused (TvFrontEndRoutes' streams). */
    public final java.util.Set<String> signedStreams = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** Resellers whose boxes the operator has locked (their stats settings say "lock"). */
    public final java.util.Set<Integer> lockedResellers = new java.util.HashSet<>();
    /** Every box's frequent stats received, with its serial (field "serial"). */
    public final List<JsonObject> frequentStats = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Override
    public void register(StubBackend b) {
        b.get("public/weather/v1/locations", req -> {
            String name = req.query("name");
            if (name == null) return json(data("library-services/weather-locations.json"));
            return json(StubBackend.GSON.toJsonTree(StubBackend.where("library-services/weather-locations.json", "name_en", name)));
        });
        b.get("public/weather/v1/locations/{id}/weathers", req -> {
            JsonElement weather = data("library-services/weathers.json", req.param("id"));
            if (weather == null || weather.isJsonNull()) return error(404, "Location not found");
            return json(weather);
        });
        b.get("public/setting/v1/config/weather-config", req -> json(data("library-services/settings.json", "weather-config")));

        // the stream-auth token: a signed, time-limited wmsAuthSign value for the streaming servers
        b.get("nimble/wmsauthsign", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthorized");
            String serverTime = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)
                    .format(java.time.format.DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a", java.util.Locale.US));
            String signed = "127.0.0.1" + NIMBLE_KEY + serverTime + NIMBLE_MINUTES;
            String hash;
            try {
                hash = java.util.Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("MD5")
                        .digest(signed.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            String query = "server_time=" + serverTime + "&hash_value=" + hash + "&validminutes=" + NIMBLE_MINUTES;
            String sign = java.util.Base64.getEncoder().encodeToString(query.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            signedStreams.add(sign);
            JsonObject token = new JsonObject();
            token.addProperty("wmsauthsign", sign);
            return json(token);
        });

        b.get("/subscriber/setting/v2/namespaces/{reseller_id}/configs/trp", req -> {
            if (Jwt.verify(token(req), "access") == null) return error(401, "Unauthorized");
            return json(data("library-services/settings.json", "trp"));
        });
        b.get("/subscriber/setting/v2/namespaces/{reseller_id}/configs/stats", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthorized");
            JsonObject stats = data("library-services/settings.json", "stats").getAsJsonObject();
            if (lockedResellers.contains(Integer.parseInt(req.param("reseller_id")))) stats.addProperty("lock", true);
            return json(stats);
        });
        b.post("api/app-stats/{serial}/frequent-data", req -> {
            JsonObject user = Jwt.params(req);
            if (user == null) return error(401, "Unauthorized");
            if (!req.param("serial").equals(user.get("serial").getAsString())) return error(403, "Not your box");
            JsonObject stats = req.json();
            stats.addProperty("serial", req.param("serial"));
            frequentStats.add(stats);
            return StubBackend.text(204, "");
        });

        // the OTA check: the device's latest build, unless the box already runs it
        b.get("api/ota/devices/{device_id}/build-vr/{version_id}", req -> {
            JsonElement latest = data("library-services/ota.json", req.param("device_id"));
            if (latest == null || latest.isJsonNull()) return error(404, "Unknown device");
            JsonObject update = latest.getAsJsonObject();
            if (update.get("version").getAsString().equals(req.param("version_id"))) return StubBackend.text(204, "");
            update.addProperty("url", b.baseUrl() + update.remove("file").getAsString());
            return json(update);
        });

        for (String family : new String[] {"api/logs/v1/%s-logs", "api/v1/vod/logs/%s", "api/v1/syvobex/logs/%s", "api/v1/movies/logs/%s"}) {
            for (String kind : new String[] {"first", "interim", "end"}) {
                String route = "/" + String.format(family, kind);
                b.post(route, req -> trpLog(req, kind, route));
            }
        }
    }

    /** The telemetry client sends its token as it is, with or without the "Bearer " prefix. */
    private static String token(Request req) {
        String auth = req.header("Authorization");
        if (auth == null) return null;
        return auth.startsWith("Bearer ") ? auth.substring(7) : auth;
    }

    private synchronized Reply trpLog(Request req, String kind, String route) throws java.io.IOException {
        if (Jwt.verify(token(req), "access") == null) return error(401, "Unauthorized");
        JsonObject log = req.json();
        JsonElement id = log.get("session_id");
        if (id == null || id.isJsonNull()) return error(422, "session_id is required");
        String session = id.getAsString();
        if (kind.equals("first")) {
            trpSessions.put(session, new ArrayList<>());
        } else if (!trpSessions.containsKey(session) || trpSessions.get(session).contains("end")) {
            return error(404, "No open session " + session);
        }
        trpSessions.get(session).add(kind);
        trpLogs.add(kind + " " + route + " " + session);
        JsonObject ok = new JsonObject();
        ok.addProperty("message", "Log saved");
        return json(ok);
    }
}
