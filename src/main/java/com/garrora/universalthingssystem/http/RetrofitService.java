/*
 * Declares the HTTP calls an Android client makes to a device-management backend. They cover
 * sign-in and sign-out, work orders and their statistics, messages, device lists and per-type
 * details, street-light and switch control, lock opening, collection-unit channel data, alarms and
 * inspections. Retrofit turns each method into one request against its base URL and returns an
 * RxJava Observable, so nothing is sent until a caller subscribes, and each subscription sends the
 * request again. The interface keeps no state of its own. The thread that ties the calls together
 * is the session token: the login call yields it, and nearly every other method sends it back,
 * most of them as the loginToken query parameter.
 */
package com.garrora.universalthingssystem.http;

import com.garrora.universalthingssystem.http.entity.AddInspectionResultEntity;
import com.garrora.universalthingssystem.http.entity.AlarmDetailBean;
import com.garrora.universalthingssystem.http.entity.AlarmListBean;
import com.garrora.universalthingssystem.http.entity.AlarmProcessResult;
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

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at run time from these annotations. Every method must keep
 * exactly one HTTP verb annotation and argument types that the registered converters and the
 * RxJava call adapter can handle, or Retrofit rejects the method when it is first used. Paths
 * without a leading slash resolve relative to the base URL's path. Several methods share one path
 * and differ only in the type they decode into, such as the nine detail queries on
 * total/device/detail. The caller therefore has to pick the method whose entity matches the kind
 * of device it asked about.
 */
public interface RetrofitService {

    /**
     * Checks for an app update with a GET whose two values travel in the URL query string.
     * Retrofit URL-encodes the json argument under the key json and sends the token under the key
     * token, not loginToken as most calls here use. A null argument is left out of the URL rather
     * than sent as an empty value. Because the whole json text ends up in the request line, a
     * large json argument makes a correspondingly long URL.
     */
    @GET("CommonQueryObject.action")
    Observable<UpdataItem> checkUpdata(@Query("json") String query, @Query("token") String token);

    /**
     * 登录接口: 传入用户名和密码, 获取token
     */
    @FormUrlEncoded
    @POST("total/login")
    Observable<LoginInfoEntity> loginIn(@Field("userName") String userName, @Field("password") String password, @Field("appClientID") String appClientID, @Field("clientType") String clientType, @Field("sysType") String sysType, @Field("appType") String appType);

    /**
     * 退出登录
     */
    @POST("total/logout")
    Observable<LoginOutInfoEntity> loginOut(@Query("loginToken") String loginToken, @Query("appClientID") String appClientID);

    //获取类型
    @FormUrlEncoded
    @POST("total/enummap/listByTypes")
    Observable<GetAllTypeEnumEntity> getAllTypeEnumEntity(@Query("loginToken")String  loginToken,
                                                         @Field("types")List<String> typeList);

    //获取单个类型的枚举
    @FormUrlEncoded
    @POST("total/enummap/listByType")
    Observable<KeyValueType> getType(@Query("loginToken")String  loginToken,
                                     @Field("type")String  type);

    //获取工单数
    @POST("total/order/queryOrderStateCount")
    Observable<WorkCountNumEntity> getWorkCountNum(@Query("loginToken")String  loginToken );

    //工单统计：按处理结果
    @POST("/total/order/queryCountByDealResult")
    Observable<WorkPieResultEntity> queryCountByDealResult(@Query("loginToken")String  loginToken);

    //工单统计：按设备类型
    @POST("total/order/queryCountByDeviceType")
    Observable<WorkPieDeviceEntity> queryCountByDeviceType(@Query("loginToken")String  loginToken);

    //工单统计：按工单类型
    @POST("total/order/queryCountByOrderType")
    Observable<WorkPieOrderTypeEntity> queryCountByOrderType(@Query("loginToken")String  loginToken);

    //工单统计：按天
    @POST("total/order/queryOrderCountByForDay")
    Observable<WorkCountForDayEntity> queryCountForDay(@Query("loginToken")String  loginToken);

    //获取指派人员列表
    @FormUrlEncoded
    @POST("total/user/listOrderAssignUser")
    Observable<WorkAssignUserEntity> getWorkAssignUser(@Query("loginToken")String  loginToken ,
                                                             @Field("orderID")int  orderID
                                                       );
    //指派工单
    @FormUrlEncoded
    @POST("total/order/assignOrder")
    Observable<WorkEndOrder> assignOrder(@Query("loginToken")String  loginToken ,
                                           @Field("orderID")int  orderID,
                                           @Field("assignUserID")int  assignUserID);

