// Part of the stand-in backend server (see StandInServer): street lights: switch, dim, strategies, order and position.
// A light's switchState and lightGrade (brightness), its strategy (strategyID/strategyName) and
// its order (streetLightSerialNo) and position (pointX/pointY) are kept on the device, so the
// device list reports them. Commands take effect at once; the answer says "已下发控制".
// Strategies (time periods for the lights of a street, "group", or for one light, "single") are
// kept under "strategies". Data: standin/seed-lights.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

final class LightEndpoints {

    private static final String SENT = "已下发控制";

    private LightEndpoints() {
    }

    static void register(final StandInServer s) {
        s.seed("seed-lights.json");

        // One light: switchState "1"/"0" with lightGrade.
        s.on("streetLight/control/switchState", r -> {
            JsonObject light = light(s, r.get("deviceID"));
            if (light == null) {
                return StandInServer.fail("路灯不存在");
            }
            set(light, "1".equals(r.get("switchState")), r.getInt("lightGrade", 0));
            return StandInServer.result("200", SENT, null);
        });

        // The lights of a street (signType "street", entityID = areaID) or one light ("device",
        // entityID = deviceID); data is the JSON of the command.
        s.on("streetLight/control/sendControl", r -> {
            List<JsonObject> lights = new ArrayList<>();
            if ("street".equals(r.get("signType"))) {
                lights.addAll(streetLights(s, r.get("entityID")));
            } else if (light(s, r.get("entityID")) != null) {
                lights.add(light(s, r.get("entityID")));
            }
            if (lights.isEmpty()) {
                return StandInServer.fail("没有可控制的路灯");
            }
            JsonObject data = JsonParser.parseString(r.get("data")).getAsJsonObject();
            switch (String.valueOf(r.get("controlType"))) {
                case "setLightState":
                    String type = text(data, "manualType");
                    int grade = data.get("lightGrade").getAsInt();
                    for (int i = 0; i < lights.size(); i++) {
                        set(lights.get(i), lit(type, i + 1), grade);
                    }
                    break;
                case "setGradient":
                case "setMarqueeMode":
                    for (JsonObject light : lights) {
                        light.addProperty("lightMode", r.get("controlType"));
                        light.add("lightModeData", data);
                    }
                    break;
                case "setAutoMode":
                    JsonObject strategy = StandInServer.find(strategies(s), "ID", text(data, "periodControlStrategyID"));
                    if (strategy == null) {
                        return StandInServer.fail("策略不存在");
                    }
                    for (JsonObject light : lights) {
                        light.addProperty("lightMode", "setAutoMode");
                        light.add("strategyID", strategy.get("ID"));
                        light.add("strategyName", strategy.get("name"));
                    }
                    break;
                default:
                    return StandInServer.fail("不支持的控制类型");
            }
            return StandInServer.result("200", SENT, null);
        });

        // The street areas of the user's areas, query[streetName] in the name.
        s.on("total/area/listStreet", r -> {
            JsonObject user = StandInServer.find(s.store().getAsJsonArray("users"), "userID", r.get("query[userID]"));
            Set<String> visible = user == null ? new java.util.HashSet<>() : MapEndpoints.visibleAreas(s, user);
            String name = r.get("query[streetName]");
            JsonArray streets = new JsonArray();
            for (JsonElement e : s.store().getAsJsonArray("areas")) {
                JsonObject a = e.getAsJsonObject();
                String id = text(a, "areaID");
                JsonElement areaType = a.has("areaType") ? a.get("areaType") : s.store().getAsJsonObject("areaTypes").get(id);
                if (visible.contains(id) && areaType != null && "street".equals(areaType.getAsString())
                        && (name == null || text(a, "areaName").contains(name))) {
                    JsonObject street = a.deepCopy();
                    street.add("areaType", areaType);
                    streets.add(street);
                }
            }
            return StandInServer.ok(StandInServer.page(streets, r.getInt("pageIndex", 1), r.getInt("pageSize", 0)));
        });

        // A JSON list of {deviceID, pointX, pointY, streetLightSerialNo}: order and position.
        s.on("streetLight/streetLight/updateLightPointOrSort", r -> {
            JsonArray items = JsonParser.parseString(r.get("body")).getAsJsonArray();
            for (JsonElement e : items) {
                if (light(s, text(e.getAsJsonObject(), "deviceID")) == null) {
                    return StandInServer.fail("路灯不存在");
                }
            }
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject light = light(s, text(item, "deviceID"));
                light.add("pointX", item.get("pointX"));
                light.add("pointY", item.get("pointY"));
                light.add("streetLightSerialNo", item.get("streetLightSerialNo"));
            }
            return StandInServer.result("200", "更新成功", null);
        });

