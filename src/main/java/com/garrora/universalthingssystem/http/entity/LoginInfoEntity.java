/*
 * Models the login reply as two parts: loginInfo, with the session token, ids, app icon, user
 * label, visible device types and areas, and user, with the profile shown to the user. Because the
 * whole object is stored as JSON and read back later, renaming or retyping a field here changes
 * what older stored copies yield when they are read.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/login. The whole object is also kept as JSON under "userItem" and "loginInfo".
 */
public class LoginInfoEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private LoginInfoBean loginInfo;
        private UserBean user;

        public LoginInfoBean getLoginInfo() {
            return loginInfo;
        }

        public void setLoginInfo(LoginInfoBean loginInfo) {
            this.loginInfo = loginInfo;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class LoginInfoBean {

            /**
             * The session token returned at login.
             */
            private String token;
            private int userID;
            /**
             * coID appears in both loginInfo and user as separate fields; they are filled
             * independently from the reply.
             */
            private int coID;
            private String appIcon;
            private String userLabel;
            /**
             * Each entry is a full DeviceTypeEntity, so its config lists come with the login
             * reply.
             */
            private List<DeviceTypesBean> deviceTypes;
            /**
             * Only areaName is mapped for each area.
             */
            private List<AreasBean> areas;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public int getUserID() {
                return userID;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public int getCoID() {
                return coID;
            }

            public void setCoID(int coID) {
                this.coID = coID;
            }

            public String getAppIcon() {
                return appIcon;
            }

            public void setAppIcon(String appIcon) {
                this.appIcon = appIcon;
            }

            public String getUserLabel() {
                return userLabel;
            }

            public void setUserLabel(String userLabel) {
                this.userLabel = userLabel;
            }

            public List<DeviceTypesBean> getDeviceTypes() {
                return deviceTypes;
            }

            public void setDeviceTypes(List<DeviceTypesBean> deviceTypes) {
                this.deviceTypes = deviceTypes;
            }

            public List<AreasBean> getAreas() {
                return areas;
            }

            public void setAreas(List<AreasBean> areas) {
                this.areas = areas;
            }

            /**
             * The device types the user may see. The list is stored as JSON under "deviceTypeList"
             * and read back as DeviceTypeEntity, so it is that class.
             */
            public static class DeviceTypesBean extends DeviceTypeEntity {
            }

            public static class AreasBean {

                private String areaName;

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }
            }
        }

        public static class UserBean {

            /**
             * headPic is a string, null when the reply has no picture.
             */
            private String headPic;
            /**
             * An int, so a missing role reads as 0.
             */
            private int roleID;
            private String userName;
            /**
             * Boxed Boolean: it is null, not false, when the reply omits it, so a caller must
             * null-check before unboxing or the unboxing throws a NullPointerException.
             */
            private Boolean canAlarm;
            private int coID;
            private String coName;

            public String getHeadPic() {
                return headPic;
            }

            public void setHeadPic(String headPic) {
                this.headPic = headPic;
            }

            public int getRoleID() {
                return roleID;
            }

            public void setRoleID(int roleID) {
                this.roleID = roleID;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public Boolean getCanAlarm() {
                return canAlarm;
            }

            public void setCanAlarm(Boolean canAlarm) {
                this.canAlarm = canAlarm;
            }

            public int getCoID() {
                return coID;
            }

            public void setCoID(int coID) {
                this.coID = coID;
            }

            public String getCoName() {
                return coName;
            }

            public void setCoName(String coName) {
                this.coName = coName;
            }
        }
    }
}
