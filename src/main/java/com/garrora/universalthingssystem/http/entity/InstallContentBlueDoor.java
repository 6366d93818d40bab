package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * @description 蓝牙门禁类型提交设备
 */
public class InstallContentBlueDoor {

    public String deviceName;
    public String devicePhones;
    public String remark;
    public String assetNo;
    /**
     * Stored as a String, so checks must compare with "0", not the int 0.
     */
    public String videoID = "0";  //是否是视频设备，0否
    public int coID;//公司
    public String coName;//公司名称
    public String areaID;//区域ID
    public String areaName;//区域名
    public double pointX;//经度
    public double pointY;//纬度
    public String addr;//地址
    public String location;//定位描述
    public String collectionUnitNames;//采集单位名称
    /**
     * Holds whole collection-unit beans rather than bare ids; collectionUnitNames is set
     * separately.
     */
    public List<CollectionUnitEntity.DataBean.ViewDataBean> collectionUnitIDs;//采集单位id集合
    public String videoAssetNo;//视频资产编号
    public String bluetoothNo;//蓝牙门禁编号
    public String environmentalState;//安全等级
    public String environmentalStateName;//安全等级

    public String doorAlarmNo;//门禁报警
}
