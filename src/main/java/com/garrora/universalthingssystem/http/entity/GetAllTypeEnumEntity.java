/*
 * Holds an enum-type reply as public fields only, with data mapping each String key to a list of
 * EnumTypeBean entries.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GetAllTypeEnumEntity {

    public Map<String, List<EnumTypeBean>> data;
    public String error;
    public String iD;
    public String msg;
    public String result;

    /**
     * A non-static inner class, so creating one needs an enclosing GetAllTypeEnumEntity instance.
     */
    public class EnumTypeBean implements Serializable {
        public int ID;
        public String createTime;
        public String name;
        public String remoteIP;
        public String type;
        public String updateTime;
        public String value;
    }
}