    //拒绝工单
    @FormUrlEncoded
    @POST("total/order/rejectOrder")
    Observable<WorkOrderRejectEntity> rejectOrder(@Query("loginToken")String  loginToken ,
                                                  @Field("orderID")int  orderID);

    //结束工单
    @FormUrlEncoded
    @POST("total/order/endOrder")
    Observable<WorkEndOrder> endOrder(@Query("loginToken")String  loginToken ,
                                           @Field("orderID")int  orderID);

    //获取工单列表
    @FormUrlEncoded
    @POST("total/order/list")
    Observable<ListEntity<WorkOrderListBean>> getOrderList(@Query("loginToken")String  loginToken,
                                                           @Field("pageIndex")int  pageIndex ,
                                                           @Field("pageSize")int  pageSize ,
                                                           @Field("query[orderRecID]")String  query,
                                                           @Field("query[orderState]")String  state);
    //获取工单列表
    @FormUrlEncoded
    @POST("total/order/list")
    Observable<ListEntity<WorkOrderListBean>> getOrderList(@Query("loginToken")String  loginToken,
                                                           @Field("pageIndex")int  pageIndex ,
                                                           @Field("pageSize")int  pageSize ,
                                                           @Field("query[orderRecID]")String  query,
                                                           @Field("query[isEnd]")boolean  isEnd);


    //开关门控制接口
    @FormUrlEncoded
    @POST("cover/inCoverLock/openLock")
    Observable<InCoverOpenResultEntity> openInCoverLock(@Query("loginToken")String  loginToken,
                                                   @Field("lockNo")String   lockNo);

    //灯仓门鉴权
    @FormUrlEncoded
    @POST("lightbox/lightBoxLock/openLock")
    Observable<OpenLockEntity> scanOpen(@Query("loginToken")String loginToken,
                                              @Field("lockNo")String lockNo,
                                              @Field("lockLabel")String lockLabel);

    //蓝牙门锁鉴权
    @FormUrlEncoded
    @POST("lightbox/blueDoorLock/openLock")
    Observable<BleOpenLockEntity> bleDoorOpen(@Query("loginToken")String loginToken,
                                                    @Field("lockNo")String lockNo,
                                                    @Field("lockLabel")String lockLabel);

    //灯锁鉴权
    @FormUrlEncoded
    @POST("lightbox/lightBoxLock/openLock")
    Observable<BleOpenLockEntity> bleOpen(@Query("loginToken")String loginToken,
                                                @Field("lockNo")String lockNo,
                                                @Field("lockLabel")String lockLabel);
    //获取所有分区的信息
    @FormUrlEncoded
    @POST("total/area/listTreesByUserID")
    Observable<AreaList>   GetAreaList(@Query("loginToken")String loginToken,@Field("userID")int   useID);
    //获取反馈
    @FormUrlEncoded
    @POST("total/message/list")
    Observable<MessageListItem>   getMessageMain(@Query("loginToken")String  loginToken,
                                             @Field("query[msgType]")String  msgType,
                                             @Field("query[userID]")int   useID,
                                             @Field("pageIndex")int  pageIndex,
                                             @Field("pageSize")int  pageSize);
    //获取未读反馈
    @FormUrlEncoded
    @POST("total/message/list")
    Observable<MessageListItem>   getUnReadMessageMain(@Query("loginToken")String  loginToken,
                                                 @Field("query[msgType]")String  msgType,
                                                 @Field("query[userID]")int   useID,
                                                 @Field("query[hasRead]")boolean hasRead,
                                                 @Field("pageIndex")int  pageIndex,
                                                 @Field("pageSize")int  pageSize);

    //消息置为已读
    @FormUrlEncoded
    @POST("total/message/setReadByMessageID")
    Observable<SetMsgReadEntity> setMsgRead(@Query("loginToken")String  loginToken,
                                            @Field("messageIDs")List<Integer> messageIDs);

    //按消息类型全部置为已读
    @FormUrlEncoded
    @POST("total/message/setAllReadByUserID")
    Observable<SetMsgReadEntity> setMsgReadByMsgType(@Query("loginToken")String  loginToken,
                                                     @Field("userID")int  userID,
                                                     @Field("msgType")String  msgType);

    /**
     * 获取项目信息
     */
    @FormUrlEncoded
    @POST("total/company/listTreeByCoID")
    Observable<CompanyTree> getCompanyTree(@Query("loginToken")String  loginToken,@Field("coID")int  coID);

