package stub.backend.routes;

import static stub.backend.StubBackend.error;
import static stub.backend.StubBackend.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
        registerScreenSaver(b);
        registerVouchers(b);
        registerDiagnostics(b);
        b.get("livetv/channels/{channel}/configs", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthenticated");
            JsonArray configs = new JsonArray();
            for (JsonElement config : StubBackend.data("p4b/channel-configs.json").getAsJsonArray()) {
                if (config.getAsJsonObject().get("channel_id").getAsString().equals(req.param("channel"))) configs.add(config);
            }
            return json(configs);
        });
    }

    /** Voucher codes redeemed on this server, so that each code is redeemed once. */
    public final List<String> redeemedVouchers = new ArrayList<>();

    /**
     * Buying a movie with a voucher (data/p4b/vouchers.json): a code unknown, meant for another
     * movie or already redeemed is refused with 422; a good one is redeemed for the subscriber.
     */
    private void registerVouchers(StubBackend b) {
        b.post("subscriber/subscription/v1/subscribers/{subscriber}/movies/{movie}/coupon", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthenticated");
            JsonObject body = req.json();
            String code = body != null && body.has("coupon") ? body.get("coupon").getAsString() : "";
            JsonArray vouchers = StubBackend.data("p4b/vouchers.json").getAsJsonArray();
            for (int i = 0; i < vouchers.size(); i++) {
                JsonObject voucher = vouchers.get(i).getAsJsonObject();
                if (!voucher.get("code").getAsString().equals(code)) continue;
                if (!voucher.get("movie_id").getAsString().equals(req.param("movie"))) {
                    return error(422, "The voucher code is not valid for this movie.");
                }
                synchronized (redeemedVouchers) {
                    if (redeemedVouchers.contains(code)) return error(422, "The voucher code has already been used.");
                    redeemedVouchers.add(code);
                }
                JsonObject ok = new JsonObject();
                ok.addProperty("message", "Voucher redeemed: the movie is yours for " + voucher.get("days").getAsInt() + " days.");
                return json(ok);
            }
            return error(422, "The voucher code is invalid.");
        });
    }

    /** Diagnostic reports the boxes sent, in arrival order. */
    public final List<JsonObject> diagnosticReports = new ArrayList<>();

    /**
     * The diagnostics service: a box's test config (data/p4b/diagnostic-config.json, its health
     * check pointed at this server), the middleware health check (data/p4b/health-check.json) and
     * the reports the boxes send.
     */
    private void registerDiagnostics(StubBackend b) {
        b.get("api/diagnostic/config/devices/{mac}", req -> {
            JsonObject config = StubBackend.data("p4b/diagnostic-config.json").getAsJsonObject();
            config.addProperty("middleware_health_url", b.baseUrl() + "public/diagonistic-detail/v1/health-check");
            return json(config);
        });
        b.get("public/diagonistic-detail/v1/health-check", req -> json(StubBackend.data("p4b/health-check.json")));
        b.post("api/diagnostic/reports", req -> {
            JsonObject report = req.json();
            if (report == null || !report.has("id")) return error(422, "A report needs its id.");
            synchronized (diagnosticReports) {
                diagnosticReports.add(report);
            }
            return json(201, report);
        });
    }

    /** Banner impressions reported by the screen saver, as "banner id" in arrival order. */
    public final List<String> impressions = new ArrayList<>();

    /**
     * The screen saver's banners of a box (data/p4b/screen-saver-banners.json), only for the
     * reseller, subscriber and box the token names, and the impression each shown banner reports.
     */
    private void registerScreenSaver(StubBackend b) {
        b.get("subscriber/image/v2/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/banners/screen-saver", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (!params.get("reseller_id").getAsString().equals(req.param("reseller"))
                    || !params.get("serial").getAsString().equals(req.param("serial"))) return error(403, "Forbidden");
            JsonArray banners = StubBackend.data("p4b/screen-saver-banners.json").getAsJsonArray();
            String base = b.baseUrl();
            for (int i = 0; i < banners.size(); i++) {
                JsonObject banner = banners.get(i).getAsJsonObject();
                JsonArray urls = new JsonArray();
                JsonObject url = new JsonObject();
                url.addProperty("banner_id", banner.get("id").getAsLong());
                url.addProperty("impression_url", base + "subscriber/image/v2/banners/" + banner.get("id").getAsLong() + "/impression");
                urls.add(url);
                banner.add("impression_urls", urls);
            }
            return json(banners);
        });
        b.get("subscriber/image/v2/banners/{id}/impression", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthenticated");
            synchronized (impressions) {
                impressions.add(req.param("id"));
            }
            return json(new JsonObject());
        });
    }
}
