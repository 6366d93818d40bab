/*
 * Holds a list of unit types inside two envelopes, using public fields with no accessors. The
 * outer envelope's result is a String and the inner DataBeanX's result is an int, and each level
 * has its own msg.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 类名 UnitTypeEntity
 * 描述 单元类型
 */
public class UnitTypeEntity implements Serializable {

    public Object error;
    public String result;
    public String msg;
    public String iD;
    public DataBeanX data;


    public static class DataBeanX {

        public int total;
        public int result;
        public String msg;
        public List<DataBean> data;

        public static class DataBean {

            public String cnName;
            public String unitType;
            public boolean isSelect;
        }
    }
}
