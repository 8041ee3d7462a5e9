// Stand-in for the app's HTTP API: each user's real-name records (name, id number), one of them the default.
package stub.server;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import static stub.server.AddressRoutes.*;

public final class RealNameRoutes {
    static final class RealName {
        String userInfoId, realname, idNo;
        int isDefault;
    }

    public static void register(StubServer s) {
        Map<String, List<RealName>> records = new ConcurrentHashMap<>();
        s.route("/v100/my/get-user-info-list", call -> list(GSON.toJsonTree(mine(records, call))));
        s.route("/v100/my/add-user-info", call -> {
            RealName r = GSON.fromJson(call.params, RealName.class);
            if (call.str("realname").isBlank()) throw new ApiError("请输入真实姓名");
            if (!call.str("idNo").matches("\\d{17}[\\dX]")) throw new ApiError("身份证号格式不正确");
            r.userInfoId = UUID.randomUUID().toString();
            mine(records, call).add(r);
            if (r.isDefault == 1) setDefault(mine(records, call), r.userInfoId);
            return GSON.toJsonTree(r);
        });
        s.route("/v100/my/edit-default-user-info", call -> {
            setDefault(mine(records, call), call.str("userInfoId"));
            return null;
        });
    }

    private static void setDefault(List<RealName> mine, String id) {
        if (mine.stream().noneMatch(r -> r.userInfoId.equals(id))) throw new ApiError("实名信息不存在");
        mine.forEach(r -> r.isDefault = r.userInfoId.equals(id) ? 1 : 0);
    }
}
