/*
 * Collects a device installation form, partly typed and partly filled from picker screens, into an
 * InstallContentNormal and submits it as multipart text parts through InstallPresenter. Company,
 * area, map point, collection units and camera come back through onActivityResult, keyed by
 * request code; the environment comes from an inline OptionPicker. On upload the form is checked
 * for required text and the optional phone is validated. Then UpdateData copies the typed fields
 * into content, initParams turns content into bodyMaps, and installDynamic sends it. The presenter
 * answers through onInstallSuccess or onInstallFailed, which both close the loading dialog and
 * re-enable the upload button.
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
import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.CompanyItem;
import com.garrora.universalthingssystem.http.entity.InstallContentNormal;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.InstallPresenter;
import com.garrora.universalthingssystem.http.view.InstallView;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 普通设备报装。"deviceName" extra 是设备类型值，作为 deviceType.value 提交，
 * 也传给采集单元选择界面。
 */
public class InstallNormalActivity extends BaseActivity implements InstallView {

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;
    @BindView(R.id.txt_collectionUnitID)
    TextView txtCollectionUnitID;
    @BindView(R.id.txt_area_detail)
    TextView txtAreaDetail;
    @BindView(R.id.img_area_detail)
    ImageView imgAreaDetail;
    @BindView(R.id.layout_area_detail)
    LinearLayout layoutAreaDetail;
    @BindView(R.id.txt_location)
    EditText txtLocation;
    @BindView(R.id.btn_getLatLng)
    Button btnGetLatLng;
    @BindView(R.id.ll_getLocation)
    LinearLayout llGetLocation;
    @BindView(R.id.txt_manager)
    TextView txtManager;
    @BindView(R.id.layout_manager)
    LinearLayout layoutManager;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.layout_environmentr)
    LinearLayout layoutEnvironmentr;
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
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.img_collectionUnitID)
    ImageView imgCollectionUnitID;
    @BindView(R.id.layout_collectionUnitID)
    LinearLayout layoutCollectionUnitID;
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.txt_camera)
    TextView txtCamera;

    /**
     * This array and environmentCodes are parallel: the display name at index i maps to the code
     * at the same index.
     */
    private String[] environments = new String[]{"良好", "一般", "恶劣"};
    private String[] environmentCodes = new String[]{"good", "common", "wrong"};
    /**
     * content collects picker results as they arrive and the typed fields at submit time, and it
     * is the only source initParams reads from.
     */
    private InstallContentNormal content = new InstallContentNormal();
    /**
     * 选择摄像头的请求码
     */
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;

    private ArrayList<ImageView> imgList;
    private InstallPresenter mPresenter;
    /**
     * Created anew on each upload and dismissed by whichever presenter callback answers.
     */
    private LoadingDialog loadDialog;
    /**
     * Lives across submits; HashMap.put replaces each fixed key, so a second submit overwrites the
     * values of the first.
     */
    private HashMap<String, RequestBody> bodyMaps = new HashMap<>();
    /**
     * Rebuilt by countEmptyItem on every call and read right after by checkIsNull.
     */
    private String unWriteString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_normal);
        // Views must be bound before initView touches any of them.
        ButterKnife.bind(this);
        // The presenter is created, attached and started before initView and the listeners are set
        // up; onDestroy calls onStop to match.
        mPresenter = new InstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        initView();
        initListener();
    }

    private void initView() {
        // The scan menu gets its text but stays hidden on this screen.
        txtRightMenu.setText("扫描二维码");
        txtRightMenu.setVisibility(View.GONE);
        // The title is the display name for the type value passed as the "deviceName" extra,
        // followed by the install suffix.
        textTitle.setText(DeviceKindUtils.getDeviceNameByType(getIntent().getStringExtra("deviceName")) + "设备报装");
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
        imgList.add(imgAddPic5);
        //扫一扫扫描二维码返回
        String scanResult = getIntent().getStringExtra("scanResultAlarmNo");
        // Only a launch that carries "scanResultAlarmNo" pre-fills the asset number; otherwise the
        // field starts empty.
        if (scanResult != null) {
            txtAssetNo.setText(scanResult);
        }
    }

    private void initListener() {
        layoutCollectionUnitID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallNormalActivity.this, AddCollectionUnitActivity.class);
                intent.putExtra("deviceName", getIntent().getStringExtra("deviceName"));
                // Units chosen earlier are sent to the picker so it receives the current
                // selection; on the first open nothing is sent.
                if (content.collectionUnitIDs != null) {
                    intent.putExtra("COLLECTION_UNIT_CONTENT", (Serializable) content.collectionUnitIDs);
                }
                // This request code and the others used here must match the cases in
                // onActivityResult, or a result is silently ignored.
                startActivityForResult(intent, 1023);
            }
        });
        layoutAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallNormalActivity.this, AreaChooseActivity.class);
                intent.putExtra("areaLimit", "district");
                startActivityForResult(intent, 1019);
            }
        });
        layoutManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallNormalActivity.this, CompanyTreeActivity.class);
                startActivityForResult(intent, 1017);
            }
        });
        btnGetLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallNormalActivity.this, ChooseLocationActivity.class);
                startActivityForResult(intent, 1006);
            }
        });
        layoutEnvironmentr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionPicker picker = new OptionPicker(InstallNormalActivity.this, environments);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        txtEnvironment.setText(environments[index]);
                        content.environmentalStateName = environments[index];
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
        mPresenter.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK and reads its extras from data.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1017:
                // The company result sets the visible manager text, which countEmptyItem checks,
                // and the coID that initParams sends later.
                CompanyItem company = (CompanyItem) data.getSerializableExtra("company");
                txtManager.setText(company.coName);
                content.coID = company.coID;
                content.coName = company.coName;
                break;
            case 1019:
                AreaItem areaItem = (AreaItem) data.getSerializableExtra("area");
                // Only the shown area name satisfies the required check; areaID is what initParams
                // sends as area.areaID.
                txtAreaDetail.setText(areaItem.areaName);
                content.areaID = areaItem.areaID;
                content.areaName = areaItem.areaName;
                break;
            case 1006:
                LatLng point = (LatLng) data.getParcelableExtra("NOW_POINT");
                String address = data.getStringExtra("ADDRESS");
                // pointX takes the latitude and pointY the longitude, as in the other install
                // screens.
                content.pointX = point.latitude;
                content.pointY = point.longitude;
                // The address goes into the editable location field, so UpdateData later re-reads
                // addr from that field and any edit the user makes replaces this value.
                txtLocation.setText(address);
                content.addr = address;
                break;
            case 1023:
                // The returned list fully replaces the current units, e.g. "A,B," for two units.
                List<CollectionUnitEntity.DataBean.ViewDataBean> list = (List<CollectionUnitEntity.DataBean.ViewDataBean>) data.getSerializableExtra("COLLECTION_UNIT_CONTENT");
                String names = "";
                for (CollectionUnitEntity.DataBean.ViewDataBean item : list) {
                    names += item.unitName + ",";
                }
                // An empty returned list leaves names as "", so the collection unit field still
                // counts as missing in countEmptyItem.
                content.collectionUnitNames = names;
                txtCollectionUnitID.setText(names);
                content.collectionUnitIDs = list;
                break;
            case TO_CAMERA_SELECT_ACTIVITY:
                // The camera text is what UpdateData later copies into videoAssetNo, so the shown
                // value and the sent value match; videoID is kept only in content.
                txtCamera.setText(data.getStringExtra("videoAssetNo"));
                content.videoID = data.getStringExtra("videoID");
                content.videoAssetNo = data.getStringExtra("videoAssetNo");
                break;
        }
    }

    /**
     * 根据界面输入更新 content
     */
    public void UpdateData() {
        // Runs only at submit time, after the checks, and overwrites addr and videoAssetNo set by
        // onActivityResult with what the fields hold now.
        content.deviceName = txtDeviceName.getText().toString();
        content.addr = txtLocation.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.assetNo = txtAssetNo.getText().toString();
        content.location = txtInstallPos.getText().toString();
        content.videoAssetNo = txtCamera.getText().toString();
    }

    /**
     * Builds the text/plain parts of the multipart request from content. UpdateData must run
     * first.
     */
    public void initParams() {
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.assetNo);
        // The device type is read from the launching Intent on each call rather than from content.
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), getIntent().getStringExtra("deviceName"));
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);
        RequestBody areaID = RequestBody.create(MediaType.parse("text/plain"), content.areaID);
        // Numbers become text by string concatenation; a latitude of 30.5 is sent as "30.5".
        RequestBody pointX = RequestBody.create(MediaType.parse("text/plain"), "" + content.pointX);
        RequestBody pointY = RequestBody.create(MediaType.parse("text/plain"), "" + content.pointY);
        // When no environment was picked, the code good is sent, which is the code of the first
        // option.
        RequestBody environmentalState = RequestBody.create(MediaType.parse("text/plain"), content.environmentalState != null ? content.environmentalState : "good");
        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), content.remark);
        RequestBody location = RequestBody.create(MediaType.parse("text/plain"), content.location);
        RequestBody addr = RequestBody.create(MediaType.parse("text/plain"), content.addr);
        // coID is also concatenated into text, so whatever content holds is sent in its string
        // form.
        RequestBody coID = RequestBody.create(MediaType.parse("text/plain"), "" + content.coID);
        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);

        // The keys are the part names of the form; the area and the device type use dotted names
        // such as area.areaID.
        bodyMaps.put("deviceName", deviceName);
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
     * 统计有几个必填项没有填（备注、电话、摄像头和环境不是必填）
     */
    private int countEmptyItem() {
        int count = 0;
        // Reset on each call so the list names only the fields that are empty now: an empty name
        // and area give a count of 2 and the text "设备名称 所属片区 ".
        unWriteString = "";

        if ("".equals(txtDeviceName.getText().toString())) {
            unWriteString = unWriteString + "设备名称 ";
            count++;
        }
        if ("".equals(txtAssetNo.getText().toString())) {
            unWriteString = unWriteString + "资产编号 ";
            count++;
        }
        // Area, manager and collection unit are TextViews filled only from picker results, so they
        // count as empty until their screens return a value.
        if ("".equals(txtAreaDetail.getText().toString())) {
            unWriteString = unWriteString + "所属片区 ";
            count++;
        }
        // The location field is editable, so typing an address passes this check even without a
        // map pick.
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
        if ("".equals(txtCollectionUnitID.getText().toString())) {
            unWriteString = unWriteString + "采集编码 ";
            count++;
        }
        return count;
    }

    /**
     * 检查是否有必填项为空
     */
    private boolean checkIsNull() {
        if (countEmptyItem() == 0) {
            return false;
        } else {
            // countEmptyItem runs a second time for the message; both calls read the same fields,
            // so the count matches the list.
            T.showLong(this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
            return true;
        }
    }

    @Override
    public void onEnmuSuccess(KeyValueType type, String list) {
    }

    @Override
    public void onEnmuFailed(String msg) {
    }

    @Override
    public void onInstallSuccess(OperateResult result) {
        // "401" requests a new token and leaves the form open for another submit.
        if (result.getResult().equals("200")) {
            T.showShort(this, "设备报装成功");
            // Posting installSuccess lets any EventBus subscriber react to the new device before
            // this screen closes.
            EventBus.getDefault().post(new MessageEvent("installSuccess"));
            finish();
        } else if (result.getResult().equals("401")) {
            ReLoginUtils.getNewToken(this);
        } else {
            T.showLong(this, "设备报装失败：" + result.getMsg());
        }
        // The dialog and the button are restored on every branch, including success, where finish
        // has already been requested.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    @Override
    public void onInstallFailed(String msg) {
        // A failure leaves content and bodyMaps as they are, and the next submit rebuilds them
        // from the fields.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this, msg);
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu, R.id.btn_upload, R.id.ll_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeftIcon:
            // The back icon and the back text both close the form without submitting.
            case R.id.txt_lastMenu:
                finish();
                break;
            case R.id.ll_camera:
                Intent intent = new Intent(this, CameraSelectActivity.class);
                startActivityForResult(intent, TO_CAMERA_SELECT_ACTIVITY);
                break;
            case R.id.btn_upload:
                // checkIsNull already showed its own message, so this branch only stops.
                if (checkIsNull()) {
                    break;
                }
                // The phone is optional; only a non-empty value must pass RegxHelper.regxPhone.
                if (!"".equals(mTxtPhone.getText().toString()) && !RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                    T.showShort(this, "手机号码格式错误");
                    return;
                }
                // The order matters: UpdateData must fill content before initParams reads it.
                UpdateData();
                initParams();
                loadDialog = new LoadingDialog(this, "正在提交数据");
                loadDialog.show();
                // The button stays disabled until a presenter callback answers, which blocks a
                // second submit while one is pending.
                btnUpload.setClickable(false);
                mPresenter.installDynamic(bodyMaps, null);
                break;
        }
    }
}
