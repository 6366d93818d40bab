/*
 * Collects the details for installing a Bluetooth door-access device, lets the user resume a draft
 * saved for their user ID, and uploads the form as multipart text parts. onCreate binds the views
 * and creates the presenter, then restores the draft into the views and wires the pickers. Child
 * screens started with request codes return area, company, coordinates, collection units, lock
 * number, camera and scanned alarm number, and onActivityResult writes each into the views and the
 * shared `content` object. On upload the required fields are checked, typed text is copied into
 * `content`, `bodyMaps` is built and handed to the presenter, which reports back through
 * onInstallSuccess or onInstallFailed. Leaving through the back key or the title icons asks
 * whether to clear or save the draft.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.AreaItem;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.CompanyItem;
import com.garrora.universalthingssystem.http.entity.InstallContentBlueDoor;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.InstallPresenter;
import com.garrora.universalthingssystem.http.view.InstallView;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.RegxHelper;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.T;
import com.garrora.universalthingssystem.utils.CollectionUnitUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class InstallBlueDoorActivity extends AppCompatActivity implements InstallView {

    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;
    @BindView(R.id.img_collectionUnitID)
    ImageView imgCollectionUnitID;
    @BindView(R.id.txt_collectionUnitID)
    TextView txtCollectionUnitID;
    @BindView(R.id.layout_collectionUnitID)
    LinearLayout layoutCollectionUnitID;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.img_area_detail)
    ImageView imgAreaDetail;
    @BindView(R.id.txt_area_detail)
    TextView txtAreaDetail;
    @BindView(R.id.layout_area_detail)
    LinearLayout layoutAreaDetail;
    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;
    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;
    @BindView(R.id.iv_scan_btn)
    ImageView iv_scan_btn;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;//左侧Icon
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;//标题
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;//扫描二维码
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.txt_manager)
    TextView txtManager;//管理单位
    @BindView(R.id.layout_manager)
    LinearLayout layoutManager;//管理单位
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;//环境
    @BindView(R.id.layout_environmentr)
    LinearLayout layoutEnvironmentr;//环境
    @BindView(R.id.btn_getLatLng)
    Button btnGetLatLng;//获取经纬度
    @BindView(R.id.txt_location)
    EditText txtLocation;//详细地址
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;//备注
    @BindView(R.id.img_add_pic1)
    ImageView imgAddPic1;//添加照片
    @BindView(R.id.img_add_pic2)
    ImageView imgAddPic2;//添加照片
    @BindView(R.id.img_add_pic3)
    ImageView imgAddPic3;//添加照片
    @BindView(R.id.img_add_pic4)
    ImageView imgAddPic4;//添加照片
    @BindView(R.id.img_add_pic5)
    ImageView imgAddPic5;//添加照片
    /**
     * Picker labels; index i here pairs with code i in environmentCodes, so picking the second
     * label stores the code "common".
     */
    private String[] environments = new String[]{"良好", "一般", "恶劣"};
    private String[] environmentCodes = new String[]{"good", "common", "wrong"};

    /**
     * Filled by initView with the five photo views in the order pic1 to pic5.
     */
    private ArrayList<ImageView> imgList;
    @BindView(R.id.btn_getBlueToothNo)
    Button btnGetBlueToothNo;//获取蓝牙编号
    @BindView(R.id.et_alarmNo)
    EditText et_alarmNo;//报警器编号

    private Uri origUri;
    private File mOut;
    private int photoIndex;

    private String[] selectedPhotos = new String[]{"", "", "", "", ""};

    /**
     * Maps each form part name to its text body. It is rebuilt by initParams on every submit and
     * passed to the presenter, and since it is never cleared, each key is overwritten rather than
     * removed.
     */
    private HashMap<String, RequestBody> bodyMaps = new HashMap<>();
    private InstallPresenter mPresenter;
    private LoadingDialog loadDialog;
    private boolean isAddDevice = false;
    /**
     * Names of the empty required fields, rebuilt on every countEmptyItem call and shown in the
     * checkIsNull toast.
     */
    private String unWriteString;
    private ProgressDialog progressDialog;
    /**
     * Kept as a field so onKeyDown can tell whether the exit dialog is already on screen.
     */
    private NormalDialog dialog;
    private BaseAnimatorSet mBasIn;
    /**
     * The draft shared by every handler: pickers and results write into it, UpdateData copies
     * typed text into it, initParams reads it, and TipsExit stores it. initData always sets it,
     * either restored or new.
     */
    private InstallContentBlueDoor content;
    /**
     * Request codes; onActivityResult picks its branch by them, alongside the literal codes 1006,
     * 1017, 1019 and 1023.
     */
    public static final int GET_BLUE_DOOR_NO = 3;//蓝牙编号
    public static final int TO_SCAN_CODE_ANTIVITY = 4;

    @BindView(R.id.txt_getBlueToothNo)
    EditText txt_getBlueToothNo;

    private final static int TO_CAMERA_SELECT_ACTIVITY = 5;
    /**
     * Set from the camera picker result and mirrored into content.
     */
    private String videoAssetNo, videoID;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    @BindView(R.id.ll_getLocation)
    LinearLayout llGetLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_bluedoor);
        // Binding has to come first, because the annotated view fields stay null until it runs and
        // initView and initData use them.
        ButterKnife.bind(this);
        mPresenter = new InstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();

        initView();
        // initData runs after initView but before any click, so content is set before a listener
        // or result handler reads it.
        initData();
        initListener();
    }

    private void initData() {
        // The flag and the stored object are keyed by "blueDoorInstallSave" or "blueDoorInstall"
        // plus the user ID, so each user has one draft. The object is read only when the flag is
        // true, and a new object is the fallback.
        if (SPUtils.getBoolean("blueDoorInstallSave" + SPUtils.getInt("userId"), false)) {
            content = SPUtils.get("blueDoorInstall" + SPUtils.getInt("userId"), InstallContentBlueDoor.class, new InstallContentBlueDoor());
            txtDeviceName.setText(content.deviceName);
            mTxtPhone.setText(content.devicePhones);
            txtCamera.setText(content.videoAssetNo);
            txtCollectionUnitID.setText(content.collectionUnitNames);
            txtInstallPos.setText(content.location);
            txtAreaDetail.setText(content.areaName);
            txtAssetNo.setText(content.assetNo);
            txtEnvironment.setText(content.environmentalStateName);
            txtRemarks.setText(content.remark);
            txtManager.setText(content.coName);
            txtLocation.setText(content.addr);
            txt_getBlueToothNo.setText(content.bluetoothNo);
            et_alarmNo.setText(content.doorAlarmNo);
        } else {
            content = new InstallContentBlueDoor();
        }
        //扫一扫扫描二维码返回
        String scanResult = getIntent().getStringExtra("scanResultAlarmNo");
        // A scanned alarm number passed in the intent wins over the restored one, because it is
        // applied after the draft. Commas are stripped, so "12,34" becomes "1234".
        if (scanResult != null) {
            scanResult = scanResult.replace(",", "");
            et_alarmNo.setText(scanResult);
        }
    }

    private void initView() {
        txtRightMenu.setText("扫描二维码");
        txtRightMenu.setVisibility(View.GONE);
        textTitle.setText("蓝牙门禁报装");
        imgList = new ArrayList<ImageView>();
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

                Intent intent = new Intent(InstallBlueDoorActivity.this, AddCollectionUnitActivity.class);
                // Passes on the deviceName extra this screen was started with, plus the units
                // chosen so far (once any exist) so the picker can show the current selection.
                intent.putExtra("deviceName", getIntent().getStringExtra("deviceName"));
                if (content.collectionUnitIDs != null) {
                    intent.putExtra("COLLECTION_UNIT_CONTENT", (Serializable) content.collectionUnitIDs);
                }
                startActivityForResult(intent, 1023);
            }
        });

        layoutAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallBlueDoorActivity.this, AreaChooseActivity.class);
                // Limits the area picker with the "district" value; the chosen AreaItem comes back
                // under request code 1019.
                intent.putExtra("areaLimit", "district");
                startActivityForResult(intent, 1019);
            }
        });

        layoutManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallBlueDoorActivity.this, CompanyTreeActivity.class);
                startActivityForResult(intent, 1017);
            }
        });

        btnGetLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallBlueDoorActivity.this, ChooseLocationActivity.class);
                startActivityForResult(intent, 1006);
            }
        });

        layoutEnvironmentr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择环境
                String[] newScanDataSelectNames = new String[environments.length];
                for (int i = 0; i < environments.length; i++) {
                    newScanDataSelectNames[i] = environments[i];
                }
                final OptionPicker picker = new OptionPicker(InstallBlueDoorActivity.this, newScanDataSelectNames);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        txtEnvironment.setText(newScanDataSelectNames[index]);
                        // Both the label (shown and saved in the draft) and the code (sent on
                        // upload) are stored.
                        content.environmentalStateName = newScanDataSelectNames[index];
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
        // Lets the presenter stop its work when the screen goes away.
        mPresenter.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch handles one request code. A result that is not RESULT_OK leaves the form
        // unchanged, except in the Bluetooth number branch, which can show an error.
        if (requestCode == 1019) {
            if (resultCode == RESULT_OK) {
                AreaItem item = (AreaItem) data.getSerializableExtra("area");
                txtAreaDetail.setText(item.areaName);
                content.areaID = item.areaID;
                content.areaName = item.areaName;
            }
        } else if (requestCode == 1017) {
            if (resultCode == RESULT_OK) {
                CompanyItem item = (CompanyItem) data.getSerializableExtra("company");
                txtManager.setText(item.coName);
                content.coID = item.coID;
                content.coName = item.coName;
            }
        } else if (requestCode == 1006) {
            if (resultCode == RESULT_OK) {
                LatLng point = data.getParcelableExtra("NOW_POINT");
                String address = data.getStringExtra("ADDRESS");
                // Latitude goes into pointX and longitude into pointY; initParams sends them under
                // those same names.
                content.pointX = point.latitude;
                content.pointY = point.longitude;
                txtLocation.setText(address);
                content.addr = address;
            }
        } else if (requestCode == 1023) {
            if (resultCode == RESULT_OK) {
                List<CollectionUnitEntity.DataBean.ViewDataBean> collectionUnits = (List<CollectionUnitEntity.DataBean.ViewDataBean>) data.getSerializableExtra("COLLECTION_UNIT_CONTENT");
                // Unit names are joined with a trailing comma, for example units "A" and "B" give
                // "A,B,", and an empty list gives "". The list itself is kept for the upload and
                // for preselecting on the next visit.
                String collectionUnitNames = "";
                for (CollectionUnitEntity.DataBean.ViewDataBean collectionUnit : collectionUnits) {//遍历list集合
                    collectionUnitNames += collectionUnit.unitName + ",";
                }
                content.collectionUnitNames = collectionUnitNames;
                txtCollectionUnitID.setText(collectionUnitNames);
                content.collectionUnitIDs = collectionUnits;
            }
        } else if (requestCode == GET_BLUE_DOOR_NO) {
            if (resultCode == RESULT_OK) {
                // Only the text view is set here; UpdateData later copies it into
                // content.bluetoothNo.
                txt_getBlueToothNo.setText(data.getStringExtra("lockNo"));
                return;
            }
            // A cancelled result may carry no intent. When one is returned, a non-empty
            // errorMessage in it is shown as a toast.
            if (data == null) {
                return;
            }
            String errorMessage = data.getStringExtra("errorMessage");
            if (errorMessage != null && !errorMessage.equals("")) {
                T.show(this, errorMessage, Toast.LENGTH_SHORT);
            }
        } else if (requestCode == TO_CAMERA_SELECT_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                // The number is both shown and stored, and UpdateData copies the shown text into
                // content again before upload or save.
                videoAssetNo = data.getStringExtra("videoAssetNo");
                videoID = data.getStringExtra("videoID");
                txtCamera.setText(data.getStringExtra("videoAssetNo"));
                content.videoID = videoID;
                content.videoAssetNo = videoAssetNo;
                Log.d("###", "video id is " + videoAssetNo + "::" + videoID);
            }
        } else if (requestCode == TO_SCAN_CODE_ANTIVITY) {
            // Only scan results with result_type 1 fill the alarm number, with commas stripped the
            // same way as in initData.
            if (resultCode == RESULT_OK && data.getIntExtra("result_type", -1) == 1) {
                et_alarmNo.setText(data.getStringExtra("scanResultAlarmNo").replace(",", ""));
            }
        }
    }

    /**
     * 重写返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the save-or-clear dialog instead of leaving at once. If that dialog is
        // showing, back only dismisses it. Every path returns false without calling the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog == null || !dialog.isShowing()) {
                TipsExit();
            } else {
                dialog.dismiss();
                return false;
            }
        }
        return false;
    }

    private void TipsExit() {
        // The first button clears and the second saves, in the order given by btnText.
        final String[] stringItems = {"清除", "保存"};
        dialog = new NormalDialog(InstallBlueDoorActivity.this);
        // Touching outside cannot close the dialog, so the user has to pick clear or save.
        dialog.setCanceledOnTouchOutside(false);

        dialog.content("是否保存当前内容")//
                .style(1)//
                .titleTextSize(23)//
                .title("提示")
                .contentGravity(Gravity.CENTER)//
                .contentTextColor(Color.parseColor("#000000"))//
                .dividerColor(Color.parseColor("#222222"))
                .btnTextSize(15.5f, 15.5f)//
                .btnTextColor(Color.parseColor("#249dc7"), Color.parseColor("#249dc7"))//
                .btnPressColor(Color.parseColor("#aaaaaa"))//
                .widthScale(0.85f)//
                .showAnim(mBasIn)//
                .btnText(stringItems)
                .titleTextColor(Color.GRAY)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Clearing only resets the flag; initData will then start from an empty object
                // even though the old object stays stored.
                SPUtils.putBoolean("blueDoorInstallSave" + SPUtils.getInt("userId"), false);
                dialog.dismiss();
                finish();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // UpdateData runs before storing so that text typed since the last pick is saved
                // with the draft.
                UpdateData();
                SPUtils.putBoolean("blueDoorInstallSave" + SPUtils.getInt("userId"), true);
                SPUtils.put("blueDoorInstall" + SPUtils.getInt("userId"), content);
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Copies only the free-text views into content. Area, company, coordinates, environment, units
     * and video ID are already in content, written by the picker and result handlers.
     */
    public void UpdateData() {
        content.deviceName = txtDeviceName.getText().toString();
        content.addr = txtLocation.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.assetNo = txtAssetNo.getText().toString();
        content.location = txtInstallPos.getText().toString();
        content.doorAlarmNo = et_alarmNo.getText().toString();
        content.bluetoothNo = txt_getBlueToothNo.getText().toString();
        content.videoAssetNo = txtCamera.getText().toString();
    }

    /**
     * Counts the eight required fields whose text is empty: device name, asset number, area,
     * address, install position, managing company, Bluetooth number and alarm number. Phone,
     * remark, environment, camera and units are optional. For example, an empty name and area give
     * 2 with the text "设备名称 所属片区 ".
     */
    private int countEmptyItem() {
        int i = 0;
        // Reset on every call so names from an earlier check do not pile up.
        unWriteString = "";
        if ("".equals(txtDeviceName.getText().toString())) {
            unWriteString = unWriteString + "设备名称" + " ";
            i++;
        }
        if ("".equals(txtAssetNo.getText().toString())) {
            unWriteString = unWriteString + "资产编号";
            i++;
        }
        if ("".equals(txtAreaDetail.getText().toString())) {
            unWriteString = unWriteString + "所属片区" + " ";
            i++;
        }
        if ("".equals(txtLocation.getText().toString())) {
            unWriteString = unWriteString + "精确位置" + " ";
            i++;
        }
        if ("".equals(txtInstallPos.getText().toString())) {
            unWriteString = unWriteString + "安装位置" + " ";
            i++;
        }
        if ("".equals(txtManager.getText().toString())) {
            unWriteString = unWriteString + "管理单位" + " ";
            i++;
        }
        if ("".equals(txt_getBlueToothNo.getText().toString())) {
            unWriteString = unWriteString + "蓝牙编号";
            i++;
        }
        if ("".equals(et_alarmNo.getText().toString())) {
            unWriteString = unWriteString + "报警器编号" + " ";
            i++;
        }
        return i;
    }

    /**
     * Returns true when any required field is empty and shows a toast listing them. The message
     * calls countEmptyItem again, which rebuilds the same count and text from the unchanged views.
     */
    private boolean checkIsNull() {
        int emptyItem = countEmptyItem();
        if (emptyItem == 0) {
            return false;
        } else {
            T.showLong(InstallBlueDoorActivity.this, "请确保所有必填字段均已填写，" + "有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
            return true;
        }
    }

    @Override
    public void onInstallSuccess(OperateResult result) {
        // "200" clears the draft flag, posts an "installSuccess" MessageEvent on the default
        // EventBus for other screens and closes this one. "401" asks ReLoginUtils for a new token
        // without sending again. Any other code shows the server message.
        if (result.getResult().equals("200")) {
            T.showShort(this, "设备报装成功");
            SPUtils.putBoolean("blueDoorInstallSave" + SPUtils.getInt("userId"), false);
            btnUpload.setClickable(true);
            EventBus.getDefault().post(new MessageEvent("installSuccess"));
            finish();
        } else if (result.getResult().equals("401")) {
            ReLoginUtils.getNewToken(this);
        } else {
            T.showLong(this, "设备报装失败：" + result.getMsg());
        }
        // Reached for every result code, so the loading dialog opened in onClick is closed and the
        // upload button works again.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    @Override
    public void onInstallFailed(String msg) {
        // The network failure path undoes the same submit state as the success path and shows the
        // message.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this, msg);
    }

    @Override
    public void onEnmuSuccess(KeyValueType root, String localDataVersion) {

    }

    @Override
    public void onEnmuFailed(String msg) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Turns each content field into a text/plain part and puts it into bodyMaps under the part
     * name it is sent as. UpdateData must run first, since text typed since the last save is
     * otherwise missing.
     */
    public void initParams() {
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.assetNo);
        // The device type part is always the literal "blueDoor", whatever was entered on screen.
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), "blueDoor");
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);
        RequestBody areaID = RequestBody.create(MediaType.parse("text/plain"), content.areaID);
        // The coordinates are sent as the string form of the stored numbers, for example 30.5
        // becomes "30.5".
        RequestBody pointX = RequestBody.create(MediaType.parse("text/plain"), content.pointX + "");
        RequestBody pointY = RequestBody.create(MediaType.parse("text/plain"), content.pointY + "");
        // If no environment was picked, "good" (the first code) is sent.
        RequestBody environmentalState = RequestBody.create(MediaType.parse("text/plain"),
                content.environmentalState != null ? content.environmentalState : "good");
        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), content.remark);
        RequestBody location = RequestBody.create(MediaType.parse("text/plain"), content.location);
        RequestBody address = RequestBody.create(MediaType.parse("text/plain"), content.addr);
        RequestBody coID = RequestBody.create(MediaType.parse("text/plain"), content.coID + "");
        RequestBody doorAlarmNo = RequestBody.create(MediaType.parse("text/plain"), content.doorAlarmNo + "");
        RequestBody bluetoothNo = RequestBody.create(MediaType.parse("text/plain"), content.bluetoothNo + "");
        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);

        bodyMaps.put("deviceName", deviceName);
        // The part names, including dotted ones such as "deviceType.value" and "area.areaID", are
        // sent exactly as written here.
        bodyMaps.put("deviceType.value", deviceType);
        bodyMaps.put("assetNo", assetNo);
        bodyMaps.put("area.areaID", areaID);
        bodyMaps.put("addr", address);
        bodyMaps.put("location", location);
        bodyMaps.put("pointY", pointY);
        bodyMaps.put("pointX", pointX);
        bodyMaps.put("coID", coID);
        bodyMaps.put("environmentalState", environmentalState);
        bodyMaps.put("remark", remark);
        bodyMaps.put("devicePhones", devicePhones);
        bodyMaps.put("doorAlarmNo", doorAlarmNo);
        bodyMaps.put("bluetoothNo", bluetoothNo);
        bodyMaps.put("videoID", videoID);
        bodyMaps.put("videoAssetNo", videoAssetNo);

        // 安装渠道采集编码, sent as ReInstallNormalActivity sends them. The list stays null until
        // units are chosen, and then none are sent.
        if (content.collectionUnitIDs != null) {
            CollectionUnitUtils.putCollectionUnits(bodyMaps, content.collectionUnitIDs);
        }
    }

    @OnClick({R.id.btn_upload, R.id.imgLeftIcon, R.id.txt_lastMenu, R.id.iv_scan_btn, R.id.btn_getBlueToothNo, R.id.ll_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upload:
                // Submitting checks the required fields first, then the phone, which is checked
                // against RegxHelper only when it is not empty.
                if (checkIsNull()) {
                    return;
                }
                if (!"".equals(mTxtPhone.getText().toString()) && !RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                    T.showShort(this, "手机号码格式错误");
                    return;
                }
                // UpdateData, then initParams, then the request; the presenter reads the map that
                // initParams just built.
                UpdateData();
                initParams();
                loadDialog = new LoadingDialog(this, "正在提交数据");
                loadDialog.show();
                // The button stays disabled until onInstallSuccess or onInstallFailed turns it
                // back on, so a second tap cannot send the same form twice.
                btnUpload.setClickable(false);
                mPresenter.installDynamic(bodyMaps, null);
                break;
            case R.id.imgLeftIcon:
                TipsExit();
                break;
            case R.id.txt_lastMenu:
                TipsExit();
                break;
            case R.id.btn_getBlueToothNo:
                // The lock number comes back through the GET_BLUE_DOOR_NO branch of
                // onActivityResult.
                startActivityForResult(new Intent(this, GetBlueDoorNoActivity.class), GET_BLUE_DOOR_NO);
                break;
            case R.id.iv_scan_btn:
                Intent intent = new Intent(this, QRCodeScanActivity.class);
                // Starts the scanner in "scanSingleInstall" mode; its result is read in the
                // TO_SCAN_CODE_ANTIVITY branch.
                intent.putExtra("type", "scanSingleInstall");
                startActivityForResult(intent, TO_SCAN_CODE_ANTIVITY);
                break;
            case R.id.ll_camera:
                startActivityForResult(new Intent(InstallBlueDoorActivity.this, CameraSelectActivity.class), TO_CAMERA_SELECT_ACTIVITY);
                break;
            default:
                break;
        }
    }
}
