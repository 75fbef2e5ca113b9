package stub.backend.routes;

import static stub.backend.StubBackend.error;
import static stub.backend.StubBackend.json;

import com.google.gson.JsonObject;

import stub.backend.Jwt;
import stub.backend.Routes;
import stub.backend.StubBackend;

/**
 * Stand-in for the account app's calls on the resources service that the other parts don't
 * serve: the subscriber's full record (details and boxes), only for the subscriber the token names.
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
    }
}
