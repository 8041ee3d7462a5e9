// Stand-in for the app's HTTP API: the material list (the seed's "materials"), robot posters and the image files.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class MaterialRoutes {
    private MaterialRoutes() {}

    public static void register(StubServer s) {
        // The materials of the activity and merchant asked for (empty: all); "/files/" paths become URLs here.
        s.route("/v100/material/activity-list", call -> {
            JsonArray list = new JsonArray();
            JsonElement seeded = s.seed.get("materials");
            for (JsonElement m : seeded == null ? new JsonArray() : seeded.getAsJsonArray()) {
                if (matches(m, call, "activityId") && matches(m, call, "merchantId")) {
                    list.add(JsonParser.parseString(m.toString().replace("\"/files/", "\"" + s.url() + "/files/")));
                }
            }
            JsonObject out = new JsonObject();
            out.add("materialList", list);
            return out;
        });
        s.route("/v100/material/robot-img", call -> {
            if (call.str("template").isEmpty()) throw new ApiError("缺少海报模板");
            String name = String.join("-", "poster", call.str("template"), call.str("activityId"), call.str("productId"),
                    call.str("platform")).replaceAll("[^\\w-]", "");
            JsonObject out = new JsonObject();
            out.addProperty("imgUrl", s.url() + "/files/" + name + ".png");
            return out;
        });
        // /files/<name>.png: a small PNG in a colour of its own.
        s.http().createContext("/files/", ex -> {
            try (ex) {
                String name = ex.getRequestURI().getPath().substring(7);
                if (!name.matches("[\\w-]+\\.png")) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                int[] pixels = new int[64 * 64];
                Arrays.fill(pixels, name.hashCode());
                image.setRGB(0, 0, 64, 64, pixels, 0, 64);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                ex.sendResponseHeaders(200, png.size());
                png.writeTo(ex.getResponseBody());
            }
        });
    }

    private static boolean matches(JsonElement material, Call call, String key) {
        JsonElement value = material.getAsJsonObject().get(key);
        return call.str(key).isEmpty() || value != null && call.str(key).equals(value.getAsString());
    }
}
