package com.garrora.universalthingssystem.app;

import android.os.Environment;

import com.garrora.universalthingssystem.http.entity.LoginInfoEntity;
import com.garrora.universalthingssystem.utils.BaiduMarkerUtil.BaiduMarkerUtils;

import java.io.File;
import java.util.List;

/**
 * 全局常量。
 * BASE_URL 不是 final：HostSettingActivity 修改它并存入 SP "base_url"，BaseApplication 启动时从 SP 恢复。
 */
public class Constant {

    //服务器地址，格式 scheme://host:port/
    public static String BASE_URL = "http://203.0.113.10:10002/";

    //设备类型列表，登录时赋值，为空时由 EnumUtils 从 SP 读出
    public static List<LoginInfoEntity.DataBean.LoginInfoBean.DeviceTypesBean> deviceTypeList = null;

    //工单附件下载目录，必须以路径分隔符结尾
    public static String FIEL_DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "universalthingssystem" + File.separator + "download" + File.separator;

    //统计图表颜色
    public static String[] COLORS_FOR_CHART = {"#3F8CFF", "#FF9F2E", "#2EC07B", "#F25757", "#9B6BFF",
            "#1EC8D8", "#FFD034", "#8D6E63", "#EC6BB1", "#607D8B"};

    //地图标记图片，BaseApplication 启动时赋值
    public static BaiduMarkerUtils mBaiduMarkerUtils;
}
