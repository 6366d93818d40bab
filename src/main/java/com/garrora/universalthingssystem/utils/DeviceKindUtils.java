/*
 * Turns raw server codes and numbers for devices into display values: Chinese labels, ColorUtil
 * color values, and R mipmap or drawable resource ids. Each method is a standalone static lookup
 * that falls back to a fixed value when nothing matches. No state is shared, apart from
 * getDeviceNameByType reading the "deviceTypeList" JSON through SPUtils. The per-device-kind
 * methods come in label and color pairs that both switch on the bean's deviceState. The label
 * methods ignore lost and alarmState, while the color methods use those fields to split the
 * "defending" state further.
 */
package com.garrora.universalthingssystem.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceDetailBlueDoor;
import com.garrora.universalthingssystem.http.entity.DeviceDetailCover;
import com.garrora.universalthingssystem.http.entity.DeviceDetailDynamic;
import com.garrora.universalthingssystem.http.entity.DeviceDetailHydrant;
import com.garrora.universalthingssystem.http.entity.DeviceDetailInCover;
import com.garrora.universalthingssystem.http.entity.DeviceDetailLight;
import com.garrora.universalthingssystem.http.entity.DeviceDetailLightBox;
import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;
import com.garrora.universalthingssystem.http.entity.DeviceDetailSafeEle;
import com.garrora.universalthingssystem.http.entity.DeviceTypeEntity;

import java.lang.reflect.Type;
import java.util.List;

public class DeviceKindUtils {
    //更据字符串信息返回设备详情或者闭环编号
    public static int getKindByName(String state) {

        // Maps the state string to a fixed code. "normal" gives 8, "超时" gives 7, "wait" gives 6,
        // and any other value gives 9. Null also gives 9.
        int stateInt = 0;
        // Switching on a null String throws NullPointerException, so null is replaced by "" and
        // then reaches the default branch.
        if (state == null) state = "";
        switch (state) {
            case "normal":
                stateInt = 8;
                break;
            case "超时":
                stateInt = 7;
                break;
            case "wait":
                stateInt = 6;
                break;
            default:
                stateInt = 9;
                break;
        }
        return stateInt;
    }

    /**
     * Returns a Chinese label for an English kind code through a chain of exact, case-sensitive
     * equals checks. Null is treated as "" and, like any unlisted code such as "Rain", yields
     * "其他类型".
     */
    public static String getKindContentByEnmu(String enmu) {
        if (enmu == null) enmu = "";
        String content = "";
        if (enmu.equals("communication")) {
            content = "通讯井";
        } else if (enmu.equals("rain")) {
            content = "雨水井";
        } else if (enmu.equals("sewage")) {
            content = "污水井";
        } else if (enmu.equals("gas")) {
            content = "燃气井";
        } else if (enmu.equals("iron")) {
            content = "铁井盖";
        } else if (enmu.equals("ductileIron")) {
            content = "球墨铸铁井盖";
        } else if (enmu.equals("reunite")) {
            content = "复合井盖";
        } else if (enmu.equals("cement")) {
            content = "水泥井盖";
        } else if (enmu.equals("ground")) {
            content = "地上消防栓";
        } else if (enmu.equals("underground")) {
            content = "地下消防栓";
        } else {
            content = "其他类型";
        }

        return content;

    }

    //获取设备的状态字符串
    public static String getStatusStringById(int id) {
        // Ids 1 to 5 give the same labels that the deviceState strings notEnabled, defending,
        // disarmed, disabled and deleted give in the bean methods, so numeric and string states
        // display alike. Zero, negatives and ids above 5 give "其他".
        String state = "";

        switch (id) {
            case 1:
                state = "未启用";
                break;
            case 2:
                state = "已布防";
                break;
            case 3:
                state = "已撤防";
                break;
            case 4:
                state = "已停用";
                break;
            case 5:
                state = "已删除";
                break;
            default:
                state = "其他";
                break;
        }

        return state;
    }

    //获取设备的状态颜色
    public static int getStatusColorById(int id) {
        // Colors follow the same 1 to 5 order as getStatusStringById: 1 and 4 share grey, 2 is
        // green, 3 is light_blue and 5 is yellow. Any other id falls back to green, the same as
        // the initial value, so an unknown id shows the same color as id 2.
        int state = ColorUtil.green;

        switch (id) {
            case 1:
                state = ColorUtil.grey;
                break;
            case 2:
                state = ColorUtil.green;
                break;
            case 3:
                state = ColorUtil.light_blue;
                break;
            case 4:
                state = ColorUtil.grey;
                break;
            case 5:
                state = ColorUtil.yellow;
                break;
            default:
                state = ColorUtil.green;
                break;
        }

        return state;
    }


