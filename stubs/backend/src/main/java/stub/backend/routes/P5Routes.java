package stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;

import stub.backend.Routes;
import stub.backend.StubBackend;

import static stub.backend.StubBackend.data;
import static stub.backend.StubBackend.error;
import static stub.backend.StubBackend.json;

/**
 * Endpoints of part P5: a channel's program guide. Each channel of data/p5/epg.json has one day's
 * line-up (times in the service's zone, GMT+5:45); the guide repeats it over the last six days and
 * today, as "result": {"yyyy-MM-dd": [{id, time, programme_name, cast}, ...]} in date order.
 */
public final class P5Routes implements Routes {
    private static final ZoneOffset SERVICE_ZONE = ZoneOffset.ofHoursMinutes(5, 45);

    @Override
    public void register(StubBackend b) {
        b.get("/livetv/channels/{slug}/epgs", req -> {
            JsonElement lineUp = data("p5/epg.json", req.param("slug"));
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
    }
}