        // The company's strategies of query[strategyType] and query[deviceType], newest first.
        s.on("streetLight/periodControlStrategy/list", r -> {
            JsonArray found = new JsonArray();
            JsonArray all = strategies(s);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject st = all.get(i).getAsJsonObject();
                if (text(st, "coID").equals(text(s.user(r), "coID"))
                        && text(st, "strategyType").equals(r.get("query[strategyType]"))
                        && text(st, "deviceType").equals(r.get("query[deviceType]"))) {
                    JsonObject row = st.deepCopy();
                    row.remove("periodControls");
                    found.add(row);
                }
            }
            return StandInServer.ok(StandInServer.page(found, 1, 0));
        });

        s.on("streetLight/periodControlStrategy/get", r -> {
            JsonObject st = StandInServer.find(strategies(s), "ID", r.get("ID"));
            return st == null ? StandInServer.fail("策略不存在") : StandInServer.ok(st);
        });

        s.on("streetLight/periodControlStrategy/add", r -> {
            if (text(r, "name").isEmpty() || r.get("periodControls[0].startTime") == null) {
                return StandInServer.fail("请填写策略名称和时段");
            }
            JsonObject st = new JsonObject();
            st.addProperty("ID", nextID(strategies(s), "ID"));
            st.addProperty("createTime", now());
            strategies(s).add(st);
            fill(s, st, r);
            return StandInServer.result("200", "新增成功", null);
        });

        s.on("streetLight/periodControlStrategy/edit", r -> {
            JsonObject st = StandInServer.find(strategies(s), "ID", r.get("ID"));
            if (st == null) {
                return StandInServer.fail("策略不存在");
            }
            if (text(r, "name").isEmpty() || r.get("periodControls[0].startTime") == null) {
                return StandInServer.fail("请填写策略名称和时段");
            }
            fill(s, st, r);
            return StandInServer.result("200", "修改成功", null);
        });

        s.on("streetLight/periodControlStrategy/remove", r -> {
            JsonObject st = StandInServer.find(strategies(s), "ID", r.get("ID"));
            if (st == null) {
                return StandInServer.fail("策略不存在");
            }
            strategies(s).remove(st);
            return StandInServer.result("200", "删除成功", null);
        });
    }

    /**
     * Name, company, types and the periods of the form (periodControls[i].x). The form carries the
     * groups once, under periodControls[0].groups (one value each): the first period gets them, a
     * period sent with its ID keeps its stored groups.
     */
    private static void fill(StandInServer s, JsonObject st, Request r) {
        for (String key : new String[]{"name", "coName", "strategyType", "deviceType"}) {
            st.addProperty(key, r.get(key));
        }
        st.addProperty("coID", r.getInt("coID", 0));
        st.addProperty("updateTime", now());
        JsonArray old = st.has("periodControls") ? st.getAsJsonArray("periodControls") : new JsonArray();
        JsonArray periods = new JsonArray();
        int next = 1;
        for (JsonElement e : strategies(s)) {
            if (e.getAsJsonObject().has("periodControls")) {
                next = Math.max(next, nextID(e.getAsJsonObject().getAsJsonArray("periodControls"), "ID"));
            }
        }
        for (int i = 0; r.get("periodControls[" + i + "].startTime") != null; i++) {
            String p = "periodControls[" + i + "].";
            JsonObject kept = r.get(p + "ID") == null ? null : StandInServer.find(old, "ID", r.get(p + "ID"));
            JsonObject period = new JsonObject();
            period.addProperty("ID", kept != null ? kept.get("ID").getAsInt() : next++);
            period.add("periodControlStrategyID", st.get("ID"));
            period.addProperty("startTime", r.get(p + "startTime"));
            period.addProperty("endTime", r.get(p + "endTime"));
            period.addProperty("start", minutes(r.get(p + "startTime")));
            period.addProperty("end", minutes(r.get(p + "endTime")));
            period.addProperty("groupNum", r.getInt(p + "groupNum", 1));
            JsonArray groups = new JsonArray();
            if (i == 0 && r.get(p + "groups") != null) {
                for (String g : r.getAll(p + "groups")) {
                    groups.add(Integer.parseInt(g));
                }
            } else if (kept != null) {
                groups = kept.getAsJsonArray("groups");
            }
            period.add("groups", groups);
            period.addProperty("lightGrade", r.getInt(p + "lightGrade", 0));
            period.addProperty("createTime", kept != null ? text(kept, "createTime") : now());
            period.addProperty("updateTime", now());
            periods.add(period);
        }
        st.add("periodControls", periods);
    }

    /** Whether the n-th light of a street (by order) is lit in a manual mode. */
    private static boolean lit(String manualType, int n) {
        switch (manualType) {
            case "allDestroy":
            case "destroy":
                return false;
            case "oddLight":
                return n % 2 == 1;
            case "evenLight":
                return n % 2 == 0;
            case "interval2Light":
                return (n - 1) % 3 == 0;
            case "interval3Light":
                return (n - 1) % 4 == 0;
            default:
                return true;
        }
    }

    private static void set(JsonObject light, boolean on, int grade) {
        light.addProperty("switchState", on);
        light.addProperty("lightGrade", on ? grade : 0);
    }

    private static JsonObject light(StandInServer s, String deviceID) {
        JsonObject d = deviceID == null ? null : StandInServer.find(s.devices(), "deviceID", deviceID);
        return d != null && isLight(d) ? d : null;
    }

    private static boolean isLight(JsonObject d) {
        return "streetLight".equals(d.getAsJsonObject("deviceType").get("value").getAsString())
                && !"deleted".equals(text(d, "deviceState"));
    }

    /** The lights of a street in their order. */
    private static List<JsonObject> streetLights(StandInServer s, String areaID) {
        List<JsonObject> lights = new ArrayList<>();
        for (JsonElement e : s.devices()) {
            JsonObject d = e.getAsJsonObject();
            if (isLight(d) && text(d.getAsJsonObject("area"), "areaID").equals(areaID)) {
                lights.add(d);
            }
        }
        lights.sort((a, b) -> a.get("streetLightSerialNo").getAsInt() - b.get("streetLightSerialNo").getAsInt());
        return lights;
    }

    private static JsonArray strategies(StandInServer s) {
        return s.store().getAsJsonArray("strategies");
    }

    private static int nextID(JsonArray items, String key) {
        int max = 0;
        for (JsonElement e : items) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    /** Minutes of the day of "yyyy-MM-dd HH:mm:ss". */
    private static int minutes(String time) {
        String[] hm = time.substring(11).split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String text(Request r, String key) {
        return r.get(key) == null ? "" : r.get(key).trim();
    }
}
