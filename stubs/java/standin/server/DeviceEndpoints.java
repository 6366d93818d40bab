// Part of the stand-in backend server (see StandInServer): device detail and device operations.
// A device's detail is the stored device (the fields the list lacks are merged into it from
// standin/seed-detail.json at start) with its type's configuration, its heartbeat snapshots and
// the latest values of its collection units' channels. State changes (arm, disarm, disable,
// enable, delete) write the device and its operation log. Collection units, their channels and
// heartbeat history, videos, commands, enum labels and the device pictures by name complete it.
// Heartbeat times in the seed are seconds before the server starts. The seed's dynamic device
// types and devices ("dynamicDeviceTypes", "dynamicDevices") join the shared type and device lists.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DeviceEndpoints {

    private DeviceEndpoints() {
    }

    static void register(final StandInServer s) {
        s.seed("seed-detail.json");
        JsonObject store = s.store();
        store.getAsJsonArray("deviceTypes").addAll(store.getAsJsonArray("dynamicDeviceTypes"));
        s.devices().addAll(store.getAsJsonArray("dynamicDevices"));
        for (Map.Entry<String, JsonElement> e : store.getAsJsonObject("deviceDetails").entrySet()) {
            JsonObject device = s.device(Integer.parseInt(e.getKey()));
            JsonObject extra = e.getValue().getAsJsonObject();
            if (device != null && extra.has("device")) {
                merge(device, extra.getAsJsonObject("device"));
            }
        }
        for (Map.Entry<String, JsonElement> e : store.getAsJsonObject("detailFiles").entrySet()) {
            store.getAsJsonObject("files").add(e.getKey(), e.getValue());
        }
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : store.getAsJsonArray("heartbeats")) {
            JsonObject beat = e.getAsJsonObject();
            beat.addProperty("time", now - beat.get("secondsAgo").getAsLong());
        }

        // Every detail variant of the app reads this one answer in its own entity.
        s.on("total/device/detail", r -> {
            JsonObject device = s.device(r.getInt("deviceID", 0));
            if (device == null) {
                return StandInServer.fail("设备不存在");
            }
            JsonObject data = new JsonObject();
            JsonObject extra = store.getAsJsonObject("deviceDetails").getAsJsonObject(text(device, "deviceID"));
            if (extra != null) {
                for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                    if (!"device".equals(e.getKey())) {
                        data.add(e.getKey(), e.getValue().deepCopy());
                    }
                }
            }
            JsonObject copy = device.deepCopy();
            JsonObject type = type(s, device);
            if (type != null) {
                JsonObject withConfig = type.deepCopy();
                merge(withConfig, device.getAsJsonObject("deviceType"));
                copy.add("deviceType", withConfig);
            }
            data.add("device", copy);
            data.add("channelDatas", channelDatas(s, device));
            return StandInServer.ok(data);
        });

        // logType defending (arm, and enable), disarmed (with its times, remark and photos),
        // disabled or deleted; each change is logged.
        s.on("total/device/editDeviceState", r -> {
            JsonObject device = s.device(r.getInt("deviceID", 0));
            String logType = r.get("logType");
            if (device == null || "deleted".equals(text(device, "deviceState"))) {
                return StandInServer.fail("设备不存在");
            }
            if (!Arrays.asList("defending", "disarmed", "disabled", "deleted").contains(logType)) {
                return StandInServer.fail("未知操作：" + logType);
            }
            JsonObject log = new JsonObject();
            if ("disarmed".equals(logType)) {
                String start = r.get("effectiveStartTime");
                String end = r.get("effectiveEndTime");
                if (start == null || end == null || start.compareTo(end) >= 0) {
                    return StandInServer.fail("撤防时间有误");
                }
                log.addProperty("effectiveStartTime", start);
                log.addProperty("effectiveEndTime", end);
                JsonArray pics = new JsonArray();
                for (Request.Part part : r.files) {
                    pics.add(part.fileName);
                }
                log.add("dealPics", pics);
            }
            JsonObject user = s.user(r);
            JsonArray logs = store.getAsJsonArray("deviceLogs");
            log.addProperty("logID", logs.size() == 0 ? 1 : logs.get(logs.size() - 1).getAsJsonObject().get("logID").getAsInt() + 1);
            log.add("deviceID", device.get("deviceID"));
            log.add("assetNo", device.get("assetNo"));
            log.addProperty("logType", logType);
            log.addProperty("remark", r.get("remark") == null ? "" : r.get("remark"));
            log.add("userID", user.get("userID"));
            log.add("userName", user.get("userName"));
            log.addProperty("createTime", now());
            log.addProperty("updateTime", now());
            logs.add(log);
            device.addProperty("deviceState", logType);
            device.addProperty("updateTime", now());
            return StandInServer.result("200", "操作成功", null);
        });

        // query[deviceID]; newest first; pageNum and pageSize.
        s.on("total/deviceLog/list", r -> {
            JsonArray items = new JsonArray();
            JsonArray logs = store.getAsJsonArray("deviceLogs");
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject log = logs.get(i).getAsJsonObject();
                if (text(log, "deviceID").equals(r.get("query[deviceID]"))) {
                    items.add(log);
                }
            }
            return StandInServer.ok(StandInServer.page(items, r.getInt("pageNum", 1), r.getInt("pageSize", 0)));
        });

        // The value labels of each enum type asked for (types, repeated or comma-separated).
        s.on("total/enummap/listByTypes", r -> {
            JsonObject data = new JsonObject();
            for (String types : r.getAll("types")) {
                for (String type : types.split(",")) {
                    if (store.getAsJsonObject("enumMap").has(type)) {
                        data.add(type, store.getAsJsonObject("enumMap").get(type));
                    }
                }
            }
            return StandInServer.ok(data);
        });

        s.on("total/device/getVideoInfo", r -> {
            JsonObject video = StandInServer.find(store.getAsJsonArray("videos"), "videoID", r.getInt("videoID", 0));
            return video == null ? StandInServer.fail("该设备无监控视频") : StandInServer.ok(video);
        });

        // query[unitIDs] (repeated), query[unitType], query[key] (in name and address); pageSize 0 is all.
        s.on("total/deviceCollectionUnit/getDeviceCollectionUnitList", r -> {
            List<String> ids = r.getAll("query[unitIDs]");
            String unitType = r.get("query[unitType]");
            String key = r.get("query[key]");
            JsonArray items = new JsonArray();
            for (JsonElement e : store.getAsJsonArray("collectionUnits")) {
                JsonObject unit = e.getAsJsonObject();
                if ((ids.isEmpty() || ids.contains(text(unit, "unitID")))
                        && (unitType == null || unitType.isEmpty() || unitType.equals(text(unit, "unitType")))
                        && (key == null || key.isEmpty() || (text(unit, "unitName") + text(unit, "addr")).contains(key))) {
                    JsonObject item = unit.deepCopy();
                    item.remove("channels");
                    items.add(item);
                }
            }
            return StandInServer.ok(StandInServer.page(items, r.getInt("pageIndex", 1), r.getInt("pageSize", 0)));
        });

        // query[unitID]; query[onlyNumVal] keeps the numeric channels; query[channelNos] picks some.
        s.on("total/deviceCollectionUnit/getDeviceChannelList", r -> {
            JsonObject unit = StandInServer.find(store.getAsJsonArray("collectionUnits"), "unitID", r.get("query[unitID]"));
            if (unit == null) {
                return StandInServer.fail("采集单元不存在");
            }
            JsonArray items = new JsonArray();
            for (JsonObject channel : channels(unit, "true".equals(r.get("query[onlyNumVal]")), r.getAll("query[channelNos]"))) {
                items.add(channel);
            }
            return StandInServer.ok(StandInServer.page(items, 1, 0));
        });

        s.on("total/deviceCollectionUnit/getUnitType", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("total", store.getAsJsonArray("unitTypes").size());
            data.add("data", store.getAsJsonArray("unitTypes"));
            return StandInServer.ok(data);
        });

        // The unit's last dataNum heartbeats between startTime and endTime (when given), as one
        // series per asked channel (channelNos, repeated or comma-separated) in the unit's channel
        // order, with the heartbeat times in seconds.
        s.on("total/deviceCollectionUnit/getHisDataByChannelNos", r -> {
            JsonObject unit = StandInServer.find(store.getAsJsonArray("collectionUnits"), "unitID", r.get("unitID"));
            if (unit == null) {
                return StandInServer.fail("采集单元不存在");
            }
            List<JsonObject> beats = new ArrayList<>();
            for (JsonElement e : store.getAsJsonArray("heartbeats")) {
                JsonObject beat = e.getAsJsonObject();
                String time = format(beat.get("time").getAsLong() * 1000);
                if (text(beat, "unitID").equals(text(unit, "unitID"))
                        && (r.get("startTime") == null || time.compareTo(r.get("startTime")) >= 0)
                        && (r.get("endTime") == null || time.compareTo(r.get("endTime")) <= 0)) {
                    beats.add(beat);
                }
            }
            beats.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
            int dataNum = r.getInt("dataNum", 0);
            if (dataNum > 0 && beats.size() > dataNum) {
                beats = beats.subList(beats.size() - dataNum, beats.size());
            }
            JsonArray times = new JsonArray();
            for (JsonObject beat : beats) {
                times.add(beat.get("time"));
            }
            JsonArray series = new JsonArray();
            for (JsonObject channel : channels(unit, "true".equals(r.get("onlyNumVal")), r.getAll("channelNos"))) {
                JsonObject one = new JsonObject();
                one.add("channelName", channel.get("channelName"));
                one.add("channelNo", channel.get("channelNo"));
                one.add("unit", channel.get("unit"));
                JsonArray values = new JsonArray();
                for (JsonObject beat : beats) {
                    values.add(beat.getAsJsonObject("values").get(text(channel, "channelNo")));
                }
                one.add("data", values);
                series.add(one);
            }
            JsonObject data = new JsonObject();
            data.add("unitID", unit.get("unitID"));
            data.add("series", series);
            data.add("times", times);
            JsonArray list = new JsonArray();
            list.add(data);
            return StandInServer.ok(list);
        });

        // One command of the device type's controlsConfig (cmd) with its params[n].paramkey /
        // paramValue; a required parameter must have a value. Sent commands are kept.
        s.on("total/deviceCollectionUnit/controlByConfig", r -> {
            JsonObject device = s.device(r.getInt("deviceID", 0));
            JsonObject type = device == null ? null : type(s, device);
            JsonObject control = type == null || !type.has("controlsConfig") ? null
                    : StandInServer.find(type.getAsJsonArray("controlsConfig"), "cmd", r.get("cmd"));
            if (control == null) {
                return StandInServer.fail("该设备不支持此命令");
            }
            JsonObject values = new JsonObject();
            for (int i = 0; r.get("params[" + i + "].paramkey") != null; i++) {
                values.addProperty(r.get("params[" + i + "].paramkey"), r.get("params[" + i + "].paramValue"));
            }
            for (JsonElement e : control.getAsJsonArray("params")) {
                JsonObject param = e.getAsJsonObject();
                String value = values.has(text(param, "paramkey")) ? text(values, text(param, "paramkey")) : "";
                if (param.get("must").getAsBoolean() && value.isEmpty()) {
                    return StandInServer.fail(text(param, "paramName") + "不能为空");
                }
            }
            JsonObject command = new JsonObject();
            command.add("deviceID", device.get("deviceID"));
            command.add("cmd", control.get("cmd"));
            command.add("name", control.get("name"));
            command.add("params", values);
            command.add("userID", s.user(r).get("userID"));
            command.addProperty("createTime", now());
            if (!store.has("deviceCommands")) {
                store.add("deviceCommands", new JsonArray());
            }
            store.getAsJsonArray("deviceCommands").add(command);
            return StandInServer.result("200", control.get("name").getAsString() + "命令已下发", null);
        });

        // Device pictures by name under total/<type>/ and total/<type>/thumbnail/.
        for (JsonElement t : store.getAsJsonArray("deviceTypes")) {
            final String prefix = "total/" + t.getAsJsonObject().get("value").getAsString() + "/";
            s.onOpen(prefix, r -> AccountEndpoints.file(s, r.path.substring(prefix.length()).replaceFirst("^thumbnail/", "")));
        }
    }

    /** The store's device type of the device (its configuration), or null. */
    private static JsonObject type(StandInServer s, JsonObject device) {
        return StandInServer.find(s.store().getAsJsonArray("deviceTypes"), "value", device.getAsJsonObject("deviceType").get("value").getAsString());
    }

    /**
     * The latest value and time (ms) of each channel of the device's collection units: the
     * channels chosen for the device (its "channels" by unit) where it has them, else all.
     */
    private static JsonArray channelDatas(StandInServer s, JsonObject device) {
        JsonArray list = new JsonArray();
        if (!device.has("collectionUnitID") || !device.get("collectionUnitID").isJsonObject()) {
            return list;
        }
        for (String unitID : device.getAsJsonObject("collectionUnitID").keySet()) {
            JsonObject unit = StandInServer.find(s.store().getAsJsonArray("collectionUnits"), "unitID", unitID);
            if (unit == null) {
                continue;
            }
            JsonObject latest = null;
            for (JsonElement e : s.store().getAsJsonArray("heartbeats")) {
                JsonObject beat = e.getAsJsonObject();
                if (text(beat, "unitID").equals(unitID) && (latest == null || beat.get("time").getAsLong() > latest.get("time").getAsLong())) {
                    latest = beat;
                }
            }
            JsonArray channels = new JsonArray();
            JsonArray chosen = device.has("channels") ? device.getAsJsonObject("channels").getAsJsonArray(unitID) : null;
            for (JsonElement e : unit.getAsJsonArray("channels")) {
                JsonObject channel = e.getAsJsonObject();
                if (chosen != null && !chosen.contains(channel.get("channelNo"))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("channelName", channel.get("channelName"));
                item.add("channelNo", channel.get("channelNo"));
                item.add("unit", channel.get("unit"));
                item.add("value", latest == null ? JsonNull.INSTANCE : latest.getAsJsonObject("values").get(text(channel, "channelNo")));
                item.addProperty("time", latest == null ? 0 : latest.get("time").getAsLong() * 1000);
                channels.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("unitID", unit.get("unitID"));
            data.add("unitName", unit.get("unitName"));
            data.add("channels", channels);
            list.add(data);
        }
        return list;
    }

    /** The unit's channels, numeric only if asked, and only the named ones if any are named. */
    private static List<JsonObject> channels(JsonObject unit, boolean onlyNumVal, List<String> asked) {
        Set<String> names = new HashSet<>();
        for (String value : asked) {
            for (String name : value.split(",")) {
                if (!name.isEmpty()) {
                    names.add(name);
                }
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : unit.getAsJsonArray("channels")) {
            JsonObject channel = e.getAsJsonObject();
            if ((!onlyNumVal || channel.get("channelType").getAsInt() == 1)
                    && (names.isEmpty() || names.contains(text(channel, "channelNo")))) {
                list.add(channel);
            }
        }
        return list;
    }

    /** Copies the fields of from into into, merging nested objects. */
    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getValue().isJsonObject() && into.has(e.getKey()) && into.get(e.getKey()).isJsonObject()) {
                merge(into.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
