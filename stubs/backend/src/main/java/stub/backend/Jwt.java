package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend's tokens: real HS256 JSON Web Tokens, signed with a key made when the class loads.
 * The claim "params" carries what the app reads from a token (see the client SDK's ClaimObject).
 */
public final class Jwt {
    private static final byte[] KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(KEY);
    }

    private Jwt() {
    }

    /** A token with the given params claim, a "typ" (access or refresh), valid for ttlSeconds. */
    public static String issue(JsonObject params, String typ, long ttlSeconds) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        // the subject is the subscriber id, the first part of "details" ("<subscriber id>-<subscriber-stb id>")
        claims.addProperty("sub", params.has("details") ? params.get("details").getAsString().split("-")[0]
                : params.has("username") ? params.get("username").getAsString() : "");
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + ttlSeconds);
        claims.addProperty("token_type", typ);
        claims.add("params", params);
        String signingInput = b64(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64(claims.toString().getBytes(StandardCharsets.UTF_8));
        return signingInput + "." + b64(sign(signingInput));
    }

    /** The claims of a token this backend signed, of the given typ, not expired; else null. */
    public static JsonObject verify(String token, String typ) {
        if (token == null) return null;
        String[] parts = token.trim().split("\\.");
        if (parts.length != 3) return null;
        byte[] expected = sign(parts[0] + "." + parts[1]);
        byte[] given;
        JsonObject claims;
        try {
            given = Base64.getUrlDecoder().decode(parts[2]);
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        if (!MessageDigest.isEqual(expected, given)) return null;
        if (!typ.equals(claims.get("token_type").getAsString())) return null;
        if (claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) return null;
        return claims;
    }

    /** The "params" claim of the request's valid access token, or null. */
    public static JsonObject params(StubBackend.Request request) {
        JsonObject claims = verify(request.bearer(), "access");
        return claims == null ? null : claims.getAsJsonObject("params");
    }

    private static byte[] sign(String input) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(input.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
