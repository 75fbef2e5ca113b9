package stub.backend.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
 * apps share: the packages on sale for a box and the subscriber's wallet; and the login
 * screens' calls: the QR code, e-mail or mobile and password ("dex") login, phone and Ncell OTP
 * login, the NTC status check and the password reset. A login that passes its own check signs in
 * through the core login (POST v2/subscribers/login), so sessions and tokens stay in one place.
 * Signup registers a new account (a coupon of data/account/signup.json needed), checks the OTP sent to
 * its mobile, adds the account to the core's subscribers, signs it in through the core login, and
 * verifies its e-mail by a second OTP. A wrong OTP is a validation error (422), not a 401.
 * Data: data/account/ and the core subscribers.
 */
public final class AccountRoutes implements Routes {

    /** How long a login QR code stays valid. */
    static final long QR_TTL = 120;
    /** How long an OTP stays valid, in seconds. */
    static final int OTP_TTL = 120;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The OTPs sent, by mobile number: the stand-in for the SMS a subscriber receives. */
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Map<String, Long> otpExpiry = new ConcurrentHashMap<>();
    /** The core routes, whose subscribers are the accounts here too. */
    private CoreRoutes core;

    @Override
    public void register(StubBackend b) {
        core = b.routes(CoreRoutes.class);
        // a login QR code for a box: a signed token naming the box and the push token that the
        // login result is sent to once a phone scans it; valid for QR_TTL seconds
        b.post("retail-subscribers/auth/v1/namespaces/-/qr-codes", req -> {
            JsonObject body = req.json();
            String device = string(body, "device_unique_id");
            if (device == null || device.isEmpty()) return error(422, "The device unique id field is required.");
            JsonObject params = new JsonObject();
            params.addProperty("serial", device);
            params.addProperty("fcm_token", string(body, "fcm_token"));
            JsonObject reply = new JsonObject();
            reply.addProperty("qr_code", Jwt.issue(params, "qr", QR_TTL));
            return json(reply);
        });

        // e-mail or mobile number with password
        b.post("subscriber/account/v1/login", req -> {
            JsonObject body = req.json();
            JsonObject user = byEmail(string(body, "email"));
            if (user == null) user = byMobile(string(body, "mobile_no"));
            if (user == null) return error(401, "Invalid username or password");
            return coreLogin(b, req, user, string(body, "password"), body);
        });

        // phone login: an OTP to the account's mobile, then the OTP for a session
        b.post("subscriber/account/v1/mobile-login", req -> {
            JsonObject body = req.json();
            String mobile = string(body, "mobile");
            if (byMobile(mobile) == null) return error(404, "No account is registered with this mobile number");
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "OTP sent to " + mobile);
            reply.addProperty("time_to_expire", sendOtp(mobile));
            return json(reply);
        });
        b.post("subscriber/account/v1/mobile-login/validate", req -> validateOtp(b, req));

