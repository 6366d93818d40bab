/*
 * Translates server-side codes for devices, inspections, work orders, locks and lighting modes
 * into Chinese display labels. Unknown or null codes map to a fallback such as "--" or the generic
 * "other" label. Device names come from the device-type list in Constant, which is filled on
 * demand by parsing JSON saved through SPUtils. setDeviceStatus writes the numeric status codes
 * 0–4 onto each list item, and getDeviceStatus and getDeviceStatusByEn turn those same codes into
 * Chinese or English labels.
 */
package com.garrora.universalthingssystem.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.DeviceListEntity;
import com.garrora.universalthingssystem.http.entity.LoginInfoEntity;

import java.lang.reflect.Type;
import java.util.List;

public class EnumUtils {
    /**
     * 根据设备类型值获取设备名称
     *
     * @param deviceValue
     * @return
     */
    public static String getDeviceName(String deviceValue) {
        if (deviceValue == null) {
            return "其他设备";
        }
        // The parsed list is cached in Constant.deviceTypeList, so the JSON is read from SPUtils
        // only while that field is null.
        if (Constant.deviceTypeList == null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<LoginInfoEntity.DataBean.LoginInfoBean.DeviceTypesBean>>() {
            }.getType();
            Constant.deviceTypeList = gson.fromJson(SPUtils.getString("deviceTypeList"), type);
        }
        // When nothing could be parsed from storage, the list is still null and the generic device
        // name is returned.
        if (Constant.deviceTypeList == null) {
            return "其他设备";
        }
        // A linear scan where the first entry whose value equals deviceValue supplies the name.
        for (int i = 0; i < Constant.deviceTypeList.size(); i++) {
            if (deviceValue.equals(Constant.deviceTypeList.get(i).getValue())) {
                return Constant.deviceTypeList.get(i).getName();
            }
        }
        return "其他设备";
    }

    /**
     * 设置设备状态
     * @param viewDataBeans
     */
    public static void setDeviceStatus(List<DeviceListEntity.DataBean.ViewDataBean> viewDataBeans) {
        // Checks run in priority order and set codes that getDeviceStatus renders: any state other
        // than "defending" gives 4; otherwise lost == 2 gives 3, lost == 1 gives 2, and a positive
        // alarmState gives 1, else 0.
        for (int i = 0; i < viewDataBeans.size(); i++) {
            // A defending item with lost == 2 and an active alarm gets 3, because the lost checks
            // come before the alarm check. The items are updated in place.
            if (!"defending".equals(viewDataBeans.get(i).getDeviceState())) {
                viewDataBeans.get(i).setDeviceStatus(4);
            } else if (viewDataBeans.get(i).getLost() == 2) {
                viewDataBeans.get(i).setDeviceStatus(3);
            } else if (viewDataBeans.get(i).getLost() == 1) {
                viewDataBeans.get(i).setDeviceStatus(2);
            } else if (viewDataBeans.get(i).getAlarmState() > 0) {
                viewDataBeans.get(i).setDeviceStatus(1);
            } else {
                viewDataBeans.get(i).setDeviceStatus(0);
            }
        }
    }

    /**
     * 巡检状态
     *
     * @param state
     * @return
     */
    public static String getInspectionState(String state) {
        // Shares its codes with getInspectionResult; only the label for "fault" differs between
        // the two.
        if (state == null) {
            return "--";
        }
        switch (state) {
            case "wait":
                return "未巡检";
            case "normal":
                return "正常";
            case "fault":
                return "错误";
        }
        return "--";
    }

    /**
     * 巡检结果
     *
     * @param state
     * @return
     */
    public static String getInspectionResult(String state) {
        if (state == null) {
            return "--";
        }
        switch (state) {
            case "wait":
                return "未巡检";
            case "normal":
                return "正常";
            case "fault":
                return "故障";
        }
        return "--";
    }

    /**
     * 处理结果
     *
     * @param dealType
     * @return
     */
    public static String getDealResult(String dealType) {
        // Unmatched non-null codes fall back to the same label as "other" rather than to "--".
        if (dealType == null) {
            return "--";
        }
        switch (dealType) {
            case "repairDevice":
                return "维护设备";
            case "repairUnit":
                return "维护部件";
            case "replaceDev":
                return "更换设备";
            case "replaceUnit":
                return "更换部件";
            case "ignore":
                return "忽略";
            case "other":
                return "其他";
        }
        return "其他";
    }

    /**
     * 工单任务类型，巡检或告警
     *
     * @param type
     * @return
     */
    public static String getOrderType(String type) {

        if (type == null) {
            return "--";
        }
        switch (type) {
            case "inspection":
                return "巡检";
            case "alarm":
                return "告警";
        }
        return "--";
    }

    /**
     * 工单状态
     *
     * @param state
     * @return
     */
    public static String getOrderState(String state) {
        // Logs each lookup under the tag "###" before mapping the code.
        Log.d("###", "order state is " + state);
        if (state == null) {
            return "--";
        }
        switch (state) {
            case "unappoint":
                return "待指派";
            case "deal":
                return "待确认";
            case "appoint":
                return "待处理";
            case "confirm":
                return "已结束";
        }
        return "--";
    }

    /**
     * 工单等级
     *
     * @param grade
     * @return
     */
    public static String getOrderGrade(int grade) {
        Log.d("###", "grade is " + grade);
        // Grades 1–4 run from most to least severe; any other value gives "--".
        switch (grade) {
            case 1:
                return "严重";
            case 2:
                return "紧急";
            case 3:
                return "一般";
            case 4:
                return "提示";
        }
        return "--";
    }

    /**
     * 锁状态
     *
     * @param status
     * @return
     */
    public static String getlockStatue(String status) {

        // Has no null check, and a switch on a null String throws NullPointerException, so callers
        // must pass a non-null status.
        switch (status) {
            case "0":
                return "关";
            case "1":
                return "开";
            case "-1":
                return "休眠中";
        }
        return "--";
    }

    /**
     * 灯光控制类型
     *
     * @param type
     * @return
     */
    public static String getLightControlType(String type) {

        if (type == null) {
            return "--";
        }
        switch (type) {
            case "setLightPeriod":
                return "自动模式";
            case "setLightState":
                return "手动模式";
            case "setGradient":
                return "渐变模式";
            case "setMarqueeMode":
                return "跑马灯模式";
        }
        return "--";
    }

    /**
     * Labels for the codes written by setDeviceStatus; any value outside 0–4 is shown like code 4.
     */
    public static String getDeviceStatus(int type) {
        switch (type) {
            case 0:
                return "在线";
            case 1:
                return "告警";
            case 2:
                return "离线";
            case 3:
                return "失联";
            case 4:
                return "其他";
        }
        return "其他";
    }

    /**
     * English counterpart of getDeviceStatus with the same code-to-label order.
     */
    public static String getDeviceStatusByEn(int type) {
        switch (type) {
            case 0:
                return "online";
            case 1:
                return "warning";
            case 2:
                return "offline";
            case 3:
                return "lost";
            case 4:
                return "other";
        }
        return "other";
    }
}
