/*
 * Lets a user edit and resubmit the install record of an existing safety-electricity device.
 * onCreate binds views and attaches a ReInstallPresenter. initData then fills one
 * InstallContentSafeEle from the DeviceDetailSafeEle passed in the intent, and starts a one-shot
 * collection-unit lookup that fills in unit names and types. Pickers started with
 * startActivityForResult write area, company, coordinates, camera and units straight into that
 * shared object. On upload, typed fields are copied in and checked, turned into text parts in
 * bodyMaps and passed to reInstallDynamic, whose callbacks close the loading dialog and re-enable
 * the button.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.baidu.mapapi.model.LatLng;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.AreaItem;
import com.garrora.universalthingssystem.http.entity.BatteryDevicePathEntity;
import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.CompanyItem;
import com.garrora.universalthingssystem.http.entity.DeviceDetailSafeEle;
import com.garrora.universalthingssystem.http.entity.HeartHistoryChannels;
import com.garrora.universalthingssystem.http.entity.InstallContentSafeEle;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.HeartHistoryPresenter;
import com.garrora.universalthingssystem.http.presenter.ReInstallPresenter;
import com.garrora.universalthingssystem.http.view.HeartHistoryView;
import com.garrora.universalthingssystem.http.view.ReInstallView;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.RegxHelper;
import com.garrora.universalthingssystem.utils.T;
import com.garrora.universalthingssystem.utils.CollectionUnitUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 安全用电设备重装
 */
public class ReInstallSafeEleActivity extends BaseActivity implements ReInstallView{



    //单位管理
    @BindView(R.id.layout_manager)
    LinearLayout layoutManager;

    @BindView(R.id.txt_manager)
    TextView txtManager;