        // the boxes of the account registered with a mobile number (one entry a box), from which
        // the phone login picks the reseller and subscriber the OTP is asked for
        b.get("subscriber/account/v1/subscribers/-/mobile/{phone_number}", req -> {
            JsonObject user = byMobile(req.param("phone_number"));
            if (user == null) return error(404, "No account is registered with this mobile number");
            JsonObject reseller = new JsonObject();
            reseller.addProperty("id", user.getAsJsonObject("reseller").get("id").getAsInt());
            reseller.addProperty("name", user.getAsJsonObject("reseller").get("username").getAsString());
            JsonArray boxes = new JsonArray();
            for (JsonElement e : user.getAsJsonArray("user_stbs")) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", e.getAsJsonObject().get("id").getAsInt());
                entry.add("reseller", reseller);
                entry.addProperty("serial", e.getAsJsonObject().getAsJsonObject("stb").get("serial").getAsString());
                entry.addProperty("username", user.get("username").getAsString());
                boxes.add(entry);
            }
            return json(boxes);
        });

        // Ncell login: the same with the mobile as a form field
        b.post("subscribers/ncell-login", req -> {
            String mobile = string(req.json(), "mobile");
            if (byMobile(mobile) == null) return error(404, "No account is registered with this mobile number");
            sendOtp(mobile);
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "OTP sent to " + mobile);
            return json(reply);
        });
        b.post("subscribers/ncell-login/validate", req -> validateOtp(b, req));

        // Nepal Telecom status of a mobile number: the account it belongs to, if any
        b.get("subscriber/account/v1/namespaces/{reseller}/subscribers/-/mobiles/{mobile}", req -> {
            JsonObject user = byMobile(req.param("mobile"));
            if (user == null) return error(404, "No account is registered with this mobile number");
            JsonObject reply = new JsonObject();
            reply.addProperty("reseller_id", user.getAsJsonObject("reseller").get("id").getAsInt());
            reply.addProperty("username", user.get("username").getAsString());
            reply.addProperty("is_ott_activated", subscribed(user) ? 1 : 0);
            return json(reply);
        });

        // forgot password: a reset link to a known e-mail
        b.post("subscribers/password/reset", req -> {
            String email = string(req.json(), "email");
            if (byEmail(email) == null) return error(422, "The selected email is invalid.");
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "A link to reset your password has been sent to " + email);
            return json(reply);
        });

        // packages for one of the caller's boxes (device_id: its subscriber-stb id or serial)
        b.get("subscriber/package/v2/namespaces/{reseller_id}/subscribers/{subscriber_id}/devices/{device_id}/packages", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (!params.get("reseller_id").getAsString().equals(req.param("reseller_id"))) return error(403, "Forbidden");
            JsonObject user = core.subscriber(params.get("username").getAsString());
            if (box(user, req.param("device_id")) == null) return error(404, "Device not found");
            return packages(req.query("service_id"));
        });
        b.get("config/{serial}/packages", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            JsonObject user = core.subscriber(params.get("username").getAsString());
            if (box(user, req.param("serial")) == null) return error(404, "Device not found");
            return packages(req.query("service_id"));
        });

        // the caller's own wallet
        b.get("resellers/{reseller}/subscribers/{subscriber}/wallet", req -> {
            JsonObject params = Jwt.params(req);
            if (params == null) return error(401, "Unauthenticated");
            if (!params.get("username").getAsString().equals(req.param("subscriber"))) return error(403, "Forbidden");
            JsonObject user = core.subscriber(req.param("subscriber"));
            JsonObject wallet = new JsonObject();
            wallet.addProperty("balance", user.getAsJsonObject("wallet_info").get("balance").getAsDouble());
            wallet.addProperty("erp_id", user.get("erp_id").getAsString());
            return json(wallet);
        });

        // signup: the form registers a pending account and sends an OTP to its mobile; the OTP
        // completes the registration and signs the new box in; then an OTP to the e-mail verifies it
        b.post("subscriber/account/v1/register", req -> {
            JsonObject body = req.json();
            String mobile = string(body, "mobile_no");
            if (mobile == null || mobile.isEmpty() || string(body, "password") == null) {
                return error(422, "The mobile no and password fields are required.");
            }
            boolean known = false;
            for (JsonElement c : data("account/signup.json").getAsJsonObject().getAsJsonArray("coupons")) {
                known |= c.getAsString().equalsIgnoreCase(string(body, "coupon_code"));
            }
            if (!known) return error(422, "The coupon code is invalid.");
            if (byMobile(mobile) != null) return error(422, "The mobile no has already been taken.");
            boolean existing = pending.containsKey(mobile);
            pending.put(mobile, body);
            return signupReply("OTP sent to " + mobile, sendOtp(mobile), existing);
        });
        b.post("subscriber/account/v1/register/resend-otp", req -> {
            String mobile = string(req.json(), "mobile_no");
            if (mobile == null || !pending.containsKey(mobile)) return error(404, "No registration is pending for this mobile number");
            return signupReply("OTP sent to " + mobile, sendOtp(mobile), true);
        });
        b.post("subscriber/account/v1/register/verify-otp", req -> {
            JsonObject body = req.json();
            String mobile = string(body, "mobile_no");
            JsonObject form = mobile == null ? null : pending.get(mobile);
            if (form == null) return error(404, "No registration is pending for this mobile number");
            if (!otpValid(mobile, string(body, "otp"))) return error(422, "The OTP is invalid or has expired");
            otps.remove(mobile);
            pending.remove(mobile);
            JsonObject account = newAccount(form, string(body, "device_unique_id"));
            core.accounts.put(mobile, account);
            return coreLogin(b, req, account, account.get("password").getAsString(), body);
        });
        b.post("subscriber/account/v1/namespaces/{reseller}/subscribers/{subscriber}/kyc/email", req -> {
            String email = string(req.json(), "email");
            if (ownAccount(req) == null) return error(403, "Forbidden");
            if (email == null || !email.contains("@")) return error(422, "The email must be a valid email address.");
            return signupReply("OTP sent to " + email, sendOtp(email), false);
        });
        b.post("subscriber/account/v1/namespaces/{reseller}/subscribers/{subscriber}/kyc/email/validate", req -> {
            JsonObject body = req.json();
            JsonObject account = ownAccount(req);
            if (account == null) return error(403, "Forbidden");
            String email = string(body, "email");
            if (email == null || !otpValid(email, string(body, "otp"))) return error(422, "The OTP is invalid or has expired");
            otps.remove(email);
            account.addProperty("email", email);
            account.addProperty("email_verified", true);
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "Email verified");
            return json(reply);
        });
    }

    /** The registrations waiting for their OTP, by mobile number. */
    public final Map<String, JsonObject> pending = new ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger(9001);

    /**
     * A subscriber record as those of data/core/subscribers.json for a completed registration form
     * (its username the mobile number), from the new account's defaults in data/account/signup.json,
     * with the registering box (its unique id as the serial) and no subscription.
     */
    private static JsonObject newAccount(JsonObject form, String serial) {
        JsonObject signup = data("account/signup.json").getAsJsonObject();
        JsonObject account = signup.getAsJsonObject("account");
        int id = NEXT_ID.getAndIncrement();
        account.addProperty("id", id);
        account.addProperty("username", string(form, "mobile_no"));
        account.addProperty("password", string(form, "password"));
        account.addProperty("email", string(form, "email") == null ? "" : string(form, "email"));
        account.addProperty("erp_id", "ERP-" + id);
        account.add("reseller", signup.get("reseller"));
        JsonObject details = account.getAsJsonObject("details");
        details.addProperty("user_id", id);
        for (String name : new String[]{"fname", "mname", "lname", "mobile_no"}) {
            if (string(form, name) != null) details.addProperty(name, string(form, name));
        }
        JsonObject box = account.getAsJsonArray("user_stbs").get(0).getAsJsonObject();
        box.addProperty("id", id);
        box.addProperty("stb_id", id);
        box.getAsJsonObject("stb").addProperty("id", id);
        box.getAsJsonObject("stb").addProperty("serial", serial);
        return account;
    }

    private static Reply signupReply(String message, int timeToExpire, boolean existing) {
        JsonObject reply = new JsonObject();
        reply.addProperty("message", message);
        reply.addProperty("time_to_expire", timeToExpire);
        reply.addProperty("existing", existing);
        reply.addProperty("registration_completed", false);
        return json(reply);
    }

    private boolean otpValid(String to, String otp) {
        String sent = otps.get(to);
        return sent != null && sent.equals(otp) && otpExpiry.get(to) >= System.currentTimeMillis();
    }

    /** The signed-up account the caller's token and the path's reseller and subscriber ids name, or null. */
    private JsonObject ownAccount(Request req) {
        JsonObject params = Jwt.params(req);
        if (params == null) return null;
        JsonObject account = core.accounts.get(params.get("username").getAsString());
        if (account == null || !req.param("reseller").equals(params.get("reseller_id").getAsString())
                || !req.param("subscriber").equals(params.get("id").getAsString())) return null;
        return account;
    }

    /** The packages of the data file, only those holding the service (by id or slug) when one is asked for. */
    private static Reply packages(String serviceId) {
        JsonArray all = data("account/packages.json").getAsJsonArray();
        if (serviceId == null || serviceId.isEmpty()) return json(all);
        JsonArray some = new JsonArray();
        for (JsonElement e : all) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("services")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(serviceId) || s.getAsJsonObject().get("slug").getAsString().equals(serviceId)) {
                    some.add(e);
                    break;
                }
            }
        }
        return json(some);
    }

    private int sendOtp(String mobile) {
        otps.put(mobile, String.format("%06d", RANDOM.nextInt(1_000_000)));
        otpExpiry.put(mobile, System.currentTimeMillis() + OTP_TTL * 1000L);
        return OTP_TTL;
    }

    /** Checks the OTP sent to the body's mobile (used once), then signs its account in. */
    private Reply validateOtp(StubBackend b, Request req) throws IOException {
        JsonObject body = req.json();
        String mobile = string(body, "mobile");
        String otp = string(body, "otp");
        String sent = mobile == null ? null : otps.get(mobile);
        if (sent == null || otp == null || !sent.equals(otp) || otpExpiry.get(mobile) < System.currentTimeMillis()) {
            return error(401, "The OTP is invalid or has expired");
        }
        otps.remove(mobile);
        JsonObject user = byMobile(mobile);
        return coreLogin(b, req, user, user.get("password").getAsString(), body);
    }

    /** Signs the subscriber in through the core login route, with the caller's device and query. */
    private static Reply coreLogin(StubBackend b, Request req, JsonObject user, String password, JsonObject body) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("username", user.get("username").getAsString());
        login.addProperty("password", password);
        login.addProperty("device_id", string(body, "device_id"));
        if (string(body, "session_id") != null) login.addProperty("session_id", string(body, "session_id"));
        String type = req.query("type") != null ? req.query("type") : string(body, "type"); // a retry names its type in the body
        URL url = new URL(b.baseUrl() + "v2/subscribers/login" + (type == null ? "" : "?type=" + type));
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        String agent = req.header("user-agent");
        if (agent != null) http.setRequestProperty("User-Agent", agent);
        try (OutputStream out = http.getOutputStream()) {
            out.write(login.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = http.getResponseCode();
        try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
            return json(status, JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    /** Whether one of the account's subscriptions runs past now. */
    private static boolean subscribed(JsonObject user) {
        if (!user.has("subscriptions")) return false;
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        for (Map.Entry<String, JsonElement> e : user.getAsJsonObject("subscriptions").entrySet()) {
            String expiry = e.getValue().getAsJsonObject().get("expiry_date").getAsString();
            if (LocalDateTime.parse(expiry, TIME).isAfter(now)) return true;
        }
        return false;
    }

    private JsonObject byEmail(String email) {
        if (email == null || email.isEmpty()) return null;
        for (JsonObject user : core.subscribers()) {
            if (user.has("email") && email.equalsIgnoreCase(user.get("email").getAsString())) return user;
        }
        return null;
    }

    private JsonObject byMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (JsonObject user : core.subscribers()) {
            JsonObject details = user.getAsJsonObject("details");
            if (details != null && details.has("mobile_no") && mobile.equals(details.get("mobile_no").getAsString())) return user;
        }
        return null;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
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
