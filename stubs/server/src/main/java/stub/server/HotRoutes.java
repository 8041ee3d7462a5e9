// Stand-in for the app's HTTP API: the hot list, the seed's "hot" products of one subTypeKey, a page at a time.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class HotRoutes {
    private HotRoutes() {}

    public static void register(StubServer s) {
        s.route("/v1/hot/hot-list", call -> {
            long num = positive(call, "pageNum"), size = positive(call, "pageSize");
            JsonArray all = new JsonArray(), list = new JsonArray();
            JsonElement hot = s.seed.get("hot");
            if (hot != null) {
                for (JsonElement e : hot.getAsJsonArray()) {
                    if (call.str("subTypeKey").equals(e.getAsJsonObject().get("subTypeKey").getAsString())) all.add(e);
                }
            }
            for (long i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) list.add(all.get((int) i));
            JsonObject result = new JsonObject();
            result.add("list", list);
            result.addProperty("total", all.size());
            return result;
        });
    }

    private static long positive(Call call, String key) {
        try {
            int n = Integer.parseInt(call.str(key));
            if (n > 0) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(key + " must be a positive number");
    }
}
