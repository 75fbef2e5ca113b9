package stub.backend.routes;

import static stub.backend.StubBackend.error;
import static stub.backend.StubBackend.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.backend.Jwt;
import stub.backend.Routes;
import stub.backend.StubBackend;

/**
 * Stand-in for the account app's calls on the resources service that the other parts don't
 * serve: the subscriber's full record (details and boxes), only for the subscriber the token names,
 * and the subscriber's purchase history: the orders CoreRoutes recorded for the token's subscriber,
 * unpaid, with the package name and amount of the sale they name (data/p1a/packages.json).
 */
public final class P4bRoutes implements Routes {
    @Override
    public void register(StubBackend b) {
        b.get("subscribers/{username}", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (!params.get("username").getAsString().equals(req.param("username"))) return error(403, "Forbidden");
            JsonObject user = CoreRoutes.subscriber(params.get("username").getAsString());
            if (user == null) return error(404, "Subscriber not found");
            for (String hidden : new String[]{"password", "max_sessions", "subscriptions"}) user.remove(hidden);
            return json(user);
        });

        // added after "subscribers/{username}", so it is tried first
        b.get("subscribers/orders-active", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            JsonArray rows = new JsonArray();
            for (JsonObject order : b.routes(CoreRoutes.class).orders) {
                if (!order.get("subscriber").getAsString().equals(params.get("username").getAsString())) continue;
                JsonObject request = order.getAsJsonObject("request");
                JsonObject row = new JsonObject();
                row.addProperty("id", order.get("id").getAsLong());
                row.addProperty("subscriber_stb_id", params.get("id").getAsInt());
                row.addProperty("serial", order.get("serial").getAsString());
                row.addProperty("subscribed_type", order.get("kind").getAsString());
                row.addProperty("payment_method", request.has("payment_gateway") ? request.get("payment_gateway").getAsString() : "-");
                row.addProperty("status", order.get("status").getAsString());
                row.add("subscriber_order_detail", new JsonArray());
                double amount = 0;
                for (JsonElement item : request.getAsJsonArray("packages")) {
                    JsonObject wanted = item.getAsJsonObject();
                    for (JsonElement pkg : StubBackend.data("p1a/packages.json").getAsJsonArray()) {
                        for (JsonElement sale : pkg.getAsJsonObject().getAsJsonArray("package_for_sale")) {
                            if (sale.getAsJsonObject().get("id").getAsLong() != wanted.get("package_sale_id").getAsLong()) continue;
                            row.addProperty("name", pkg.getAsJsonObject().get("name").getAsString());
                            amount += sale.getAsJsonObject().get("price_with_vat").getAsDouble() * wanted.get("qty").getAsInt();
                        }
                    }
                }
                row.addProperty("amount", amount);
                rows.add(row);
            }
            JsonObject page = new JsonObject();
            page.add("data", rows);
            page.add("next_page_url", null);
            return json(page);
        });
    }
}
