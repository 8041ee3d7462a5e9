// Stand-in for the app's HTTP API: behaviour tracking (client registration and events), in the tracker's own envelope.
package stub.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

public final class UbtRoutes {
    /** The tracker's envelope: {"success","message","data","code"}. */
    public static final StubServer.Envelope UBT = (success, code, msg, result) -> {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", msg);
        o.add("data", result == null ? JsonNull.INSTANCE : result);
        o.addProperty("code", code);
        return o;
    };

    private UbtRoutes() {}

    public static void register(StubServer s) {
        s.route("/ubt/api/client", call -> {
            String device = call.str("device_id");
            if (device.isEmpty()) throw new ApiError("device_id is required");
            JsonObject data = new JsonObject();
            data.addProperty("clientId", s.ubtClients.computeIfAbsent(device, d -> UUID.randomUUID().toString()));
            return data;
        }, UBT);
        s.route("/ubt/api/event", call -> {
            s.ubtEvents.add(call.params);
            return new JsonPrimitive("ok");
        }, UBT);
    }
}