    /**
     * 设备列表
     */
    @FormUrlEncoded
    @POST("total/device/list")
    Observable<DeviceListEntity>   getDeviceList(@Query("loginToken")String  loginToken,
                                             @Field("query[deviceType]")String  deviceType,
                                          @Field("query[areaID]")String  areaID,
                                          @Field("query[detail]")boolean   detail,
                                          @Field("query[heartDetail]")boolean   heartDetail,
                                          @Field("pageIndex")int pageIndex,
                                          @Field("pageSize")int  pageSize,
                                          @Field("query[assetNoAsc]")boolean assetNoAsc
                                           );


    /**
     * 获取设备视频接口
     */
    @FormUrlEncoded
    @POST("total/device/getVideoInfo")
    Observable<DeviceMonitorEntity> getDeviceMonitor(@Query("loginToken") String accessToken, @Field("videoID") int sceneVideoID);

    /**
     * 路灯设备列表
     */
    @FormUrlEncoded
    @POST("total/device/list")
    Observable<LightDeviceListBean> getLightList(@Query("loginToken") String loginToken,@FieldMap HashMap<String, Object> map);

    //修改密码
    @FormUrlEncoded
    @POST("total/user/editPassword")
    Observable<ChangePasswordEntity>    changePassword(@Query("loginToken") String loginToken,
                                                       @Field("userID")int  userID,
                                                       @Field("password")String   password,
                                                       @Field("newPassword")String  newPassword) ;

    //获取操作历史
    @FormUrlEncoded
    @POST("total/deviceLog/list")
    Observable<OperateHistory>      getOperateHistory(@Query("loginToken") String loginToken,
                                                      @Field("pageNum")int  pageNum,
                                                      @Field("pageSize")int  pageSize,
                                                      @Field("query[deviceID]")int  deviceID) ;

    //设防 撤防
    @Multipart
    @POST("total/device/editDeviceState")
    Observable<OperateResult>      DisarmedDevice(@Part("deviceID")RequestBody deviceID,
                                                  @Query("loginToken")String loginToken,
                                                  @Part("effectiveStartTime")RequestBody effectiveStartTime,
                                                  @Part("effectiveEndTime")RequestBody effectiveEndTime,
                                                  @Part("remark")RequestBody remark,
                                                  @Part("logType")RequestBody logType,
                                                  @Part MultipartBody.Part file1,
                                                  @Part MultipartBody.Part file2) ;

    //启停 空开&&漏电
    @FormUrlEncoded
    @POST("total/device/editDeviceState")
    Observable<OperateResult>      ChangeDeviceState(@Query("loginToken")String loginToken,
                                                     @Field("logType")String logType,
                                                     @Field("deviceID")int deviceID) ;

    //接警
    @Multipart
    @POST("total/order/processOrder")
    Observable<AlarmProcessResult>      getAlarmProcessResult(@Part("orderID")RequestBody orderID,
                                                        @Query("loginToken")String loginToken,
                                                        @Part("pointX")RequestBody pointX,
                                                        @Part("pointY")RequestBody pointY,
                                                        @Part("remark")RequestBody remark,
                                                        @Part("dealModel")RequestBody dealModel,
                                                        @Part("dealAddr")RequestBody dealAddr,
                                                        @Part("dealResult")RequestBody dealResult,
                                                        @Part MultipartBody.Part file1,
                                                        @Part MultipartBody.Part file2) ;

    //获取工单处理信息
    @FormUrlEncoded
    @POST("total/order/getOrderDealInfo")
    Observable<WorkOrderDealDetail>      getOrderDealInfo(@Query("loginToken")String loginToken,
                                                           @Field("orderID")int orderID) ;
    //接单
    @Multipart
    @POST("total/order/processOrder")
    Observable<WorkOrderProcessResult>      getOrderProcess(@Query("loginToken")String loginToken,
                                                          @Part("orderID")RequestBody orderID,
                                                          @Part("pointX")RequestBody pointX,
                                                          @Part("pointY")RequestBody pointY,
                                                          @Part("remark")RequestBody remark,
                                                          @Part("dealAddr")RequestBody dealAddr,
                                                          @Part("dealResult")RequestBody dealResult,
                                                          @Part MultipartBody.Part file1,
                                                          @Part MultipartBody.Part file2,
                                                          @Part MultipartBody.Part file3,
                                                          @Part MultipartBody.Part file4) ;


