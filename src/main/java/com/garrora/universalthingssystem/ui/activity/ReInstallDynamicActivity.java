/*
 * Edits and resubmits the installation record of an existing device, whose detail arrives as a
 * serialized DeviceDetailDynamic extra. initData copies the device into an InstallContentDynamic,
 * which serves as the shared form model. It then builds input rows for enum, device-number,
 * free-text and picture fields from the device type's configs, and asks a HeartHistoryPresenter
 * for collection-unit names. Sub-screens opened with startActivityForResult return area, company,
 * location, camera, scan, unit and photo choices through onActivityResult into that model. On
 * upload the form is checked and new local photos are compressed off the main thread. UpdateData,
 * initParams and upload then build the multipart request handed to ReInstallPresenter, whose
 * onInstallSuccess or onInstallFailed callback closes the loading dialog.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.AreaItem;
import com.garrora.universalthingssystem.http.entity.BatteryDevicePathEntity;
import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.CompanyItem;
import com.garrora.universalthingssystem.http.entity.DeviceDetailDynamic;
import com.garrora.universalthingssystem.http.entity.HeartHistoryChannels;
import com.garrora.universalthingssystem.http.entity.InstallContentDynamic;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.HeartHistoryPresenter;
import com.garrora.universalthingssystem.http.presenter.ReInstallPresenter;
import com.garrora.universalthingssystem.http.view.HeartHistoryView;
import com.garrora.universalthingssystem.http.view.ReInstallView;
import com.garrora.universalthingssystem.ui.adapter.InstallPicListAdapter;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.ui.widgets.InstallItemDeviceNoView;
import com.garrora.universalthingssystem.ui.widgets.InstallItemEnumView;
import com.garrora.universalthingssystem.ui.widgets.InstallItemNormalView;
import com.garrora.universalthingssystem.ui.widgets.InstallItemPicViewEntity;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.PermissionUtil;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.RegxHelper;
import com.garrora.universalthingssystem.utils.SelectPhotoUtils;
import com.garrora.universalthingssystem.utils.T;
import com.garrora.universalthingssystem.utils.CollectionUnitUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * Serves as the ReInstallView for ReInstallPresenter, which calls back with the reinstall outcome
 * and with the option lists for enum fields.
 */
