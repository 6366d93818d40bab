/*
 * Holds one company node with its contact details and its child companies. The children are
 * CompanyItem objects too, so a whole company hierarchy nests under one root.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;

public class CompanyItem implements Serializable {
    public  int coID;
    public  int parentID;
    public  String coName;
    public  String phone;
    public  String leader;
    public  String remark;
    public  String createTime;
    public  String updateTime;
    public  String remoteIP;
    public  String icon;
    public  String appIcon;
    public  String coPath;
    public List<CompanyItem> children;

}
