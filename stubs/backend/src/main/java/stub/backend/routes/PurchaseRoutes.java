package stub.backend.routes;

import static stub.backend.StubBackend.error;
import static stub.backend.StubBackend.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.Jwt;
import stub.backend.Routes;
import stub.backend.StubBackend;

/**
 * Stand-in for the purchases (single-channel plans, vouchers, the purchase library's calls and
 * coupons, each described below), the diagnostics and screen saver services, and the account app's
 * calls on the resources service that no other routes class serves: the subscriber's full record
 * (details and boxes), only for the subscriber the token names, and the subscriber's purchase
 * history: the orders CoreRoutes recorded for the token's subscriber, unpaid, with the package name
 * and amount of the sale they name (data/account/packages.json).
 */
public final class PurchaseRoutes implements Routes {
    @Override
    public void register(StubBackend b) {
        b.get("subscribers/{username}", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (!params.get("username").getAsString().equals(req.param("username"))) return error(403, "Forbidden");
            JsonObject user = b.routes(CoreRoutes.class).subscriber(params.get("username").getAsString());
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
                    for (JsonElement pkg : StubBackend.data("account/packages.json").getAsJsonArray()) {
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
        registerPurchases(b);
        registerCoupons(b);
        registerPackageCoupons(b);
        b.get("livetv/channels/{channel}/configs", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthenticated");
            JsonArray configs = new JsonArray();
            for (JsonElement config : StubBackend.data("purchase/channel-configs.json").getAsJsonArray()) {
                if (config.getAsJsonObject().get("channel_id").getAsString().equals(req.param("channel"))) configs.add(config);
            }
            return json(configs);
        });
    }

    /** Voucher codes redeemed on this server, so that each code is redeemed once. */
    public final List<String> redeemedVouchers = new ArrayList<>();

    /**
     * Buying a movie with a voucher (data/purchase/vouchers.json): a code unknown, meant for another
     * movie or already redeemed is refused with 422; a good one is redeemed for the subscriber.
     */
    private void registerVouchers(StubBackend b) {
        b.post("subscriber/subscription/v1/subscribers/{subscriber}/movies/{movie}/coupon", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthenticated");
            JsonObject body = req.json();
            String code = body != null && body.has("coupon") ? body.get("coupon").getAsString() : "";
            JsonArray vouchers = StubBackend.data("purchase/vouchers.json").getAsJsonArray();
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
     * The diagnostics service: a box's test config (data/purchase/diagnostic-config.json, its health
     * check pointed at this server), the middleware health check (data/purchase/health-check.json) and
     * the reports the boxes send.
     */
    private void registerDiagnostics(StubBackend b) {
        b.get("api/diagnostic/config/devices/{mac}", req -> {
            JsonObject config = StubBackend.data("purchase/diagnostic-config.json").getAsJsonObject();
            config.addProperty("middleware_health_url", b.baseUrl() + "public/diagonistic-detail/v1/health-check");
            // the test streams are this server's media
            for (JsonElement group : config.getAsJsonObject("stream").getAsJsonArray("servers")) {
                JsonArray urls = new JsonArray();
                for (JsonElement url : group.getAsJsonObject().getAsJsonArray("stream_urls")) urls.add(b.baseUrl() + url.getAsString());
                group.getAsJsonObject().add("stream_urls", urls);
            }
            return json(config);
        });
        b.get("public/diagonistic-detail/v1/health-check", req -> json(StubBackend.data("purchase/health-check.json")));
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
     * The screen saver's banners of a box (data/purchase/screen-saver-banners.json), only for the
     * reseller, subscriber and box the token names, and the impression each shown banner reports.
     */
    private void registerScreenSaver(StubBackend b) {
        b.get("subscriber/image/v2/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/banners/screen-saver", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (!params.get("reseller_id").getAsString().equals(req.param("reseller"))
                    || !params.get("serial").getAsString().equals(req.param("serial"))) return error(403, "Forbidden");
            JsonArray banners = StubBackend.data("purchase/screen-saver-banners.json").getAsJsonArray();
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

    /** One-time codes sent for "watch now, pay later", by "subscriber/movie". */
    public final Map<String, String> otps = new HashMap<>();

    private final SecureRandom random = new SecureRandom();

    /** Records an order the box placed, unpaid, in CoreRoutes' list (the purchase history reads it); its id. */
    private static long recordUnpaid(StubBackend b, JsonObject params, String serial, String kind, JsonObject request) {
        List<JsonObject> orders = b.routes(CoreRoutes.class).orders;
        synchronized (orders) {
            JsonObject order = new JsonObject();
            long id = 5000 + orders.size();
            order.addProperty("id", id);
            order.addProperty("subscriber", params.get("username").getAsString());
            order.addProperty("serial", serial);
            order.addProperty("kind", kind);
            order.add("request", request);
            order.addProperty("status", "unpaid");
            orders.add(order);
            return id;
        }
    }

    /**
     * The e-payment page of an order, as the gateway shows it to the box's browser: it reads the
     * order's status (nothing here pays) and reloads while the order awaits payment; once paid it
     * sends the browser to its "payment=success" address, which the apps' web views watch for.
     */
    private static StubBackend.Reply paymentPage(StubBackend b, long id, boolean successShown) {
        JsonObject order = null;
        synchronized (b.routes(CoreRoutes.class).orders) {
            for (JsonObject o : b.routes(CoreRoutes.class).orders) if (o.get("id").getAsLong() == id) order = o;
        }
        if (order == null) return error(404, "Order not found");
        String page = b.baseUrl() + "payment/orders/" + id;
        if (!"paid".equals(order.get("status").getAsString())) {
            return new StubBackend.Reply(200, "text/html; charset=utf-8", "<html><head><meta http-equiv=\"refresh\" content=\"10; url="
                    + page + "\"></head><body><h1>Payment pending</h1><p>Your order is recorded and awaits payment.</p></body></html>");
        }
        if (successShown) return new StubBackend.Reply(200, "text/html; charset=utf-8", "<html><body><h1>Payment received</h1></body></html>");
        StubBackend.Reply moved = new StubBackend.Reply(302, "text/html; charset=utf-8", "");
        moved.headers.put("Location", page + "?payment=success");
        return moved;
    }

    /**
     * The purchase library's calls: the services a package holds (data/purchase/package-services.json),
     * a movie bundle's detail (data/purchase/bundles.json), the e-payment page (the order is recorded
     * unpaid and the page says that it awaits payment), and watch now, pay later (offered, with the
     * text the buy page shows): a one-time code per subscriber and movie, whose right code records
     * the movie unpaid.
     */
    private void registerPurchases(StubBackend b) {
        b.get("config/{serial}/packages/{slug}", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (!params.get("serial").getAsString().equals(req.param("serial"))) return error(404, "Device not found");
            JsonObject all = StubBackend.data("purchase/package-services.json").getAsJsonObject();
            JsonObject services = all.getAsJsonObject(req.param("slug"));
            return services == null ? error(404, "Package not found") : json(services);
        });
        b.get("resellers/{reseller}/subscribers/{subscriber}/serial/{serial}/movies/-/packages/{package_id}", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (!params.get("username").getAsString().equals(req.param("subscriber"))) return error(403, "Forbidden");
            for (JsonElement bundle : StubBackend.data("purchase/bundles.json").getAsJsonArray()) {
                if (bundle.getAsJsonObject().get("id").getAsString().equals(req.param("package_id"))) return json(bundle);
            }
            return error(404, "Bundle not found");
        });
        for (String path : new String[]{"resellers/{reseller}/subscribers/{subscriber}/serial/{serial}/subscriptions/-/{kind}",
                "subscriber/subscription/v2/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/{kind}/{channel}"}) {
            b.post(path, req -> {
                JsonObject params = Jwt.params(req);
                if (params == null) return error(401, "Unauthenticated");
                if (!params.get("serial").getAsString().equals(req.param("serial"))) return error(403, "Forbidden");
                JsonObject form = req.json();
                if (form == null || !form.has("payment_gateway")) return error(422, "The payment gateway is required.");
                return paymentPage(b, recordUnpaid(b, params, req.param("serial"), req.param("kind"), form), false);
            });
        }
        b.get("payment/orders/{id}", req -> req.param("id").matches("\\d+")
                ? paymentPage(b, Long.parseLong(req.param("id")), "success".equals(req.query("payment"))) : error(404, "Order not found"));
        b.get("resellers/{reseller}/subscribers/{subscriber}/pay-later-template", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthenticated");
            JsonObject template = new JsonObject();
            template.addProperty("title", "Watch now, pay later");
            template.addProperty("body", "Watch the movie now and pay for it with your next recharge.");
            JsonObject reply = new JsonObject();
            reply.addProperty("enable", true);
            reply.add("pay_later_template", template);
            return json(reply);
        });
        b.post("resellers/{reseller}/subscribers/{subscriber}/movies/{movie}/otp", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            String code = String.format("%06d", random.nextInt(1_000_000));
            synchronized (otps) {
                otps.put(req.param("subscriber") + "/" + req.param("movie"), code);
            }
            JsonObject ok = new JsonObject();
            ok.addProperty("message", "A code has been sent to your mobile number.");
            return json(ok);
        });
        b.post("resellers/{reseller}/subscribers/{subscriber}/movies/{movie}/otp-verification", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            JsonObject body = req.json();
            String sent;
            synchronized (otps) {
                sent = otps.get(req.param("subscriber") + "/" + req.param("movie"));
                if (sent == null || body == null || !body.has("otp") || !sent.equals(body.get("otp").getAsString())) {
                    return error(422, "The code is invalid.");
                }
                otps.remove(req.param("subscriber") + "/" + req.param("movie"));
            }
            JsonObject order = new JsonObject();
            order.addProperty("movie_id", req.param("movie"));
            order.addProperty("payment_gateway", "pay-later");
            recordUnpaid(b, params, params.get("serial").getAsString(), "movies", order);
            JsonObject ok = new JsonObject();
            ok.addProperty("message", "Enjoy the movie now and pay later.");
            return json(ok);
        });
    }

