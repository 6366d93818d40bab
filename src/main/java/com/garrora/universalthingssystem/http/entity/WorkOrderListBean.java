/*
 * Holds one work order's fields with plain getters and setters, plus a check of whether the
 * current user may handle the order. isCanDealWork computes its answer on each call from the ints
 * SPUtils.getInt returns and from the assignUserIDs list, so the result can change between calls
 * without any setter being used.
 */
package com.garrora.universalthingssystem.http.entity;

import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.List;

/**
 * 类名 WorkOrderListBean
 * 描述 工单信息
 */
public class WorkOrderListBean {

    /**
     * Assignee IDs are kept as Strings, while the user ID read in isCanDealWork is an int; the
     * check compares them as text.
     */
    private List<String> assignUserIDs;
    private int confirmUserID;
    private String createTime;
    private int dealUserID;
    private int grade;
    private Object orderDealID;
    private String orderName;
    private String orderType;
    private int recID;
    private Object remoteIP;
    private boolean removeAble;
    private String state;
    private String updateTime;

    /**
     * A separate list from assignUserIDs; isCanDealWork reads only assignUserIDs.
     */
    private List<String> data;

    private boolean canDealWork;

    public List<String> getAssignUserIDs() {
        return assignUserIDs;
    }

    public void setAssignUserIDs(List<String> assignUserIDs) {
        this.assignUserIDs = assignUserIDs;
    }

    public int getConfirmUserID() {
        return confirmUserID;
    }

    public void setConfirmUserID(int confirmUserID) {
        this.confirmUserID = confirmUserID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDealUserID() {
        return dealUserID;
    }

    public void setDealUserID(int dealUserID) {
        this.dealUserID = dealUserID;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public Object getOrderDealID() {
        return orderDealID;
    }

    public void setOrderDealID(Object orderDealID) {
        this.orderDealID = orderDealID;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getRecID() {
        return recID;
    }

    public void setRecID(int recID) {
        this.recID = recID;
    }

    public Object getRemoteIP() {
        return remoteIP;
    }

    public void setRemoteIP(Object remoteIP) {
        this.remoteIP = remoteIP;
    }

    public boolean isRemoveAble() {
        return removeAble;
    }

    public void setRemoveAble(boolean removeAble) {
        this.removeAble = removeAble;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }


    /**
     * Order of checks: a roleId of -1 allows handling before the list is looked at, even with no
     * assignees. Otherwise a null or empty list denies, and a match against any entry allows.
     */
    public boolean isCanDealWork() {
        if (SPUtils.getInt("roleId") == -1) {
            return true;
        }
        if (getAssignUserIDs() == null || getAssignUserIDs().size() == 0) {
            return false;
        }
        // Returns on the first match, so duplicate IDs in the list make no difference to the
        // result.
        for (int i = 0; i < getAssignUserIDs().size(); i++) {
            String ids = getAssignUserIDs().get(i);
            // The int is turned into its decimal text before comparing, so 42 matches the entry
            // "42" but not " 42" or "042". A null entry makes equals return false rather than
            // throw.
            if ((SPUtils.getInt("userId") + "").equals(ids)) {
                return true;
            }
        }
        return false;
    }

    public void setCanDealWork(boolean canDealWork) {
        this.canDealWork = canDealWork;
    }


}
