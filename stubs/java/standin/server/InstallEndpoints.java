// Part of the stand-in backend server (see StandInServer): device installation and re-installation,
// the company tree, the enum lists of the install forms and the cameras a form may link.
// total/device/add and total/device/edit take the forms' multipart fields: plain fields are stored
// on the device as sent, "a.b" into the device's object a (area.areaID and deviceType.value name
// the store's area and type), "a[b]" into its map a ("channels[unit]", the unit's channel numbers
// joined by commas, as a list; lightBoxLabels, joined by commas, likewise a list), and a file part
// "a.bPic" is kept under a new name that a.b then holds ("devicePicsPic.bPic" goes to
// devicePics.b); the server serves it by that name
// (StandInServer.uploads). The device is stored in the device-list shape, so the map list and the
// detail show it. Data: standin/seed-install.json ("cameras", the video devices, are linked by
// their deviceID and join the shared device list).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

final class InstallEndpoints {

    private InstallEndpoints() {
    }

    static void register(final StandInServer s) {
        s.seed("seed-install.json");
        JsonObject store = s.store();
        s.devices().addAll(store.getAsJsonArray("cameras"));
        if (!store.has("enumMap")) {
            store.add("enumMap", new JsonObject());
        }
        for (Map.Entry<String, JsonElement> e : store.getAsJsonObject("installEnums").entrySet()) {
            if (!store.getAsJsonObject("enumMap").has(e.getKey())) {
                store.getAsJsonObject("enumMap").add(e.getKey(), e.getValue());
            }
        }
        // a linked camera plays as the video of its deviceID
        if (!store.has("videos")) {
            store.add("videos", new JsonArray());
        }
        for (JsonElement e : store.getAsJsonArray("cameras")) {
            JsonObject camera = e.getAsJsonObject();
            JsonObject video = new JsonObject();
            video.add("videoID", camera.get("deviceID"));
            video.add("assetNo", camera.get("assetNo"));
            video.add("videoName", camera.get("deviceName"));
            video.addProperty("videoUrl", "rtmp://127.0.0.1/live/" + camera.get("assetNo").getAsString());
            store.getAsJsonArray("videos").add(video);
        }

        s.on("total/enummap/listByType", r -> {
            JsonElement values = store.getAsJsonObject("enumMap").get(r.get("type"));
            return values == null ? StandInServer.fail("没有该枚举类型：" + r.get("type")) : StandInServer.ok(values);
        });

        // The company and the companies under it, each with its children.
        s.on("total/company/listTreeByCoID", r -> {
            JsonObject company = StandInServer.find(store.getAsJsonArray("companies"), "coID", r.getInt("coID", 0));
            return company == null ? StandInServer.fail("单位不存在") : StandInServer.ok(companyTree(s, company));
        });

        s.on("total/device/add", r -> {
            JsonArray devices = s.devices();
            int id = 0;
            for (JsonElement e : devices) {
                id = Math.max(id, e.getAsJsonObject().get("deviceID").getAsInt());
            }
            JsonObject device = new JsonObject();
            device.addProperty("deviceID", id + 1);
            for (String map : new String[]{"devNos", "devicePics", "propertys", "enums", "collectionUnitID", "channels"}) {
                device.add(map, new JsonObject());
            }
            device.addProperty("deviceState", "defending");
            device.addProperty("deviceStatus", 2);
            device.addProperty("alarmState", 0);
            device.addProperty("lost", 0);
            device.addProperty("switchState", false);
            device.addProperty("videoID", 0);
            JsonObject user = s.user(r);
            device.add("createUserID", user.get("userID"));
            device.add("createUserName", user.get("userName"));
            device.addProperty("createTime", now());
            device.addProperty("enableTime", now());
            String refused = write(s, device, r);
            if (refused != null) {
                return StandInServer.fail(refused);
            }
            devices.add(device);
            return StandInServer.result("200", "报装成功", null);
        });

        // Fields and maps sent replace the device's; the others, its ID and its history stay.
        s.on("total/device/edit", r -> {
            JsonObject device = s.device(r.getInt("deviceID", 0));
            if (device == null || "deleted".equals(text(device, "deviceState"))) {
                return StandInServer.fail("设备不存在");
            }
            JsonObject edited = device.deepCopy();
            for (String key : r.params.keySet()) {
                if (key.contains("[")) {
                    edited.add(key.substring(0, key.indexOf('[')), new JsonObject());
                }
            }
            String refused = write(s, edited, r);
            if (refused != null) {
                return StandInServer.fail(refused);
            }
            for (Map.Entry<String, JsonElement> e : edited.entrySet()) {
                device.add(e.getKey(), e.getValue());
            }
            return StandInServer.result("200", "修改成功", null);
        });
    }