    /**
     * Discount coupons for movies (data/purchase/coupons.json): applying a code gives the price it
     * leaves (discount, then VAT on the rest); a code unknown or meant for another movie is refused
     * with 422. Buying with a coupon from the wallet is recorded unpaid (402). Also the refund
     * notice the coupon step shows.
     */
    private void registerCoupons(StubBackend b) {
        b.get("subscriber/setting/v1/config/movie-buy-refund-message", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthenticated");
            JsonObject notice = new JsonObject();
            notice.addProperty("title", "Refunds");
            notice.addProperty("message", "A movie bought with a coupon is not refunded.");
            return json(notice);
        });
        b.post("subscriber/subscription/v1/subscribers/{subscriber}/movies/{movie}/apply-coupon", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthenticated");
            JsonObject coupon = coupon(req.json(), req.param("movie"));
            if (coupon == null) return error(422, "The coupon code is invalid.");
            double amount = coupon.get("amount").getAsDouble();
            double rate = coupon.get("discount_rate").getAsDouble();
            double vatPercent = coupon.get("vat_percent").getAsDouble();
            double discount = Math.round(amount * rate) / 100.0;
            double taxable = amount - discount;
            double vat = Math.round(taxable * vatPercent) / 100.0;
            JsonObject info = new JsonObject();
            info.addProperty("amount", amount);
            info.addProperty("discount_amount", discount);
            info.addProperty("discount_rate", rate);
            info.addProperty("discount_type", "percent");
            info.addProperty("taxable_amount", taxable);
            info.addProperty("vat_amount", vat);
            info.addProperty("vat_percent", vatPercent);
            info.addProperty("total", taxable + vat);
            return json(info);
        });
        b.post("subscriber/subscription/v1/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/movies/{movie}/wallet/coupon-discount", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            JsonObject body = req.json();
            if (coupon(body, req.param("movie")) == null) return error(422, "The coupon code is invalid.");
            recordUnpaid(b, params, req.param("serial"), "movies", body);
            return error(402, "The order is recorded and awaits payment.");
        });
    }

    /**
     * Discount coupons for packages (data/purchase/package-coupons.json), as the account app asks: a code
     * meant for the package takes its rate off the price of the sale the body names (data/account/
     * packages.json); a code unknown or meant for another package is refused with 422. Buying with
     * a coupon from the wallet is recorded unpaid (402); asked again once its order is paid, done.
     */
    private void registerPackageCoupons(StubBackend b) {
        b.post("subscriber/subscription/v1/subscribers/{subscriber}/packages/{package}/apply-coupon", req -> {
            if (Jwt.params(req) == null) return error(401, "Unauthenticated");
            JsonObject body = req.json();
            JsonObject coupon = body == null || !body.has("coupon_code") ? null : packageCoupon(body.get("coupon_code").getAsString(), req.param("package"));
            if (coupon == null) return error(422, "The coupon code is invalid.");
            Double price = null;
            for (JsonElement pkg : StubBackend.data("account/packages.json").getAsJsonArray()) {
                for (JsonElement sale : pkg.getAsJsonObject().getAsJsonArray("package_for_sale")) {
                    if (sale.getAsJsonObject().get("id").getAsString().equals(body.get("store").getAsString())) {
                        price = sale.getAsJsonObject().get("price_with_vat").getAsDouble();
                    }
                }
            }
            if (price == null) return error(422, "The package is not on sale.");
            double amount = price * body.get("qty").getAsInt();
            double discount = Math.round(amount * coupon.get("discount_rate").getAsDouble()) / 100.0;
            JsonObject info = new JsonObject();
            info.addProperty("coupon_code", coupon.get("code").getAsString());
            info.addProperty("discount", discount);
            info.addProperty("amount", amount - discount);
            info.addProperty("message", coupon.get("message").getAsString());
            return json(info);
        });
        b.post("subscriber/subscription/v1/namespaces/{reseller}/subscribers/{subscriber}/stbs/{serial}/packages/{package}/wallet/coupon-discount", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            JsonObject body = req.json();
            if (body == null || !body.has("coupon") || packageCoupon(body.get("coupon").getAsString(), req.param("package")) == null) {
                return error(422, "The coupon code is invalid.");
            }
            JsonObject paid = b.routes(CoreRoutes.class).paidOrder(params.get("username").getAsString(), req.param("serial"), "packages", body);
            if (paid != null) {
                JsonObject done = new JsonObject();
                done.addProperty("message", "Order " + paid.get("id").getAsLong() + " is paid");
                return json(done);
            }
            recordUnpaid(b, params, req.param("serial"), "packages", body);
            return error(402, "The order is recorded and awaits payment.");
        });
    }

    private static JsonObject packageCoupon(String code, String packageId) {
        for (JsonElement e : StubBackend.data("purchase/package-coupons.json").getAsJsonArray()) {
            JsonObject coupon = e.getAsJsonObject();
            if (coupon.get("code").getAsString().equals(code) && coupon.get("package_id").getAsString().equals(packageId)) return coupon;
        }
        return null;
    }

    /** The coupon of data/purchase/coupons.json the body's "coupon" names, if it is meant for the movie. */
    private static JsonObject coupon(JsonObject body, String movie) {
        if (body == null || !body.has("coupon")) return null;
        for (JsonElement e : StubBackend.data("purchase/coupons.json").getAsJsonArray()) {
            JsonObject coupon = e.getAsJsonObject();
            if (coupon.get("code").getAsString().equals(body.get("coupon").getAsString())
                    && coupon.get("movie_id").getAsString().equals(movie)) return coupon;
        }
        return null;
    }
}
