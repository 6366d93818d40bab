/*
 * Collects the fields for registering one safe-electricity device, saves them as a per-user draft
 * on demand, and submits them as multipart text parts through InstallPresenter. Picker screens are
 * opened with startActivityForResult, and onActivityResult writes each chosen value both into the
 * visible field and into the shared InstallContentSafeEle held in content. Free-text fields are
 * copied into content only by UpdateData, so UpdateData must run before initParams or before the
 * draft is stored. On upload, validation runs first. The button is then disabled until the
 * presenter reports back through onInstallSuccess or onInstallFailed.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.AreaItem;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.CompanyItem;
import com.garrora.universalthingssystem.http.entity.InstallContentSafeEle;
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

/**
 * 安全用电设备新增界面
 */
public class InstallSafeEleActivity extends AppCompatActivity implements InstallView {
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.layout_environmentr)
    LinearLayout layoutEnvironmentr;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;

    private NormalDialog dialog;
    private BaseAnimatorSet mBasIn;
    private InstallContentSafeEle content;
    /**
     * Display labels for the environment picker; an index here matches the same index in
     * environmentCodes.
     */
    private String[] environments = new String[]{"良好","一般","恶劣"};
    /**
     * Codes sent as environmentalState, paired by index with environments, so picking index 1
     * shows "一般" and stores "common".
     */
    private String[] environmentCodes = new String[]{"good","common","wrong"};
    private File mOut;
    private Uri origUri;

    private boolean isAddDevice = false;
    private InstallPresenter mPresenter;
    private LoadingDialog loadDialog;
    private String unWriteString;
    /**
     * Reused across submissions: initParams overwrites the same keys each time, and the whole map
     * is handed to installDynamic.
     */
    private HashMap<String, RequestBody> bodyMaps = new HashMap<>();
    @BindView(R.id.ll_getLocation)
    LinearLayout llGetLocation;
    @BindView(R.id.et_alarmNo)
    EditText et_alarmNo;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;

    @BindView(R.id.layout_collectionUnitID)
    LinearLayout layoutCollectionUnitID;
    @BindView(R.id.img_collectionUnitID)
    ImageView imgCollectionUnitID;
    @BindView(R.id.layout_manager)
    LinearLayout layoutManager;
    @BindView(R.id.btn_getLatLng)
    Button btnGetLatLng;
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    @BindView(R.id.txt_collectionUnitID)
    TextView txtCollectionUnitID;
    @BindView(R.id.txt_area_detail)
    TextView txtAreaDetail;
    @BindView(R.id.img_area_detail)
    ImageView imgAreaDetail;
    @BindView(R.id.layout_area_detail)
    LinearLayout layoutAreaDetail;
    @BindView(R.id.txt_manager)
    TextView txtManager;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.txt_location)
    EditText txtLocation;
    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.textTitle)
    TextView textTitle;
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
    /**
     * The five picture views in on-screen order, filled by initView after ButterKnife has bound
     * them.
     */
    private ArrayList<ImageView> imgList;
    private String[] selectedPhotos = new String[]{"", "", "", "", ""};
    private int photoIndex;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    /**
     * Request code for the camera picker; onActivityResult reads videoAssetNo and videoID back
     * from its result.
     */
    private static final int TO_CAMERA_SELECT_ACTIVITY = 7;
    private String videoID;
    private String videoAssetNo;

    @BindView(R.id.txt_save_ele_no)
    EditText txtSaveEleNo;
    @BindView(R.id.txt_save_count)
    EditText txtSaveCount;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    private ProgressDialog progressDialog;
    @BindView(R.id.iv_scan_btn)
    ImageView iv_scan_btn;
    /**
     * Request code used when launching the QR scanner; onActivityResult has no case for it, so a
     * scan result changes nothing here.
     */
    public static final int TO_SCAN_CODE_ANTIVITY = 4;
    /**
     * Request code for the Bluetooth door-number screen, whose result fills txt_getBlueToothNo.
     */
    public static final int GET_BLUE_DOOR_NO = 3;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.btn_getBlueToothNo)
    Button btnGetBlueToothNo;
    @BindView(R.id.txt_getBlueToothNo)
    EditText txt_getBlueToothNo;
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_safe_ele);
        // Binding must come before initView and initData, which touch the bound views.
        ButterKnife.bind(this);
        // The presenter is attached to this view before its onCreate, and onDestroy later calls
        // its onStop.
        mPresenter = new InstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        initView();
        initData();
        initListener();
    }


    private void initData() {
        // A draft is restored only when this user's flag is true; the "清除" exit choice clears the
        // flag without deleting the stored object, so a stale draft is ignored rather than
        // removed.
        if (SPUtils.getBoolean("saveEleInstallSave" + SPUtils.getInt("userId"), false)) {
            // The stored object becomes the working content, so IDs chosen earlier (area, company,
            // coordinates, collection units, video) come back along with the visible text.
            content = SPUtils.get("saveEleInstall" + SPUtils.getInt("userId"), InstallContentSafeEle.class, new InstallContentSafeEle());
            txtDeviceName.setText(content.deviceName);
            txtCollectionUnitID.setText(content.collectionUnitNames);
            txtInstallPos.setText(content.location);
            txtAreaDetail.setText(content.areaName);
            txtAssetNo.setText(content.assetNo);
            txtEnvironment.setText(content.environmentalStateName);
            txtRemarks.setText(content.remark);
            txtManager.setText(content.coName);
            txtLocation.setText(content.addr);
            txtSaveEleNo.setText(content.safeElectricityNo);
            txtSaveCount.setText(content.safeCount);
            mTxtPhone.setText(content.devicePhones);
            txtCamera.setText(content.videoAssetNo);
        } else {
            content = new InstallContentSafeEle();
        }
        // An alarm number passed in from a scan has its commas stripped, so "12,34" is shown as
        // "1234".
        if (getIntent().getStringExtra("scanResultAlarmNo") != null) {
            String onlyNum = getIntent().getStringExtra("scanResultAlarmNo");
            et_alarmNo.setText(onlyNum.replace(",", ""));
        }
    }

    private void initView() {
        // The right menu is labelled, then hidden straight away, so it never shows on this screen.
        txtRightMenu.setText("扫描二维码");
        txtRightMenu.setVisibility(View.GONE);
        textTitle.setText("安全用电报装");
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
        imgList.add(imgAddPic5);
    }

    private void initListener() {
        // Each picker row starts a child screen with its own request code, which onActivityResult
        // uses to route the result.
        layoutCollectionUnitID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallSafeEleActivity.this, AddCollectionUnitActivity.class);

                // The deviceName extra is taken from this activity's own launch intent, not from
                // the name field the user typed.
                Intent intent1=getIntent();
                String deviceName=intent1.getStringExtra("deviceName");
                intent.putExtra("deviceName",deviceName);
                // Passes the units already chosen, so the child screen can start from the current
                // selection.
                if (content.collectionUnitIDs != null) {
                    intent.putExtra("COLLECTION_UNIT_CONTENT", (Serializable) content.collectionUnitIDs);
                }
                startActivityForResult(intent, 1023);
            }
        });
        layoutAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallSafeEleActivity.this, AreaChooseActivity.class);
                // Limits area selection to the district level.
                intent.putExtra("areaLimit", "district");
                startActivityForResult(intent, 1019);
            }
        });
        layoutManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallSafeEleActivity.this, CompanyTreeActivity.class);
                startActivityForResult(intent, 1017);
            }
        });
        btnGetLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallSafeEleActivity.this, ChooseLocationActivity.class);
                startActivityForResult(intent, 1006);
            }
        });

        layoutEnvironmentr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the labels into a local array that both the picker and the listener use,
                // so the picked index maps back to the same label.
                String [] strings = new String[environments.length];
                for (int i = 0; i < environments.length; i++) {
                    strings[i] = environments[i];
                }
                OptionPicker picker = new OptionPicker(InstallSafeEleActivity.this, strings);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The label, its display name and its code are set together, so the saved
                        // draft and the upload always carry a matching pair.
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
        // Pairs with mPresenter.onCreate in onCreate.
        mPresenter.onStop();
    }


    @Override
    public void onEnmuSuccess(KeyValueType enmu, String valueForCode) {

    }

    @Override
    public void onEnmuFailed(String errorMsg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Every branch except the Bluetooth one ignores results other than RESULT_OK, so a
        // cancelled picker leaves both the field and content unchanged.
        switch (requestCode) {
            case TO_CAMERA_SELECT_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    videoAssetNo = data.getStringExtra("videoAssetNo");
                    videoID = data.getStringExtra("videoID");
                    txtCamera.setText(data.getStringExtra("videoAssetNo"));
                    content.videoID = videoID;
                    content.videoAssetNo = videoAssetNo;
                }
                break;
            case 1006:
                /**
                 * 地图获取精确位置
                 */
                if (resultCode == RESULT_OK) {
                    // Latitude goes into pointX and longitude into pointY, and initParams sends
                    // them under those names.
                    LatLng nowPoint = data.getParcelableExtra("NOW_POINT");
                    String address = data.getStringExtra("ADDRESS");
                    content.pointX = nowPoint.latitude;
                    content.pointY = nowPoint.longitude;
                    txtLocation.setText(address);
                    content.addr = address;
                }
                break;
            case 1017:
                /**
                 * 获得所属管理单位
                 */
                if (resultCode == RESULT_OK) {
                    // Both coID and coName are stored. coID is what initParams sends, and coName
                    // is only for display and the draft.
                    CompanyItem company = (CompanyItem) data.getSerializableExtra("company");
                    txtManager.setText(company.coName);
                    content.coID = company.coID;
                    content.coName = company.coName;

                }
                break;
            case 1023:
                if (resultCode == RESULT_OK) {
                    List<CollectionUnitEntity.DataBean.ViewDataBean> collectionUnits
                            = (List<CollectionUnitEntity.DataBean.ViewDataBean>) data.getSerializableExtra("COLLECTION_UNIT_CONTENT");
                    // Names are joined with a trailing comma, so units "A" and "B" become "A,B,";
                    // an empty list gives "".
                    String collectionUnitName = "";
                    for (CollectionUnitEntity.DataBean.ViewDataBean collectionUnit :
                            collectionUnits) {
                        collectionUnitName = collectionUnitName + collectionUnit.unitName + ",";
                    }

                    content.collectionUnitNames = collectionUnitName;
                    txtCollectionUnitID.setText(collectionUnitName);
                    // The full unit list is kept so initParams can hand it to CollectionUnitUtils
                    // and the next picker launch can preselect it.
                    content.collectionUnitIDs = collectionUnits;

                }
                break;
            case 1019:
                /**
                 * 获得区域信息
                 */
                if (resultCode == RESULT_OK) {
                    AreaItem area = (AreaItem) data.getSerializableExtra("area");
                    txtAreaDetail.setText(area.areaName);
                    // Only areaID is uploaded; areaName feeds the display and the required-field
                    // check on txtAreaDetail.
                    content.areaID = area.areaID;
                    content.areaName = area.areaName;
                }
                break;
            case GET_BLUE_DOOR_NO:
                if (resultCode == RESULT_OK) {
                    // On success the door number is shown; it is not copied into content, so it is
                    // neither saved in the draft nor uploaded.
                    txt_getBlueToothNo.setText(data.getStringExtra("lockNo"));
                } else {
                    // On failure an error toast appears only when the result carries a non-empty
                    // errorMessage; a bare cancel returns silently.
                    if (data == null) {
                        return;
                    }
                    String errorMessage = data.getStringExtra("errorMessage");
                    if (errorMessage == null || errorMessage.equals("")) {
                        return;
                    }
                    T.show(this, errorMessage, 0);
                    return;
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not call super and does not finish directly: it closes an open exit prompt if
        // one is showing, otherwise it opens one, and the prompt decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                return false;
            }
            // Any other key also returns false without calling super.
            TipsExit();
        }
        return false;
    }

    /**
     * 提示退出
     */
    private void TipsExit() {
        final String[] stringItems = {"清除", "保存"};
        // A new dialog is built on each call and stored in the field, so onKeyDown can see whether
        // it is showing.
        dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("是否保存当前内容")
                .style(1)
                .titleTextSize(23)
                .title("提示")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#000000"))
                .dividerColor(Color.parseColor("#222222"))
                .btnTextSize(15.5f, 15.5f)
                .btnTextColor(Color.parseColor("#249dc7"), Color.parseColor("#249dc7"))
                .btnPressColor(Color.parseColor("#aaaaaa"))
                .widthScale(0.85f)
                .showAnim(mBasIn)
                .btnText(stringItems)
                .titleTextColor(Color.GRAY)
                .show();

        // The first listener matches the first button label "清除" and the second matches "保存",
        // following the order of stringItems.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Clearing only turns the flag off; the next launch then starts from a fresh
                // InstallContentSafeEle.
                SPUtils.putBoolean("saveEleInstallSave" + SPUtils.getInt("userId"), false);
                dialog.dismiss();
                finish();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Typed text has to be copied into content before it is stored, or only
                // picker-chosen values would survive.
                UpdateData();
                SPUtils.putBoolean("saveEleInstallSave" + SPUtils.getInt("userId"), true);
                SPUtils.put("saveEleInstall" + SPUtils.getInt("userId"), content);
                dialog.dismiss();
                finish();

            }
        });
    }

    /**
     * Copies only free-text fields into content; picker-backed values (area, company, coordinates,
     * environment, collection units, videoID) are written when their results arrive. videoAssetNo
     * is read back from the camera label, which the camera result or a restored draft fills.
     */
    public void UpdateData() {
        content.deviceName = txtDeviceName.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.addr = txtLocation.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.assetNo = txtAssetNo.getText().toString();
        content.location = txtInstallPos.getText().toString();
        content.safeCount = txtSaveCount.getText().toString();
        content.safeElectricityNo = txtSaveEleNo.getText().toString();
        content.videoAssetNo = txtCamera.getText().toString();
    }

    /**
     * 统计有几个数据项没有填
     *
     * @return
     */
    private int countEmptyItem() {
        // Checks eight required fields by their visible text, which also covers picker-backed
        // fields such as area and manager. Phone, remarks, camera, environment and collection
        // units are optional. The return value is the count, and unWriteString collects the
        // missing labels for the toast.
        int countUnfilledItem = 0;
        unWriteString = "";
        if ("".equals(txtDeviceName.getText().toString())) {
            countUnfilledItem++;
            unWriteString = unWriteString + "设备名称 ";
        }

        if ("".equals(txtAssetNo.getText().toString())) {
            countUnfilledItem++;
            unWriteString = unWriteString + "资产编号";
        }

        if ("".equals(txtAreaDetail.getText().toString())) {
            countUnfilledItem++;
            unWriteString = unWriteString + "所属片区 ";
        }

        if ("".equals(txtLocation.getText().toString())) {
            countUnfilledItem++;
            unWriteString = unWriteString + "精确位置 ";
        }
        if ("".equals(txtInstallPos.getText().toString())) {
            countUnfilledItem++;
            unWriteString = unWriteString + "安装位置 ";
        }

        if ("".equals(txtManager.getText().toString())) {
            countUnfilledItem++;
            unWriteString = unWriteString + "管理单位 ";
        }
        if ("".equals(txtSaveEleNo.getText().toString())) {
            countUnfilledItem++;
            unWriteString = unWriteString + "安全用电编号";
        }
        if ("".equals(txtSaveCount.getText().toString())) {
            countUnfilledItem++;
            unWriteString = unWriteString + "安全路数 ";
        }

        return countUnfilledItem;
    }

    /**
     * 检查是否为空
     *
     * @return
     */
    private boolean checkIsNull() {
        // Returns true when something is missing, and that blocks the upload. countEmptyItem runs
        // a second time for the message, which rebuilds unWriteString from the start, so the text
        // does not double.
        if (countEmptyItem() == 0) {
            return false;
        } else {

            T.showLong(this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
            return true;
        }
    }

    @Override
    public void onInstallSuccess(OperateResult operateResult) {
        // Result codes arrive as strings: "200" means success, "401" means an expired login, and
        // any other value shows the server message.
        if (operateResult.getResult().equals("200")) {
            T.showShort(this, "设备报装成功");
            // A successful install turns the draft flag off, so the next launch starts empty.
            SPUtils.putBoolean("saveEleInstallSave" + SPUtils.getInt("userId"), false);

            btnUpload.setClickable(true);
            // Other screens subscribed to EventBus learn of the new device from this event.
            EventBus.getDefault().post(new MessageEvent("installSuccess"));
            finish();

        } else if (operateResult.getResult().equals("401")) {
            // After asking for a new token the button is re-enabled below, so the user can tap
            // upload again once logged back in.
            ReLoginUtils.getNewToken(this);
        } else {
            T.showLong(this, "设备报装失败：" + operateResult.getMsg());
        }
        // This runs after finish() too, and loadDialog is never null here because onClick creates
        // it before calling installDynamic.
        loadDialog.dismiss();
        btnUpload.setClickable(true);

    }

    @Override
    public void onInstallFailed(String msg) {
        // Network or transport failures end the loading state and re-enable upload the same way a
        // server-side failure does.
        loadDialog.dismiss();
        btnUpload.setClickable(true);

        T.showShort(this, msg);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void initParams() {
        // Every value is sent as a text/plain part built from content, so UpdateData must have run
        // first.
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.assetNo);
        // The device type is fixed on this screen, whatever the user enters.
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), "safeElectricity");
        RequestBody areaID = RequestBody.create(MediaType.parse("text/plain"), content.areaID);
        RequestBody addr = RequestBody.create(MediaType.parse("text/plain"), content.addr);
        RequestBody location = RequestBody.create(MediaType.parse("text/plain"), content.location);
        // Numeric fields are turned into text by string concatenation; the coordinates are only as
        // set by the location picker or a restored draft.
        RequestBody pointY = RequestBody.create(MediaType.parse("text/plain"), content.pointY + "");
        RequestBody pointX = RequestBody.create(MediaType.parse("text/plain"), content.pointX + "");
        RequestBody coID = RequestBody.create(MediaType.parse("text/plain"), content.coID + "");
        // If no environment was picked, "good" is sent, which is the code for the first option.
        RequestBody environmentalState = RequestBody.create(MediaType.parse("text/plain"), content.environmentalState != null ? content.environmentalState : "good");


        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), content.remark);
        RequestBody safeElectricityNo = RequestBody.create(MediaType.parse("text/plain"), content.safeElectricityNo + "");
        RequestBody safeCount = RequestBody.create(MediaType.parse("text/plain"), content.safeCount + "");
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);
        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);


        bodyMaps.put("deviceName", deviceName);
        // Dotted keys such as "deviceType.value" and "area.areaID" are the form field names the
        // request uses for nested values.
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
        bodyMaps.put("safeElectricityNo", safeElectricityNo);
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

    @OnClick({R.id.ll_camera, R.id.btn_upload, R.id.imgLeftIcon, R.id.txt_lastMenu, R.id.iv_scan_btn, R.id.btn_getBlueToothNo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upload:
                // Order matters: required fields first, then the phone format only when a phone
                // was typed, then copy the fields into content, build the parts, and lock the
                // button before calling the presenter.
                if (!checkIsNull()) {
                    if (!"".equals(mTxtPhone.getText().toString()) && !RegxHelper.regxPhone(mTxtPhone.getText().toString()) ) {
                T.showShort(this, "手机号码格式错误");
                return;
            }
                    UpdateData();
                    initParams();
                    // Turning off clicks blocks double submission; both presenter callbacks turn
                    // them back on.
                    btnUpload.setClickable(false);
                    loadDialog = new LoadingDialog(this, "正在提交数据");
                    loadDialog.show();
                    mPresenter.installDynamic(bodyMaps, null);

                }
                break;
            case R.id.imgLeftIcon:
            // The back icon and the left menu text lead to the same save-or-clear prompt as the
            // hardware back key.
            case R.id.txt_lastMenu:
                TipsExit();
                break;
            case R.id.ll_camera:
                Intent intent = new Intent(this, CameraSelectActivity.class);
                startActivityForResult(intent, TO_CAMERA_SELECT_ACTIVITY);
                break;
            case R.id.iv_scan_btn:
                Intent intentScan = new Intent(this, QRCodeScanActivity.class);
                // The scanner is told this is a single-device install scan; its result comes back
                // with TO_SCAN_CODE_ANTIVITY.
                intentScan.putExtra("type", "scanSingleInstall");
                startActivityForResult(intentScan, TO_SCAN_CODE_ANTIVITY);
                break;
            case R.id.btn_getBlueToothNo:
                //打开获取蓝牙门禁Activity
                Intent bleIntent = new Intent(this, GetBlueDoorNoActivity.class);
                startActivityForResult(bleIntent, GET_BLUE_DOOR_NO);
                break;
        }
    }

}
