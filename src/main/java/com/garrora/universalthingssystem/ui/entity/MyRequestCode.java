/*
 * Collects integer request codes as public compile-time constants. Most lie between 1000 and 1026,
 * grouped by flow: submit, map, detail and edit pages, device and alarm processing, install and
 * reinstall steps, lock types, light-pole boxes and QR scanning. Because the values are constant
 * expressions, Java inlines them into every class that uses them, so changing a value requires
 * recompiling those classes too.
 */
package com.garrora.universalthingssystem.ui.entity;

public class MyRequestCode {

    /***
     * 提交时请求码
     */
    public final static int REQUEST_SUBMIT = 1000;

    /***
     * 千里目请求码
     */
    public final static int REQUEST_GISMAP = 1002;
    /***
     * 详情页面请求码
     */
    public final static int REQUEST_DETAIL = 1003;

    /***
     * 编辑页面请求码
     */
    public final static int REQUEST_EDIT = 1004;
    /***
     * 上报页面选择地址请求码
     */
    public final static int REQUEST_REPORT_LOAD = 1005;
    /***
     *选择位置
     */
    public final static int REQUEST_CHOOSE_LOCATION = 1006;
    /**
     * Like the other 10xx codes, this fits well within the 16 bits Android allows for activity
     * request codes.
     */
    public final static int DeviceProcess = 1007;
    /***
     *设备标签已处理
     */
    public final static int DeviceProcessed = 1008;
    /***
     *告警处理
     */
    public final static int AlarmProcess = 1009;
    /***
     *告警标签已处理
     */
    public final static int AlarmProcessed = 1010;
    /***
     *安装设备
     */
    public final static int Install = 1011;
    /***
     *重新安装设备
     */
    public final static int ReInstall = 1012;
    /***
     *安装标签
     */
    public final static int InstallContent = 1013;
    /***
     *重新安装标签
     */
    public final static int ReInstallTag = 1015;
    /***
     *安装标签内设备
     */
    public final static int InstallTag = 1014;
    /***
     *删除后台服务器
     */
    public final static int DeleteBackGround = 1016;
    /***
     *公司
     */
    public final static int REQUEST_COMPANY = 1017;
    /***
     *蓝牙锁
     */
    public final static int BLUETOOTH_LOCK = 1018;
    /***
     *前锁
     */
    public final static int FONT_LOCK = 1019;
    /***
     *后锁
     */
    public final static int BEHIND_LOCK = 1020;
    /***
     *安装灯杆
     */
    public final static int LightInstall = 1021;
    /**
     * It has no descriptive comment; its meaning rests on its name and on the code that uses it.
     */
    public final static int LightReInstall = 1022;

    /***
     * 未安装灯杆
     */
    public final static int BoxProcess = 1022;

    /***
     * 已安装灯杆
     */
    public final static int BoxProcessed = 1023;

    /***
     * 走扫码流程
     */
    public final static int QR_CODE_SCAN = 1024;
    /***
     * 检查
     */
    public final static int CHECK_SUCCESS = 1001;


    /***
     * 扫码开锁
     */
    public final static int QR_CODE_OPEN_LOCK = 1025;

    /***
     * 手动输入
     */
    public final static int QR_CODE_BY_HAND = 1026;

    /**
     * Unlike the rest, this value lies outside the 10xx range.
     */
    public final static int QRCODE_REQUEST_CODE = 111;

}