    public static String getStatusStringByCover(DeviceDetailCover.DataBean.DeviceBean bean) {
        // The bean must be non-null. Every path of the switch assigns a label, so the initial ""
        // is never returned.
        String state = "";

        // Overwrites a null deviceState with "" on the caller's bean, not on a copy, so later
        // reads of that field see "" instead of null. The switch would throw on null.
        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = "未启用";
                break;
            case "defending":
                // All four branches give "已布防", so the label for "defending" does not depend on
                // lost or alarmState. Only getStatusColorByCover tells those cases apart.
                if (bean.lost == 2) {
                    state = "已布防";
                } else if (bean.lost == 1) {
                    state = "已布防";
                } else if (bean.alarmState > 0) {
                    state = "已布防";
                } else {
                    state = "已布防";
                }

                break;
            case "disarmed":
                state = "已撤防";
                break;
            case "disabled":
                state = "已停用";
                break;
            case "deleted":
                state = "已删除";
                break;
            // Unlisted states, and the "" left by a null deviceState, give "其他".
            default:
                state = "其他";
                break;
        }

        return state;
    }

    /**
     * Same mapping as getStatusStringByCover, applied to the in-cover bean. It also rewrites a
     * null deviceState to "" in place.
     */
    public static String getStatusStringByInCover(DeviceDetailInCover.DataBean.DeviceBean bean) {
        String state = "";

        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = "未启用";
                break;
            case "defending":
                // Each branch gives "已布防", so lost and alarmState do not affect the text.
                if (bean.lost == 2) {
                    state = "已布防";
                } else if (bean.lost == 1) {
                    state = "已布防";
                } else if (bean.alarmState > 0) {
                    state = "已布防";
                } else {
                    state = "已布防";
                }

                break;
            case "disarmed":
                state = "已撤防";
                break;
            case "disabled":
                state = "已停用";
                break;
            case "deleted":
                state = "已删除";
                break;
            default:
                state = "其他";
                break;
        }

        return state;
    }

    /**
     * Same label mapping for the hydrant bean. The bean must be non-null, and its deviceState is
     * normalised from null to "" in place.
     */
    public static String getStatusStringByHydrant(DeviceDetailHydrant.DataBean.DeviceBean bean) {
        String state = "";

        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = "未启用";
                break;
            case "defending":
                if (bean.lost == 2) {
                    state = "已布防";
                } else if (bean.lost == 1) {
                    state = "已布防";
                } else if (bean.alarmState > 0) {
                    state = "已布防";
                } else {
                    state = "已布防";
                }

                break;
            case "disarmed":
                state = "已撤防";
                break;
            case "disabled":
                state = "已停用";
                break;
            case "deleted":
                state = "已删除";
                break;
            default:
                state = "其他";
                break;
        }

        return state;
    }


    /**
     * Same label mapping for the light box bean, with the same in-place rewrite of a null
     * deviceState.
     */
    public static String getStatusStringByLightBox(DeviceDetailLightBox.DataBean.DeviceBean bean) {
        String state = "";

        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = "未启用";
                break;
            case "defending":
                if (bean.lost == 2) {
                    state = "已布防";
                } else if (bean.lost == 1) {
                    state = "已布防";
                } else if (bean.alarmState > 0) {
                    state = "已布防";
                } else {
                    state = "已布防";
                }

                break;
            case "disarmed":
                state = "已撤防";
                break;
            case "disabled":
                state = "已停用";
                break;
            case "deleted":
                state = "已删除";
                break;
            default:
                state = "其他";
                break;
        }

        return state;
    }

    /**
     * Same label mapping for the safe-electricity bean. A "defending" device reads "已布防" whatever
     * its lost or alarmState values are.
     */
    public static String getStatusStringBySafeEle(DeviceDetailSafeEle.DataBean.DeviceBean bean) {
        String state = "";

        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = "未启用";
                break;
            case "defending":
                if (bean.lost == 2) {
                    state = "已布防";
                } else if (bean.lost == 1) {
                    state = "已布防";
                } else if (bean.alarmState > 0) {
                    state = "已布防";
                } else {
                    state = "已布防";
                }

                break;
            case "disarmed":
                state = "已撤防";
                break;
            case "disabled":
                state = "已停用";
                break;
            case "deleted":
                state = "已删除";
                break;
            default:
                state = "其他";
                break;
        }

        return state;
    }


    /**
     * Same label mapping for the street light bean. The color for this bean comes from
     * getStatusColorByLight, which also logs alarmState.
     */
    public static String getStatusStringByLight(DeviceDetailLight.DataBean.DeviceBean bean) {
        String state = "";

        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = "未启用";
                break;
            case "defending":
                if (bean.lost == 2) {
                    state = "已布防";
                } else if (bean.lost == 1) {
                    state = "已布防";
                } else if (bean.alarmState > 0) {
                    state = "已布防";
                } else {
                    state = "已布防";
                }

                break;
            case "disarmed":
                state = "已撤防";
                break;
            case "disabled":
                state = "已停用";
                break;
            case "deleted":
                state = "已删除";
                break;
            default:
                state = "其他";
                break;
        }

        return state;
    }

    //获取设备的状态字符串
    public static String getStatusStringByNormal(DeviceDetailNormal.DataBean.DeviceBean bean) {
        // Same label mapping for the normal device bean. An unknown state gives "其他".
        String state = "";

        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = "未启用";
                break;
            case "defending":
                if (bean.lost == 2) {
                    state = "已布防";
                } else if (bean.lost == 1) {
                    state = "已布防";
                } else if (bean.alarmState > 0) {
                    state = "已布防";
                } else {
                    state = "已布防";
                }

                break;
            case "disarmed":
                state = "已撤防";
                break;
            case "disabled":
                state = "已停用";
                break;
            case "deleted":
                state = "已删除";
                break;
            default:
                state = "其他";
                break;
        }

        return state;
    }


    /**
     * Same label mapping for the blue door bean, with the null deviceState rewritten to "" on the
     * bean itself.
     */
    public static String getStatusStringByBlueDoor(DeviceDetailBlueDoor.DataBean.DeviceBean bean) {
        String state = "";

        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = "未启用";
                break;
            case "defending":
                if (bean.lost == 2) {
                    state = "已布防";
                } else if (bean.lost == 1) {
                    state = "已布防";
                } else if (bean.alarmState > 0) {
                    state = "已布防";
                } else {
                    state = "已布防";
                }

                break;
            case "disarmed":
                state = "已撤防";
                break;
            case "disabled":
                state = "已停用";
                break;
            case "deleted":
                state = "已删除";
                break;
            default:
                state = "其他";
                break;
        }

        return state;
    }

    /**
     * Same label mapping for the dynamic bean. It pairs with getStatusColorByDynamic, which uses
     * the same switch keys.
     */
    public static String getStatusStringByDynamic(DeviceDetailDynamic.DataBean.DeviceBean bean) {
        String state = "";

        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = "未启用";
                break;
            case "defending":
                if (bean.lost == 2) {
                    state = "已布防";
                } else if (bean.lost == 1) {
                    state = "已布防";
                } else if (bean.alarmState > 0) {
                    state = "已布防";
                } else {
                    state = "已布防";
                }

                break;
            case "disarmed":
                state = "已撤防";
                break;
            case "disabled":
                state = "已停用";
                break;
            case "deleted":
                state = "已删除";
                break;
            default:
                state = "其他";
                break;
        }

        return state;
    }

    //获取设备的状态颜色
    public static int getStatusColorByDynamic(DeviceDetailDynamic.DataBean.DeviceBean bean) {
        // Starts at 0, but every path of the switch assigns a ColorUtil value, so 0 is never
        // returned.
        int state = 0;
        // Rewrites a null deviceState to "" on the caller's bean, so it lands in the default green
        // branch instead of throwing.
        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = ColorUtil.grey;
                break;
            case "defending":
                // The checks run in order. lost 2 gives lost, lost 1 gives offline, and only when
                // lost is neither does an alarmState above 0 give warning. For example, lost=1
                // with alarmState=3 returns offline, and lost=0 with alarmState=0 returns online.
                if (bean.lost == 2) {
                    state = ColorUtil.lost;
                } else if (bean.lost == 1) {
                    state = ColorUtil.offline;
                } else if (bean.alarmState > 0) {
                    state = ColorUtil.warning;
                } else {
                    state = ColorUtil.online;
                }
                break;
            case "disarmed":
                state = ColorUtil.light_blue;
                break;
            case "disabled":
                state = ColorUtil.grey;
                break;
            case "deleted":
                state = ColorUtil.yellow;
                break;
            // Unknown states fall back to green, not grey, which matches the default of
            // getStatusColorById.
            default:
                state = ColorUtil.green;
                break;
        }
        return state;
    }

    //获取设备的状态颜色
    public static int getStatusColorByBlueDoor(DeviceDetailBlueDoor.DataBean.DeviceBean bean) {
        // Same color rules as getStatusColorByDynamic for the blue door bean. A lost value wins
        // over any alarm.
        int state = 0;
        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = ColorUtil.grey;
                break;
            case "defending":
                // lost is tested before alarmState, so a lost device in alarm shows lost or
                // offline, not warning.
                if (bean.lost == 2) {
                    state = ColorUtil.lost;
                } else if (bean.lost == 1) {
                    state = ColorUtil.offline;
                } else if (bean.alarmState > 0) {
                    state = ColorUtil.warning;
                } else {
                    state = ColorUtil.online;
                }
                break;
            case "disarmed":
                state = ColorUtil.light_blue;
                break;
            case "disabled":
                state = ColorUtil.grey;
                break;
            case "deleted":
                state = ColorUtil.yellow;
                break;
            default:
                state = ColorUtil.green;
                break;
        }
        return state;
    }

    public static int getStatusColorByNormal(DeviceDetailNormal.DataBean.DeviceBean bean) {
        // Same color rules for the normal device bean. notEnabled and disabled share grey, so the
        // color alone cannot separate them.
        int state = 0;
        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = ColorUtil.grey;
                break;
            case "defending":
                // Precedence here is lost 2, then lost 1, then alarmState above 0, then online.
                if (bean.lost == 2) {
                    state = ColorUtil.lost;
                } else if (bean.lost == 1) {
                    state = ColorUtil.offline;
                } else if (bean.alarmState > 0) {
                    state = ColorUtil.warning;
                } else {
                    state = ColorUtil.online;
                }
                break;
            case "disarmed":
                state = ColorUtil.light_blue;
                break;
            case "disabled":
                state = ColorUtil.grey;
                break;
            case "deleted":
                state = ColorUtil.yellow;
                break;
            default:
                state = ColorUtil.green;
                break;
        }
        return state;
    }

    public static int getStatusColorBySafeEle(DeviceDetailSafeEle.DataBean.DeviceBean bean) {
        // Same color rules for the safe-electricity bean. The bean must be non-null, and its null
        // deviceState is normalised in place.
        int state = 0;
        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = ColorUtil.grey;
                break;
            case "defending":
                // An alarmState of 0 or below with lost not 1 or 2 gives online. For example,
                // lost=0 with alarmState=-1 returns online.
                if (bean.lost == 2) {
                    state = ColorUtil.lost;
                } else if (bean.lost == 1) {
                    state = ColorUtil.offline;
                } else if (bean.alarmState > 0) {
                    state = ColorUtil.warning;
                } else {
                    state = ColorUtil.online;
                }
                break;
            case "disarmed":
                state = ColorUtil.light_blue;
                break;
            case "disabled":
                state = ColorUtil.grey;
                break;
            case "deleted":
                state = ColorUtil.yellow;
                break;
            default:
                state = ColorUtil.green;
                break;
        }
        return state;
    }

    //获取设备的状态颜色
    public static int getStatusColorByLight(DeviceDetailLight.DataBean.DeviceBean bean) {
        // Same color rules for the street light bean. This is the only color method that also
        // logs.
        int state = 0;
        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = ColorUtil.grey;
                break;
            case "defending":
                if (bean.lost == 2) {
                    state = ColorUtil.lost;
                } else if (bean.lost == 1) {
                    state = ColorUtil.offline;
                } else if (bean.alarmState > 0) {
                    // Logs alarmState under the tag "####" on both the warning path and the online
                    // path. The log call does not change the returned color.
                    Log.d("####", "device state is " + bean.alarmState);
                    state = ColorUtil.warning;
                } else {
                    Log.d("####", "device state is " + bean.alarmState);
                    state = ColorUtil.online;
                }
                break;
            case "disarmed":
                state = ColorUtil.light_blue;
                break;
            case "disabled":
                state = ColorUtil.grey;
                break;
            case "deleted":
                state = ColorUtil.yellow;
                break;
            default:
                state = ColorUtil.green;
                break;
        }
        return state;
    }

    //获取设备的状态颜色
    public static int getStatusColorByLightBox(DeviceDetailLightBox.DataBean.DeviceBean bean) {
        // Same color rules for the light box bean. disarmed gives light_blue and deleted gives
        // yellow, as in the other color methods.
        int state = 0;
        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = ColorUtil.grey;
                break;
            case "defending":
                // lost values other than 1 and 2 fall through to the alarmState check.
                if (bean.lost == 2) {
                    state = ColorUtil.lost;
                } else if (bean.lost == 1) {
                    state = ColorUtil.offline;
                } else if (bean.alarmState > 0) {
                    state = ColorUtil.warning;
                } else {
                    state = ColorUtil.online;
                }
                break;
            case "disarmed":
                state = ColorUtil.light_blue;
                break;
            case "disabled":
                state = ColorUtil.grey;
                break;
            case "deleted":
                state = ColorUtil.yellow;
                break;
            default:
                state = ColorUtil.green;
                break;
        }
        return state;
    }


    //获取设备的状态颜色
    public static int getStatusColorByHydrant(DeviceDetailHydrant.DataBean.DeviceBean bean) {
        // Same color rules for the hydrant bean, with a null deviceState rewritten to "" in place.
        int state = 0;
        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = ColorUtil.grey;
                break;
            case "defending":
                // Precedence is lost 2, then lost 1, then alarmState above 0, then online.
                if (bean.lost == 2) {
                    state = ColorUtil.lost;
                } else if (bean.lost == 1) {
                    state = ColorUtil.offline;
                } else if (bean.alarmState > 0) {
                    state = ColorUtil.warning;
                } else {
                    state = ColorUtil.online;
                }
                break;
            case "disarmed":
                state = ColorUtil.light_blue;
                break;
            case "disabled":
                state = ColorUtil.grey;
                break;
            case "deleted":
                state = ColorUtil.yellow;
                break;
            default:
                state = ColorUtil.green;
                break;
        }
        return state;
    }

    public static int getStatusColorByCover(DeviceDetailCover.DataBean.DeviceBean bean) {
        // Same color rules for the cover bean. It pairs with getStatusStringByCover, which shows
        // "已布防" in every defending case.
        int state = 0;
        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = ColorUtil.grey;
                break;
            case "defending":
                // The same "defending" device can show four colors, lost, offline, warning or
                // online, while its label stays the same.
                if (bean.lost == 2) {
                    state = ColorUtil.lost;
                } else if (bean.lost == 1) {
                    state = ColorUtil.offline;
                } else if (bean.alarmState > 0) {
                    state = ColorUtil.warning;
                } else {
                    state = ColorUtil.online;
                }
                break;
            case "disarmed":
                state = ColorUtil.light_blue;
                break;
            case "disabled":
                state = ColorUtil.grey;
                break;
            case "deleted":
                state = ColorUtil.yellow;
                break;
            default:
                state = ColorUtil.green;
                break;
        }
        return state;
    }

    public static int getStatusColorByInCover(DeviceDetailInCover.DataBean.DeviceBean bean) {
        // Same color rules for the in-cover bean. An unknown state gives green.
        int state = 0;
        if (bean.deviceState == null) bean.deviceState = "";
        switch (bean.deviceState) {
            case "notEnabled":
                state = ColorUtil.grey;
                break;
            case "defending":
                // Precedence is lost 2, then lost 1, then alarmState above 0, then online.
                if (bean.lost == 2) {
                    state = ColorUtil.lost;
                } else if (bean.lost == 1) {
                    state = ColorUtil.offline;
                } else if (bean.alarmState > 0) {
                    state = ColorUtil.warning;
                } else {
                    state = ColorUtil.online;
                }
                break;
            case "disarmed":
                state = ColorUtil.light_blue;
                break;
            case "disabled":
                state = ColorUtil.grey;
                break;
            case "deleted":
                state = ColorUtil.yellow;
                break;
            default:
                state = ColorUtil.green;
                break;
        }
        return state;
    }


    public static String getHistoryKindByStr(String kind) {

        // Maps history action codes to labels. The keys include "enable", "add" and "modify",
        // which are not deviceState values. The four keys shared with deviceState give labels
        // without the 已 prefix. Null becomes "" and gives "其他".
        String retStr = "";
        if (kind == null) kind = "";
        switch (kind) {
            case "enable":
                retStr = "启用";
                break;
            case "defending":
                retStr = "布防";
                break;
            case "disarmed":
                retStr = "撤防";
                break;
            case "disabled":
                retStr = "停用";
                break;
            case "add":
                retStr = "报装";
                break;
            case "modify":
                retStr = "重装";
                break;
            case "deleted":
                retStr = "删除";
                break;
            default:
                retStr = "其他";
                break;
        }
        return retStr;
    }

    /**
     * 将报修结果转换为英文标识
     */
    public static String getReparirResultEng(String kind) {
        // Inverse of getRepairResult for the four listed labels. Unlisted or null input gives
        // "others", so the initial " " is never returned. For example, "更换井盖" maps to
        // "replaceCover", and getRepairResult("replaceCover") maps back to "更换井盖".
        String retStr = " ";
        if (kind == null) kind = "";

        switch (kind) {
            case "告警忽略":
                retStr = "ignore";
                break;
            case "更换设备":
                retStr = "replaceDev";
                break;
            case "更换井盖":
                retStr = "replaceCover";
                break;
            case "其他":
                retStr = "others";
                break;
            default:
                retStr = "others";
                break;
        }

        return retStr;
    }


    public static String getRepairResult(String kind) {
        // Every path assigns a value, so the initial " " is never returned. Unknown codes and null
        // give "其他", the same label as "others", so the mapping back to the code is not unique.
        String retStr = " ";
        if (kind == null) kind = "";

        switch (kind) {
            case "ignore":
                retStr = "告警忽略";
                break;
            case "replaceDev":
                retStr = "更换设备";
                break;
            case "replaceCover":
                retStr = "更换井盖";
                break;
            case "others":
                retStr = "其他";
                break;
            default:
                retStr = "其他";
                break;
        }

        return retStr;
    }

    //获取环境状况
    public static String getEnvironment(String content) {
        // Unknown values and null fall back to "良好", the same label as "good", so an unrecognised
        // code cannot be told apart from a good one.
        String retStr = " ";
        if (content == null) content = "";

        switch (content) {
            case "good":
                retStr = "良好";
                break;
            case "common":
                retStr = "一般";
                break;
            case "wrong":
                retStr = "恶劣";
                break;
            default:
                retStr = "良好";
                break;
        }

        return retStr;
    }

    //获取检查结果
    public static String getCoverCheckResult(String currentState) {
        String retStr = "";
        // Null becomes "other" rather than "", which also reaches the default branch.
        if (currentState == null) currentState = "other";

        // "normal" and "fault" both count as inspected. "wait" and every other value give "未巡检".
        switch (currentState) {
            case "wait":
                retStr = "未巡检";
                break;
            case "normal":
            case "fault":
                retStr = "已巡检";
                break;
            default:
                retStr = "未巡检";
                break;
        }

        return retStr;
    }

    //获取巡检状态
    public static String getInspectionState(String state) {
        String retStr = "";
        // Only the four listed states have labels. Null, "" and any unlisted value give "未巡检", the
        // same text getCoverCheckResult uses for uninspected.
        if (state == null) state = "";

        switch (state) {
            case "normal":
                retStr = "正常";
                break;
            case "coverDamage":
                retStr = "井盖破损";
                break;
            case "coverStolen":
                retStr = "井盖被盗";
                break;
            case "wellRingDamage":
                retStr = "井圈破损";
                break;
            default:
                retStr = "未巡检";
                break;
        }

        return retStr;
    }

    //获取巡检方式
    public static String getInspectionType(String type) {
        String retStr = "";
        if (type == null) type = "";

        // Only the exact string "manual" gives "手动巡检". Null, "" and other casings such as "Manual"
        // all give "智能巡检".
        switch (type) {
            case "manual":
                retStr = "手动巡检";
                break;
            default:
                retStr = "智能巡检";
                break;
        }
        return retStr;
    }

    /**
     * 转换英文到中文
     */
    public static String getStatusByKind(String resultStr) {
        // Uses the same labels as the bean-based deviceState mapping. There is no null guard, so a
        // null resultStr throws NullPointerException at the switch.
        String retStr = "";
        switch (resultStr) {
            case "notEnabled":
                retStr = "未启用";
                break;
            case "defending":
                retStr = "已布防";
                break;
            case "disarmed":
                retStr = "已撤防";
                break;
            case "disabled":
                retStr = "已停用";
                break;
            case "deleted":
                retStr = "已删除";
                break;
            default:
                retStr = "其他";
                break;
        }
        return retStr;
    }

    public static String getDeviceNameByType(String type) {
        // Returned when the stored list is missing or unparsable to null, or when no entity's
        // value equals type. A null type never matches because equals(null) is false.
        String retType = "普通";
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<DeviceTypeEntity>, so Gson
        // builds DeviceTypeEntity elements instead of untyped maps.
        Type listType = new TypeToken<List<DeviceTypeEntity>>() {
        }.getType();
        String deviceType = SPUtils.getString("deviceTypeList");
        // The stored JSON is parsed again on every call. Gson returns null for null or empty
        // input, and then "普通" is returned.
        List<DeviceTypeEntity> typeList = gson.fromJson(deviceType, listType);
        if (typeList == null) {
            return retType;
        }
        // Linear scan that returns the first match. If several entities share a value, the first
        // one's name wins.
        for (DeviceTypeEntity entity : typeList) {
            if (entity.getValue().equals(type)) {
                return entity.getName();
            }
        }
        return retType;
    }

    public static int getDeviceIconByValue(String type) {
        // Starts with the default corner icon, which "normal" and any unlisted type keep. Matching
        // is exact and case-sensitive, and a null type throws NullPointerException at the switch.
        int iconId = R.mipmap.icon_normal_corner;
        switch (type) {
            case "hydraulic":
                iconId = R.mipmap.icon_water_corner;
                break;
            case "firehydrant":
                iconId = R.mipmap.icon_hydrant_corner;
                break;
            case "smoke":
                iconId = R.mipmap.icon_smoke_corner;
                break;
            case "safeElectricity":
                iconId = R.mipmap.icon_coner_safe_ele;
                break;
            case "lightBox":
                iconId = R.mipmap.icon_lightbox_corner;
                break;
            case "tree":
                iconId = R.mipmap.icon_corner_tree;
                break;
            case "stuffyCover":
                iconId = R.mipmap.icon_stifle_cover_corner;
                break;
            case "streetLight":
                iconId = R.mipmap.icon_light_corner;
                break;
            case "cover":
                iconId=R.mipmap.icon_cover_corner;
                break;
            case "normal":
                break;
        }
        return iconId;
    }

    //转换调电状态
    public static String getDisposeStateByValue(String state) {
        // Only "start" and "end" have labels. Other values keep "--", and a null state throws
        // NullPointerException at the switch.
        String retStr = "--";
        switch (state) {
            case "start":
                retStr = "开始";
                break;
            case "end":
                retStr = "结束";
                break;
        }
        return retStr;
    }

    public static String getSignalByNumber(int number) {
        // Thresholds: below 1 gives "信号中断", 1 to 19 gives "信号弱", 20 to 24 gives "信号一般", and 25 or
        // more gives "信号强". For example, 0 gives "信号中断" and 24 gives "信号一般".
        String retNum = "";
        if (number < 1) {
            retNum = "信号中断";
        } else if (number < 20) {
            retNum = "信号弱";
        } else if (number < 25) {
            retNum = "信号一般";
        } else {
            retNum = "信号强";
        }
        return retNum;
    }

    //获取对应的信号
    public static int getSignalImgByNumber(int number) {
        int imgId = R.drawable.ic_signal_0;
        // Each image covers a band: 1 to 7, 8 to 13, 14 to 19, 20 to 25 and 26 to 31. These bands
        // differ from the text thresholds. For example, 20 gives "信号一般" with ic_signal_4, and 25
        // gives "信号强" but still ic_signal_4.
        if (number > 0 && number <= 7) {
            imgId = R.drawable.ic_signal_1;
        } else if (number > 7 && number <= 13) {
            imgId = R.drawable.ic_signal_2;
        } else if (number > 13 && number <= 19) {
            imgId = R.drawable.ic_signal_3;
        } else if (number > 19 && number <= 25) {
            imgId = R.drawable.ic_signal_4;
        } else if (number > 25 && number <= 31) {
            imgId = R.drawable.ic_signal_5;
        } else {
            // Reached for 0, negatives and any value above 31, so 32 gives ic_signal_0 while
            // getSignalByNumber returns "信号强" for it.
            imgId = R.drawable.ic_signal_0;
        }
        return imgId;
    }
}
