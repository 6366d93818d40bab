/*
 * Holds the users an order can be assigned to as a top-level data list, one DataBean per user with
 * a nickname, phone and userID. The list is null until set and has no paging fields.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/user/listOrderAssignUser.
 */
public class WorkAssignUserEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * select is set by the app for the chosen user.
     */
    public static class DataBean {

        private String nickName;
        private String phone;
        private int userID;
        /**
         * False for every new DataBean, so no user starts out chosen. Nothing here stops several
         * entries from being true at once.
         */
        private boolean select;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
