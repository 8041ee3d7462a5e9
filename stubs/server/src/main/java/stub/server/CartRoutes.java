// Stand-in for the app's HTTP API: a per-user shopping cart, filled from the seed's "cart" the first time.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class CartRoutes {
    public static void register(StubServer s) {
        s.route("/v100/cart/list", call -> {
            JsonObject o = new JsonObject();
            o.add("list", cart(s, call).deepCopy());
            return o;
        });
        s.route("/v100/cart/delete", call -> {
            List<String> ids = List.of(call.str("ids").split(","));
            if (!cart(s, call).asList().removeIf(e -> ids.contains(e.getAsJsonObject().get("id").getAsString()))) {
                throw new ApiError("商品不存在");
            }
            return new JsonObject();
        });
    }

    private static JsonArray cart(StubServer s, Call call) {
        return s.carts.computeIfAbsent(call.requireUser().get("uuid").getAsString(), k -> {
            JsonElement seed = s.seed.get("cart");
            return seed == null ? new JsonArray() : seed.getAsJsonArray().deepCopy();
        });
    }
}
