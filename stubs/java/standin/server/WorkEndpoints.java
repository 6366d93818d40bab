// Part of the stand-in backend server (see StandInServer): alarms and work orders.
// Alarms are records on devices (state "start" while active, "end" once ended); each alarm raises a
// work order. Orders move unappoint → appoint (assignOrder) → deal (processOrder) → confirm
// (endOrder); rejectOrder sends a dealt order back to appoint. The counts and statistics are
// computed from the stored orders. Data: standin/seed-work.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class WorkEndpoints {

    private WorkEndpoints() {
    }

    static void register(final StandInServer s) {
        s.seed("seed-work.json");
        for (JsonElement e : s.store().getAsJsonArray("alarms")) {
            countAlarms(s, e.getAsJsonObject().get("deviceID").getAsInt());
        }
        // Order attachments by name: the seeded ones ("orderFiles") and those processOrder receives.
        final Map<String, byte[]> files = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : s.store().getAsJsonObject("orderFiles").entrySet()) {
            try (InputStream in = StandInServer.class.getResourceAsStream("/" + e.getValue().getAsString())) {
                files.put(e.getKey(), StandInServer.readAll(in));
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        }

        s.on("total/alarm/list", r -> StandInServer.ok(StandInServer.page(alarms(s, r, "start"), r.getInt("pageIndex", 1), r.getInt("pageSize", 0))));
        s.on("total/alarmHistory/list", r -> StandInServer.ok(StandInServer.page(alarms(s, r, "end"), r.getInt("pageIndex", 1), r.getInt("pageSize", 0))));
        s.on("total/alarm/getByAll", r -> alarmDetail(s, r));
        s.on("total/alarmHistory/get", r -> alarmDetail(s, r));
        s.on("total/alarm/forceEndAlarm", r -> {
            String assetNo = r.get("query[assetNo]");
            for (JsonObject alarm : active(s)) {
                if (assetNo == null || assetNo.isEmpty() || assetNo.equals(device(s, alarm).get("assetNo").getAsString())) {
                    endAlarm(s, alarm);
                }
            }
            return StandInServer.result("200", "告警已结束", null);
        });
        s.on("total/alarm/forceEndAlarmByDevice", r -> {
            List<String> ids = Arrays.asList(String.valueOf(r.get("query[deviceIDs]")).split(","));
            for (JsonObject alarm : active(s)) {
                if (ids.contains(alarm.get("deviceID").getAsString())) {
                    endAlarm(s, alarm);
                }
            }
            return StandInServer.result("200", "告警已结束", null);
        });
        s.on("total/alarm/getBizIDAndNameByDeviceType", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.store().getAsJsonArray("alarmBiz")) {
                JsonObject biz = e.getAsJsonObject();
                if (biz.get("deviceType").getAsString().equals(r.get("deviceType"))) {
                    JsonObject item = new JsonObject();
                    item.add("alarmID", biz.get("alarmID"));
                    item.add("alarmName", biz.get("alarmName"));
                    list.add(item);
                }
            }
            return StandInServer.ok(list);
        });
        s.on("total/alarm/simulationAlarm", r -> {
            JsonObject device = s.device(r.getInt("deviceID", 0));
            JsonObject biz = StandInServer.find(s.store().getAsJsonArray("alarmBiz"), "alarmID", r.get("alarmBizID"));
            if (device == null || biz == null
                    || !biz.get("deviceType").getAsString().equals(device.getAsJsonObject("deviceType").get("value").getAsString())) {
                return StandInServer.fail("该设备无此告警");
            }
            JsonObject alarm = new JsonObject();
            alarm.addProperty("recID", String.valueOf(nextID(s.store().getAsJsonArray("alarms"))));
            alarm.add("deviceID", device.get("deviceID"));
            alarm.add("alarmBizName", biz.get("alarmName"));
            alarm.addProperty("state", "start");
            alarm.addProperty("createTime", now());
            alarm.addProperty("startTime", now());
            alarm.addProperty("endTime", "");
            alarm.add("value", biz.get("value"));
            JsonObject order = new JsonObject();
            order.addProperty("recID", nextID(s.store().getAsJsonArray("orders")));
            order.addProperty("orderName", device.get("deviceName").getAsString() + biz.get("alarmName").getAsString());
            order.addProperty("orderType", "alarm");
            order.addProperty("state", "unappoint");
            order.add("grade", biz.get("grade"));
            order.addProperty("createTime", now());
            order.addProperty("updateTime", now());
            order.add("assignUserIDs", new JsonArray());
            order.add("data", new JsonArray());
            order.getAsJsonArray("data").add(alarm.get("recID"));
            order.add("deviceID", device.get("deviceID"));
            order.add("logs", new JsonArray());
            alarm.add("orderRecID", order.get("recID"));
            s.store().getAsJsonArray("alarms").add(alarm);
            s.store().getAsJsonArray("orders").add(order);
            countAlarms(s, device.get("deviceID").getAsInt());
            return StandInServer.result("200", "模拟告警已发送", null);
        });

        s.on("total/order/list", r -> {
            JsonObject user = s.user(r);
            String search = r.get("query[orderRecID]");
            String state = r.get("query[orderState]");
            boolean isEnd = "true".equals(r.get("query[isEnd]"));
            JsonArray items = new JsonArray();
            JsonArray orders = s.store().getAsJsonArray("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                String orderState = order.get("state").getAsString();
                boolean shown = isEnd ? "confirm".equals(orderState)
                        : state != null && !state.isEmpty() ? state.equals(orderState) : !"confirm".equals(orderState);
                if (shown && (search == null || search.isEmpty() || search.equals(order.get("recID").getAsString())
                        || order.get("orderName").getAsString().contains(search))) {
                    JsonObject row = order.deepCopy();
                    row.remove("logs");
                    row.remove("record");
                    row.addProperty("canDealWork", canDeal(user, order));
                    items.add(row);
                }
            }
            return StandInServer.ok(StandInServer.page(items, r.getInt("pageIndex", 1), r.getInt("pageSize", 0)));
        });
        s.on("total/order/queryOrderStateCount", r -> {
            String today = now().substring(0, 10);
            JsonObject all = new JsonObject();
            JsonObject todays = new JsonObject();
            for (String state : new String[]{"unappoint", "appoint", "deal"}) {
                int count = 0;
                int todayCount = 0;
                for (JsonElement e : s.store().getAsJsonArray("orders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (state.equals(order.get("state").getAsString())) {
                        count++;
                        if (order.get("createTime").getAsString().startsWith(today)) {
                            todayCount++;
                        }
                    }
                }
                all.addProperty(state, count);
                todays.addProperty(state, todayCount);
            }
            JsonObject data = new JsonObject();
            data.add("all", all);
            data.add("today", todays);
            return StandInServer.ok(data);
        });
        s.on("total/order/queryCountByDealResult", r -> countEnded(s, "dealResult"));
        s.on("total/order/queryCountByDeviceType", r -> countEnded(s, "deviceType"));
        s.on("total/order/queryCountByOrderType", r -> countEnded(s, "orderType"));
        s.on("total/order/queryOrderCountByForDay", r -> {
            TreeMap<String, Integer> days = new TreeMap<>();
            for (JsonElement e : s.store().getAsJsonArray("orders")) {
                String day = e.getAsJsonObject().get("createTime").getAsString().substring(0, 10);
                days.put(day, days.containsKey(day) ? days.get(day) + 1 : 1);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> day : days.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("date", day.getKey());
                item.addProperty("count", day.getValue());
                list.add(item);
            }
            return StandInServer.ok(list);
        });
        s.on("total/user/listOrderAssignUser", r -> {
            JsonObject order = order(s, r);
            if (order == null) {
                return StandInServer.fail("工单不存在");
            }
            int coID = s.device(order.get("deviceID").getAsInt()).get("coID").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.store().getAsJsonArray("orderAssignUsers")) {
                JsonObject user = StandInServer.find(s.store().getAsJsonArray("users"), "userID", e.getAsJsonObject().get("userID"));
                if (user.get("coID").getAsInt() == coID) {
                    JsonObject item = new JsonObject();
                    item.add("userID", user.get("userID"));
                    item.add("nickName", user.get("nickName"));
                    item.add("phone", e.getAsJsonObject().get("phone"));
                    list.add(item);
                }
            }
            return StandInServer.ok(list);
        });
        s.on("total/order/assignOrder", r -> {
            JsonObject user = s.user(r);
            JsonObject order = order(s, r);
            JsonObject assignee = StandInServer.find(s.store().getAsJsonArray("users"), "userID", r.get("assignUserID"));
            if (!isMonitor(user)) {
                return StandInServer.fail("暂无权限");
            }
            if (order == null || !"unappoint".equals(order.get("state").getAsString()) || assignee == null) {
                return StandInServer.fail("该工单不可指派");
            }
            JsonArray ids = new JsonArray();
            ids.add(assignee.get("userID").getAsString());
            order.add("assignUserIDs", ids);
            log(order, "appoint", user, assignee);
            order.addProperty("state", "appoint");
            return StandInServer.result("200", "指派成功", null);
        });
        s.on("total/order/processOrder", r -> {
            JsonObject user = s.user(r);
            JsonObject order = order(s, r);
            if (order == null || !"appoint".equals(order.get("state").getAsString())) {
                return StandInServer.fail("该工单不可处理");
            }
            if (!canDeal(user, order)) {
                return StandInServer.fail("您无权限处理该工单！");
            }
            JsonArray pics = new JsonArray();
            for (Request.Part part : r.files) {
                String name = "order" + order.get("recID").getAsString() + "_" + System.nanoTime() + "_" + part.fileName;
                files.put(name, part.content);
                pics.add(name);
            }
            JsonObject record = new JsonObject();
            record.add("processingPersonName", user.get("nickName"));
            record.addProperty("remark", r.get("remark"));
            record.addProperty("createTime", now());
            record.addProperty("dealResult", r.get("dealResult"));
            record.add("dealPics", pics);
            record.addProperty("dealAddr", r.get("dealAddr"));
            record.addProperty("pointX", r.get("pointX"));
            record.addProperty("pointY", r.get("pointY"));
            order.add("record", record);
            order.addProperty("dealResult", r.get("dealResult"));
            order.add("dealUserID", user.get("userID"));
            log(order, "deal", user, null);
            order.addProperty("state", "deal");
            return StandInServer.result("200", "处理成功", null);
        });
        s.on("total/order/endOrder", r -> confirmOrReject(s, r, "confirm", "工单已确认"));
        s.on("total/order/rejectOrder", r -> confirmOrReject(s, r, "appoint", "工单已驳回"));
        s.on("total/order/getOrderDealInfo", r -> {
            JsonObject order = order(s, r);
            if (order == null) {
                return StandInServer.fail("工单不存在");
            }
            JsonObject data = new JsonObject();
            data.add("orderDealLogResults", order.get("logs"));
            data.add("orderRecordResult", order.get("record"));
            return StandInServer.ok(data);
        });
        s.onOpen("total/order/thumbnail/", r -> files.get(r.path.substring("total/order/thumbnail/".length())));
        s.onOpen("total/order/", r -> files.get(r.path.substring("total/order/".length())));
    }

    /** The alarms in the given state, newest first, with the request's asset-number and device filters. */
    private static JsonArray alarms(StandInServer s, Request r, String state) {
        String assetNo = r.get("query[assetNo]");
        String deviceID = r.get("query[deviceID]");
        JsonArray items = new JsonArray();
        JsonArray alarms = s.store().getAsJsonArray("alarms");
        for (int i = alarms.size() - 1; i >= 0; i--) {
            JsonObject alarm = alarms.get(i).getAsJsonObject();
            JsonObject device = device(s, alarm);
            if (state.equals(alarm.get("state").getAsString())
                    && (assetNo == null || device.get("assetNo").getAsString().contains(assetNo))
                    && (deviceID == null || deviceID.equals(alarm.get("deviceID").getAsString()))) {
                items.add(withDevice(s, alarm));
            }
        }
        return items;
    }

    /** One alarm, current or ended, by recID. */
    private static JsonObject alarmDetail(StandInServer s, Request r) {
        JsonObject alarm = StandInServer.find(s.store().getAsJsonArray("alarms"), "recID", r.get("recID"));
        return alarm == null ? StandInServer.fail("告警不存在") : StandInServer.ok(withDevice(s, alarm));
    }

    private static JsonObject withDevice(StandInServer s, JsonObject alarm) {
        JsonObject item = alarm.deepCopy();
        item.add("device", device(s, alarm).deepCopy());
        return item;
    }

    private static JsonObject device(StandInServer s, JsonObject alarm) {
        return s.device(alarm.get("deviceID").getAsInt());
    }

    private static List<JsonObject> active(StandInServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.store().getAsJsonArray("alarms")) {
            if ("start".equals(e.getAsJsonObject().get("state").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static void endAlarm(StandInServer s, JsonObject alarm) {
        alarm.addProperty("state", "end");
        alarm.addProperty("endTime", now());
        countAlarms(s, alarm.get("deviceID").getAsInt());
    }

    /** Sets the device's alarmState to the number of its active alarms. */
    private static void countAlarms(StandInServer s, int deviceID) {
        int count = 0;
        for (JsonObject alarm : active(s)) {
            if (alarm.get("deviceID").getAsInt() == deviceID) {
                count++;
            }
        }
        s.device(deviceID).addProperty("alarmState", count);
    }

    private static JsonObject order(StandInServer s, Request r) {
        return StandInServer.find(s.store().getAsJsonArray("orders"), "recID", r.get("orderID"));
    }

    private static boolean isMonitor(JsonObject user) {
        return user.get("userLabel").getAsString().contains("monitor");
    }

    /** As the app's WorkOrderListBean.isCanDealWork: role -1, or one of the order's assignees. */
    private static boolean canDeal(JsonObject user, JsonObject order) {
        return user.get("roleID").getAsInt() == -1
                || order.getAsJsonArray("assignUserIDs").contains(new JsonPrimitive(user.get("userID").getAsString()));
    }

    private static JsonObject confirmOrReject(StandInServer s, Request r, String newState, String msg) {
        JsonObject user = s.user(r);
        JsonObject order = order(s, r);
        if (!isMonitor(user)) {
            return StandInServer.fail("暂无权限");
        }
        if (order == null || !"deal".equals(order.get("state").getAsString())) {
            return StandInServer.fail("该工单未处理");
        }
        if ("confirm".equals(newState)) {
            order.add("confirmUserID", user.get("userID"));
        }
        log(order, "confirm".equals(newState) ? "confirm" : "reject", user, null);
        order.addProperty("state", newState);
        return StandInServer.result("200", msg, null);
    }

    /** Adds a handling-log entry (state appoint / deal / confirm / reject) and stamps the order. */
    private static void log(JsonObject order, String state, JsonObject by, JsonObject to) {
        JsonObject entry = new JsonObject();
        entry.addProperty("state", state);
        entry.add("assignorName", by.get("nickName"));
        if (to != null) {
            entry.add("assignedPersonName", to.get("nickName"));
        }
        entry.addProperty("createTime", now());
        order.getAsJsonArray("logs").add(entry);
        order.addProperty("updateTime", now());
    }

    /** Ended orders counted by one key: dealResult, orderType, or the device's type value. */
    private static JsonObject countEnded(StandInServer s, String key) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement e : s.store().getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if ("confirm".equals(order.get("state").getAsString())) {
                String value = "deviceType".equals(key)
                        ? s.device(order.get("deviceID").getAsInt()).getAsJsonObject("deviceType").get("value").getAsString()
                        : order.get(key).getAsString();
                counts.put(value, counts.containsKey(value) ? counts.get(value) + 1 : 1);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty(key, count.getKey());
            item.addProperty("count", count.getValue());
            list.add(item);
        }
        return StandInServer.ok(list);
    }

    private static int nextID(JsonArray items) {
        int max = 0;
        for (JsonElement e : items) {
            max = Math.max(max, e.getAsJsonObject().get("recID").getAsInt());
        }
        return max + 1;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
