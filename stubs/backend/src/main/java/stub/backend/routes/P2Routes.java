package stub.backend.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.backend.Jwt;
import stub.backend.Routes;
import stub.backend.StubBackend;

import static stub.backend.StubBackend.data;
import static stub.backend.StubBackend.error;
import static stub.backend.StubBackend.json;

/**
 * Endpoints of part P2 (fingerprint overlay): the box's fingerprint settings, from
 * data/p2/fingerprint.json, for the serial in the caller's access token.
 */
public final class P2Routes implements Routes {
    @Override
    public void register(StubBackend b) {
        b.get("/settings/ott_fingerprint", req -> {
            JsonObject user = Jwt.params(req);
            if (user == null) return error(401, "Unauthorized");
            String serial = user.has("serial") ? user.get("serial").getAsString() : "";
            JsonElement settings = data("p2/fingerprint.json", serial);
            if (settings == null || settings.isJsonNull()) return error(404, "No fingerprint settings for " + serial);
            return json(settings);
        });
    }
}