    /**
     * Pages through collection units with a form-encoded POST. In the Java signature pageSize
     * comes before pageIndex, the reverse of most list calls here, so swapping the two ints
     * compiles silently: passing (token, 20, 1, ...) sends pageSize 20 and pageIndex 1. The map's
     * entries become extra form fields after the fixed ones, each Integer written with toString,
     * so callers can add filters whose keys are not fixed in this signature. Retrofit throws
     * IllegalArgumentException for a null map, a null key or a null value. A null unitType or
     * search string is simply omitted.
     */
    @FormUrlEncoded
    @POST("total/deviceCollectionUnit/getDeviceCollectionUnitList")
    Observable<CollectionUnitEntity> getCollectionUnitList(@Query("loginToken") String loginToken,
                                                           @Field("pageSize") int pageSize,
                                                           @Field("pageIndex") int pageIndex,
                                                           @Field("query[unitType]")String unitType,
                                                           @Field("query[key]")String search,
                                                           @FieldMap Map<String, Integer> map);

    /**
     * Lists the channels of one collection unit. The unit is picked by its int unitID, and
     * onlyNumVal goes out as the text true or false. channelNos is a single String field rather
     * than a List, so when several channel numbers are wanted the caller must join them into that
     * one value itself. A null channelNos drops the query[channelNos] field from the form entirely
     * instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("total/deviceCollectionUnit/getDeviceChannelList")
    Observable<ChannelUnitEntity>     getChannelList(@Query("loginToken")String loginToken,
                                                     @Field("query[unitID]")int  unitID,
                                                     @Field("query[onlyNumVal]")boolean  onlyNumVal,
                                                     @Field("query[channelNos]")String  channelNos);
    /**
     * Fetches channel history for one unit between startTime and endTime. Both times are plain
     * Strings, so their format is whatever the caller builds. dataNum, startTime, endTime and
     * unitID are sent as top-level form fields without the query[...] wrapper that the list calls
     * use, and the map adds further String fields after them. getBatteryDevicePath posts to this
     * same path but decodes into a different entity, so the reply's shape is chosen by which
     * method is called, not by anything in the request.
     */
    @FormUrlEncoded
    @POST("total/deviceCollectionUnit/getHisDataByChannelNos")
    Observable<HeartHistoryChannels>     getHisDataByChannelNos(@Query("loginToken")String loginToken,
                                                       @Field("dataNum")int  dataNum,
                                                       @Field("startTime")String  startTime,
                                                       @Field("endTime")String  endTime,
                                                       @Field("unitID")int  unitID,
                                                                @FieldMap Map<String, String> map);
    /**
     * Shares its endpoint with getHisDataByChannelNos but sends no time range, adds an onlyNumVal
     * flag and decodes the reply as BatteryDevicePathEntity. Its int parameters come as unitID
     * then dataNum, whereas the sibling lists dataNum first. Copying arguments between the two
     * calls without reordering swaps them: (token, 50, 3, ...) here means unitID 50 and dataNum 3.
     * The map must hold no null keys or values, or Retrofit throws before any request is made.
     */
    @FormUrlEncoded
    @POST("total/deviceCollectionUnit/getHisDataByChannelNos")
    Observable<BatteryDevicePathEntity>     getBatteryDevicePath(@Query("loginToken")String loginToken,
                                                                   @Field("unitID")int  unitID,
                                                                   @Field("dataNum")int  dataNum,
                                                                   @Field("onlyNumVal")boolean  onlyNumVal,
                                                                   @FieldMap Map<String, String> map);

    @POST("total/deviceCollectionUnit/getUnitType")
    Observable<UnitTypeEntity> getUnitType(@Query("loginToken") String loginToken);

    //房间控制配置
    @FormUrlEncoded
    @POST("total/deviceCollectionUnit/controlByConfig")
    Observable<ControlByConfigResultEntity> controlByConfig(@Query("loginToken") String loginToken ,
                                                            @FieldMap HashMap<String, Object> map);
    //灯控制
    @FormUrlEncoded
    @POST("streetLight/control/sendControl")
    Observable<BaseBean> sendControl(@Query("loginToken") String loginToken,
                                      @Field("deviceType.value") String deviceType,
                                      @Field("entityID") String entityID,
                                      @Field("signType") String signType,
                                      @Field("controlType") String controlType,
                                      @Field("data") String data);

