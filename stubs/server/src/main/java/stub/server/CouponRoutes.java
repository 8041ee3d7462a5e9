// Stand-in for the app's HTTP API: the coupon centre over the seed's "coupons" and each user's taken coupons.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CouponRoutes {
    /** Taken coupons: user uuid -> coupon id -> stored status (1 unused, 2 used). */
    private final Map<String, Map<String, Integer>> taken = new ConcurrentHashMap<>();
    private final StubServer s;

    private CouponRoutes(StubServer s) {
        this.s = s;
    }

    public static void register(StubServer s) {
        CouponRoutes c = new CouponRoutes(s);
        s.route("/v100/coupon/get-all-coupon", c::centre);
        s.route("/v100/coupon/accept-coupon", c::accept);
        s.route("/v100/coupon/accept-all-coupon", c::accept);
        s.route("/v100/coupon/get-my-coupon", call -> c.mine(call, 0));
        s.route("/v1/coupon/fetchMyCoupon", call -> c.mine(call, 1));
        s.route("/v1/coupon/fetchMySingleCoupon", call -> c.mine(call, 2));
    }

    /** The seed's coupons still valid today. */
    private List<JsonObject> coupons() {
        List<JsonObject> list = new ArrayList<>();
        JsonElement all = s.seed.get("coupons");
        if (all != null) for (JsonElement e : all.getAsJsonArray()) {
            if (!expired(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static boolean expired(JsonObject coupon) {
        return coupon.get("endTime").getAsString().compareTo(LocalDate.now().toString()) < 0;
    }

    private Map<String, Integer> takenBy(JsonObject user) {
        return taken.computeIfAbsent(user.get("uuid").getAsString(), k -> new ConcurrentHashMap<>());
    }

    private static JsonObject with(JsonObject coupon, int status) {
        JsonObject o = coupon.deepCopy();
        o.addProperty("status", status);
        return o;
    }

    private JsonElement centre(Call call) {
        int size = Math.max(1, number(call, "pageSize", 20)), from = (Math.max(1, number(call, "pageNum", 1)) - 1) * size;
        Map<String, Integer> mine = call.user == null ? Map.of() : takenBy(call.user);
        List<JsonObject> all = coupons();
        JsonArray list = new JsonArray();
        for (JsonObject coupon : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            list.add(with(coupon, mine.containsKey(coupon.get("couponId").getAsString()) ? 1 : 0));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", all.size());
        return result;
    }

    private JsonElement accept(Call call) {
        Map<String, Integer> mine = takenBy(call.requireUser());
        List<String> ids = new ArrayList<>();
        for (String id : call.str("couponIds").split(",")) {
            if (id.isEmpty()) continue;
            if (coupons().stream().noneMatch(c -> c.get("couponId").getAsString().equals(id))) throw new ApiError("优惠券不存在或已过期");
            if (mine.containsKey(id)) throw new ApiError("优惠券已领取");
            ids.add(id);
        }
        if (ids.isEmpty()) throw new ApiError("请选择优惠券");
        ids.forEach(id -> mine.put(id, 1));
        JsonObject result = new JsonObject();
        result.addProperty("couponIds", String.join(",", ids));
        return result;
    }

    /** The user's coupons of the asked status (3: taken and past their end), of one type or (0) any. */
    private JsonElement mine(Call call, int type) {
        Map<String, Integer> mine = takenBy(call.requireUser());
        int status = number(call, "status", 1);
        JsonArray list = new JsonArray();
        JsonElement all = s.seed.get("coupons");
        if (all != null) for (JsonElement e : all.getAsJsonArray()) {
            JsonObject coupon = e.getAsJsonObject();
            Integer stored = mine.get(coupon.get("couponId").getAsString());
            if (stored == null || type != 0 && coupon.get("type").getAsInt() != type) continue;
            int now = stored == 1 && expired(coupon) ? 3 : stored;
            if (now == status) list.add(with(coupon, now));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private static int number(Call call, String key, int otherwise) {
        try {
            return Integer.parseInt(call.str(key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
