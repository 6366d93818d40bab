/*
 * Wraps a single RetrofitService so that each server call has one matching method on DataManager.
 * The constructor gets the service from RetrofitHelper using the given Context and stores it in
 * the only field. Every other method forwards its arguments to that service and returns the
 * resulting Observable unchanged. No method here subscribes, caches, retries or maps results, so
 * threading, error handling and disposal stay with the caller. Most methods pass arguments
 * straight through, but several reorder them, rename the target call or add fixed values. Those
 * methods need the most care when edited.
 */
package com.garrora.universalthingssystem.http.manager;

import android.content.Context;

import com.garrora.universalthingssystem.http.RetrofitHelper;
import com.garrora.universalthingssystem.http.RetrofitService;
import com.garrora.universalthingssystem.http.entity.AddInspectionResultEntity;
import com.garrora.universalthingssystem.http.entity.AlarmDetailBean;
import com.garrora.universalthingssystem.http.entity.AlarmListBean;
import com.garrora.universalthingssystem.http.entity.AlarmSimulateResultEntity;
import com.garrora.universalthingssystem.http.entity.AreaList;
import com.garrora.universalthingssystem.http.entity.BaseBean;
import com.garrora.universalthingssystem.http.entity.BatteryDevicePathEntity;
import com.garrora.universalthingssystem.http.entity.BleOpenLockEntity;
import com.garrora.universalthingssystem.http.entity.ChangePasswordEntity;
import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.CompanyTree;
import com.garrora.universalthingssystem.http.entity.ControlByConfigResultEntity;
import com.garrora.universalthingssystem.http.entity.DeviceDetailBlueDoor;
import com.garrora.universalthingssystem.http.entity.DeviceDetailCover;
import com.garrora.universalthingssystem.http.entity.DeviceDetailDynamic;
import com.garrora.universalthingssystem.http.entity.DeviceDetailHydrant;
import com.garrora.universalthingssystem.http.entity.DeviceDetailInCover;
import com.garrora.universalthingssystem.http.entity.DeviceDetailLight;
import com.garrora.universalthingssystem.http.entity.DeviceDetailLightBox;
import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;
import com.garrora.universalthingssystem.http.entity.DeviceDetailSafeEle;
import com.garrora.universalthingssystem.http.entity.DeviceListEntity;
import com.garrora.universalthingssystem.http.entity.DeviceMonitorEntity;
import com.garrora.universalthingssystem.http.entity.DeviceTypeNumEntity;
import com.garrora.universalthingssystem.http.entity.ForceStopAlarmEntity;
import com.garrora.universalthingssystem.http.entity.GetAllTypeEnumEntity;
import com.garrora.universalthingssystem.http.entity.GetLockRecordEntity;
import com.garrora.universalthingssystem.http.entity.GetSimulateAlarmListEntity;
import com.garrora.universalthingssystem.http.entity.HeartHistoryChannels;
import com.garrora.universalthingssystem.http.entity.InCoverOpenResultEntity;
import com.garrora.universalthingssystem.http.entity.InspectionDetailBean;
import com.garrora.universalthingssystem.http.entity.InspectionDeviceEntity;
import com.garrora.universalthingssystem.http.entity.InspectionEndEntity;
import com.garrora.universalthingssystem.http.entity.InspectionReportEntity;
import com.garrora.universalthingssystem.http.entity.InspectionSearchEntity;
import com.garrora.universalthingssystem.http.entity.InspectionWorkListEntity;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.LightDeviceListBean;
import com.garrora.universalthingssystem.http.entity.LightHandleEntity;
import com.garrora.universalthingssystem.http.entity.LightStreetEntity;
import com.garrora.universalthingssystem.http.entity.ListEntity;
import com.garrora.universalthingssystem.http.entity.LoginInfoEntity;
import com.garrora.universalthingssystem.http.entity.LoginOutInfoEntity;
import com.garrora.universalthingssystem.http.entity.MessageListItem;
import com.garrora.universalthingssystem.http.entity.OpenLockEntity;
import com.garrora.universalthingssystem.http.entity.OperateHistory;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.entity.PeriodListBean;
import com.garrora.universalthingssystem.http.entity.PicUploadEntity;
import com.garrora.universalthingssystem.http.entity.SafeElectricitySwitchEntity;
import com.garrora.universalthingssystem.http.entity.ScanLoginEntity;
import com.garrora.universalthingssystem.http.entity.SetMsgReadEntity;
import com.garrora.universalthingssystem.http.entity.SingleAlarmListEntity;
import com.garrora.universalthingssystem.http.entity.StartAutoInspectionEntity;
import com.garrora.universalthingssystem.http.entity.TaskListEntity;
import com.garrora.universalthingssystem.http.entity.TimeControlListBean;
import com.garrora.universalthingssystem.http.entity.UnitTypeEntity;
import com.garrora.universalthingssystem.http.entity.UpdataItem;
import com.garrora.universalthingssystem.http.entity.UploadLockRecordEntity;
import com.garrora.universalthingssystem.http.entity.WorkAssignUserEntity;
import com.garrora.universalthingssystem.http.entity.WorkCountForDayEntity;
import com.garrora.universalthingssystem.http.entity.WorkCountNumEntity;
import com.garrora.universalthingssystem.http.entity.WorkEndOrder;
import com.garrora.universalthingssystem.http.entity.WorkOrderDealDetail;
import com.garrora.universalthingssystem.http.entity.WorkOrderListBean;
import com.garrora.universalthingssystem.http.entity.WorkOrderProcessResult;
import com.garrora.universalthingssystem.http.entity.WorkOrderRejectEntity;
import com.garrora.universalthingssystem.http.entity.WorkPieDeviceEntity;
import com.garrora.universalthingssystem.http.entity.WorkPieOrderTypeEntity;
import com.garrora.universalthingssystem.http.entity.WorkPieResultEntity;
import com.garrora.universalthingssystem.ui.entity.LightSortItem;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DataManager {

    /**
     * Set once in the constructor and read by every request method. It is never reassigned
     * afterwards, so all calls made through one DataManager go to the same service object.
     */
    private RetrofitService mRetrofitService;

    /**
     * Needs a Context only because RetrofitHelper.getInstance takes one. The helper, not this
     * class, decides how the service is built and whether it is shared.
     */
    public DataManager(Context context) {
        RetrofitHelper retrofitHelper = RetrofitHelper.getInstance(context);
        mRetrofitService = retrofitHelper.getServer();
    }

    /**
     * All six login values are Strings, so their order must match the service parameter by
     * parameter. A swap between, for example, clientType and sysType still compiles and sends
     * wrong values.
     */
    public Observable<LoginInfoEntity> loginIn(String userName, String userPassword, String appClientID, String clientType, String sysType, String appType) {
        return mRetrofitService.loginIn(userName,userPassword,appClientID,clientType,sysType,appType);

    }
    /**
     * Named logout here but forwards to the service's loginOut, so search for loginOut when
     * tracing this call.
     */
    public Observable<LoginOutInfoEntity> logout(String token, String UserClientID) {
        return mRetrofitService.loginOut( token,  UserClientID);
    }
    /**
     * userID is the only int. The original and new passwords are both Strings and must stay in
     * this order, because swapping them compiles and would send them reversed.
     */
    public Observable<ChangePasswordEntity> changePassword(String token, int userID, String originalPass, String newPass) {
        return mRetrofitService.changePassword( token,  userID,  originalPass,  newPass);
    }

    /**
     * Only token, deviceType, areaID and the paging values come from the parameters. The three
     * remaining service arguments are the literal true: two placed before pageIndex and one after
     * pageSize.
     */
    public Observable<DeviceListEntity> getDeviceList(String token,String deviceType,String areaID,int pageIndex,int pageSize,double lat,double lng) {
        return mRetrofitService.getDeviceList( token, deviceType,  areaID,  true, true, pageIndex,pageSize,true);
    }

    /**
     * Text fields travel as a name-to-RequestBody map next to a list of file parts, and both are
     * passed through untouched.
     */
    public Observable<OperateResult> installDynamic(String token,  Map<String, RequestBody> map, List<MultipartBody.Part> partList) {
        return mRetrofitService.installDynamic(  token,   map,  partList);
    }
    /**
     * Takes exactly the same arguments as installDynamic. Only the service method differs, so the
     * two are easy to mix up when wiring a screen.
     */
    public Observable<OperateResult> reInstallDynamic(String token,  Map<String, RequestBody> map, List<MultipartBody.Part> partList) {
        return mRetrofitService.reInstallDynamic(  token,   map,  partList);
    }


    /**
     * typeName is passed as given, with no check here for null or empty.
     */
    public Observable<KeyValueType> getType(String token, String typeName) {
        return mRetrofitService.getType( token,typeName);
    }
    /**
     * Forwards to the service's capitalised GetAreaList. The lower-case name exists only on this
     * class.
     */
    public Observable<AreaList> getAreaList(String token, int userID) {
        return mRetrofitService.GetAreaList(token, userID);
    }
    /**
     * coID is forwarded with no range check in this class.
     */
    public Observable<CompanyTree> getCompanyTree(String token, int coID) {
        return mRetrofitService.getCompanyTree(token, coID);
    }
    /**
     * Argument order differs between the two layers: orderRecID comes before the paging values
     * here but after them in the service call. Swapping two same-typed ints or Strings would still
     * compile, so check the order when editing.
     */
    public Observable<ListEntity<WorkOrderListBean>> getOrderList(String token, String orderRecID,int pageIndex, int pageSize,String orderState) {
        return mRetrofitService.getOrderList( token, pageIndex, pageSize, orderRecID,orderState);
    }
    /**
     * Passes the literal true in place of a String orderState, so Java picks a different
     * getOrderList overload on the service than the one getOrderList above uses. Changing that
     * argument's type changes which endpoint is called.
     */
    public Observable<ListEntity<WorkOrderListBean>> getOrderHistory(String token, String orderRecID,int pageIndex, int pageSize) {
        return mRetrofitService.getOrderList( token, pageIndex, pageSize, orderRecID,true);
    }
    /**
     * Shares its signature and AlarmDetailBean result with getAlarmDetail below. Only the service
     * method reached differs, so pick the wrapper by which endpoint is wanted.
     */
    public Observable<AlarmDetailBean> getAlarmHistoryDetail(String token, String ID) {
        return mRetrofitService.getAlarmHistoryDetail(token, ID);
    }
    public Observable<AlarmDetailBean> getAlarmDetail(String token, String ID) {
        return mRetrofitService.getAlarmDetail(token, ID);
    }
    /**
     * id is a String here, whereas the device-detail methods further down take an int id.
     */
    public Observable<InspectionDetailBean> getInspectionDetail(String token, String id) {
        return mRetrofitService.getInspectionDetail(token, id);
    }
    /**
     * Inserts the literal true between areaID and pageIndex. value sits between deviceType and
     * areaID, and all three are Strings, so misordering them still compiles.
     */
    public Observable<DeviceListEntity> searchDevice(String token, String deviceType, String value, String areaID, int pageIndex, int pageSize) {
        return mRetrofitService.searchDevice(token, deviceType, value, areaID, true, pageIndex, pageSize);
    }

    public Observable<InspectionDeviceEntity> getInspectionDevice(String token, String deviceType, int pageIndex, int pageSize) {
        return mRetrofitService.getInspectionDevice(token,deviceType,pageIndex,pageSize);
    }
    /**
     * isNew is the only value sent besides the token. This class stores nothing between calls, so
     * the caller decides which flag to pass.
     */
    public Observable<StartAutoInspectionEntity> startAutoInspection(String token, boolean isNew) {
        return mRetrofitService.startAutoInspection(token,isNew);
    }
    /**
     * state and isEndAfterNow are the last two arguments and go through in the same order as the
     * paging values before them.
     */
    public Observable<TaskListEntity> getTaskList(String token, int pageIndex, int pageSize, String state, boolean isEndAfterNow) {
        return mRetrofitService.getTaskList(token, pageIndex, pageSize, state, isEndAfterNow);
    }
    /**
     * pointX and pointY are both doubles in the same order as the service call. Swapping them
     * compiles, so keep X before Y.
     */
    public Observable<InspectionSearchEntity> getTaskDetailByTaskNo(String token, double pointX, double pointY, int pageIndex, int pageSize, String patrolTaskNo) {
        return mRetrofitService.getTaskDetailByTaskNo(token, pointX,pointY,pageIndex,pageSize,patrolTaskNo);
    }
    /**
     * Here the coordinates come after inspectionNo, unlike getTaskDetailByTaskNo, where they
     * follow the token.
     */
    public Observable<InspectionReportEntity> inspectionReport(String token, String inspectionNo, double pointX, double pointY) {
        return mRetrofitService.inspectionReport(token,inspectionNo,pointX,pointY);
    }
    /**
     * Takes only taskNo besides the token. Nothing from earlier calls is kept in this class, so
     * the caller must supply the number.
     */
    public Observable<InspectionEndEntity> endAutoInspection(String token, String taskNo) {
        return mRetrofitService.endAutoInspection(token,taskNo);
    }
    /**
     * The wait and unwait lists share an argument shape and result type. The boolean is forwarded
     * as given, so the method chosen, not the flag alone, decides which service call runs.
     */
    public Observable<InspectionWorkListEntity> getInspectionWaitList(String token, int pageIndex, int pageSize, boolean isWait) {
        return mRetrofitService.getInspectionWaitList(token,pageIndex,pageSize,isWait);
    }
    public Observable<InspectionWorkListEntity> getInspectionUnwaitList(String token, int pageIndex, int pageSize, boolean isUnwait) {
        return mRetrofitService.getInspectionUnwaitList(token,pageIndex,pageSize,isUnwait);
    }
    /**
     * Every form field arrives already wrapped as a RequestBody, including the coordinates, so the
     * caller converts numbers to text first. The three file parts keep fixed positions after
     * remark.
     */
    public Observable<AddInspectionResultEntity> inspectionAdd(String token,
                                                               RequestBody deviceID,
                                                               RequestBody result,
                                                               RequestBody inspectionType,
                                                               RequestBody pointX,
                                                               RequestBody pointY,
                                                               RequestBody remark,
                                                               MultipartBody.Part file,
                                                               MultipartBody.Part file2,
                                                               MultipartBody.Part file3) {
        return mRetrofitService.inspectionAdd(token,deviceID,result,inspectionType,pointX,pointY,remark,file,file2,file3);
    }
    /**
     * Each device-detail method takes (token, id) but calls the service with (id, token). The
     * types differ, so a swap would not compile, but a new detail method must repeat the reversal.
     */
    public Observable<DeviceDetailCover> getDeviceDetailCover(String token,int id) {
        return mRetrofitService.getDeviceDetailCover(id,token);
    }
    public Observable<DeviceDetailInCover> getDeviceDetailInCoverLock(String token,int id) {
        return mRetrofitService.getDeviceDetailInCoverLock(id,token);
    }
    public Observable<DeviceDetailLight> getDeviceDetailLight(String token,int id) {
        return mRetrofitService.getDeviceDetailLight(id,token);
    }
    public Observable<DeviceDetailLightBox> getDeviceDetailLightBox(String token,int id) {
        return mRetrofitService.getDeviceDetailLightBox(id,token);
    }
    public Observable<DeviceDetailHydrant> getDeviceDetailHydrant(String token,int id) {
        return mRetrofitService.getDeviceDetailHydrant(id,token);
    }
    public Observable<DeviceDetailSafeEle> getDeviceDetailSafeEle(String token,int id) {
        return mRetrofitService.getDeviceDetailSafeEle(id,token);
    }
    public Observable<DeviceDetailNormal> getDeviceDetailNormal(String token,int id) {
        return mRetrofitService.getDeviceDetailNormal(id,token);
    }
    public Observable<DeviceDetailDynamic> getDeviceDetailDynamic(String token,int id) {
        return mRetrofitService.getDeviceDetailDynamic(id,token);
    }
    public Observable<DeviceDetailBlueDoor> getDeviceDetailBlueDoor(String token,int id) {
        return mRetrofitService.getDeviceDetailBlueDoor(id,token);
    }
    /**
     * Unlike most methods here, id comes first and is a RequestBody, with token second. The order
     * matches DisarmedDevice on the service exactly. The two time bounds, remark and logType are
     * text parts, and two file parts follow them.
     */
    public Observable<OperateResult> disarmedDevice(
            RequestBody id,
            String token,
            RequestBody effectiveStartTime,
            RequestBody effectiveEndTime,
            RequestBody remark,
            RequestBody logType,
            MultipartBody.Part file,
            MultipartBody.Part file2
    ) {
        return mRetrofitService.DisarmedDevice(id,token,effectiveStartTime,effectiveEndTime,remark,logType,file,file2);
    }
    /**
     * Parameter order is reversed on the way through: (deviceID, logType, token) here becomes
     * (token, logType, deviceID) on ChangeDeviceState. deviceID is an int, the other two Strings.
     */
    public Observable<OperateResult> changeDeviceState(int deviceID, String logType, String token) {
        return mRetrofitService.ChangeDeviceState(token,logType,deviceID);
    }

    /**
     * deviceID is the last of three ints after pageIndex and pageSize, so a misordered call
     * compiles.
     */
    public Observable<OperateHistory> getOperateHistory(String token, int pageIndex, int pageSize, int deviceID) {
        return mRetrofitService.getOperateHistory(token, pageIndex, pageSize, deviceID);
    }

    /**
     * ID and Status are both ints. Status is forwarded as a raw number with no mapping in this
     * class.
     */
    public Observable<SafeElectricitySwitchEntity> switchState(String token,int ID,int Status) {
        return mRetrofitService.switchState(token, ID, Status);
    }

    /**
     * Takes exactly the same arguments and result type as getRealAlarmList. Only the service
     * method differs. pointX and pointY come before assetNo.
     */
    public Observable<ListEntity<AlarmListBean>> getHistoryAlarmList(String token, double pointX, double pointY, String assetNo, int pageIndex, int pageSize) {
        return mRetrofitService.getHistoryAlarmList(token, pointX, pointY, assetNo, pageIndex, pageSize);
    }

    public Observable<ListEntity<AlarmListBean>> getRealAlarmList(String token, double pointX, double pointY, String assetNo, int pageIndex, int pageSize) {
        return mRetrofitService.getRealAlarmList(token, pointX, pointY, assetNo, pageIndex, pageSize);
    }

    /**
     * Returns SingleAlarmListEntity rather than the ListEntity<AlarmListBean> of the two methods
     * above, so their results cannot be handled the same way.
     */
    public Observable<SingleAlarmListEntity> getAlarmListByDeviceID(String token, int deviceID, int pageIndex, int pageSize) {
        return mRetrofitService.getAlarmListByDeviceID(token, deviceID, pageIndex, pageSize);
    }

    public Observable<UnitTypeEntity> getUnitType(String token) {
        return mRetrofitService.getUnitType(token);
    }

    /**
     * channelNos is a single String, so several channel numbers reach the service in whatever form
     * the caller built. onlyNumVal is forwarded unchanged.
     */
    public Observable<ChannelUnitEntity> getChannelList(String token,int unitID,boolean onlyNumVal,String channelNos) {
        return mRetrofitService.getChannelList(token, unitID, onlyNumVal, channelNos);
    }
    /**
     * map is a Map<String, Integer> here but Map<String, String> in
     * getHisDataByChannelNos and getBatteryDevicePath. The two are not interchangeable without
     * converting the values.
     */
    public Observable<CollectionUnitEntity> getCollectionUnitList(String token, int pageSize, int pageIndex, String unitType, String key, Map<String, Integer> map) {
        return mRetrofitService.getCollectionUnitList(token, pageSize, pageIndex, unitType, key, map);
    }
    /**
     * bleOpen and bleDoorOpen share arguments and result type and differ only in the service
     * method. scanOpen takes the same three Strings but returns OpenLockEntity.
     */
    public Observable<BleOpenLockEntity> bleOpen(String token,String lockNo,String lockLabel) {
        return mRetrofitService.bleOpen(token, lockNo, lockLabel);
    }
    public Observable<BleOpenLockEntity> bleDoorOpen(String token,String lockNo,String lockLabel) {
        return mRetrofitService.bleDoorOpen(token, lockNo, lockLabel);
    }
    public Observable<OpenLockEntity> scanOpen(String token, String lockNo, String lockLabel) {
        return mRetrofitService.scanOpen(token, lockNo, lockLabel);
    }
    public Observable<GetLockRecordEntity> getLockRecord(String token,int id) {
        return mRetrofitService.getLockRecord(token, id);
    }
    /**
     * result and remark are both Strings, so keep their order. id is the same int key that
     * getLockRecord uses.
     */
    public Observable<UploadLockRecordEntity> uploadLockRecord(String token, int id, String result, String remark) {
        return mRetrofitService.uploadLockRecord(token, id, result, remark);
    }
    /**
     * startTime and endTime are Strings passed without parsing, so their format is whatever the
     * caller supplies. dataNum comes before them and unitID after them.
     */
    public Observable<HeartHistoryChannels> getHisDataByChannelNos(String token, int dataNum, String startTime, String endTime, int unitID, Map<String, String> map) {
        return mRetrofitService.getHisDataByChannelNos(token, dataNum, startTime, endTime, unitID, map);
    }
    /**
     * Unlike getHisDataByChannelNos, unitID comes before dataNum here. Both are ints, so copying
     * an argument list between the two compiles but swaps the values.
     */
    public Observable<BatteryDevicePathEntity> getBatteryDevicePath(String token, int unitID, int dataNum, boolean onlyNumVal, Map<String, String> map) {
        return mRetrofitService.getBatteryDevicePath(token, unitID, dataNum, onlyNumVal, map);
    }
    /**
     * orderID is an int here, while getOrderProcess takes the order ID as a RequestBody.
     */
    public Observable<WorkOrderDealDetail> getOrderDealInfo(String token,int orderID) {
        return mRetrofitService.getOrderDealInfo(token,orderID);
    }
    /**
     * userID is a RequestBody rather than an int because it is sent as a multipart field next to
     * the image part.
     */
    public Observable<PicUploadEntity> upLoadHeadPortrait(String token, RequestBody userID, MultipartBody.Part file1) {
        return mRetrofitService.upLoadHeadPortrait( token, userID, file1);
    }
    /**
     * Sends six text fields and then four file parts as multipart data. The order is passed
     * straight to the service, and the four parts keep fixed positions.
     */
    public Observable<WorkOrderProcessResult> getOrderProcess(String token, RequestBody orderID, RequestBody pointX, RequestBody pointY, RequestBody remark, RequestBody dealAddr, RequestBody dealResult, MultipartBody.Part file, MultipartBody.Part file2, MultipartBody.Part file3, MultipartBody.Part file4) {

        return mRetrofitService.getOrderProcess(token, orderID, pointX, pointY, remark, dealAddr, dealResult, file, file2, file3, file4);
    }
    /**
     * msgType comes before userID, and both come before the paging values. No read-state flag is
     * sent from this method.
     */
    public Observable<MessageListItem> getMessageMain(String token, String msgType, int userID, int pageIndex, int pageSize) {
        return mRetrofitService.getMessageMain(token, msgType, userID, pageIndex, pageSize);
    }
    /**
     * Argument order matches the service exactly: hasRead sits between userID and pageIndex.
     * This differs from getMessageMain, so take care when copying calls between the two.
     */
    public Observable<MessageListItem> getUnReadMessageMain(String token, String msgType, int userID, boolean hasRead, int pageIndex, int pageSize) {
        return mRetrofitService.getUnReadMessageMain(token,msgType,userID,hasRead,pageIndex,pageSize);
    }

    /**
     * Marks a batch of messages by ID list. setMsgReadByMsgType marks them by user and type
     * instead, and both return SetMsgReadEntity.
     */
    public Observable<SetMsgReadEntity> setMsgRead(String token, List<Integer> messageIDs) {
        return mRetrofitService.setMsgRead(token, messageIDs);
    }

    public Observable<SetMsgReadEntity> setMsgReadByMsgType(String token, int userID, String msgType) {
        return mRetrofitService.setMsgReadByMsgType(token, userID, msgType);
    }
    /**
     * All three control values are Strings, deviceID and lightGrade included, so the caller
     * formats numbers as text. The order is switchState, lightGrade, deviceID.
     */
    public Observable<LightHandleEntity> handleLight(String token,String switchState,String lightGrade,String deviceID) {
        return mRetrofitService.handleLight(token, switchState, lightGrade, deviceID);
    }
    /**
     * This and the four query methods below take only the token. Each one maps to a service method
     * of the same name with its own result type.
     */
    public Observable<WorkCountNumEntity> getWorkCountNum(String token) {
        return mRetrofitService.getWorkCountNum( token);
    }

    public Observable<WorkPieResultEntity> queryCountByDealResult(String token) {
        return mRetrofitService.queryCountByDealResult( token);
    }
    public Observable<WorkPieDeviceEntity> queryCountByDeviceType(String token) {
        return mRetrofitService.queryCountByDeviceType( token);
    }
    public Observable<WorkPieOrderTypeEntity> queryCountByOrderType(String token) {
        return mRetrofitService.queryCountByOrderType( token);
    }
    public Observable<WorkCountForDayEntity> queryCountForDay(String token) {
        return mRetrofitService.queryCountForDay( token);
    }
    public Observable<WorkAssignUserEntity> getWorkAssignUser(String token, int OrderId) {
        return mRetrofitService.getWorkAssignUser(token,OrderId);
    }

    /**
     * Forwards to the service's lightMarquee, not a method named lightPeriod. It inserts the fixed
     * value "streetLight" before entityID, and callers cannot change that value through this
     * method.
     */
    public Observable<BaseBean> lightPeriod(String token, String entityID, String signType, String controlType, String data) {
        return mRetrofitService.lightMarquee(token,"streetLight",entityID,signType,controlType,data);
    }
    /**
     * strategyType and deviceType are both Strings, so keep this order.
     */
    public Observable<PeriodListBean> getPeriodList(String token,String strategyType,String deviceType) {
        return mRetrofitService.getPeriodList(token, strategyType, deviceType);
    }
    public Observable<TimeControlListBean> getTimeControlList(String token, int id) {
        return mRetrofitService.getTimeControlList(token, id);
    }
    /**
     * groups is a list, so one call can apply the period map to several groups. The map is
     * forwarded without inspecting its keys.
     */
    public Observable<BaseBean> addPeriod(String token, List<Integer> groups, HashMap<String, Object> map) {
        return mRetrofitService.addPeriod(token, groups, map);
    }
    /**
     * Takes a single int id, while addPeriod and editPeriod take group lists plus a map.
     */
    public Observable<BaseBean> removePeriod(String token,int id) {
        return mRetrofitService.removePeriod(token, id);
    }

    /**
     * Same argument shape as addPeriod: a group list plus a free-form map passed through
     * unchanged.
     */
    public Observable<BaseBean> editPeriod(String token,List<Integer> groups,HashMap<String, Object> map) {
        return mRetrofitService.editPeriod(token, groups, map);
    }
    /**
     * Has the same shape as lightPeriod, including the fixed "streetLight" value, but forwards to
     * sendControl. The two differ only in the service method reached.
     */
    public Observable<BaseBean> sendControl(String token,String entityID,String signType,String controlType,String data) {
        return mRetrofitService.sendControl(token,"streetLight",entityID,signType,controlType,data);
    }

    /**
     * Takes a ready-built RequestBody, so the caller serialises the JSON. Nothing here checks the
     * body.
     */
    public Observable<BaseBean> resetLightAddress(String token, RequestBody jsonRequest) {
        return mRetrofitService.resetLightAddress(token,jsonRequest);
    }
    /**
     * The filter map is a HashMap<String, Object>, so its keys and value types are not checked at
     * compile time.
     */
    public Observable<LightDeviceListBean> getLightList(String token,HashMap<String, Object> map) {
        return mRetrofitService.getLightList(token,map);
    }
    /**
     * The LightSortItem list is sent as given. This method does not reorder or check it.
     */
    public Observable<BaseBean> getLightSortResult(String token,List<LightSortItem> jsonRequest) {
        return mRetrofitService.getLightSortResult(token,jsonRequest);
    }
    /**
     * Needs only the lock number, unlike bleOpen and scanOpen, which also take a label.
     */
    public Observable<InCoverOpenResultEntity> openInCoverLock(String token, String lockNo) {
        return mRetrofitService.openInCoverLock(token, lockNo);
    }
    public Observable<DeviceMonitorEntity> getDeviceMonitor(String token, int videoID) {
        return mRetrofitService.getDeviceMonitor(token, videoID);
    }

    /**
     * orderID and assignUserID are both ints, so swapping them compiles. assignOrder and endOrder
     * share the WorkEndOrder result type.
     */
    public Observable<WorkEndOrder> assignOrder(String token,int orderID,int assignUserID) {
        return mRetrofitService.assignOrder(token, orderID, assignUserID);
    }
    public Observable<WorkEndOrder> endOrder(String token,int orderId) {
        return mRetrofitService.endOrder(token, orderId);
    }
    /**
     * Returns its own WorkOrderRejectEntity, unlike endOrder just above.
     */
    public Observable<WorkOrderRejectEntity> rejectOrder(String token,int orderId) {
        return mRetrofitService.rejectOrder(token, orderId);
    }
    public Observable<ScanLoginEntity> scanLogin(String token,String uuID) {
        return mRetrofitService.scanLogin(token, uuID);
    }
    /**
     * Stops alarms by asset number. The overload-free sibling below stops by device ID; both are
     * Strings, so passing the wrong one still compiles.
     */
    public Observable<ForceStopAlarmEntity> forceStopAlarm(String token,String assetNo) {
        return mRetrofitService.forceStopAlarm(token, assetNo);
    }

    public Observable<ForceStopAlarmEntity> forceStopAlarmByDevice(String token,String deviceID) {
        return mRetrofitService.forceStopAlarmByDevice(token, deviceID);
    }
    /**
     * The String list is forwarded unchanged as the second service argument.
     */
    public Observable<GetAllTypeEnumEntity> getAllTypeEnumEntity(String token, List<String> requestBody) {
        return mRetrofitService.getAllTypeEnumEntity(token, requestBody);
    }
    /**
     * Forwards to the service's capitalised GetSimulateAlarmList.
     */
    public Observable<GetSimulateAlarmListEntity> getSimulateAlarmList(String token, String deviceType) {
        return mRetrofitService.GetSimulateAlarmList(token, deviceType);
    }
    /**
     * deviceID and alarmBizID are both Strings. Keep this order, because swapping them compiles.
     */
    public Observable<AlarmSimulateResultEntity> simulationAlarm(String token, String deviceID, String alarmBizID) {
        return mRetrofitService.simulationAlarm(token, deviceID, alarmBizID);
    }
    public Observable<DeviceTypeNumEntity> getDeviceTypeNum(String token) {
        return mRetrofitService.getDeviceTypeNum(token);
    }

    /**
     * json comes before token, both here and in the service's checkUpdata. The method name here
     * also differs from the service method it calls.
     */
    public Observable<UpdataItem> getAppUpdateMessage(String json,String token) {
        return mRetrofitService.checkUpdata( json, token);
    }

    /**
     * userID and streetName are both Strings. Keep their order, since swapping two Strings
     * compiles.
     */
    public Observable<LightStreetEntity> getLightStreet(String token,String userID,String streetName,int pageIndex,int pageSize) {
        return mRetrofitService.getLightStreet( token, userID, streetName, pageIndex, pageSize);
    }

    /**
     * hashMap is a raw HashMap, so any key or value type compiles. The service receives it exactly
     * as passed.
     */
    public Observable<ControlByConfigResultEntity> controlByConfig(String token, HashMap hashMap) {
        return mRetrofitService.controlByConfig(token, hashMap);
    }

}
