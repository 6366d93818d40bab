/*
 * Collects the install details of one cover device as public fields, with four separate picture
 * slots and paired code and text fields.
 */
package com.garrora.universalthingssystem.http.entity;

/**
 * @description 井盖的安装描述
 */
public class InstallContentCover {
    /**
     * Defaults to false, while diameter, size, width and height are all free strings with no
     * check.
     */
    public boolean circle;
    public String diameter;
    public String size;
    public String width;
    public String height;
    public String devicePhones;
    public String coverAlmNo;
    public String coversKind;
    public String coversKindText;
    public String installPos;
    public String deviceName;
    /**
     * Each new instance starts with the string "0" rather than null.
     */
    public String videoID = "0";  //是否是视频设备，0否
    public String environmentCode;//当前环境code
    public String environment;//当前环境
    public String other;//其他
    public String videoAssetNo;//视频编号
    public String lockNo;
    public String coverInTemperatureNo;
    public String picture0;
    public String picture1;
    public String picture2;
    public String picture3;
    public String areaDetailCode;//小区编号
    public String areaDetailText;//小区名
    public double wellLat;//纬度
    public double wellLng;//经度
    public String wellMark;//井位标识
    public String wellKind;
    public String wellKindText;
    public String wellManager;//井管权属

    /**
     * An int, so it reads 0 when unset, and it is stored apart from the wellManager text.
     */
    public int wellManagerCode;//井管权属代码
    public String location;


}
