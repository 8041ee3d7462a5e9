// Stand-in for the app's HTTP API: one request as a handler sees it (parameters, token, signed-in user).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Call {
    /** The JSON body merged with the query string parameters. */
    public final JsonObject params;
    /** The "token" header, or null. */
    public final String token;
    /** The session's user when the token is valid, else null. */
    public final JsonObject user;

    Call(JsonObject params, String token, JsonObject user) {
        this.params = params;
        this.token = token;
        this.user = user;
    }

    /** The parameter as a string; "" when it is missing or null. */
    public String str(String key) {
        JsonElement e = params.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public JsonObject requireUser() {
        if (user == null) throw new ApiError(401, "请先登录");
        return user;
    }
}
