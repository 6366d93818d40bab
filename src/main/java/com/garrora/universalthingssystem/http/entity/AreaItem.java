/*
 * Holds one node of an area hierarchy: its identity, its type and a point. Its child areas are
 * AreaItem objects too, so a whole tree nests under one root.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;

public class AreaItem implements Serializable {
    public boolean addAble;
    public String areaID;
    public String areaName;
    public String areaType;
    public String parentID;
    public double pointX;
    public double pointY;
    public List<AreaItem> children;

    /**
     * Walks the children through List.toString, so the whole subtree is printed. A null children
     * list prints as null, and a deep tree gives one long string.
     */
    @Override
    public String toString() {
        return "AreaItem{" +
                "addAble=" + addAble +
                ", areaID='" + areaID + '\'' +
                ", areaName='" + areaName + '\'' +
                ", areaType='" + areaType + '\'' +
                ", parentID='" + parentID + '\'' +
                ", pointX=" + pointX +
                ", pointY=" + pointY +
                ", children=" + children +
                '}';
    }
}
