// Stand-in for the app's HTTP API: the coupon centre over the seed's "coupons" and the ones each user took. A coupon's
// status for a user: 0 to take, 1 unused, 3 past its endTime (-1 past it and not taken); type 1 any goods, 2 single goods.
package stub.server;

import com.google.gson.*;

import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public final class CouponRoutes {
    public static void register(StubServer s) {
        Map<String, Set<String>> taken = new ConcurrentHashMap<>();
        s.route("/v100/coupon/get-all-coupon", call -> {
            List<JsonObject> open = coupons(s, call.user == null ? Set.of() : mine(taken, call)).filter(c -> status(c) >= 0).toList();
            int size = num(call, "pageSize", 20);
            JsonObject r = list(open.stream().skip((num(call, "pageNum", 1) - 1L) * size).limit(size));
            r.addProperty("total", open.size());
            return r;
        });
        Handler accept = call -> {
            Set<String> mine = mine(taken, call);
            List<String> ids = List.of(call.str("couponIds").split(","));
            for (String id : ids) {
                if (mine.contains(id)) throw new ApiError("优惠券已领取");
                if (coupons(s, mine).noneMatch(c -> status(c) == 0 && c.get("couponId").getAsString().equals(id))) {
                    throw new ApiError("优惠券不存在或已过期");
                }
            }
            mine.addAll(ids);
            JsonObject r = new JsonObject();
            r.addProperty("couponIds", call.str("couponIds"));
            return r;
        };
        s.route("/v100/coupon/accept-coupon", accept);
        s.route("/v100/coupon/accept-all-coupon", accept);
        String[] paths = {"/v100/coupon/get-my-coupon", "/v1/coupon/fetchMyCoupon", "/v1/coupon/fetchMySingleCoupon"};
        for (int i = 0; i < 3; i++) {
            int type = i;
            s.route(paths[i], call -> list(coupons(s, mine(taken, call)).filter(c -> status(c) == num(call, "status", 1)
                    && (type == 0 || c.get("type").getAsInt() == type))));
        }
    }

    private static Stream<JsonObject> coupons(StubServer s, Set<String> mine) {
        JsonElement all = s.seed.get("coupons");
        return (all == null ? new JsonArray() : all.getAsJsonArray()).asList().stream().map(e -> {
            JsonObject c = e.getAsJsonObject().deepCopy();
            boolean got = mine.contains(c.get("couponId").getAsString());
            boolean over = c.get("endTime").getAsString().compareTo(LocalDate.now().toString()) < 0;
            c.addProperty("status", over ? got ? 3 : -1 : got ? 1 : 0);
            return c;
        });
    }

    private static int status(JsonObject c) {
        return c.get("status").getAsInt();
    }

    private static Set<String> mine(Map<String, Set<String>> taken, Call call) {
        return taken.computeIfAbsent(call.requireUser().get("uuid").getAsString(), k -> ConcurrentHashMap.newKeySet());
    }

    private static JsonObject list(Stream<JsonObject> coupons) {
        JsonArray list = new JsonArray();
        coupons.forEach(list::add);
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    private static int num(Call call, String key, int otherwise) {
        return call.str(key).matches("[1-9]\\d{0,8}") ? Integer.parseInt(call.str(key)) : otherwise;
    }
}