    /** Writes the request's fields and files into the device; the reason when they are refused. */
    private static String write(StandInServer s, JsonObject device, Request r) {
        JsonObject store = s.store();
        String type = r.get("deviceType.value");
        JsonObject deviceType = type == null ? null : StandInServer.find(store.getAsJsonArray("deviceTypes"), "value", type);
        if (deviceType == null) {
            return "未知的设备类型：" + type;
        }
        JsonObject area = StandInServer.find(store.getAsJsonArray("areas"), "areaID", r.get("area.areaID"));
        if (area == null) {
            return "请选择所属片区";
        }
        String assetNo = r.get("assetNo");
        if (assetNo != null && !assetNo.isEmpty()) {
            for (JsonElement e : s.devices()) {
                JsonObject other = e.getAsJsonObject();
                if (assetNo.equals(text(other, "assetNo")) && !other.get("deviceID").equals(device.get("deviceID"))
                        && !"deleted".equals(text(other, "deviceState"))) {
                    return "资产编号" + assetNo + "已存在";
                }
            }
        }
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            String key = p.getKey();
            if (key.equals("loginToken") || key.equals("token") || key.equals("deviceID")
                    || key.equals("area.areaID") || key.equals("deviceType.value")) {
                continue;
            }
            if (key.startsWith("channels[") && key.endsWith("]")) {
                JsonArray channelNos = new JsonArray();
                for (String channelNo : p.getValue().split(",")) {
                    if (!channelNo.isEmpty()) {
                        channelNos.add(channelNo);
                    }
                }
                object(device, "channels").add(key.substring(9, key.length() - 1), channelNos);
            } else if (key.equals("lightBoxLabels")) {
                JsonArray labels = new JsonArray();
                for (String label : p.getValue().split(",")) {
                    labels.add(label);
                }
                device.add(key, labels);
            } else if (key.contains("[") && key.endsWith("]")) {
                object(device, key.substring(0, key.indexOf('['))).addProperty(key.substring(key.indexOf('[') + 1, key.length() - 1), p.getValue());
            } else if (key.contains(".")) {
                object(device, key.substring(0, key.indexOf('.'))).addProperty(key.substring(key.indexOf('.') + 1), p.getValue());
            } else if (key.equals("pointX") || key.equals("pointY")) {
                device.addProperty(key, Double.parseDouble(p.getValue()));
            } else if (key.equals("coID") || key.equals("videoID")) {
                device.addProperty(key, p.getValue().isEmpty() ? 0 : Integer.parseInt(p.getValue()));
            } else {
                device.addProperty(key, p.getValue());
            }
        }
        for (Request.Part part : r.files) {
            int dot = part.name.indexOf('.');
            if (dot < 0 || !part.name.endsWith("Pic")) {
                continue;
            }
            String object = part.name.substring(0, dot);
            String field = part.name.substring(dot + 1, part.name.length() - 3);
            String ext = part.fileName.contains(".") ? part.fileName.substring(part.fileName.lastIndexOf('.')) : ".jpg";
            String name = text(device, "assetNo") + "_" + field + "_" + (s.uploads().size() + 1) + ext;
            s.uploads().put(name, part.content);
            object(device, object.equals("devicePicsPic") ? "devicePics" : object).addProperty(field, name);
        }
        JsonObject company = StandInServer.find(store.getAsJsonArray("companies"), "coID", text(device, "coID"));
        device.addProperty("coName", company == null ? "" : text(company, "coName"));
        // a type or area that stays keeps the device's own (with the fields other modules gave it)
        if (!type.equals(text(object(device, "deviceType"), "value"))) {
            JsonObject typeBean = new JsonObject();
            for (String key : new String[]{"name", "value", "type", "ID"}) {
                if (deviceType.has(key)) {
                    typeBean.add(key, deviceType.get(key));
                }
            }
            device.add("deviceType", typeBean);
        }
        if (!text(area, "areaID").equals(text(object(device, "area"), "areaID"))) {
            JsonObject areaBean = new JsonObject();
            areaBean.addProperty("areaID", text(area, "areaID"));
            areaBean.addProperty("areaName", text(area, "areaName"));
            areaBean.addProperty("parentID", text(area, "parentID"));
            device.add("area", areaBean);
            String path = text(area, "areaName");
            for (JsonObject a = area; (a = StandInServer.find(store.getAsJsonArray("areas"), "areaID", text(a, "parentID"))) != null; ) {
                path = text(a, "areaName") + "/" + path;
            }
            device.addProperty("path", path);
        }
        device.addProperty("updateTime", now());
        return null;
    }

    /** The device's object under the name, made when missing. */
    private static JsonObject object(JsonObject device, String name) {
        if (!device.has(name) || !device.get(name).isJsonObject()) {
            device.add(name, new JsonObject());
        }
        return device.getAsJsonObject(name);
    }

    private static JsonObject companyTree(StandInServer s, JsonObject company) {
        JsonObject node = company.deepCopy();
        JsonArray children = new JsonArray();
        for (JsonElement e : s.store().getAsJsonArray("companies")) {
            if (text(e.getAsJsonObject(), "parentID").equals(text(company, "coID"))) {
                children.add(companyTree(s, e.getAsJsonObject()));
            }
        }
        node.add("children", children);
        return node;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
