/*
 * Runs the reinstall form for one existing device. It prefills an InstallContentNormal model
 * (content) from the "deviceDetail" intent extra, and asks a second presenter for the names of the
 * device's collection units. Area, management company, coordinates, collection units and camera
 * are chosen in child activities; onActivityResult tells their replies apart by request code and
 * writes each choice into both the view and content. On upload, the order is fixed: required-field
 * check, optional phone format check, UpdateData to copy typed text into content, initParams to
 * turn content into text/plain parts in bodyMaps, and then the ReInstallPresenter call, whose
 * callbacks close the loading dialog.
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
import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;
import com.garrora.universalthingssystem.http.entity.HeartHistoryChannels;
import com.garrora.universalthingssystem.http.entity.InstallContentNormal;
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
 * 普通设备重装
 */

public class ReInstallNormalActivity extends BaseActivity implements ReInstallView {

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;
    @BindView(R.id.txt_area_detail)
    TextView txtAreaDetail;
    @BindView(R.id.img_area_detail)
    ImageView imgAreaDetail;
    @BindView(R.id.layout_area_detail)
    LinearLayout layoutAreaDetail;
    @BindView(R.id.txt_collectionUnitID)
    TextView txtCollectionUnitID;
    @BindView(R.id.img_collectionUnitID)
    ImageView imgCollectionUnitID;
    @BindView(R.id.layout_collectionUnitID)
    LinearLayout layoutCollectionUnitID;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.textView4)
    TextView textView4;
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
    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;
    @BindView(R.id.txt_manager)
    TextView txtManager;
    @BindView(R.id.layout_manager)
    LinearLayout layoutManager;
    @BindView(R.id.txt_location)
    EditText txtLocation;
    @BindView(R.id.ll_getLocation)
    LinearLayout llGetLocation;
    @BindView(R.id.btn_getLatLng)
    Button btnGetLatLng;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.layout_environmentr)
    LinearLayout layoutEnvironmentr;
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;

    /**
     * Parallel to environmentCodes by index: the label at index i is shown to the user and the
     * code at the same index is sent, so picking "一般" (index 1) stores "common". Both arrays must
     * keep the same length and order.
     */
    private String[] environments = new String[]{"良好", "一般", "恶劣"};
    private String[] environmentCodes = new String[]{"good", "common", "wrong"};
    /**
     * The single form model: initData fills it, picker results and UpdateData change it, and
     * initParams reads it to build the request.
     */
    private InstallContentNormal content;
    /**
     * Stays null when the intent carries no "deviceDetail" extra; in that case initData leaves
     * content empty.
     */
    private DeviceDetailNormal.DataBean.DeviceBean device;
    /**
     * 选择摄像头的请求码
     */
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;

    /**
     * Holds the five picture views in the order 1 to 5, filled once in initView.
     */
    private ArrayList<ImageView> imgList;
    private ReInstallPresenter mPresenter;
    /**
     * Only created when a device is present. It is stopped and set to null after its first
     * collection-unit reply, so onDestroy stops it only if that reply never came.
     */
    private HeartHistoryPresenter hp;
    /**
     * A new dialog is created on each submit; both install callbacks dismiss it.
     */
    private LoadingDialog loadDialog;
    /**
     * Kept across submits; each initParams call puts the same keys again, so the newer parts
     * replace the older ones.
     */
    private HashMap<String, RequestBody> bodyMaps = new HashMap<>();
    /**
     * Set only by a camera selection result; both values are also copied into content.
     */
    private String videoID, videoAssetNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_normal);
        // Views must be bound before initView and initData write to them. initListener comes last,
        // and its click handlers read content and device only when clicked.
        ButterKnife.bind(this);
        mPresenter = new ReInstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        initView();
        initData();
        initListener();
    }


    private void initData() {
        // getSerializableExtra gives null when the extra is missing, and the null check below
        // handles that.
        DeviceDetailNormal deviceDetail = (DeviceDetailNormal) getIntent().getSerializableExtra("deviceDetail");
        if (deviceDetail != null) {
            device = deviceDetail.data.device;
        }

        if (device != null) {
            content = new InstallContentNormal();
            content.deviceName = device.deviceName;
            content.areaName = device.area.areaName;
            content.areaID = device.area.areaID;
            content.assetNo = device.assetNo;
            content.pointY = device.pointY;
            content.pointX = device.pointX;
            content.remark = device.remark;


            // A separate presenter is used only to resolve collection-unit names; its view ignores
            // every callback except onCollectionUnit.
            hp = new HeartHistoryPresenter(this);
            hp.attachView(new HeartHistoryView() {
                @Override
                public void onChannelList(int resultInt, ChannelUnitEntity data) {

                }

                @Override
                public void onCollectionUnit(CollectionUnitEntity data) {
                    // Builds a comma list with a trailing comma; units "A" and "B" give "A,B,". A
                    // non-200 result leaves it as "", which clears the placeholder text, so
                    // countEmptyItem then flags 采集编码.
                    String names = "";
                    if (data.result.equals("200")) {
                        for (CollectionUnitEntity.DataBean.ViewDataBean viewData : data.data.viewData) {
                            names = names + viewData.unitName + ",";
                            // Copies each returned unitType onto the matching entry, by unitID, in
                            // the list that was built from channelDatas. That list is assigned
                            // before getCollectionUnitList is called, so it is already in place
                            // when this reply arrives.
                            if (content.collectionUnitIDs != null) {
                                for (int j = 0; j < content.collectionUnitIDs.size(); j++) {
                                    if (content.collectionUnitIDs.get(j).unitID == viewData.unitID) {
                                        content.collectionUnitIDs.get(j).unitType = viewData.unitType;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    content.collectionUnitNames = names;
                    txtCollectionUnitID.setText(content.collectionUnitNames);
                    // Stopped and dropped after the first reply, so the presenter is not stopped a
                    // second time in onDestroy.
                    hp.onStop();
                    hp = null;
                }

                @Override
                public void historyDataSuccess(HeartHistoryChannels entity) {

                }

                @Override
                public void dataFailed(String message) {

                }

                @Override
                public void getBatterDevicePathFailed(String message) {

                }

                @Override
                public void getBatterDevicePathSuccess(BatteryDevicePathEntity entity) {

                }
            });

            hp.onCreate();

            // When channelDatas is null, collectionUnitIDs stays null, and submission stays
            // blocked until the user picks units (request 1023).
            if (deviceDetail.data.channelDatas != null) {
                content.collectionUnitIDs = CollectionUnitUtils.fromChannelDatas(deviceDetail.data.channelDatas, device.collectionUnitID);
            }
            // This placeholder is not empty, so the 采集编码 check also needs the unit list in
            // content before a submit passes.
            txtCollectionUnitID.setText("获取采集单元中");
            hp.getCollectionUnitList(device.collectionUnitID);


            content.environmentalState = device.environmentalState;
            // Maps the stored code back to its label; a code not found in environmentCodes leaves
            // environmentalStateName null and the environment field blank.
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
            // Only the asset number of the camera is copied from the device; content.videoID
            // changes only through a camera pick.
            content.videoAssetNo = device.videoAssetNo;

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
        } else {
            content = new InstallContentNormal();


        }
    }

    private void initView() {
        // The text is set, but the menu is hidden on this screen.
        txtRightMenu.setText("扫描二维码");
        txtRightMenu.setVisibility(View.GONE);
        // The title is the display name that DeviceKindUtils finds for the "deviceName" extra (a
        // type key), followed by "设备重装".
        textTitle.setText(DeviceKindUtils.getDeviceNameByType(getIntent().getStringExtra("deviceName")) + "设备重装");
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
        imgList.add(imgAddPic5);
    }

    private void initListener() {
        layoutCollectionUnitID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReInstallNormalActivity.this, AddCollectionUnitActivity.class);
                intent.putExtra("deviceName", getIntent().getStringExtra("deviceName"));
                // Passes the device's current unit IDs, the ReInstall flag and, when present, the
                // already resolved unit list, so the chooser can start from the current state.
                intent.putExtra("COLLECTION_UNIT_ID", (Serializable) device.collectionUnitID);
                intent.putExtra("ReInstall", true);
                if (content.collectionUnitIDs != null) {
                    intent.putExtra("COLLECTION_UNIT_CONTENT", (Serializable) content.collectionUnitIDs);
                }
                // The reply is handled under 1023 in onActivityResult, which replaces the whole
                // unit list.
                startActivityForResult(intent, 1023);
            }
        });
        layoutAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReInstallNormalActivity.this, AreaChooseActivity.class);
                // Passes "district" as the "areaLimit" extra to the area chooser.
                intent.putExtra("areaLimit", "district");
                startActivityForResult(intent, 1019);
            }
        });
        layoutManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReInstallNormalActivity.this, CompanyTreeActivity.class);
                startActivityForResult(intent, 1017);
            }
        });

        btnGetLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReInstallNormalActivity.this, ChooseLocationActivity.class);
                startActivityForResult(intent, 1006);
            }
        });

        layoutEnvironmentr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the labels; the index the picker returns is used on both environments and
                // environmentCodes.
                final String[] strings = new String[environments.length];
                for (int i = 0; i < environments.length; i++) {
                    strings[i] = environments[i];
                }
                OptionPicker picker = new OptionPicker(ReInstallNormalActivity.this, strings);

                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The label and the code are taken at the same index, so the view,
                        // content.environmentalStateName and content.environmentalState stay in
                        // step.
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
        // The main presenter is always stopped; hp is stopped only if its reply has not already
        // stopped it.
        mPresenter.onStop();
        if (hp != null) {
            hp.onStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unknown request codes return at once. Each case below checks RESULT_OK before it reads
        // data, because a cancelled child can return no intent.
        if (requestCode != 1017 && requestCode != 1019 && requestCode != 1006 && requestCode != 1023 && requestCode != TO_CAMERA_SELECT_ACTIVITY)
            return;
        switch (requestCode) {
            case 1017:
                if (RESULT_OK == resultCode) {
                    // The chosen company supplies both coID (sent as "coID") and coName (shown and
                    // used for the required-field check).
                    CompanyItem company = (CompanyItem) data.getSerializableExtra("company");
                    txtManager.setText(company.coName);
                    content.coID = company.coID;
                    content.coName = company.coName;
                }
                break;
            case 1019:
                if (RESULT_OK == resultCode) {
                    AreaItem areaItem = (AreaItem) data.getSerializableExtra("area");
                    txtAreaDetail.setText(areaItem.areaName);
                    content.areaID = areaItem.areaID;
                    content.areaName = areaItem.areaName;
                }
                break;
            case 1006:
                if (RESULT_OK == resultCode) {
                    // Latitude is stored as pointX and longitude as pointY; a point at (30.5,
                    // 114.3) gives pointX=30.5 and pointY=114.3. The address string fills the
                    // precise-location field.
                    LatLng point = (LatLng) data.getParcelableExtra("NOW_POINT");
                    String address = data.getStringExtra("ADDRESS");
                    content.pointX = point.latitude;
                    content.pointY = point.longitude;
                    txtLocation.setText(address);
                    content.addr = address;
                }
                break;
            case 1023:
                if (RESULT_OK == resultCode) {
                    // The returned list replaces the previous one completely, and the names are
                    // rebuilt from it; two units "A" and "B" give "A,B,".
                    List<CollectionUnitEntity.DataBean.ViewDataBean> list = (List<CollectionUnitEntity.DataBean.ViewDataBean>) data.getSerializableExtra("COLLECTION_UNIT_CONTENT");
                    String names = "";
                    for (CollectionUnitEntity.DataBean.ViewDataBean item : list) {
                        names += item.unitName + ",";
                    }
                    content.collectionUnitNames = names;
                    txtCollectionUnitID.setText(names);
                    content.collectionUnitIDs = list;
                }
                break;
            case TO_CAMERA_SELECT_ACTIVITY:
                if (RESULT_OK == resultCode) {
                    // The same "videoAssetNo" extra is read twice, once for the field and once for
                    // the view.
                    videoAssetNo = data.getStringExtra("videoAssetNo");
                    videoID = data.getStringExtra("videoID");
                    txtCamera.setText(data.getStringExtra("videoAssetNo"));

                    content.videoID = videoID;
                    content.videoAssetNo = videoAssetNo;
                }
                break;
        }
    }

    /**
     * 根据界面输入更新 content
     */
    public void UpdateData() {
        // Copies only the free-text fields. Area, company, coordinates, environment and units are
        // already in content from initData or from the pickers.
        content.deviceName = txtDeviceName.getText().toString();
        content.addr = txtLocation.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.assetNo = txtAssetNo.getText().toString();
        content.location = txtInstallPos.getText().toString();
        // Takes the camera text, which holds either the device's prefilled asset number or the
        // last pick.
        content.videoAssetNo = txtCamera.getText().toString();
    }

    /**
     * Builds the text/plain parts for the multipart request from content. UpdateData must run
     * first. content.collectionUnitIDs must be non-null, because putCollectionUnits walks it without a
     * check.
     */
    public void initParams() {
        // Reads device.deviceID, so this path needs the device that initData took from the
        // "deviceDetail" extra. Numbers are turned into text with "" +; pointX 30.5 becomes
        // "30.5".
        RequestBody deviceID = RequestBody.create(MediaType.parse("text/plain"), "" + device.deviceID);
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.assetNo);
        // The device type is the raw "deviceName" intent extra, the same key initView uses for the
        // title.
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), getIntent().getStringExtra("deviceName"));
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);
        RequestBody areaID = RequestBody.create(MediaType.parse("text/plain"), content.areaID);
        RequestBody pointX = RequestBody.create(MediaType.parse("text/plain"), "" + content.pointX);
        RequestBody pointY = RequestBody.create(MediaType.parse("text/plain"), "" + content.pointY);
        // A null environmentalState is sent as "good", the first code in environmentCodes.
        RequestBody environmentalState = RequestBody.create(MediaType.parse("text/plain"), content.environmentalState != null ? content.environmentalState : "good");
        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), content.remark);
        RequestBody location = RequestBody.create(MediaType.parse("text/plain"), content.location);
        RequestBody addr = RequestBody.create(MediaType.parse("text/plain"), content.addr);
        RequestBody coID = RequestBody.create(MediaType.parse("text/plain"), "" + content.coID);

        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);

        // Part names such as "deviceType.value" and "area.areaID" are used exactly as given, as
        // dotted keys of the multipart form.
        bodyMaps.put("deviceName", deviceName);
        bodyMaps.put("deviceID", deviceID);
        bodyMaps.put("deviceType.value", deviceType);
        bodyMaps.put("assetNo", assetNo);
        bodyMaps.put("area.areaID", areaID);
        bodyMaps.put("addr", addr);
        bodyMaps.put("location", location);
        bodyMaps.put("pointY", pointY);
        bodyMaps.put("pointX", pointX);
        bodyMaps.put("coID", coID);
        bodyMaps.put("environmentalState", environmentalState);
        bodyMaps.put("remark", remark);

        bodyMaps.put("devicePhones", devicePhones);

        bodyMaps.put("videoID", videoID);
        bodyMaps.put("videoAssetNo", videoAssetNo);

        // 安装渠道采集编码
        CollectionUnitUtils.putCollectionUnits(bodyMaps, content.collectionUnitIDs);

    }

    /**
     * Filled by countEmptyItem and read right after it by checkIsNull to build the warning.
     */
    private String unWriteString;

    /**
     * Checks the displayed text; 采集编码 also needs content.collectionUnitIDs. Remarks, phone, camera and environment are not
     * required. For example, an empty device name and area give 2 and "设备名称 所属片区 ".
     */
    private int countEmptyItem() {
        // Both the count and the list are reset on every call, so calling it twice gives the same
        // result and no repeated labels.
        int count = 0;
        unWriteString = "";

        if ("".equals(txtDeviceName.getText().toString())) {
            unWriteString = unWriteString + "设备名称 ";
            count++;
        }
        if ("".equals(txtAssetNo.getText().toString())) {
            unWriteString = unWriteString + "资产编号 ";
            count++;
        }
        if ("".equals(txtAreaDetail.getText().toString())) {
            unWriteString = unWriteString + "所属片区 ";
            count++;
        }
        if ("".equals(txtLocation.getText().toString())) {
            unWriteString = unWriteString + "精确位置 ";
            count++;
        }
        if ("".equals(txtInstallPos.getText().toString())) {
            unWriteString = unWriteString + "安装位置 ";
            count++;
        }
        if ("".equals(txtManager.getText().toString())) {
            unWriteString = unWriteString + "管理单位 ";
            count++;
        }
        // Fails if the visible names are empty or if no unit list is held in content, whichever
        // applies.
        if ("".equals(txtCollectionUnitID.getText().toString()) || content.collectionUnitIDs == null) {
            unWriteString = unWriteString + "采集编码 ";
            count++;
        }
        return count;
    }

    private boolean checkIsNull() {
        // countEmptyItem runs again to build the message; because it resets its state, the count
        // and unWriteString match the first run.
        if (countEmptyItem() == 0) {
            return false;
        } else {
            // With an empty device name and area, the toast reports 2 missing fields followed by
            // "设备名称 所属片区 ".
            T.showLong(this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
            return true;
        }
    }


    @Override
    public void onEnmuSuccess(KeyValueType entity, String name) {
    }

    @Override
    public void onEnmuFailed(String message) {

    }

    @Override
    public void onInstallSuccess(OperateResult message) {
        // "200" returns RESULT_OK to the caller and closes the screen; "401" asks ReLoginUtils for
        // a new token and keeps the form; any other result shows the server message.
        if (message.getResult().equals("200")) {
            T.showShort(this, "设备重装成功");
            setResult(RESULT_OK);
            finish();
        } else if (message.getResult().equals("401")) {
            ReLoginUtils.getNewToken(ReInstallNormalActivity.this);
        } else {
            T.showLong(this, "设备重装失败：" + message.getMsg());
        }

        // Runs after every branch, so the dialog closes and the upload button is enabled again
        // even when finish() was called.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    @Override
    public void onInstallFailed(String message) {
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this, message);
    }

    @OnClick({R.id.btn_upload, R.id.imgLeftIcon, R.id.ll_camera, R.id.txt_lastMenu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_lastMenu:
            // Both back controls close the screen without setResult, so the caller gets the
            // default cancelled result.
            case R.id.imgLeftIcon:
                finish();
                break;
            case R.id.ll_camera:
                Intent intent = new Intent(this, CameraSelectActivity.class);
                startActivityForResult(intent, TO_CAMERA_SELECT_ACTIVITY);
                break;
            case R.id.btn_upload:
                // A failed required check stops the upload; the phone field is checked for format
                // only when it is not empty.
                if (checkIsNull()) {
                    break;
                }
                if (!"".equals(mTxtPhone.getText().toString())) {
                    if (!RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                        T.showShort(this, "手机号码格式错误");
                        return;
                    }
                }
                // UpdateData must come before initParams, because initParams reads only content
                // and not the views.
                UpdateData();
                initParams();
                // The button stays unclickable until onInstallSuccess or onInstallFailed turns it
                // back on, which blocks a second submit while one is still running.
                btnUpload.setClickable(false);
                loadDialog = new LoadingDialog(this, "正在提交数据");
                loadDialog.show();
                mPresenter.reInstallDynamic(bodyMaps, null);
                break;
        }
    }
}