    //灯控制
    @FormUrlEncoded
    @POST("streetLight/control/sendControl")
    Observable<BaseBean> lightMarquee(@Query("loginToken") String loginToken,
                                     @Field("deviceType.value") String deviceType,
                                     @Field("entityID") String entityID,
                                     @Field("signType") String signType,
                                     @Field("controlType") String controlType,
                                     @Field("data") String data);


    //开关灯
    @FormUrlEncoded
    @POST("streetLight/control/switchState")
    Observable<LightHandleEntity> handleLight(@Query("loginToken") String loginToken,
                                              @Field("switchState") String switchState,
                                              @Field("lightGrade") String lightGrade,
                                              @Field("deviceID") String deviceID);
    //选择路灯
    @FormUrlEncoded
    @POST("total/area/listStreet")
    Observable<LightStreetEntity> getLightStreet(@Query("loginToken") String loginToken,
                                                 @Field("query[userID]") String userID,
                                                 @Field("query[streetName]") String streetName,
                                                 @Field("pageIndex") int pageIndex,
                                                 @Field("pageSize") int pageSize);
    //路灯坐标拖动
    @POST("streetLight/streetLight/updateLightPointOrSort")
    Observable<BaseBean> getLightSortResult(@Query("loginToken") String loginToken,
                                            @Body List<LightSortItem> lightSortItemList
    );
    //路灯坐标重置
    @POST("streetLight/streetLight/updateLightPointOrSort")
    Observable<BaseBean> resetLightAddress(@Query("loginToken") String loginToken,
                                           @Body RequestBody lightSortBody
    );

    /**
     * 添加分灯控时间段模式
     */
    @FormUrlEncoded
    @POST("streetLight/periodControlStrategy/add")
    Observable<BaseBean> addPeriod(@Query("loginToken") String loginToken,
                                   @Field("periodControls[0].groups") List<Integer> groups,
                                   @FieldMap HashMap<String, Object> map
    );

    /**
     * 编辑分灯控时间段模式
     */
    @FormUrlEncoded
    @POST("streetLight/periodControlStrategy/edit")
    Observable<BaseBean> editPeriod(@Query("loginToken") String loginToken,
                                   @Field("periodControls[0].groups") List<Integer> groups,
                                   @FieldMap HashMap<String, Object> map
    );
    /**
     * 获取分灯控时间组
     */
    @FormUrlEncoded
    @POST("streetLight/periodControlStrategy/list")
    Observable<PeriodListBean> getPeriodList(@Query("loginToken") String loginToken,
                                             @Field("query[strategyType]") String strategyType,
                                             @Field("query[deviceType]") String deviceType

    );

    /**
     * 获取灯分时控制
     */
    @FormUrlEncoded
    @POST("streetLight/periodControlStrategy/get")
    Observable<TimeControlListBean> getTimeControlList(@Query("loginToken") String loginToken,
                                             @Field("ID") int ID
    );
    /**
     * 删除时间组
     */
    @FormUrlEncoded
    @POST("streetLight/periodControlStrategy/remove")
    Observable<BaseBean> removePeriod(@Query("loginToken") String loginToken,
                                      @Field("ID") int ID
    );
    //扫码登录
    @FormUrlEncoded
    @POST("total/loginByQrCode")
    Observable<ScanLoginEntity> scanLogin(@Query("loginToken") String loginToken,
                                          @Field("uuID") String uuID
    );
    /**
     * 搜索设备
     */
    @FormUrlEncoded
    @POST("total/device/list")
    Observable<DeviceListEntity> searchDevice(@Query("loginToken") String loginToken,
                                              @Field("query[deviceType]") String deviceType,
                                              @Field("query[value]") String value,
                                              @Field("query[areaID]") String areaID,
                                              @Field("query[detail]") boolean detail,
                                              @Field("pageIndex") int pageIndex,
                                              @Field("pageSize") int pageSize);


    /**
     * Loads one lock record by its numeric ID, which is sent as the form field ID in capitals.
     * uploadLockRecord below posts its record key as lower-case id, so the two keys are not
     * interchangeable when editing either call. The token rides in the query string, and the reply
     * decodes into GetLockRecordEntity.
     */
    @FormUrlEncoded
    @POST("lightbox/lockRecord/get")
    Observable<GetLockRecordEntity> getLockRecord(@Query("loginToken") String loginToken,@Field("ID") int id);

