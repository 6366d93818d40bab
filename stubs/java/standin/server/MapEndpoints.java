// Part of the stand-in backend server (see StandInServer): home map, device list and counts, areas, messages and the update check.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MapEndpoints {

    private MapEndpoints() {
    }

    static void register(final StandInServer s) {
        s.seed("seed-map.json");

        // query[deviceType], query[areaID] (the area and those under it), query[value] (search in
        // name, asset number and address), any other query[x] naming a device field; deleted
        // devices and those outside the user's areas are left out; pageSize 0 is all.
        s.on("total/device/list", r -> {
            Set<String> areas = visibleAreas(s, r);
            String area = r.get("query[areaID]");
            Set<String> under = area == null || area.isEmpty() ? null : subtree(s, area);
            String type = r.get("query[deviceType]");
            String value = r.get("query[value]");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.devices()) {
                JsonObject d = e.getAsJsonObject();
                String areaID = d.getAsJsonObject("area").get("areaID").getAsString();
                if ("deleted".equals(d.get("deviceState").getAsString()) || !areas.contains(areaID)
                        || under != null && !under.contains(areaID)
                        || type != null && !type.isEmpty() && !type.equals(d.getAsJsonObject("deviceType").get("value").getAsString())
                        || value != null && !value.isEmpty() && !(text(d, "deviceName") + text(d, "assetNo") + text(d, "addr")).contains(value)
                        || !fieldsMatch(d, r)) {
                    continue;
                }
                found.add(d);
            }
            if ("true".equals(r.get("query[assetNoAsc]"))) {
                found.sort((a, b) -> text(a, "assetNo").compareTo(text(b, "assetNo")));
            }
            JsonArray items = new JsonArray();
            found.forEach(items::add);
            // a size past the total (the light lists send Integer.MAX_VALUE) is all
            int size = r.getInt("pageSize", 0);
            return StandInServer.ok(StandInServer.page(items, r.getInt("pageIndex", 1), size > items.size() ? 0 : size));
        });

        // The number of devices per type that the user's list would show: the listed types, then
        // any other type a device has (the cameras' "video"), so the counts add up to the list.
        s.on("total/device/listStatisticsCounts", r -> {
            Set<String> areas = visibleAreas(s, r);
            JsonArray counts = new JsonArray();
            Set<String> types = new LinkedHashSet<>();
            for (JsonElement t : s.store().getAsJsonArray("deviceTypes")) {
                types.add(t.getAsJsonObject().get("value").getAsString());
            }
            for (JsonElement e : s.devices()) {
                types.add(e.getAsJsonObject().getAsJsonObject("deviceType").get("value").getAsString());
            }
            for (String type : types) {
                int num = 0;
                for (JsonElement e : s.devices()) {
                    JsonObject d = e.getAsJsonObject();
                    if (type.equals(d.getAsJsonObject("deviceType").get("value").getAsString())
                            && !"deleted".equals(d.get("deviceState").getAsString())
                            && areas.contains(d.getAsJsonObject("area").get("areaID").getAsString())) {
                        num++;
                    }
                }
                JsonObject count = new JsonObject();
                count.addProperty("deviceType", type);
                count.addProperty("num", num);
                counts.add(count);
            }
            return StandInServer.ok(counts);
        });

        // The areas the user may see, each with its visible children (areaType from seed-map.json if unset).
        s.on("total/area/listTreesByUserID", r -> {
            JsonObject user = StandInServer.find(s.store().getAsJsonArray("users"), "userID", r.get("userID"));
            Set<String> areas = user == null ? new HashSet<>() : visibleAreas(s, user);
            JsonArray roots = new JsonArray();
            for (JsonElement e : s.store().getAsJsonArray("areas")) {
                JsonObject a = e.getAsJsonObject();
                if (areas.contains(text(a, "areaID")) && !areas.contains(text(a, "parentID"))) {
                    roots.add(tree(s, a, areas));
                }
            }
            return StandInServer.ok(roots);
        });

        // The user's messages of a type (none: all types), newest first; query[hasRead] filters.
        s.on("total/message/list", r -> {
            String type = r.get("query[msgType]");
            String hasRead = r.get("query[hasRead]");
            JsonArray items = new JsonArray();
            JsonArray messages = s.store().getAsJsonArray("messages");
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject m = messages.get(i).getAsJsonObject();
                if (text(m, "userID").equals(r.get("query[userID]"))
                        && (type == null || type.equals(text(m, "msgType")))
                        && (hasRead == null || hasRead.equals(text(m, "hasRead")))) {
                    items.add(m);
                }
            }
            return StandInServer.ok(StandInServer.page(items, r.getInt("pageIndex", 1), r.getInt("pageSize", 0)));
        });

        s.on("total/message/setAllReadByUserID", r -> {
            int n = 0;
            for (JsonElement e : s.store().getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (text(m, "userID").equals(r.get("userID")) && text(m, "msgType").equals(r.get("msgType"))
                        && !m.get("hasRead").getAsBoolean()) {
                    m.addProperty("hasRead", true);
                    n++;
                }
            }
            return StandInServer.result("200", "已设为已读", n);
        });

        // messageIDs as the form sends them (the request keeps one value per name: "1,2" or one id).
        s.on("total/message/setReadByMessageID", r -> {
            for (String id : String.valueOf(r.get("messageIDs")).split(",")) {
                JsonObject m = StandInServer.find(s.store().getAsJsonArray("messages"), "messageID", id.trim());
                if (m != null) {
                    m.addProperty("hasRead", true);
                }
            }
            return StandInServer.result("200", "已设为已读", true);
        });

        // The update check: the newest version of the app named by "json" (the app sends its
        // fixed token "123", so no sign-in is needed).
        s.onOpen("CommonQueryObject.action", r -> {
            JsonObject newest = null;
            for (JsonElement e : s.store().getAsJsonArray("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (text(v, "appName").equals(r.get("json"))
                        && (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                    newest = v;
                }
            }
            return newest;
        });
        // The versions' packages by name (downloadUrl total/app/NAME on this server).
        s.onOpen("total/app/", r -> AccountEndpoints.file(s, r.path.substring("total/app/".length())));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Other query[x] fields that name a plain field of the device must equal it. */
    private static boolean fieldsMatch(JsonObject d, Request r) {
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            String key = p.getKey();
            if (key.startsWith("query[") && key.endsWith("]")) {
                String field = key.substring(6, key.length() - 1);
                if (d.has(field) && d.get(field).isJsonPrimitive()
                        && !p.getValue().isEmpty() && !text(d, field).equals(p.getValue())) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The area and the IDs of all areas under it. */
    private static Set<String> subtree(StandInServer s, String areaID) {
        Set<String> ids = new HashSet<>();
        ids.add(areaID);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonElement e : s.store().getAsJsonArray("areas")) {
                JsonObject a = e.getAsJsonObject();
                if (ids.contains(text(a, "parentID"))) {
                    grew |= ids.add(text(a, "areaID"));
                }
            }
        }
        return ids;
    }

    private static Set<String> visibleAreas(StandInServer s, Request r) {
        return visibleAreas(s, s.user(r));
    }

    /** The user's areas (seed: areaIDs) and the areas under them. */
    static Set<String> visibleAreas(StandInServer s, JsonObject user) {
        Set<String> ids = new HashSet<>();
        for (JsonElement id : user.getAsJsonArray("areaIDs")) {
            ids.addAll(subtree(s, id.getAsString()));
        }
        return ids;
    }

    private static JsonObject tree(StandInServer s, JsonObject area, Set<String> visible) {
        JsonObject node = area.deepCopy();
        if (!node.has("areaType")) {
            node.add("areaType", s.store().getAsJsonObject("areaTypes").get(text(area, "areaID")));
        }
        JsonArray children = new JsonArray();
        for (JsonElement e : s.store().getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (text(a, "parentID").equals(text(area, "areaID")) && visible.contains(text(a, "areaID"))) {
                children.add(tree(s, a, visible));
            }
        }
        node.add("children", children);
        return node;
    }
}
