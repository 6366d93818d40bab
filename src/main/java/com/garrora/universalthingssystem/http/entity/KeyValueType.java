package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/enummap/listByType: the entries of one enum type.
 */
public class KeyValueType extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * name is the label shown, value the code sent.
     */
    public static class DataBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