    /**
     * Reports the result of opening a lock. It posts under the same lightbox/lightBoxLock prefix
     * that scanOpen and bleOpen use. The record is keyed by the int id form field, while result
     * and remark are free Strings. A null result or remark is omitted from the form rather than
     * sent as the text null.
     */
    @FormUrlEncoded
    @POST("lightbox/lightBoxLock/reportOpenResult")
    Observable<UploadLockRecordEntity> uploadLockRecord(@Query("loginToken")String loginToken,
                                                        @Field("id")int  id,@Field("result")String  result,
                                                        @Field("remark")String  remark);

    /**
     * Pages through current alarms around a position. pointX and pointY are primitive doubles, so
     * they are always sent. By default they are written with Double.toString: 120.15 stays 120.15,
     * but a small value such as 0.0001 becomes 1.0E-4, and the form carries that text verbatim. A
     * null assetNo drops its field. The reply wraps AlarmListBean items in the same ListEntity
     * type that getHistoryAlarmList returns, so code that consumes one list can consume the other.
     */
    @FormUrlEncoded
    @POST("total/alarm/list")
    Observable<ListEntity<AlarmListBean>>   getRealAlarmList(@Query("loginToken")String  loginToken,
                                             @Field("query[pointX]")double pointX,
                                             @Field("query[pointY]")double pointY,
                                             @Field("query[assetNo]")String  assetNo,
                                             @Field("pageIndex")int pageIndex,
                                             @Field("pageSize")int  pageSize);

    /**
     * Fetches the details of one current alarm. Unlike the form calls, both loginToken and recID
     * go into the URL query string of a POST with an empty body. recID is a String, so a numeric
     * record ID has to be converted by the caller, and a null recID is left out of the URL.
     * getAlarmHistoryDetail takes the same arguments and decodes into the same AlarmDetailBean, so
     * one detail screen can serve both by choosing the method.
     */
    @POST("total/alarm/getByAll")
    Observable<AlarmDetailBean>   getAlarmDetail(@Query("loginToken") String loginToken, @Query("recID") String recID);


    /**
     * History counterpart of getAlarmDetail. It takes the same two query-string arguments, sends
     * an empty POST body and returns the same AlarmDetailBean, but the request goes under
     * total/alarmHistory. Because the two signatures are identical, the compiler cannot catch a
     * call made to the wrong one of the pair.
     */
    @POST("total/alarmHistory/get")
    Observable<AlarmDetailBean>   getAlarmHistoryDetail(@Query("loginToken") String loginToken, @Query("recID") String recID);

    /**
     * Pages through past alarms using exactly the fields of getRealAlarmList, posted to
     * total/alarmHistory/list. The identical signature lets callers switch between live and
     * history lists by changing only the method called. Adding a filter to one signature but not
     * the other breaks that symmetry. pageIndex and pageSize are ints, so every request names a
     * page explicitly.
     */
    @FormUrlEncoded
    @POST("total/alarmHistory/list")
    Observable<ListEntity<AlarmListBean>>   getHistoryAlarmList(@Query("loginToken")String  loginToken,
                                                             @Field("query[pointX]")double pointX,
                                                             @Field("query[pointY]")double pointY,
                                                             @Field("query[assetNo]")String  assetNo,
                                                             @Field("pageIndex")int pageIndex,
                                                             @Field("pageSize")int  pageSize);


    @Multipart
    @POST("total/user/headPic")
    Observable<PicUploadEntity>      upLoadHeadPortrait(@Query("loginToken")String loginToken,
                                                       @Part("userID")RequestBody userID,
                                                       @Part MultipartBody.Part file1) ;

    //添加动环设备
    @Multipart
    @POST("total/device/add")
    Observable<OperateResult>      installDynamic(@Query("loginToken")String loginToken,
                                                  @PartMap Map<String, RequestBody>fields,
                                                  @Part List<MultipartBody.Part> file) ;
    //修改动环设备
    @Multipart
    @POST("total/device/edit")
    Observable<OperateResult>      reInstallDynamic(@Query("loginToken")String loginToken,
                                                  @PartMap Map<String, RequestBody>fields,
                                                  @Part List<MultipartBody.Part> file) ;

    //查询动环设备
    @FormUrlEncoded
    @POST("total/device/detail")
    Observable<DeviceDetailDynamic>      getDeviceDetailDynamic(@Field("deviceID")int  deviceID, @Query("loginToken")String loginToken);
    //查询蜂鸣器，门磁，烟感设备
    @FormUrlEncoded
    @POST("total/device/detail")
    Observable<DeviceDetailNormal>      getDeviceDetailNormal(@Field("deviceID")int  deviceID, @Query("loginToken")String loginToken);

