package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/area/listStreet: the streets that hold street lights.
 */
public class LightStreetEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int pageCount;
        private List<ViewDataBean> viewData;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ViewDataBean> getViewData() {
            return viewData;
        }

        public void setViewData(List<ViewDataBean> viewData) {
            this.viewData = viewData;
        }

        /**
         * A street is an area record, so it is read into AreaItem's fields (Serializable, so it can
         * be handed to LightSortActivity); the getters read them.
         */
        public static class ViewDataBean extends AreaItem {

            public String getAreaID() {
                return areaID;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getParentID() {
                return parentID;
            }
        }
    }
}