    @BindView(R.id.txt_collectionUnitID)
    TextView txtCollectionUnitID;
    @BindView(R.id.layout_collectionUnitID)
    LinearLayout layoutCollectionUnitID;

    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.txt_camera)
    TextView txtCamera;

    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;

    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;

    @BindView(R.id.txt_area_detail)
    TextView txtAreaDetail;

    @BindView(R.id.layout_area_detail)
    LinearLayout layoutAreaDetail;

    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;

    @BindView(R.id.txt_location)
    EditText txtLocation;

    @BindView(R.id.btn_getLatLng)
    Button btnGetLatLng;

    @BindView(R.id.ll_getLocation)
    LinearLayout llGetLocation;

    @BindView(R.id.txt_remarks)
    EditText txtRemarks;

    @BindView(R.id.btn_upload)
    Button btnUpload;

    @BindView(R.id.txt_save_ele_no)
    EditText txtSaveEleNo;

    @BindView(R.id.txt_save_count)
    EditText txtSaveCount;

    @BindView(R.id.txt_phone)
    EditText mTxtPhone;

    @BindView(R.id.layout_environmentr)
    LinearLayout layoutEnvironmentr;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;


    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;

    /**
     * Form model shared by every step. initData creates it in both branches, pickers and
     * UpdateData write into it, and initParams reads it. It must therefore exist before
     * initListener's handlers or onActivityResult can run.
     */
    private InstallContentSafeEle content;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;

    @BindView(R.id.et_alarmNo)
    EditText etAlarmNo;
    @BindView(R.id.img_add_pic1)
    ImageView imgAddPic1;
    @BindView(R.id.img_add_pic2)
    ImageView imgAddPic2;
    @BindView(R.id.img_add_pic3)
    ImageView imgAddPic3;
    @BindView(R.id.img_add_pic4)
    ImageView imgAddPic4;
    @BindView(R.id.img_add_pic5)
    ImageView imgAddPic5;
    @BindView(R.id.img_area_detail)
    ImageView imgAreaDetail;


    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;

    /**
     * The five picture views, kept in on-screen order by initView.
     */
    private ArrayList<ImageView> imgList;

    /**
     * Device taken from the intent's "deviceDetail" extra. It stays null when that extra is
     * absent, and then the form starts empty.
     */
    private DeviceDetailSafeEle.DataBean.DeviceBean device;

    private LoadingDialog loadDialog;

    private ReInstallPresenter mPresenter;

    private HeartHistoryPresenter heartHistoryPresenter;

    /**
     * Space-separated labels of the empty required fields, rebuilt from "" on each countEmptyItem
     * call and shown by checkIsNull.
     */
    private String unWriteString;
    /**
     * Request code for the camera picker. onActivityResult matches it to store videoID and
     * videoAssetNo.
     */
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;

    /**
     * Last camera choice returned by CameraSelectActivity, copied into content as well.
     */
    private String videoAssetNo;
    private String videoID;

    /**
     * Request code used when GetBlueDoorNoActivity is started from the btn_getBlueToothNo click.
     */
    public static final int GET_BLUE_DOOR_NO = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before the presenter is attached, because initData
        // and initListener write to and hook the bound views. initData runs before initListener,
        // so content exists when any handler fires.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_safe_ele);
        ButterKnife.bind(this);
        mPresenter = new ReInstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // Reads the serialized detail. Every field copy below depends on its data.device being
        // present.
        DeviceDetailSafeEle detail = (DeviceDetailSafeEle) getIntent().getSerializableExtra("deviceDetail");
        if (detail != null) {
            device = detail.data.device;
        }

        if (device != null) {
            // Each device field is copied into content so later submits start from the stored
            // values. Only fields the user changes get overwritten.
            content = new InstallContentSafeEle();
            content.deviceName = device.deviceName;
            content.areaName = device.area.areaName;
            content.areaID = device.area.areaID;
            content.assetNo = device.assetNo;
            content.pointY = device.pointY;
            content.pointX = device.pointX;
            content.remark = device.remark;
            content.safeElectricityNo = device.safeElectricityNo;
            content.safeCount = device.safeCount;

            //设置采集单位内容
            heartHistoryPresenter = new HeartHistoryPresenter(this);
            // Anonymous view used only for the unit lookup. Of its callbacks, only
            // onCollectionUnit does any work here.
            heartHistoryPresenter.attachView(new HeartHistoryView() {
                @Override
                public void historyDataSuccess(HeartHistoryChannels list) {

                }

                @Override
                public void dataFailed(String msg) {

                }

                @Override
                public void onCollectionUnit(CollectionUnitEntity entity) {
                    // Joins unit names with a trailing comma, for example units "A" and "B" give
                    // "A,B,". On a result other than "200" the builder stays empty, so the names
                    // become "".
                    StringBuilder builder = new StringBuilder();
                    if (entity.result.equals("200")) {
                        for (CollectionUnitEntity.DataBean.ViewDataBean item : entity.data.viewData) {
                            builder.append(item.unitName).append(",");
                            // Finds the already-selected unit with the same unitID and copies the
                            // server's unitType into it. The inner loop is skipped while
                            // collectionUnitIDs is null.
                            for (int i = 0; content.collectionUnitIDs != null && i < content.collectionUnitIDs.size(); i++) {
                                if (content.collectionUnitIDs.get(i).unitID == item.unitID) {
                                    content.collectionUnitIDs.get(i).unitType = item.unitType;
                                    break;
                                }
                            }
                        }
                    }
                    content.collectionUnitNames = builder.toString();
                    txtCollectionUnitID.setText(content.collectionUnitNames);
                    // The presenter stops itself after its single answer and is set to null, which
                    // is why onDestroy checks it for null.
                    heartHistoryPresenter.onStop();
                    heartHistoryPresenter = null;
                }

                @Override
                public void onChannelList(int type, ChannelUnitEntity entity) {

                }

                @Override
                public void getBatterDevicePathSuccess(BatteryDevicePathEntity batteryDevicePathEntity) {

                }

                @Override
                public void getBatterDevicePathFailed(String msg) {

                }
            });
            heartHistoryPresenter.onCreate();
            // The device's units start with their current channels selected, as in
            // ReInstallNormalActivity; onCollectionUnit then copies unitType into them.
            if (detail.data.channelDatas != null) {
                // Filled before getCollectionUnitList is issued, so the lookup's answer finds
                // these entries to complete.
                content.collectionUnitIDs = CollectionUnitUtils.fromChannelDatas(detail.data.channelDatas, device.collectionUnitID);
            }
            heartHistoryPresenter.getCollectionUnitList(device.collectionUnitID);


            content.environmentalState = device.environmentalState;
            // environments and environmentCodes are parallel arrays, so the index found in one
            // gives the label in the other. For example, "common" at index 1 gives "一般". A null or
            // unknown state matches nothing, and the label stays null.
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
            content.devicePhones = device.devicePhones;

            content.videoAssetNo = device.videoAssetNo;



            // Shows the copied values in their fields. UpdateData later reads the typed ones back,
            // so what the user sees is what gets sent.
            txtCamera.setText(content.videoAssetNo);
            mTxtPhone.setText(content.devicePhones);
            txtDeviceName.setText(content.deviceName);
            txtAreaDetail.setText(content.areaName);
            txtAssetNo.setText(content.assetNo);
            txtInstallPos.setText(content.location);
            txtEnvironment.setText(content.environmentalStateName);
            txtRemarks.setText(content.remark);
            txtManager.setText(content.coName);
            txtLocation.setText(content.addr);
            txtSaveEleNo.setText(content.safeElectricityNo);
            txtSaveCount.setText(content.safeCount);
        }else{
            // No device was passed, so the form starts empty. content still has to exist for the
            // handlers and onActivityResult.
            content = new InstallContentSafeEle();
        }
    }

    private void initView() {
        txtRightMenu.setText("扫描二维码");
        txtRightMenu.setVisibility(View.GONE);
        // The title is the device-kind name for the "deviceName" extra, followed by "设备重装". The
        // QR-scan menu above is hidden on this screen.
        textTitle.setText(DeviceKindUtils.getDeviceNameByType(getIntent().getStringExtra("deviceName")) + "设备重装");
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
        imgList.add(imgAddPic5);
    }

    /**
     * Labels shown in the environment picker. Index i pairs with environmentCodes[i], which is the
     * value actually sent.
     */
    private String[] environments = {"良好", "一般", "恶劣"};
    private String[] environmentCodes = {"good", "common", "wrong"};

    private void initListener() {
        // Opens the unit editor with the device's unit IDs, a re-install flag and any current
        // selection. The result returns under request code 1023.
        layoutCollectionUnitID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ReInstallSafeEleActivity.this, AddCollectionUnitActivity.class);
                i.putExtra("deviceName", getIntent().getStringExtra("deviceName"));
                i.putExtra("COLLECTION_UNIT_ID", (Serializable) device.collectionUnitID);
                i.putExtra("ReInstall", true);
                if (content.collectionUnitIDs != null) {
                    i.putExtra("COLLECTION_UNIT_CONTENT", (Serializable) content.collectionUnitIDs);
                }
                startActivityForResult(i, 1023);

            }
        });

        // Area chooser, limited by the "district" extra. The result returns under 1019.
        layoutAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ReInstallSafeEleActivity.this, AreaChooseActivity.class);
                i.putExtra("areaLimit", "district");
                startActivityForResult(i, 1019);
            }
        });

        layoutManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Company chooser. The result returns under 1017 and sets coID and coName.
                Intent i = new Intent(ReInstallSafeEleActivity.this, CompanyTreeActivity.class);
                startActivityForResult(i, 1017);
            }
        });


        btnGetLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Map location chooser. The result returns under 1006 with the point and an
                // address string.
                Intent i = new Intent(ReInstallSafeEleActivity.this, ChooseLocationActivity.class);
                startActivityForResult(i, 1006);
            }
        });

        layoutEnvironmentr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels are copied so the picker gets its own array. The picked index is then
                // used in both parallel arrays, storing the label for display and the code for
                // submission.
                final String[] strings = new String[environments.length];
                for (int i = 0; i < environments.length; i++) {
                    strings[i] = environments[i];
                }
                OptionPicker picker = new OptionPicker(ReInstallSafeEleActivity.this, strings);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        txtEnvironment.setText(strings[index]);
                        content.environmentalStateName = strings[index];
                        content.environmentalState = environmentCodes[index];
                    }
                });
                picker.show();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenters after the activity is destroyed, so no result is delivered to a
        // finished screen. The unit lookup's presenter is null once it has stopped itself.
        mPresenter.onStop();
        if (heartHistoryPresenter != null) {
            heartHistoryPresenter.onStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case 1023: {
                if (resultCode == RESULT_OK) {
                    // The local StringBuilder is named content and hides the field, so
                    // this.content is used to reach the form model. Names are joined with trailing
                    // commas, as in onCollectionUnit.
                    List<CollectionUnitEntity.DataBean.ViewDataBean> models = (List<CollectionUnitEntity.DataBean.ViewDataBean>) data.getSerializableExtra("COLLECTION_UNIT_CONTENT");
                    StringBuilder content = new StringBuilder();
                    for (CollectionUnitEntity.DataBean.ViewDataBean item : models) {
                        content.append(item.unitName).append(",");
                    }
                    this.content.collectionUnitNames = content.toString();
                    txtCollectionUnitID.setText(content);
                    // The returned list replaces the selection, so initParams sends exactly these
                    // units.
                    this.content.collectionUnitIDs = models;
                }
                break;
            }
            case 1019: {
                if (resultCode == RESULT_OK) {
                    // Keeps the area's ID for submission and its name for display and for the
                    // required-field check.
                    final AreaItem item = (AreaItem) data.getSerializableExtra("area");
                    txtAreaDetail.setText(item.areaName);
                    content.areaID = item.areaID;
                    content.areaName = item.areaName;
                }
            }
            break;
            case 1017: {
                if (resultCode == RESULT_OK) {
                    final CompanyItem item = (CompanyItem) data.getSerializableExtra("company");
                    txtManager.setText(item.coName);
                    content.coID = item.coID;
                    content.coName = item.coName;
                }
            }
            break;

            case 1006: {
                if (resultCode == RESULT_OK) {
                    // Latitude is stored in pointX and longitude in pointY, and initParams sends
                    // them under those names.
                    LatLng latLng = data.getParcelableExtra("NOW_POINT");
                    String str = data.getStringExtra("ADDRESS");
                    content.pointX = latLng.latitude;
                    content.pointY = latLng.longitude;
                    txtLocation.setText(str);
                    content.addr = str;
                }
            }
            break;
            case TO_CAMERA_SELECT_ACTIVITY: {
                if (resultCode == RESULT_OK) {
                    // Both are kept in fields and in content, but UpdateData later replaces
                    // content.videoAssetNo with the text shown in txtCamera.
                    videoAssetNo = data.getStringExtra("videoAssetNo");
                    videoID = data.getStringExtra("videoID");
                    txtCamera.setText(data.getStringExtra("videoAssetNo"));
                    content.videoID = videoID;
                    content.videoAssetNo = videoAssetNo;
                }
            }
            break;
        }
    }


    public void UpdateData() {
        // Copies only the typed fields into content. Area, company, coordinates, environment and
        // units were already stored there by their pickers.
        content.deviceName = txtDeviceName.getText().toString();
        content.addr = txtLocation.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.assetNo = txtAssetNo.getText().toString();
        content.location = txtInstallPos.getText().toString();
        content.safeElectricityNo = txtSaveEleNo.getText().toString();
        content.safeCount = txtSaveCount.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.videoAssetNo = txtCamera.getText().toString();
    }

    /**
     * Multipart text parts for the re-install request. The map is a field, so each submit
     * overwrites the same keys in place.
     */
    private HashMap<String, RequestBody> bodyMaps = new HashMap<String, RequestBody>();

    public void initParams() {
        // Every value becomes a text/plain part. Numbers such as deviceID and the coordinates are
        // turned into strings with + "", for example a pointX of 30.5 gives "30.5".
        RequestBody id_body = RequestBody.create(MediaType.parse("text/plain"), device.deviceID + "");
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.assetNo);
        // The device type is fixed for this screen.
        RequestBody deviceType_value = RequestBody.create(MediaType.parse("text/plain"), "safeElectricity");
        RequestBody area_body = RequestBody.create(MediaType.parse("text/plain"), content.areaID);
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);

        RequestBody pointX = RequestBody.create(MediaType.parse("text/plain"), content.pointX + "");
        RequestBody pointY = RequestBody.create(MediaType.parse("text/plain"), content.pointY + "");

        // Falls back to "good" when no environment state was loaded or picked.
        RequestBody environmentalState = RequestBody.create(MediaType.parse("text/plain"), "" + (content.environmentalState != null ? content.environmentalState : "good"));

        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), content.remark);
        RequestBody location = RequestBody.create(MediaType.parse("text/plain"), content.location);
        RequestBody address = RequestBody.create(MediaType.parse("text/plain"), content.addr);
        RequestBody coId = RequestBody.create(MediaType.parse("text/plain"), content.coID + "");
        RequestBody safeNo = RequestBody.create(MediaType.parse("text/plain"), content.safeElectricityNo + "");
        RequestBody safeCount = RequestBody.create(MediaType.parse("text/plain"), content.safeCount + "");

        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);

        bodyMaps.put("deviceName", deviceName);
        bodyMaps.put("deviceID", id_body);
        bodyMaps.put("deviceType.value", deviceType_value);
        bodyMaps.put("assetNo", assetNo);
        bodyMaps.put("area.areaID", area_body);
        bodyMaps.put("addr", address);
        bodyMaps.put("location", location);
        bodyMaps.put("pointY", pointY);
        bodyMaps.put("pointX", pointX);
        bodyMaps.put("coID", coId);
        bodyMaps.put("environmentalState", environmentalState);
        bodyMaps.put("remark", remark);
        bodyMaps.put("safeElectricityNo", safeNo);
        bodyMaps.put("safeCount", safeCount);
        bodyMaps.put("devicePhones", devicePhones);
        bodyMaps.put("videoID", videoID);
        bodyMaps.put("videoAssetNo", videoAssetNo);

        // 安装渠道采集编码, sent as ReInstallNormalActivity sends them. The list stays null until
        // units are chosen, and then none are sent.
        if (content.collectionUnitIDs != null) {
            CollectionUnitUtils.putCollectionUnits(bodyMaps, content.collectionUnitIDs);
        }
    }

    private int countEmptyItem() {
        // Checks each required text field for an empty string and records its label. For example,
        // an empty device name and area give a count of 2 and the text "设备名称 所属片区 ".
        unWriteString = "";
        int count = 0;
        if ("".equals(txtDeviceName.getText().toString())) {
            unWriteString += "设备名称 ";
            count++;
        }
        if ("".equals(txtAssetNo.getText().toString())) {
            unWriteString += "资产编号 ";
            count++;
        }

        if ("".equals(txtAreaDetail.getText().toString())) {
            unWriteString += "所属片区 ";
            count++;
        }
        if ("".equals(txtLocation.getText().toString())) {
            unWriteString += "精确位置 ";
            count++;
        }
        if ("".equals(txtInstallPos.getText().toString())) {
            unWriteString += "安装位置 ";
            count++;
        }

        // The company and area fields can only be filled by their pickers, so checking their text
        // also checks that a choice was made.
        if ("".equals(txtManager.getText().toString())) {
            unWriteString += "管理单位 ";
            count++;
        }

        if ("".equals(txtSaveEleNo.getText().toString())) {
            unWriteString += "安全编号";
            count++;
        }
        if ("".equals(txtSaveCount.getText().toString())) {
            unWriteString += "安全路数 ";
            count++;
        }
        return count;
    }

    private boolean checkIsNull() {
        // Returns true when any required field is empty, so callers continue only on false. The
        // message counts again, and gets the same number because the fields have not changed.
        int countItem = countEmptyItem();
        if (countItem == 0) {
            return false;
        } else {
            T.showLong(this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
            return true;
        }
    }

    @Override
    public void onInstallSuccess(OperateResult result) {
        // "200" means success, and the result is returned to the caller before finishing. "401"
        // asks ReLoginUtils for a new token. Any other code shows the server's message.
        if (result.getResult().equals("200")) {
            T.showShort(this, "设备重装成功");
            setResult(RESULT_OK);
            finish();
        } else if (result.getResult().equals("401")) {
            ReLoginUtils.getNewToken(this);
        } else {
            T.showLong(this, "设备重装失败：" + result.getMsg());
        }
        // The dialog is closed and the button re-enabled on every branch, undoing what the upload
        // click set up.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    @Override
    public void onInstallFailed(String msg) {
        // The network or parse failure path also releases the dialog and the upload button.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this, msg);
    }

    @OnClick({R.id.txt_lastMenu, R.id.imgLeftIcon, R.id.btn_upload, R.id.ll_camera ,R.id.btn_getBlueToothNo})
    public void onClick(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.txt_lastMenu:
            case R.id.imgLeftIcon:
                this.finish();
                break;
            case R.id.btn_upload:
                if (!checkIsNull()) {

                    // The phone number is optional, but when one is given it must pass
                    // RegxHelper.regxPhone before anything is sent.
                    if(!"".equals(mTxtPhone.getText().toString()) && !RegxHelper.regxPhone(mTxtPhone.getText().toString())){
                        T.showShort(this, "手机号码格式错误");
                        return;
                    }

                    // Required order: UpdateData fills content, initParams turns content into
                    // bodyMaps, and only then is the request sent. The button stays unclickable
                    // until one of the install callbacks runs, which blocks double submits.
                    UpdateData();
                    initParams();
                    btnUpload.setClickable(false);
                    loadDialog = new LoadingDialog(this, "正在提交数据");
                    loadDialog.show();
                    mPresenter.reInstallDynamic(bodyMaps, null);
                }
                break;
            case R.id.ll_camera:
                i = new Intent(this, CameraSelectActivity.class);
                startActivityForResult(i, TO_CAMERA_SELECT_ACTIVITY);
                break;
            case R.id.btn_getBlueToothNo:
                // Starts the door-number reader with request code GET_BLUE_DOOR_NO.
                startActivityForResult(new Intent(this,GetBlueDoorNoActivity.class),GET_BLUE_DOOR_NO);
                break;
        }
    }


    /**
     * Enum callbacks from ReInstallView take no action on this screen.
     */
    @Override
    public void onEnmuSuccess(KeyValueType item, String data) {

    }

    @Override
    public void onEnmuFailed(String error) {

    }



}