    //查询通用设备，警灯
    @FormUrlEncoded
    @POST("total/device/detail")
    Observable<DeviceDetailLight>      getDeviceDetailLight(@Field("deviceID")int  deviceID, @Query("loginToken")String loginToken);
    //查询井盖
    @FormUrlEncoded
    @POST("total/device/detail")
    Observable<DeviceDetailCover>      getDeviceDetailCover(@Field("deviceID")int  deviceID, @Query("loginToken")String loginToken);
    //查询消防栓
    @FormUrlEncoded
    @POST("total/device/detail")
    Observable<DeviceDetailHydrant>      getDeviceDetailHydrant(@Field("deviceID")int  deviceID, @Query("loginToken")String loginToken);
    //查询智能灯柜
    @FormUrlEncoded
    @POST("total/device/detail")
    Observable<DeviceDetailLightBox>      getDeviceDetailLightBox(@Field("deviceID")int  deviceID, @Query("loginToken")String loginToken);

    //查询蓝牙门锁
    @FormUrlEncoded
    @POST("total/device/detail")
    Observable<DeviceDetailBlueDoor>      getDeviceDetailBlueDoor(@Field("deviceID")int  deviceID, @Query("loginToken")String loginToken);

    //查询安全用电设备
    @FormUrlEncoded
    @POST("total/device/detail")
    Observable<DeviceDetailSafeEle>      getDeviceDetailSafeEle(@Field("deviceID")int  deviceID, @Query("loginToken")String loginToken);

    //通信井盖
    @FormUrlEncoded
    @POST("total/device/detail")
    Observable<DeviceDetailInCover>      getDeviceDetailInCoverLock(@Field("deviceID")int  deviceID, @Query("loginToken")String loginToken);

    /**
     * Reads per-type device counts. Like getUnitType and the order statistics calls, it takes only
     * loginToken and posts without form fields. The reply decodes into DeviceTypeNumEntity.
     */
    @POST("total/device/listStatisticsCounts")
    Observable<DeviceTypeNumEntity> getDeviceTypeNum(@Query("loginToken") String loginToken);

    //安全用电控制
    @FormUrlEncoded
    @POST("total/safeElectricityControl/switchState")
    Observable<SafeElectricitySwitchEntity> switchState(@Query("loginToken") String loginToken,
                                          @Field("deviceID") int deviceID,
                                          @Field("switchState") int switchState);

    /**
     * 获取告警列表
     */
    @FormUrlEncoded
    @POST("total/alarm/list")
    Observable<SingleAlarmListEntity> getAlarmListByDeviceID(@Query("loginToken") String loginToken,
                                                             @Field("query[deviceID]") int deviceID,
                                                             @Field("pageIndex") int pageIndex,
                                                             @Field("pageSize") int pageSize);
    /**
     * 巡检设备列表
     */

    @FormUrlEncoded
    @POST("total/device/listInspectionDevice")
    Observable<InspectionDeviceEntity> getInspectionDevice(@Query("loginToken") String loginToken,
                                          @Field("query[deviceType]") String deviceType,
                                          @Field("pageIndex") int pageIndex,
                                          @Field("pageSize") int pageSize);
    //巡检
    @Multipart
    @POST("total/inspectionRecord/add")
    Observable<AddInspectionResultEntity>      inspectionAdd(@Query("loginToken")String loginToken,
                                                             @Part("deviceID")RequestBody  deviceID,
                                                       @Part("result")RequestBody  result,
                                                       @Part("inspectionType")RequestBody  inspectionType,
                                                       @Part("pointX")RequestBody  pointX,
                                                       @Part("pointY")RequestBody  pointY,
                                                       @Part("remark")RequestBody  remark,
                                                       @Part MultipartBody.Part file1,
                                                       @Part MultipartBody.Part file2,
                                                       @Part MultipartBody.Part file3
    ) ;

    /**
     * 自动巡检开启
     */
    @FormUrlEncoded
    @POST("total/inspectionOrder/start")
    Observable<StartAutoInspectionEntity> startAutoInspection(@Field("loginToken") String loginToken,
                                                         @Field("isNew") boolean isNew);

