/*
 * Lets the user edit and resubmit the installation record of an existing door-alarm device that
 * also carries a Bluetooth number. The device detail passed in the intent prefills a shared
 * `content` object and the form, and a second presenter looks up the names of the device's
 * collection units. Child screens for area, company, location, collection units, Bluetooth number
 * and camera write their results back through onActivityResult into both the form and `content`.
 * On upload, the required fields are checked, the text fields are copied into `content`, `content`
 * is turned into `bodyMaps` as text parts, and ReInstallPresenter sends them. The result returns
 * through the ReInstallView callbacks, which close the loading dialog and enable the button again.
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
import android.widget.Toast;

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
import com.garrora.universalthingssystem.http.entity.DeviceDetailBlueDoor;
import com.garrora.universalthingssystem.http.entity.HeartHistoryChannels;
import com.garrora.universalthingssystem.http.entity.InstallContentBlueDoor;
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
 * The ReInstallPresenter attached in onCreate reports back through the ReInstallView methods here.
 * Only onInstallSuccess and onInstallFailed act; the enum callbacks are empty.
 */
public class ReInstallBlueDoorActivity extends BaseActivity implements ReInstallView {

    /**
     * Request code for GetBlueDoorNoActivity. onActivityResult dispatches on request codes alone,
     * so this value must stay distinct from 5, 1006, 1017, 1019 and 1023.
     */
    public static final int GET_BLUE_DOOR_NO = 3;

    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.btn_getLatLng)
    Button btnGetLatLng;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.ll_getLocation)
    LinearLayout llGetLocation;
    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;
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
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.layout_environmentr)
    LinearLayout layoutEnvironmentr;
    @BindView(R.id.txt_collectionUnitID)
    TextView txtCollectionUnitID;
    @BindView(R.id.layout_collectionUnitID)
    LinearLayout layoutCollectionUnitID;
    @BindView(R.id.txt_location)
    EditText txtLocation;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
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
    @BindView(R.id.btn_getBlueToothNo)
    Button btnGetBlueToothNo;
    @BindView(R.id.txt_getBlueToothNo)
    EditText txtBlueToothNo;
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.txt_camera)
    TextView txtCamera;


    /**
     * Sends the reinstall request; it is created and attached in onCreate and stopped in
     * onDestroy.
     */
    private ReInstallPresenter mPresenter;
    /**
     * Used only for the collection-unit name lookup. It is set to null after the first
     * onCollectionUnit, which is why onDestroy checks it.
     */
    private HeartHistoryPresenter hp;
    /**
     * Stays null when the intent has no "deviceDetail" extra.
     */
    private DeviceDetailBlueDoor.DataBean.DeviceBean device;
    /**
     * Single working copy of the form. initData fills it, picker results and UpdateData overwrite
     * it, and initParams reads only from it.
     */
    private InstallContentBlueDoor content;
    private LoadingDialog loadDialog;
    private ArrayList<ImageView> imgList;
    /**
     * Rebuilt by each countEmptyItem call as a space-separated list of the missing field labels.
     */
    private String unWriteString;

    /**
     * Parallel to environmentCodes: the label at index i is shown for the code at index i. Both
     * initData (code to label) and the picker (position to code) rely on this, so an entry must be
     * added to both arrays.
     */
    private String[] environments = new String[]{"良好", "一般", "恶劣"};
    private String[] environmentCodes = new String[]{"good", "common", "wrong"};

    /**
     * A field, not a local: fixed keys are replaced by put on each upload, but any other key put
     * on an earlier upload stays in the map.
     */
    private HashMap<String, RequestBody> bodyMaps = new HashMap<>();
    /**
     * Request code for CameraSelectActivity; its result is handled as the last case of
     * onActivityResult.
     */
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_bluedoor);
        // Views must be bound before initView and initData set text on them.
        ButterKnife.bind(this);

        mPresenter = new ReInstallPresenter(this);
        // The presenter is attached before the listeners exist, so an upload can never reach an
        // unattached presenter.
        mPresenter.attachView(this);
        mPresenter.onCreate();
        initView();
        initData();
        // initListener runs after initData because the click handlers read and write `content`,
        // which initData creates in both branches.
        initListener();
    }

    private void initData() {
        // Without this extra, `device` stays null and the else branch leaves `content` empty.
        DeviceDetailBlueDoor deviceDetail = (DeviceDetailBlueDoor) getIntent().getSerializableExtra("deviceDetail");
        if (deviceDetail != null) {
            device = deviceDetail.data.device;
        }
        if (null != device) {
            content = new InstallContentBlueDoor();
            content.deviceName = device.deviceName;
            // `device.area` is dereferenced directly, so a device detail must carry an area.
            content.areaName = device.area.areaName;
            content.areaID = device.area.areaID;
            content.assetNo = device.assetNo;
            content.pointY = device.pointY;
            content.pointX = device.pointX;
            content.remark = device.remark;
            content.bluetoothNo = device.bluetoothNo;
            content.doorAlarmNo = device.doorAlarmNo;

            // This presenter exists only while a device is present. Its view ignores every
            // callback except onCollectionUnit.
            hp = new HeartHistoryPresenter(this);
            hp.attachView(new HeartHistoryView() {
                @Override
                public void historyDataSuccess(HeartHistoryChannels heartHistoryChannels) {

                }

                @Override
                public void getBatterDevicePathSuccess(BatteryDevicePathEntity batteryDevicePathEntity) {

                }

                @Override
                public void dataFailed(String s) {

                }

                @Override
                public void onChannelList(int type, ChannelUnitEntity channelUnitEntity) {

                }

                @Override
                public void getBatterDevicePathFailed(String s) {

                }

                @Override
                public void onCollectionUnit(CollectionUnitEntity collectionUnitEntity) {
                    // Names are joined with a trailing comma. For example, units "A" and "B" give
                    // "A,B,", the same format onActivityResult builds for 1023.
                    String names = "";
                    // Any result other than "200" leaves `names` empty, so the unit text is
                    // cleared rather than left stale.
                    if (collectionUnitEntity.result.equals("200")) {
                        for (CollectionUnitEntity.DataBean.ViewDataBean viewDataBean : collectionUnitEntity.data.viewData) {
                            names = names + viewDataBean.unitName + ",";
                            // The null check sits in the loop condition, so names are still
                            // collected when the device had no channel data to preselect.
                            for (int i = 0; content.collectionUnitIDs != null && i < content.collectionUnitIDs.size(); i++) {
                                // Entries are matched by `unitID` with ==. Only the first match
                                // per returned unit gets its type; unmatched entries keep their
                                // original type.
                                if (content.collectionUnitIDs.get(i).unitID == viewDataBean.unitID) {
                                    content.collectionUnitIDs.get(i).unitType = viewDataBean.unitType;
                                    break;
                                }
                            }
                        }
                    }
                    content.collectionUnitNames = names;
                    txtCollectionUnitID.setText(content.collectionUnitNames);
                    // The lookup is single-use. Stopping and nulling hp here keeps onDestroy from
                    // stopping it a second time.
                    hp.onStop();
                    hp = null;
                }
            });
            // onCreate is called before the request is issued.
            hp.onCreate();
            // The device's units start with their current channels selected, as in
            // ReInstallNormalActivity; onCollectionUnit then copies unitType into them.
            if (deviceDetail.data.channelDatas != null) {
                content.collectionUnitIDs = CollectionUnitUtils.fromChannelDatas(deviceDetail.data.channelDatas, device.collectionUnitID);
            }
            // The request goes out after `collectionUnitIDs` is filled, so the callback has
            // preselected entries to match types against.
            hp.getCollectionUnitList(device.collectionUnitID);

            content.environmentalState = device.environmentalState;
            // Maps the stored code to its label. For example, "common" matches index 1 and takes
            // environments[1]. An unknown or null code matches nothing and leaves the name null;
            // equals is called on the array element, so a null state does not throw.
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

            // Pushes the prefilled values into the views, where UpdateData will read the editable
            // ones back before upload.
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
            etAlarmNo.setText(content.doorAlarmNo);
            txtBlueToothNo.setText(content.bluetoothNo);
        } else {
            // An empty object still lets the picker and result handlers write into `content` when
            // no device was passed.
            content = new InstallContentBlueDoor();
        }
    }

    private void initView() {
        txtRightMenu.setText("扫描二维码");
        // The label is set but the menu stays hidden.
        txtRightMenu.setVisibility(View.GONE);
        // The title is derived from the device type string passed as the "deviceName" extra, and
        // the same extra is later sent as "deviceType.value".
        textTitle.setText(DeviceKindUtils.getDeviceNameByType(getIntent().getStringExtra("deviceName")) + "设备重装");
        // Collects the five picture slots in display order.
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
            public void onClick(View view) {
                // Opens the unit chooser with the device type, the device's own unit IDs and the
                // reinstall flag. The current selection is sent only once there is one, and the
                // reply comes back under 1023.
                Intent intent = new Intent(ReInstallBlueDoorActivity.this, AddCollectionUnitActivity.class);
                intent.putExtra("deviceName", getIntent().getStringExtra("deviceName"));
                // Reads `device` directly, so this chooser relies on a device having been passed
                // in.
                intent.putExtra("COLLECTION_UNIT_ID", (Serializable) device.collectionUnitID);
                intent.putExtra("ReInstall", true);
                if (null != content.collectionUnitIDs) {
                    intent.putExtra("COLLECTION_UNIT_CONTENT", (Serializable) content.collectionUnitIDs);
                }
                startActivityForResult(intent, 1023);
            }
        });

        layoutAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReInstallBlueDoorActivity.this, AreaChooseActivity.class);
                // Asks the area picker to limit its choice with "district"; the reply comes back
                // under 1019.
                intent.putExtra("areaLimit", "district");
                startActivityForResult(intent, 1019);
            }
        });

        layoutManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReInstallBlueDoorActivity.this, CompanyTreeActivity.class);
                // The chosen company comes back under 1017 as a CompanyItem.
                startActivityForResult(intent, 1017);
            }
        });

        btnGetLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReInstallBlueDoorActivity.this, ChooseLocationActivity.class);
                // The chosen point and address come back under 1006.
                startActivityForResult(intent, 1006);
            }
        });

        layoutEnvironmentr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker gets its own copy of the labels. The picked position then indexes
                // both this copy and environmentCodes, so they must stay aligned.
                final String[] strings = new String[environments.length];
                for (int i = 0; i < environments.length; i++) {
                    strings[i] = environments[i];
                }
                OptionPicker picker = new OptionPicker(ReInstallBlueDoorActivity.this, strings);
                picker.setOnOptionPickListener(new cn.qqtheme.framework.picker.OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int position, String item) {
                        txtEnvironment.setText(strings[position]);
                        content.environmentalStateName = strings[position];
                        // The code, not the label, is what initParams sends as
                        // "environmentalState".
                        content.environmentalState = environmentCodes[position];
                    }
                });
                picker.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reinstall presenter, and the unit lookup's unless it has stopped itself, when
        // the screen goes away.
        mPresenter.onStop();
        if (hp != null) {
            hp.onStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every case acts only on RESULT_OK, except the Bluetooth-number case, and then assumes
        // the expected extra is present.
        switch (requestCode) {
            case 1019:
                if (resultCode == RESULT_OK) {
                    AreaItem item = (AreaItem) data.getSerializableExtra("area");
                    txtAreaDetail.setText(item.areaName);
                    content.areaID = item.areaID;
                    content.areaName = item.areaName;
                }
                break;
            case 1017:
                if (resultCode == RESULT_OK) {
                    CompanyItem item = (CompanyItem) data.getSerializableExtra("company");
                    txtManager.setText(item.coName);
                    content.coID = item.coID;
                    content.coName = item.coName;
                }
                break;
            case 1006:
                if (resultCode == RESULT_OK) {
                    LatLng point = data.<LatLng>getParcelableExtra("NOW_POINT");
                    String address = data.getStringExtra("ADDRESS");
                    // Latitude goes into pointX and longitude into pointY, and initParams sends
                    // them under those same keys.
                    content.pointX = point.latitude;
                    content.pointY = point.longitude;
                    txtLocation.setText(address);
                    content.addr = address;
                }
                break;
            case 1023:
                if (resultCode == RESULT_OK) {
                    // The chooser's list replaces the whole selection, including the types filled
                    // in by the initial lookup, and the names are rebuilt with a trailing comma.
                    List<CollectionUnitEntity.DataBean.ViewDataBean> contents = (List<CollectionUnitEntity.DataBean.ViewDataBean>) data.getSerializableExtra("COLLECTION_UNIT_CONTENT");
                    String names = "";
                    for (CollectionUnitEntity.DataBean.ViewDataBean bean : contents) {
                        names = names + bean.unitName + ",";
                    }
                    content.collectionUnitNames = names;
                    txtCollectionUnitID.setText(names);
                    content.collectionUnitIDs = contents;
                }
                break;
            case GET_BLUE_DOOR_NO:
                if (resultCode == RESULT_OK) {
                    txtBlueToothNo.setText(data.getStringExtra("lockNo"));
                } else {
                    // A cancelled child may return no intent, and an empty or missing message
                    // shows no toast.
                    if (data == null) break;
                    String message = data.getStringExtra("errorMessage");
                    if (message == null || message.equals("")) break;
                    T.show(this, message, Toast.LENGTH_SHORT);
                }
                break;
            case TO_CAMERA_SELECT_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    // The fields and `content` both take the selection. UpdateData later reads
                    // videoAssetNo back from the text view, while videoID is only set here.
                    videoAssetNo = data.getStringExtra("videoAssetNo");
                    videoID = data.getStringExtra("videoID");
                    txtCamera.setText(data.getStringExtra("videoAssetNo"));
                    content.videoID = videoID;
                    content.videoAssetNo = videoAssetNo;

                }
        }
    }

    /**
     * Copies only the free-text views into `content`. Area, company, coordinates, environment,
     * units and videoID are already in `content` from the pickers, so this does not touch them. It
     * must run before initParams, which reads only `content`.
     */
    public void UpdateData() {
        content.deviceName = txtDeviceName.getText().toString();
        content.addr = txtLocation.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.assetNo = txtAssetNo.getText().toString();
        content.location = txtInstallPos.getText().toString();
        content.doorAlarmNo = etAlarmNo.getText().toString();
        content.bluetoothNo = txtBlueToothNo.getText().toString();
        content.videoAssetNo = txtCamera.getText().toString();
    }

    /**
     * Hold the last camera selection; they start null until CameraSelectActivity returns
     * RESULT_OK.
     */
    private String videoID;
    private String videoAssetNo;

    /**
     * Counts blank required fields and resets unWriteString on each call. For example, an empty
     * name and asset number give 2 and the labels for both. Phone, remarks, environment, camera
     * and units are not required here.
     */
    private int countEmptyItem() {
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
        if ("".equals(txtBlueToothNo.getText().toString())) {
            unWriteString = unWriteString + "蓝牙编号";
            count++;
        }
        if ("".equals(etAlarmNo.getText().toString())) {
            unWriteString = unWriteString + "报警器编号 ";
            count++;
        }
        return count;
    }

    /**
     * Returns true when at least one required field is blank and then shows the list. The second
     * countEmptyItem call recomputes the same count and string, since the views have not changed
     * in between.
     */
    private boolean checkIsNull() {
        if (countEmptyItem() == 0) {
            return false;
        } else {
            T.showLong(this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
            return true;
        }
    }

    /**
     * "200" closes the screen with RESULT_OK. "401" only refreshes the token and does not resend.
     * Any other code shows the server message. In all three branches the dialog is dismissed and
     * the button enabled again.
     */
    @Override
    public void onInstallSuccess(OperateResult result) {
        if (result.getResult().equals("200")) {
            T.showShort(this, "设备重装成功");
            setResult(RESULT_OK);
            finish();
        } else if (result.getResult().equals("401")) {
            ReLoginUtils.getNewToken(this);
        } else {
            T.showLong(this, "设备重装失败：" + result.getMsg());
        }
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    /**
     * Transport-level failure: the dialog is closed and the button enabled again so the user can
     * retry.
     */
    @Override
    public void onInstallFailed(String errorMessage) {
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this, errorMessage);
    }

    /**
     * Builds every part as text/plain from `content`. Numbers are turned into strings with "" +,
     * and a null environment state is sent as "good". Dotted keys such as "area.areaID" and
     * "deviceType.value" are passed to the presenter's map exactly as written.
     */
    public void initParams() {
        RequestBody requestBodyDeviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        // The device ID comes from the original device, not from `content`, so the reinstall
        // targets the device passed in.
        RequestBody requestBodyDeviceID = RequestBody.create(MediaType.parse("text/plain"), "" + device.deviceID);
        RequestBody requestBodyAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.assetNo);
        RequestBody requestBodyDevicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);
        RequestBody requestBodyDeviceType = RequestBody.create(MediaType.parse("text/plain"), getIntent().getStringExtra("deviceName"));
        RequestBody requestBodyAreaID = RequestBody.create(MediaType.parse("text/plain"), content.areaID);
        RequestBody requestBodyPointX = RequestBody.create(MediaType.parse("text/plain"), "" + content.pointX);
        RequestBody requestBodyPointY = RequestBody.create(MediaType.parse("text/plain"), "" + content.pointY);
        RequestBody requestBodyEnvironmentalState = RequestBody.create(MediaType.parse("text/plain"), content.environmentalState == null ? "good" : content.environmentalState);
        RequestBody requestBodyRemark = RequestBody.create(MediaType.parse("text/plain"), content.remark);
        RequestBody requestBodyLocation = RequestBody.create(MediaType.parse("text/plain"), content.location);
        RequestBody requestBodyAddr = RequestBody.create(MediaType.parse("text/plain"), content.addr);
        RequestBody requestBodyCoID = RequestBody.create(MediaType.parse("text/plain"), "" + content.coID);
        RequestBody requestBodyDoorNo = RequestBody.create(MediaType.parse("text/plain"), "" + content.doorAlarmNo);
        RequestBody requestBodyBlueToothNo = RequestBody.create(MediaType.parse("text/plain"), "" + content.bluetoothNo);
        RequestBody requestBodyVideoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody requestBodyVideoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);



        bodyMaps.put("deviceName", requestBodyDeviceName);
        bodyMaps.put("deviceID", requestBodyDeviceID);
        bodyMaps.put("deviceType.value", requestBodyDeviceType);
        bodyMaps.put("assetNo", requestBodyAssetNo);
        bodyMaps.put("area.areaID", requestBodyAreaID);
        bodyMaps.put("addr", requestBodyAddr);
        bodyMaps.put("location", requestBodyLocation);
        bodyMaps.put("pointY", requestBodyPointY);
        bodyMaps.put("pointX", requestBodyPointX);
        bodyMaps.put("coID", requestBodyCoID);
        bodyMaps.put("environmentalState", requestBodyEnvironmentalState);
        bodyMaps.put("remark", requestBodyRemark);
        bodyMaps.put("doorAlarmNo", requestBodyDoorNo);
        bodyMaps.put("bluetoothNo", requestBodyBlueToothNo);
        bodyMaps.put("devicePhones", requestBodyDevicePhones);

        // The camera parts come from `content`, filled by the camera result or, for videoAssetNo,
        // by UpdateData from the text view.
        bodyMaps.put("videoID", requestBodyVideoID);
        bodyMaps.put("videoAssetNo", requestBodyVideoAssetNo);

        // 安装渠道采集编码, sent as ReInstallNormalActivity sends them. The list stays null until
        // units are chosen, and then none are sent.
        if (content.collectionUnitIDs != null) {
            CollectionUnitUtils.putCollectionUnits(bodyMaps, content.collectionUnitIDs);
        }
    }

    /**
     * Handles the back text and icon, the Bluetooth-number lookup, the upload and the camera
     * chooser.
     */
    @OnClick({R.id.txt_lastMenu, R.id.imgLeftIcon, R.id.btn_upload, R.id.btn_getBlueToothNo, R.id.ll_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_lastMenu:
            case R.id.imgLeftIcon:
                finish();
                break;
            case R.id.btn_getBlueToothNo:
                startActivityForResult(new Intent(this, GetBlueDoorNoActivity.class), GET_BLUE_DOOR_NO);
                break;
            case R.id.btn_upload:
                if (!checkIsNull()) {
                    // The phone is optional: it is format-checked only when something was typed.
                    if (!"".equals(mTxtPhone.getText().toString()) && !RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                        T.showShort(this, "手机号码格式错误");
                        return;
                    }
                    // The steps run in order: sync views into `content`, build the parts from it,
                    // then block further taps until a callback enables the button again.
                    UpdateData();
                    initParams();
                    btnUpload.setClickable(false);
                    loadDialog = new LoadingDialog(this, "正在提交数据");
                    loadDialog.show();
                    // Sends the part map, with null as the second argument.
                    mPresenter.reInstallDynamic(bodyMaps, null);
                }
                break;
            case R.id.ll_camera:
                startActivityForResult(new Intent(this, CameraSelectActivity.class), TO_CAMERA_SELECT_ACTIVITY);
                break;
        }
    }

    /**
     * Enum callbacks required by ReInstallView; this screen requests no enums, so they are empty.
     */
    @Override
    public void onEnmuSuccess(KeyValueType type, String enmus) {

    }

    @Override
    public void onEnmuFailed(String message) {

    }
}