public class ReInstallDynamicActivity extends BaseActivity implements ReInstallView {

    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.img_add_pic2)
    ImageView imgAddPic2;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;

    @BindView(R.id.img_add_pic5)
    ImageView imgAddPic5;
    @BindView(R.id.img_add_pic1)
    ImageView imgAddPic1;
    @BindView(R.id.img_add_pic3)
    ImageView imgAddPic3;

    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;
    @BindView(R.id.img_add_pic4)
    ImageView imgAddPic4;

    @BindView(R.id.btn_upload)
    Button btnUpload;

    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    /**
     * Optional contact number: an empty field passes, while a non-empty one must pass
     * RegxHelper.regxPhone before upload goes ahead.
     */
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;

    @BindView(R.id.txt_area_detail)
    TextView txtAreaDetail;
    @BindView(R.id.layout_area_detail)
    LinearLayout layoutAreaDetail;
    @BindView(R.id.img_area_detail)
    ImageView imgAreaDetail;

    @BindView(R.id.txt_manager)
    TextView txtManager;
    @BindView(R.id.layout_manager)
    LinearLayout layoutManager;

    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;

    @BindView(R.id.txt_location)
    EditText txtLocation;
    @BindView(R.id.btn_getLatLng)
    Button btnGetLatLng;
    @BindView(R.id.layout_environmentr)
    LinearLayout layoutEnvironmentr;
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    /**
     * Shows the joined collection-unit names; countEmptyItem treats empty text here as a missing
     * required field.
     */
    @BindView(R.id.txt_collectionUnitID)
    TextView txtCollectionUnitID;
    @BindView(R.id.layout_collectionUnitID)
    LinearLayout layoutCollectionUnitID;
    @BindView(R.id.img_collectionUnitID)
    ImageView imgCollectionUnitID;
    @BindView(R.id.ll_getLocation)
    LinearLayout llGetLocation;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;

    /**
     * The next containers are filled at runtime by initDynamicView, one child row per entry in the
     * matching config list of the device type. Each container is hidden when its list is null or
     * empty.
     */
    @BindView(R.id.ll_enum_container)
    LinearLayout ll_enum_container;
    @BindView(R.id.ll_deviceNo_container)
    LinearLayout ll_deviceNo_container;
    @BindView(R.id.ll_normal_container)
    LinearLayout ll_normal_container;
    @BindView(R.id.ll_pic_container)
    LinearLayout ll_pic_container;
    /**
     * initDynamicView hides this section on this screen.
     */
    @BindView(R.id.ll_unit)
    LinearLayout ll_unit;


    /**
     * Sent as the deviceID part; it stays 0 when the intent carries no device detail.
     */
    private int deviceID;
    /**
     * The device as received in the extra; besides seeding content, it is read later for
     * devicePics, collectionUnitID and deviceType.value.
     */
    private DeviceDetailDynamic.DataBean.DeviceBean device;
    /**
     * The shared form model. initData seeds it, result handlers and pickers change it, UpdateData
     * refreshes it from the views, and initParams turns it into request parts.
     */
    private InstallContentDynamic content;

    /**
     * Created and attached in onCreate and stopped in onDestroy; it fetches enum options and sends
     * the reinstall request.
     */
    private ReInstallPresenter mPresenter;

    /**
     * Lives only until the collection-unit lookup answers: the callback stops it and sets the
     * field to null, so onDestroy stops it only if no answer arrived.
     */
    private HeartHistoryPresenter hp;
    /**
     * The five fixed imgAddPic views in order, collected in initView.
     */
    private ArrayList<ImageView> imgList;
    /**
     * Space-separated labels of empty required fields, rebuilt by every countEmptyItem call and
     * shown by checkIsNull.
     */
    private String unWriteString;

    /**
     * Request codes for the camera picker and the scanner. Other codes appear as literals: 1
     * camera photo, 1006 location, 1017 company, 1019 area, 1023 collection units.
     */
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;
    public static final int TO_SCAN_ACTIVITY = 7;

    /**
     * The last camera chosen in CameraSelectActivity, copied into content as soon as it returns.
     */
    private String videoAssetNo;
    private String videoID;//视频监控ID
    /**
     * Parallel arrays: index i of the display names pairs with index i of environmentCodes, so the
     * second name pairs with common. Both the lookup in initData and the environment picker depend
     * on this alignment.
     */
    private String[] environments = new String[]{"良好", "一般", "恶劣"};
    private String[] environmentCodes = new String[]{"good","common","wrong"};
    /**
     * Row lists kept in the same order as their config lists, so one index addresses both a row
     * and its config entry. UpdateData and the result handlers depend on this.
     */
    private List<InstallItemEnumView> installItemEnumViewList = new ArrayList<>();
    private List<InstallItemDeviceNoView> installItemDeviceNoViewList = new ArrayList<>();
    private List<InstallItemNormalView> installItemNormalViewList = new ArrayList<>();
    private List<InstallItemPicViewEntity> installItemPicViewEntityList = new ArrayList<>();
    /**
     * Records which picture, enum row or device-number row opened the current dialog, picker or
     * scan, so the returning result is written to that row.
     */
    private int currentEditPicIndex;
    private int currentEditEnumViewIndex;
    private int currentEditDeviceNoViewIndex;
    /**
     * Created in initDynamicView only when picture configs exist; it shows
     * installItemPicViewEntityList.
     */
    private InstallPicListAdapter installPicListAdapter;
    /**
     * Created anew by each compressor call. The compression error path or one of the install
     * callbacks dismisses it, so it must exist before those run.
     */
    private LoadingDialog loadDialog;

    /**
     * The server value of each configured picture, read from device.devicePics, or -- when absent.
     * It is indexed like devicePicsConfig and sent back for pictures that were not retaken.
     */
    private String[] oldPhoto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_normal);
        // Binding must come before initView and initData, because both write into the bound views.
        ButterKnife.bind(this);
        // The camera's output file outlives a process restart, so a photo taken then can be read.
        SelectPhotoUtils.restoreOutputImage(savedInstanceState);
        // The presenter is ready before initDynamicView sets up the enum listeners that call
        // getEnmuMap.
        mPresenter = new ReInstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        // Order matters: initData fills content and device, and the listeners added in
        // initListener read both.
        initView();
        initData();
        initListener();
    }

    /**
     * Indexes of picture rows whose path is a new local file, in ascending order. compressor
     * rebuilds it, and upload uses it to pair each such row with the compressed file at the same
     * position.
     */
    List<Integer> needUploadPicIndexList = new ArrayList<>();


    /**
     * Copies the device from the intent into content, starts the collection-unit name lookup,
     * builds the dynamic rows and fills the fixed fields.
     */
    private void initData() {
        Intent intent = getIntent();
        // A missing extra, or an extra without a device, leaves device null and reaches the else
        // branch, which creates an empty model and builds no dynamic rows.
        DeviceDetailDynamic deviceDetail = (DeviceDetailDynamic) intent.getSerializableExtra("deviceDetail");
        if (deviceDetail != null) {
            device = deviceDetail.data.device;
            if (device != null) {
                deviceID = device.deviceID;
            }
        }
        if (device != null) {
            content = new InstallContentDynamic();
            content.deviceName = device.deviceName;
            // The area is read without a null check, so the device record must carry one.
            content.areaName = device.area.areaName;
            content.areaID = device.area.areaID;
            content.assetNo = device.assetNo;
            content.pointY = device.pointY;
            content.pointX = device.pointX;
            content.remark = device.remark;
            /**
             * 初始化采集单元列表
             * */
            hp = new HeartHistoryPresenter(this);
            // Only onCollectionUnit does work; the other callbacks of this listener are left
            // empty.
            hp.attachView(new HeartHistoryView() {
                @Override
                public void historyDataSuccess(HeartHistoryChannels channels) {
                }

                @Override
                public void dataFailed(String message) {
                }

                @Override
                public void onChannelList(int unitID, ChannelUnitEntity channelUnitEntity) {
                }

                @Override
                public void getBatterDevicePathSuccess(BatteryDevicePathEntity entity) {
                }

                @Override
                public void getBatterDevicePathFailed(String errorMsg) {
                }

                @Override
                public void onCollectionUnit(CollectionUnitEntity collectionUnitEntity) {
                    // Stays empty when the result is not 200, so the waiting text is still
                    // replaced, with nothing.
                    String str = "";
                    /**
                     * 查采集单元信息成功，把单元名称显示在当前设备采集单元列表
                     * */
                    if (collectionUnitEntity.result.equals("200")) {
                        for (CollectionUnitEntity.DataBean.ViewDataBean viewDataBean : collectionUnitEntity.data.viewData) {
                            // Names are joined with a trailing comma: units A and B give A,B,.
                            str = str + viewDataBean.unitName + ",";
                            // Copies the server's unitType onto the entry with the same unitID
                            // built from channelDatas. An entry with no match keeps the type
                            // looked up from device.collectionUnitID.
                            for (int i = 0; content.collectionUnitIDs != null && i < content.collectionUnitIDs.size(); i++) {
                                if (content.collectionUnitIDs.get(i).unitID == viewDataBean.unitID) {
                                    /**
                                     * 可拍摄要赋值
                                     * */
                                    content.collectionUnitIDs.get(i).unitType = viewDataBean.unitType;
                                    break;
                                }
                            }
                        }
                    }
                    content.collectionUnitNames = str;
                    txtCollectionUnitID.setText(content.collectionUnitNames);
                    // The presenter is single-use: it is stopped and cleared once its answer
                    // arrives.
                    hp.onStop();
                    hp = null;
                }

            });
            // onCreate runs before getCollectionUnitList is requested.
            hp.onCreate();
            /**
             * 查看当前设备采集单元列表
             * */
            if (deviceDetail.data.channelDatas != null) {
                content.collectionUnitIDs = new ArrayList<>();
                for (DeviceDetailDynamic.DataBean.ChannelDatasBean channelDatasBean : deviceDetail.data.channelDatas) {
                    CollectionUnitEntity.DataBean.ViewDataBean viewDataBean = new CollectionUnitEntity.DataBean.ViewDataBean();
                    viewDataBean.unitID = channelDatasBean.unitID;
                    viewDataBean.unitName = channelDatasBean.unitName;
                    // The unit type is looked up in device.collectionUnitID by unitID.
                    viewDataBean.unitType = device.collectionUnitID.get(channelDatasBean.unitID);
                    viewDataBean.chooseChannels = new ArrayList<>();
                    if (channelDatasBean.channels != null) {
                        for (DeviceDetailDynamic.DataBean.ChannelDatasBean.ChannelsBean channlesBean : channelDatasBean.channels) {
                            ChannelUnitEntity.DataBean.ViewDataBean chooseChannel = new ChannelUnitEntity.DataBean.ViewDataBean();
                            // Every existing channel is marked as selected.
                            chooseChannel.isSelected = true;
                            chooseChannel.channelName = channlesBean.channelName;
                            chooseChannel.channelNo = channlesBean.channelNo;
                            viewDataBean.chooseChannels.add(chooseChannel);
                        }
                    }
                    content.collectionUnitIDs.add(viewDataBean);
                }
            }
            // Placeholder text until onCollectionUnit replaces it.
            txtCollectionUnitID.setText("获取采集单元中");
            hp.getCollectionUnitList(device.collectionUnitID);
            /**
             * 设备细节
             * */
            content.environmentalState = device.environmentalState;
            // Maps the stored code to its display name: common gives the second entry. An unknown
            // or null code leaves environmentalStateName unset and the field blank.
            for (int i = 0; i < environments.length; i++) {
                if (environmentCodes[i].equals(device.environmentalState)) {
                    content.environmentalStateName = environments[i];
                    break;
                }
            }
            content.coName = device.coName;
            content.coID = device.coID;
            content.addr = device.addr;
            content.location = device.location;
            // These four config lists decide which dynamic rows initDynamicView builds.
            content.devicePicsConfig = device.deviceType.devicePicsConfig;
            content.devNosConfig = device.deviceType.devNosConfig;
            content.enumsConfig = device.deviceType.enumsConfig;
            content.propertysConfig = device.deviceType.propertysConfig;
            content.devicePhones = device.devicePhones;
            content.videoAssetNo = device.videoAssetNo;

            // The dynamic rows are built before the fixed fields below are filled.
            initDynamicView();


            txtCamera.setText(content.videoAssetNo);
            txtDeviceName.setText(content.deviceName);
            txtAreaDetail.setText(content.areaName);
            txtAssetNo.setText(content.assetNo);
            txtInstallPos.setText(content.location);
            txtEnvironment.setText(content.environmentalStateName);
            txtRemarks.setText(content.remark);
            txtManager.setText(content.coName);
            txtLocation.setText(content.addr);
            mTxtPhone.setText(content.devicePhones);
        } else {
            content = new InstallContentDynamic();
        }
    }

    /**
     * Builds one row per config entry for the enum, device-number and free-text sections, and one
     * grid item per picture config. Each section is hidden when its list is null or empty.
     */
    private void initDynamicView() {
        ll_unit.setVisibility(View.GONE);
        /**
         * 枚举值相关view
         * */
        if (content.enumsConfig == null || content.enumsConfig.size() <= 0) {
            ll_enum_container.setVisibility(View.GONE);
        } else {
            ll_enum_container.setVisibility(View.VISIBLE);
            for (int i = 0; i < content.enumsConfig.size(); i++) {
                final InstallItemEnumView myView = new InstallItemEnumView(this);
                myView.setItemName(content.enumsConfig.get(i).name + ":");
                myView.setHint("点击选择" + content.enumsConfig.get(i).name);
                myView.setMust(content.enumsConfig.get(i).must);
                myView.setFieldName(content.enumsConfig.get(i).value);
                // -- marks an unset value; such rows start blank and show only the hint.
                if (!"--".equals(content.enumsConfig.get(i).itemValue)) {
                    myView.setItemValue(content.enumsConfig.get(i).itemValue);
                    myView.setItemValueEn(content.enumsConfig.get(i).itemValueEn);
                }
                // The loop index is copied into a final local, so each row's listener keeps its
                // own index.
                final int tempN = i;
                myView.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentEditEnumViewIndex = tempN;
                        // Asks for this field's options. The answer returns in onEnmuSuccess,
                        // which writes to the row at currentEditEnumViewIndex.
                        mPresenter.getEnmuMap(content.enumsConfig.get(currentEditEnumViewIndex).value);
                    }
                });
                installItemEnumViewList.add(myView);
                ll_enum_container.addView(myView);
            }
        }
        /**
         * 设备编号相关view
         * */
        if (content.devNosConfig == null || content.devNosConfig.size() <= 0) {
            ll_deviceNo_container.setVisibility(View.GONE);
        } else {
            ll_deviceNo_container.setVisibility(View.VISIBLE);
            for (int i = 0; i < content.devNosConfig.size(); i++) {
                final InstallItemDeviceNoView myView = new InstallItemDeviceNoView(this);
                myView.setItemName(content.devNosConfig.get(i).name + ":");
                myView.setHint("请输入" + content.devNosConfig.get(i).name);
                myView.setMust(content.devNosConfig.get(i).must);
                myView.setFieldName(content.devNosConfig.get(i).value);
                if (!"--".equals(content.devNosConfig.get(i).itemValue)) {
                    myView.setItemValue(content.devNosConfig.get(i).itemValue);
                }
                final int tempN = i;
                myView.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembered so that the TO_SCAN_ACTIVITY result is written into this row.
                        currentEditDeviceNoViewIndex = tempN;
                        Intent intent = new Intent(ReInstallDynamicActivity.this, QRCodeScanActivity.class);
                        intent.putExtra("type", "scanSingleInstall");
                        // Only the TO_SCAN_ACTIVITY branch of onActivityResult reads this scan's
                        // result.
                        startActivityForResult(intent, TO_SCAN_ACTIVITY);
                    }
                });
                installItemDeviceNoViewList.add(myView);
                ll_deviceNo_container.addView(myView);
            }
        }
        /**
         * 普通字段相关view
         * */
        if (content.propertysConfig == null || content.propertysConfig.size() <= 0) {
            ll_normal_container.setVisibility(View.GONE);
        } else {
            ll_normal_container.setVisibility(View.VISIBLE);
            for (int i = 0; i < content.propertysConfig.size(); i++) {
                final InstallItemNormalView myView = new InstallItemNormalView(this);
                myView.setItemName(content.propertysConfig.get(i).name + ":");
                myView.setHint("请输入" + content.propertysConfig.get(i).name);
                myView.setMust(content.propertysConfig.get(i).must);
                myView.setFieldName(content.propertysConfig.get(i).value);
                if (!"--".equals(content.propertysConfig.get(i).itemValue)) {
                    myView.setItemValue(content.propertysConfig.get(i).itemValue);
                }
                // Free-text rows have no click action; their text is read in UpdateData and
                // initParams.
                installItemNormalViewList.add(myView);
                ll_normal_container.addView(myView);
            }
        }
        /**
         * 图片相关view
         * */
        if (content.devicePicsConfig == null || content.devicePicsConfig.size() <= 0) {
            ll_pic_container.setVisibility(View.GONE);
        } else {
            ll_pic_container.setVisibility(View.VISIBLE);
            // Cleared first, so the adapter's list holds exactly one entry per devicePicsConfig
            // entry.
            installItemPicViewEntityList.clear();
            oldPhoto = new String[content.devicePicsConfig.size()];
            installPicListAdapter = new InstallPicListAdapter(installItemPicViewEntityList);
            for (int i = 0; i < content.devicePicsConfig.size(); i++) {
                InstallItemPicViewEntity entity = new InstallItemPicViewEntity();
                entity.setPicName(content.devicePicsConfig.get(i).name);
                entity.setFieldName(content.devicePicsConfig.get(i).value);
                entity.setMust(content.devicePicsConfig.get(i).must);
                // The stored path comes first. compressor later treats a path that contains http,
                // or an empty path, as needing no upload.
                entity.setPicPath(content.devicePicsConfig.get(i).picPath);
                // A device without devicePics gives -- for every picture.
                oldPhoto[i] = getMapValue(device.devicePics, content.devicePicsConfig.get(i).value);
                installItemPicViewEntityList.add(entity);
            }
            // Shows three pictures per row; tapping one records its position and opens the action
            // dialog.
            rv_pic_list.setLayoutManager(new GridLayoutManager(this, 3));
            rv_pic_list.setAdapter(installPicListAdapter);
            rv_pic_list.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    currentEditPicIndex = position;
                    showSelectPic();
                }
            });
        }
    }

    /**
     * Returns the value for key, or -- when the map is null or holds no non-null value there: a
     * null map gives -- for any key.
     */
    public String getMapValue(Map<String, String> maps, String key) {
        if (maps == null) return "--";
        if (maps.get(key) == null) {
            return "--";
        } else {
            return maps.get(key);
        }
    }


    @BindView(R.id.rv_pic_list)
    RecyclerView rv_pic_list;

    /**
     * Offers three actions for the picture at currentEditPicIndex: take a photo, which first asks
     * permission with code 4; delete, which sets the path to empty; or cancel.
     */
    public void showSelectPic() {
        final String[] stringItems = {"拍摄照片", "删除选中", "取消"};
        final NormalListDialog udialog = new NormalListDialog(ReInstallDynamicActivity.this, stringItems);
        udialog.title("选择操作").layoutAnimation(null)
                .titleBgColor(ContextCompat.getColor(this, R.color.common_gray))
                .show();
        udialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        udialog.dismiss();
                        // Request code 4 is the only one permissionGrant answers, by starting the
                        // camera.
                        PermissionUtil.requestPermission(ReInstallDynamicActivity.this, 4, permissionGrant);
                        break;
                    case 1:
                        udialog.dismiss();
                        // An empty path makes upload send an empty devicePics value for this
                        // field.
                        installItemPicViewEntityList.get(currentEditPicIndex).setPicPath("");
                        installPicListAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        udialog.dismiss();
                        break;
                    default:
                        break;
                }


            }
        });
    }

    /**
     * Starts the camera only for request code 4; any other code does nothing.
     */
    private PermissionUtil.PermissionGrant permissionGrant = new PermissionUtil.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    SelectPhotoUtils.takePhoto(ReInstallDynamicActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Hides the right menu, builds the title from the deviceName extra, and collects the five
     * fixed image views.
     */
    private void initView() {
        txtRightMenu.setText("扫描二维码");
        txtRightMenu.setVisibility(View.GONE);

        textTitle.setText(DeviceKindUtils.getDeviceNameByType(getIntent().getStringExtra("deviceName")) + "设备重装");

        imgList = new ArrayList<ImageView>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
        imgList.add(imgAddPic5);


    }

    /**
     * Wires the fixed selectors. Each one opens a screen whose result is handled under its request
     * code in onActivityResult, or, for the environment, opens an in-place picker.
     */
    private void initListener() {
        layoutCollectionUnitID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReInstallDynamicActivity.this, AddCollectionUnitActivity.class);
                intent.putExtra("deviceName", getIntent().getStringExtra("deviceName"));
                // Reads device here, so this listener expects initData to have found one.
                intent.putExtra("COLLECTION_UNIT_ID", (Serializable) device.collectionUnitID);
                intent.putExtra("ReInstall", true);
                // The current selection is passed only once a list exists; the ReInstall flag is
                // always set.
                if (content.collectionUnitIDs != null) {
                    intent.putExtra("COLLECTION_UNIT_CONTENT", (Serializable) content.collectionUnitIDs);
                }
                // The returned list replaces content.collectionUnitIDs in the 1023 branch.
                startActivityForResult(intent, 1023);
            }
        });
        layoutAreaDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentSelect = new Intent(ReInstallDynamicActivity.this, AreaChooseActivity.class);
                // Area selection is limited to the district level.
                intentSelect.putExtra("areaLimit", "district");
                startActivityForResult(intentSelect, 1019);
            }
        });


        layoutManager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentSelect = new Intent(ReInstallDynamicActivity.this, CompanyTreeActivity.class);
                startActivityForResult(intentSelect, 1017);
            }
        });

        btnGetLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentSelect = new Intent(ReInstallDynamicActivity.this, ChooseLocationActivity.class);
                startActivityForResult(intentSelect, 1006);

            }
        });
        /**
         * 使用环境
         * */
        layoutEnvironmentr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the display names into a final array for use inside the picker listener.
                int length = environments.length;
                final String strings[] = new String[length];
                for (int i = 0; i < length; i++) {
                    strings[i] = environments[i];
                }
                OptionPicker optionPicker = new OptionPicker(ReInstallDynamicActivity.this, strings);
                optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The picked index selects from both parallel arrays, so the name and the
                        // code stay matched.
                        txtEnvironment.setText(strings[index]);
                        content.environmentalStateName = strings[index];
                        content.environmentalState = environmentCodes[index];
                    }
                });
                optionPicker.show();
            }
        });

    }


    /**
     * Saves the camera output file so that the request-code 1 branch can still find the photo
     * after the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SelectPhotoUtils.saveOutputImage(outState);
    }

    @Override
    protected void onDestroy() {
        // Stops both presenters; hp is null once its callback has run.
        super.onDestroy();
        mPresenter.onStop();
        if (hp != null) {
            hp.onStop();
        }
    }

    /**
     * 处理startActivtyForResult通信逻辑
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Request code 1 is handled as the camera's return. The path is taken from
            // SelectPhotoUtils.outputImage and set on the picture at currentEditPicIndex.
            case 1:
                if (resultCode == RESULT_OK) {
                    String filePath = SelectPhotoUtils.outputImage.getAbsolutePath();
                    installItemPicViewEntityList.get(currentEditPicIndex).setPicPath(filePath);
                    installPicListAdapter.notifyDataSetChanged();
                }

                break;

            case TO_SCAN_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    // Only result_type 1 is accepted. Commas are stripped, so 12,34 becomes 1234,
                    // and the value is written both to the config entry and to its row.
                    int result_type = data.getIntExtra("result_type", -1);
                    if (result_type == 1) {
                        content.devNosConfig.get(currentEditDeviceNoViewIndex).itemValue = data.getStringExtra("scanResultAlarmNo").replace(",", "");
                        installItemDeviceNoViewList.get(currentEditDeviceNoViewIndex).setItemValue(data.getStringExtra("scanResultAlarmNo").replace(",", ""));
                    } else {
                        Toast.makeText(ReInstallDynamicActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case TO_CAMERA_SELECT_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    videoAssetNo = data.getStringExtra("videoAssetNo");
                    videoID = data.getStringExtra("videoID");
                    txtCamera.setText(data.getStringExtra("videoAssetNo"));
                    content.videoID = videoID;
                    content.videoAssetNo = videoAssetNo;
                }
                break;
            case 1023:
                if (resultCode == RESULT_OK) {
                    // The returned list replaces the unit model. Names are joined with a trailing
                    // comma, as in onCollectionUnit.
                    List<CollectionUnitEntity.DataBean.ViewDataBean> returnResults = (List<CollectionUnitEntity.DataBean.ViewDataBean>) data.getSerializableExtra("COLLECTION_UNIT_CONTENT");
                    String str = "";
                    for (CollectionUnitEntity.DataBean.ViewDataBean viewDataBean : returnResults) {
                        str = str + viewDataBean.unitName + ",";
                    }
                    content.collectionUnitNames = str;
                    txtCollectionUnitID.setText(str);
                    content.collectionUnitIDs = returnResults;
                }
                break;
            case 1019:
                if (resultCode == RESULT_OK) {
                    // Both the area ID and the name are kept; initParams sends the ID as
                    // area.areaID.
                    AreaItem areaItem = (AreaItem) data.getSerializableExtra("area");
                    txtAreaDetail.setText(areaItem.areaName);
                    content.areaID = areaItem.areaID;
                    content.areaName = areaItem.areaName;
                }
                break;
            case 1017:
                if (resultCode == RESULT_OK) {
                    // The company ID is sent as coID; the name is only shown.
                    CompanyItem companyItem = (CompanyItem) data.getSerializableExtra("company");
                    txtManager.setText(companyItem.coName);
                    content.coID = companyItem.coID;
                    content.coName = companyItem.coName;
                }
                break;
            case 1006:
                if (resultCode == RESULT_OK) {
                    LatLng nowPoint = data.getParcelableExtra("NOW_POINT");
                    String addr = data.getStringExtra("ADDRESS");
                    // pointX receives the latitude and pointY receives the longitude.
                    content.pointX = nowPoint.latitude;
                    content.pointY = nowPoint.longitude;
                    txtLocation.setText(addr);
                    content.addr = addr;
                }
                break;

            default:
                break;
        }

    }


    /**
     * 判断必填字段是否有空值
     *
     * @return
     */
    private int countEmptyItem() {
        // Counts the seven fixed fields whose text is empty and appends each one's label to
        // unWriteString. For example, an empty device name and area give 2 and two labels. Dynamic
        // rows marked must are not counted here.
        int count = 0;
        unWriteString = "";
        if ("".equals(txtDeviceName.getText().toString())) {
            count++;
            unWriteString = unWriteString + "设备名称" + " ";
        }
        if ("".equals(txtAssetNo.getText().toString())) {
            count++;
            unWriteString = unWriteString + "资产编号" + " ";
        }
        if ("".equals(txtAreaDetail.getText().toString())) {
            count++;
            unWriteString = unWriteString + "所属片区" + " ";
        }
        if ("".equals(txtLocation.getText().toString())) {
            count++;
            unWriteString = unWriteString + "精确位置" + " ";
        }
        if ("".equals(txtInstallPos.getText().toString())) {
            count++;
            unWriteString = unWriteString + "安装位置" + " ";
        }

        if ("".equals(txtManager.getText().toString())) {
            count++;
            unWriteString = unWriteString + "管理单位" + " ";
        }
        if ("".equals(txtCollectionUnitID.getText().toString())) {
            count++;
            unWriteString = unWriteString + "采集编码" + " ";
        }
        return count;
    }

    /**
     * Returns true when any required field is empty. The count is computed again for the message
     * and gives the same result, because nothing changes in between.
     */
    private boolean checkIsNull() {
        if (countEmptyItem() == 0) {
            return false;
        }
        T.showLong(this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
        return true;
    }

    @Override
    public void onInstallSuccess(OperateResult operateResult) {
        // 200 finishes the screen with RESULT_OK; 401 calls ReLoginUtils.getNewToken; any other
        // result shows the server message. Each path then closes the dialog and re-enables upload.
        if (operateResult.getResult().equals("200")) {
            T.showShort(this, "设备重装成功");
            setResult(RESULT_OK);
            finish();
        } else if (operateResult.getResult().equals("401")) {
            ReLoginUtils.getNewToken(this);
        } else {
            T.showLong(this, "设备重装失败：" + operateResult.getMsg());
        }
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    @Override
    public void onInstallFailed(String fail) {
        // Network-level failure: the dialog closes and upload becomes clickable again for a retry.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this, fail);
    }

    @Override
    public void onEnmuFailed(String fail) {

    }

    @Override
    public void onEnmuSuccess(KeyValueType keyValueType, String value) {
        // Builds parallel arrays: the names are shown in the picker and the values are sent. The
        // picked index fills both into the enum row that started the request.
        final String[] stringsNameCN = new String[keyValueType.getData().size()];
        final String[] stringsNameEn = new String[keyValueType.getData().size()];
        for (int i = 0; i < keyValueType.getData().size(); i++) {
            stringsNameCN[i] = keyValueType.getData().get(i).getName();
            stringsNameEn[i] = keyValueType.getData().get(i).getValue();
        }
        OptionPicker optionPicker = new OptionPicker(this, stringsNameCN);
        optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                installItemEnumViewList.get(currentEditEnumViewIndex).setItemValueEn(stringsNameEn[index]);
                installItemEnumViewList.get(currentEditEnumViewIndex).setItemValue(stringsNameCN[index]);
                // The config keeps the display name; the row keeps the value that initParams
                // sends.
                content.enumsConfig.get(currentEditEnumViewIndex).itemValue = stringsNameCN[index];
            }
        });
        optionPicker.show();
    }

    /**
     * Back and the last-menu text both finish without saving.
     */
    @OnClick({R.id.imgLeftIcon, R.id.btn_upload, R.id.txt_lastMenu, R.id.ll_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_lastMenu:
            case R.id.imgLeftIcon:
                finish();
                break;
            case R.id.ll_camera:
                Intent intent = new Intent(this, CameraSelectActivity.class);
                startActivityForResult(intent, TO_CAMERA_SELECT_ACTIVITY);
                break;
            case R.id.btn_upload:
                // Upload proceeds only when the required fields are filled and the phone is empty
                // or valid. The break inside the phone check leaves the switch before compressor
                // runs.
                if (!checkIsNull()) {
                    if (!"".equals(mTxtPhone.getText().toString()) && !RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                        T.showShort(this, "手机号码格式错误");
                        break;
                    }
                    compressor();
                }
                break;
        }
    }

    /**
     * 初始化初装字段
     */
    public void initParams() {


        // Requires UpdateData to have run, because it reads the refreshed content fields and
        // writes into bodyMaps, which UpdateData creates.
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);
        // The numeric ID is sent as text.
        RequestBody deviceID = RequestBody.create(MediaType.parse("text/plain"), this.deviceID + "");
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.assetNo);
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"),
                device == null ? "" : device.deviceType.value);
        RequestBody area = RequestBody.create(MediaType.parse("text/plain"), content.areaID);
        RequestBody pointX = RequestBody.create(MediaType.parse("text/plain"), content.pointX + "");
        RequestBody pointY = RequestBody.create(MediaType.parse("text/plain"), content.pointY + "");
        RequestBody environmentalState = RequestBody.create(MediaType.parse("text/plain"),
                content.environmentalState != null ? content.environmentalState : "good");
        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), content.remark);
        RequestBody location = RequestBody.create(MediaType.parse("text/plain"), content.location);
        RequestBody addr = RequestBody.create(MediaType.parse("text/plain"), content.addr);
        RequestBody coID = RequestBody.create(MediaType.parse("text/plain"), content.coID + "");
        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);

        bodyMaps.put("deviceName", deviceName);
        bodyMaps.put("devicePhones", devicePhones);
        bodyMaps.put("deviceID", deviceID);
        bodyMaps.put("deviceType.value", deviceType);
        bodyMaps.put("assetNo", assetNo);
        bodyMaps.put("area.areaID", area);
        bodyMaps.put("addr", addr);
        bodyMaps.put("location", location);
        bodyMaps.put("pointY", pointY);
        bodyMaps.put("pointX", pointX);
        bodyMaps.put("coID", coID);
        bodyMaps.put("environmentalState", environmentalState);
        bodyMaps.put("remark", remark);
        bodyMaps.put("videoID", videoID);
        bodyMaps.put("videoAssetNo", videoAssetNo);

        // 安装渠道采集编码, sent as ReInstallNormalActivity sends them. The list stays null until
        // units are chosen, and then none are sent.
        if (content.collectionUnitIDs != null) {
            CollectionUnitUtils.putCollectionUnits(bodyMaps, content.collectionUnitIDs);
        }

        // Dynamic rows are sent only when their value is non-empty, keyed as propertys[field],
        // enums[field] and devNos[field]. Enum rows send their value, not the name shown.
        for (int i = 0; i < installItemNormalViewList.size(); i++) {
            if (!"".equals(installItemNormalViewList.get(i).getItemValue())) {
                RequestBody value = RequestBody.create(MediaType.parse("text/plain"), installItemNormalViewList.get(i).getItemValue());
                bodyMaps.put("propertys[" + installItemNormalViewList.get(i).getFieldName() + "]", value);
            }
        }
        for (int i = 0; i < installItemEnumViewList.size(); i++) {
            if (!"".equals(installItemEnumViewList.get(i).getItemValue())) {
                RequestBody value = RequestBody.create(MediaType.parse("text/plain"), installItemEnumViewList.get(i).getItemValueEn());
                bodyMaps.put("enums[" + installItemEnumViewList.get(i).getFieldName() + "]", value);
            }
        }
        for (int i = 0; i < installItemDeviceNoViewList.size(); i++) {
            if (!"".equals(installItemDeviceNoViewList.get(i).getItemValue())) {
                RequestBody value = RequestBody.create(MediaType.parse("text/plain"), installItemDeviceNoViewList.get(i).getItemValue());
                bodyMaps.put("devNos[" + installItemDeviceNoViewList.get(i).getFieldName() + "]", value);
            }
        }

    }


    /**
     * Form fields keyed by request name; each UpdateData call creates a fresh map.
     */
    private HashMap<String, RequestBody> bodyMaps;

    private void compressor() {
        loadDialog = new LoadingDialog(this, "正在压缩图片");
        loadDialog.show();
        btnUpload.setClickable(false);
        List<String> files = new ArrayList<>();
        needUploadPicIndexList.clear();
        for (int i = 0; i < installItemPicViewEntityList.size(); i++) {
            if (!installItemPicViewEntityList.get(i).getPicPath().contains("http") && !"".equals(installItemPicViewEntityList.get(i).getPicPath())) {
                files.add(installItemPicViewEntityList.get(i).getPicPath());
                needUploadPicIndexList.add(i);
            }
        }
        //如果一张修改了的图片都没有，直接提交参数
        if (files.size() == 0) {
            loadDialog.setContent("正在提交数据...");
            upload(new ArrayList<File>());
        } else {
            // Luban compresses on the io scheduler, and the resulting list is handed to upload on
            // the main thread. upload reads that list by position against needUploadPicIndexList.
            Flowable.just(files)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<String>, List<File>>() {
                        @Override
                        public List<File> apply(List<String> paths) throws Exception {
                            return Luban.with(ReInstallDynamicActivity.this).load(paths).get();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            loadDialog.setContent("正在提交数据...");
                            upload(files);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On a compression error nothing is sent; the dialog closes and upload
                            // can be tried again.
                            loadDialog.dismiss();
                            btnUpload.setClickable(true);
                            T.showShort(ReInstallDynamicActivity.this, "图片压缩失败");
                        }
                    });
        }
    }


    //更新表单数据
    public void UpdateData() {
        // Copies the row values back into the config lists by index and the fixed text fields into
        // content. The config lists must be indexed like the row lists, as initDynamicView builds
        // them.
        bodyMaps = new HashMap<>();
        for (int i = 0; i < installItemNormalViewList.size(); i++) {
            content.propertysConfig.get(i).itemValue = installItemNormalViewList.get(i).getItemValue();
        }
        for (int i = 0; i < installItemPicViewEntityList.size(); i++) {
            content.devicePicsConfig.get(i).picPath = installItemPicViewEntityList.get(i).getPicPath();
        }
        for (int i = 0; i < installItemDeviceNoViewList.size(); i++) {
            content.devNosConfig.get(i).itemValue = installItemDeviceNoViewList.get(i).getItemValue();
        }
        for (int i = 0; i < installItemEnumViewList.size(); i++) {
            // The config entry receives the display name; the value sent comes from the row in
            // initParams.
            content.enumsConfig.get(i).itemValue = installItemEnumViewList.get(i).getItemValue();
        }
        //重装content
        content.deviceName = txtDeviceName.getText().toString();
        content.addr = txtLocation.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.assetNo = txtAssetNo.getText().toString();
        content.location = txtInstallPos.getText().toString();
        // The camera field's text becomes videoAssetNo. videoID keeps whatever the camera picker
        // last set.
        content.videoAssetNo = txtCamera.getText().toString();
    }

    /**
     * Builds one multipart part per picture row. New photos send a compressed file, unchanged
     * photos send the value in oldPhoto, and cleared photos send an empty value. The parts and
     * bodyMaps then go to reInstallDynamic.
     */
    private void upload(List<File> files) {
        UpdateData();
        initParams();
        List<MultipartBody.Part> parts = new ArrayList<>();
        //代表图片序号
        int k = 0;
        // k moves only on new photos: with needUploadPicIndexList [1, 2], row 1 takes files[0] and
        // row 2 takes files[1].
        for (int j = 0; j < installItemPicViewEntityList.size(); j++) {
            //说明是修改了的图片
            if (needUploadPicIndexList.contains(j)) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), files.get(k));
                MultipartBody.Part part = MultipartBody.Part.createFormData("devicePicsPic." + installItemPicViewEntityList.get(j).getFieldName() + "Pic", files.get(k).getName(), fileBody);
                parts.add(part);
                //图片序号加一
                k++;
            } else {
                if (!"".equals(installItemPicViewEntityList.get(j).getPicPath())) {
                    // Not retaken and not cleared, so the server's stored value is sent as plain
                    // form data: -- when it had none.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("devicePics[" + installItemPicViewEntityList.get(j).getFieldName() + "]", oldPhoto[j]);
                    parts.add(part);
                } else {
                    // A cleared picture is sent as an empty devicePics value.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("devicePics[" + installItemPicViewEntityList.get(j).getFieldName() + "]", "");
                    parts.add(part);
                }
            }
        }
        // The result returns in onInstallSuccess or onInstallFailed, which close the dialog this
        // flow opened.
        mPresenter.reInstallDynamic(bodyMaps, parts);
    }
}
