package stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.backend.Jwt;
import stub.backend.Routes;
import stub.backend.StubBackend;
import stub.backend.StubBackend.Reply;
import stub.backend.StubBackend.Request;

import static stub.backend.StubBackend.data;
import static stub.backend.StubBackend.error;
import static stub.backend.StubBackend.json;

/**
 * Stand-in for the resources API calls of the network library (networkcall ApiService) that the
 * other parts use: the packages on sale for a box and the subscriber's wallet. Data: data/p1a/.
 */
public final class P1aRoutes implements Routes {

    @Override
    public void register(StubBackend b) {
        // packages for one of the caller's boxes (device_id: its subscriber-stb id or serial)
        b.get("subscriber/package/v2/namespaces/{reseller_id}/subscribers/{subscriber_id}/devices/{device_id}/packages", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (!params.get("reseller_id").getAsString().equals(req.param("reseller_id"))) return error(403, "Forbidden");
            JsonObject user = CoreRoutes.subscriber(params.get("username").getAsString());
            if (box(user, req.param("device_id")) == null) return error(404, "Device not found");
            return packages(req.query("service_id"));
        });
        b.get("config/{serial}/packages", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            JsonObject user = CoreRoutes.subscriber(params.get("username").getAsString());
            if (box(user, req.param("serial")) == null) return error(404, "Device not found");
            return packages(req.query("service_id"));
        });

        // the caller's own wallet
        b.get("resellers/{reseller}/subscribers/{subscriber}/wallet", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (!params.get("username").getAsString().equals(req.param("subscriber"))) return error(403, "Forbidden");
            JsonObject user = CoreRoutes.subscriber(req.param("subscriber"));
            JsonObject wallet = new JsonObject();
            wallet.addProperty("balance", user.getAsJsonObject("wallet_info").get("balance").getAsDouble());
            wallet.addProperty("erp_id", user.get("erp_id").getAsString());
            return json(wallet);
        });
    }

    /** The packages of the data file, only those holding the service when one is asked for. */
    private static Reply packages(String serviceId) {
        JsonArray all = data("p1a/packages.json").getAsJsonArray();
        if (serviceId == null || serviceId.isEmpty()) return json(all);
        JsonArray some = new JsonArray();
        for (JsonElement e : all) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("services")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(serviceId)) {
                    some.add(e);
                    break;
                }
            }
        }
        return json(some);
    }

    /** The subscriber's box with this subscriber-stb id or serial, or null. */
    private static JsonObject box(JsonObject user, String device) {
        if (user == null) return null;
        for (JsonElement e : user.getAsJsonArray("user_stbs")) {
            JsonObject stb = e.getAsJsonObject();
            if (stb.get("id").getAsString().equals(device)
                    || stb.getAsJsonObject("stb").get("serial").getAsString().equals(device)) {
                return stb;
            }
        }
        return null;
    }
}