    /**
     * 获取巡检推送的内容
     */
    @FormUrlEncoded
    @POST("total/device/listInspectionDevice")
    Observable<InspectionWorkListEntity> getInspectionUnwaitList(@Query("loginToken") String loginToken,
                                                                 @Field("pageNum") int pageNum ,
                                                                 @Field("pageSize") int pageSize ,
                                                                 @Field("query[unwait]") boolean isUnwait);
    /**
     * 巡更上报
     */
    @FormUrlEncoded
    @POST("total/inspectionOrder/report")
    Observable<InspectionReportEntity> inspectionReport(@Field("loginToken") String loginToken,@Field("inspectionNo") String inspectionNo,
                                                        @Field("pointX") double pointX,
                                                        @Field("pointY") double pointY);
    /**
     * 巡更结束
     */
    @FormUrlEncoded
    @POST("total/inspectionOrder/end")
    Observable<InspectionEndEntity> endAutoInspection(@Field("loginToken") String loginToken,
                                                                             @Field("inspectionNo") String inspectionNo);


    /**
     * 获取巡检推送的内容
     */
    @FormUrlEncoded
    @POST("total/device/listInspectionDevice")
    Observable<InspectionWorkListEntity> getInspectionWaitList(@Query("loginToken") String loginToken,
                                                                 @Field("pageNum") int pageNum ,
                                                                 @Field("pageSize") int pageSize ,
                                                                 @Field("query[wait]") boolean isWait);


    /**
     * 获取任务巡检的内容
     */
    @FormUrlEncoded
    @POST("total/inspectionTaskOrder/list")
    Observable<TaskListEntity> getTaskList(@Query("loginToken") String loginToken,
                                           @Field("pageNum") int pageNum ,
                                           @Field("pageSize") int pageSize ,
                                           @Field("query[state]") String state ,
                                           @Field("query[endAtferNow]") boolean isEndAfterNow);

    /**
     * 获取任务巡检的内容
     */
    @FormUrlEncoded
    @POST("total/inspectionInfo/list")
    Observable<InspectionSearchEntity> getTaskDetailByTaskNo(@Query("loginToken") String loginToken, @Field("query[pointX]")double pointX,
                                           @Field("query[pointY]")double pointY ,
                                           @Field("pageNum") int pageNum ,
                                           @Field("pageSize") int pageSize ,
                                           @Field("query[taskOrderNo]") String taskOrderNo);

    /**
     * 巡检详情
     */
    @POST("total/inspectionRecord/get")
    Observable<InspectionDetailBean> getInspectionDetail(@Query("loginToken") String accessToken, @Query("ID") String id);


    /**
     * Force-ends alarms for devices. The device IDs travel as one String under query[deviceIDs] in
     * the form body, so several IDs must be joined into that single value by the caller.
     * setMsgRead works differently: its List field makes Retrofit repeat the key once per element.
     * forceStopAlarm below selects by asset number instead, and both methods decode into
     * ForceStopAlarmEntity.
     */
    @FormUrlEncoded
    @POST("total/alarm/forceEndAlarmByDevice")
    Observable<ForceStopAlarmEntity>  forceStopAlarmByDevice(@Query("loginToken")String loginToken,
                                            @Field("query[deviceIDs]") String deviceIDs);


    /**
     * Force-ends alarms selected by asset number rather than by device IDs, posting to
     * total/alarm/forceEndAlarm. assetNo is the only form field. If it is null, Retrofit omits it
     * and the form body carries no selector at all.
     */
    @FormUrlEncoded
    @POST("total/alarm/forceEndAlarm")
    Observable<ForceStopAlarmEntity>  forceStopAlarm(@Query("loginToken")String loginToken,
                                                     @Field("query[assetNo]")String  assetNo);

    /**
     * Fetches the alarm BizID values and names for one device type. deviceType is sent as a plain
     * top-level form field, without the query[...] wrapper that the list calls use. The reply
     * decodes into GetSimulateAlarmListEntity.
     */
    @FormUrlEncoded
    @POST("total/alarm/getBizIDAndNameByDeviceType")
    Observable<GetSimulateAlarmListEntity>  GetSimulateAlarmList(@Query("loginToken")String loginToken,
                                                     @Field("deviceType")String  deviceType);

    /**
     * Triggers a simulated alarm on one device. Both deviceID and alarmBizID are Strings here,
     * although most other calls take deviceID as an int, so an int ID must be converted first; 42
     * becomes the form value 42 either way. A null alarmBizID is omitted from the form rather than
     * sent empty. The reply decodes into AlarmSimulateResultEntity.
     */
    @FormUrlEncoded
    @POST("total/alarm/simulationAlarm")
    Observable<AlarmSimulateResultEntity>  simulationAlarm(@Query("loginToken")String loginToken,
                                                @Field("deviceID")String deviceID,
                                                @Field("alarmBizID")String alarmBizID);
}
