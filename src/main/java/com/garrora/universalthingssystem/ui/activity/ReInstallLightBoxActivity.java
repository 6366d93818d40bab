/*
 * Handles reinstalling a light box device. It fills a form from the DeviceDetailLightBox passed in
 * the launching intent. The user then edits text fields and picks area, managing company, map
 * location, environment, camera and lock numbers through child screens, and can take up to five
 * photos. Each child screen's result comes back through onActivityResult by request code and is
 * written to both the views and the shared content object. On upload the form is checked,
 * UpdateData and initParams turn content into text parts in bodyMaps, and new photos are
 * compressed off the main thread. upload then pairs each photo slot with a new file or an old
 * server path and hands everything to ReInstallPresenter, whose callbacks close the loading
 * dialog.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.app.Constant;
import com.garrora.universalthingssystem.http.entity.AreaItem;
import com.garrora.universalthingssystem.http.entity.CompanyItem;
import com.garrora.universalthingssystem.http.entity.DeviceDetailLightBox;
import com.garrora.universalthingssystem.http.entity.InstallContentLightBox;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.ReInstallPresenter;
import com.garrora.universalthingssystem.http.view.ReInstallView;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.utils.AnimUtils;
import com.garrora.universalthingssystem.utils.PermissionUtils;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.RegxHelper;
import com.garrora.universalthingssystem.utils.StringUtils;
import com.garrora.universalthingssystem.utils.T;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * Implements ReInstallView so ReInstallPresenter can report the reinstall outcome to
 * onInstallSuccess and onInstallFailed; the two enum callbacks do nothing on this screen.
 */
public class ReInstallLightBoxActivity extends BaseActivity implements ReInstallView {
    private final static String TAG = "ReInstallLightBoxActivi";
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;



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
    @BindView(R.id.arrowPand2)
    ImageView arrowPand2;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    /**
     * The five photo slots in order: lightBox, alarm, nameplate, inside, panorama. Index i here
     * matches selectedPhotos[i], oldPhotos[i] and photoIndex - 1, so the order of the adds in
     * initView must stay in step with the field order in initData and upload.
     */
    ArrayList<ImageView> imgList;
    @BindView(R.id.btn_Location)
    Button btnLocation;
    @BindView(R.id.btn_frontLockNo)
    Button btnFrontLockNo;
    @BindView(R.id.btn_afterLockNo)
    Button btnAfterLockNo;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;
    @BindView(R.id.arrowPand1)
    ImageView arrowPand1;
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;
    @BindView(R.id.txt_area_detail)
    TextView txtAreaDetail;
    @BindView(R.id.layout_area_detail)
    LinearLayout layoutAreaDetail;
    @BindView(R.id.txt_manager)
    TextView txtManager;
    @BindView(R.id.layout_manager)
    LinearLayout layoutManager;
    @BindView(R.id.txt_location)
    EditText txtLocation;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.layout_environment)
    LinearLayout layoutEnvironment;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.txt_frontLockNo)
    EditText txtFrontLockNo;
    @BindView(R.id.txt_afterLockNo)
    EditText txtAfterLockNo;
    @BindView(R.id.txt_lightBoxAlarmNo)
    EditText txtLightBoxAlarmNo;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;



    @BindView(R.id.rl_afterLockNo)
    RelativeLayout rlAfterLockNo;
    @BindView(R.id.rl_frontLockNo)
    RelativeLayout rlFrontLockNo;
    @BindView(R.id.ll_after_lock)
    LinearLayout llAfterLock;
    @BindView(R.id.ll_front_lock)
    LinearLayout llFrontLock;
    @BindView(R.id.img_area_detail)
    ImageView imgAreaDetail;
    @BindView(R.id.ll_getLocation)
    LinearLayout llGetLocation;


    NormalDialog dialog;
    private BaseAnimatorSet mBasIn;

    /**
     * Working copy of the form sent to the server. initData fills it from the device, child screen
     * results and the environment picker update it, UpdateData copies the view text into it, and
     * initParams reads it.
     */
    InstallContentLightBox content;
    /**
     * Parallel arrays: environments[i] is the label shown for the server code environmentCodes[i],
     * so both must keep the same length and order. For example, a device whose environmentalState
     * is "common" shows environments[1].
     */
    String[] environments = new String[]{"良好", "一般", "恶劣"};
    String[] environmentCodes = new String[]{"good", "common", "wrong"};

    /**
     * Request codes for the lock number and camera selection screens. REQUEST_GET_LOCK_NO equals
     * the literal 0 that getLockNo passes, so both must change together.
     */
    private static final int REQUEST_GET_LOCK_NO =0;
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;
    /**
     * Values stored in lockType so the returned lock number goes to the front or the back field.
     */
    private static final String AFTER = "after";
    private static final String FRONT = "front";
    /**
     * Set by getLockNo before the lock screen starts and read when its result returns; null until
     * either lock button is pressed.
     */
    private String lockType;

    private ProgressDialog progressDialog;

    ReInstallPresenter mPresenter;

    /**
     * The device being reinstalled. Its deviceID is sent as a form part, and whether it has
     * lightBoxPic decides whether upload can resend old photo paths.
     */
    DeviceDetailLightBox.DataBean.DeviceBean device ;

    /**
     * Space-separated labels of the empty required fields, rebuilt on every countEmptyItem call
     * and shown by checkIsNull.
     */
    private String unWriteString;
    private LoadingDialog loadDialog;
    /**
     * Camera picked in CameraSelectActivity; the same values are also copied into content.
     */
    private String videoID;

    private String videoAssetNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_lightbox);
        ButterKnife.bind(this);
        // The presenter is attached first. initView then runs before initData because initData
        // loads thumbnails into imgList and animates the lock rows that initView sized to zero
        // height.
        mPresenter = new ReInstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        initView();
        initData();
        initListener();


    }

    /**
     * Copies the serialized device detail into content and the views so the form opens with the
     * device's current values.
     */
    private void initData() {
        Intent intent = getIntent();
        // The launching intent must carry a DeviceDetailLightBox with non-null data under
        // "deviceDetail", because data.data is read before any check.
        DeviceDetailLightBox data = (DeviceDetailLightBox) intent.getSerializableExtra("deviceDetail");
        device = data.data.device;
        if (device != null) {
            content = new InstallContentLightBox();
            content.lightBoxAlarmNo = device.lightBoxAlarmNo;
            content.deviceName = device.deviceName;
            // device.area is read directly, so a device passed here must have an area.
            content.areaName = device.area.areaName;
            content.areaID = device.area.areaID;
            content.assetNo = device.assetNo;
            content.pointY = device.pointY;
            content.pointX = device.pointX;
            content.remark = device.remark;
            content.installPos = device.location;
            content.environmentalState = device.environmentalState;
            // Maps the stored code back to its label. If the code is null or not in
            // environmentCodes, equals never matches, environmentalStateName stays unset and the
            // environment view shows nothing.
            for (int i = 0; i < environments.length; i++) {
                if (environmentCodes[i].equals(device.environmentalState)) {
                    content.environmentalStateName = environments[i];
                    break;
                }
            }
            content.coName = device.coName;
            content.coID = device.coID;
            content.addr = device.addr;
            content.afterLockNo = device.afterLockNo;
            content.frontLockNo = device.frontLockNo;
            content.devicePhones = device.devicePhones;
            content.videoAssetNo = device.videoAssetNo;
            txtCamera.setText(content.videoAssetNo);

            mTxtPhone.setText(content.devicePhones);
            txtDeviceName.setText(content.deviceName);
            txtInstallPos.setText(content.installPos);
            txtLightBoxAlarmNo.setText(content.lightBoxAlarmNo);

            // A blank back lock number animates the back lock row from 40 to 0 and marks it
            // closed; otherwise it animates from 0 to 40 and shows the number. isAddAfterLock must
            // match the row, because each row tap toggles from it.
            if (content.afterLockNo ==null||"".equals(content.afterLockNo)) {
                isAddAfterLock = false;
                AnimUtils.heightLinearAnim(llAfterLock, 40, 0, 350, -1);
            }else {
                isAddAfterLock = true;
                AnimUtils.heightLinearAnim(llAfterLock, 0, 40, 350, -1);
                txtAfterLockNo.setText(content.afterLockNo);
            }
            // Same for the front lock row. isAddFrontLock already starts false, so only the filled
            // case sets it.
            if (content.frontLockNo ==null||"".equals(content.frontLockNo)) {
                AnimUtils.heightLinearAnim(llFrontLock, 40, 0, 350, -1);
            }else {
                isAddFrontLock = true;
                AnimUtils.heightLinearAnim(llFrontLock, 0, 40, 350, -1);
                txtFrontLockNo.setText(content.frontLockNo);
            }
            txtAreaDetail.setText(content.areaName);
            txtAssetNo.setText(content.assetNo);
            txtEnvironment.setText(content.environmentalStateName);
            txtRemarks.setText(content.remark);
            txtManager.setText(content.coName);
            txtLocation.setText(content.addr);
            // Old server paths are kept per slot so upload can resend them for slots without a new
            // photo. Null paths become empty strings, which selectPhoto and upload treat as an
            // empty slot.
            if (device.lightBoxPic!=null){
                oldPhotos[0] = device.lightBoxPic.lightBox !=null?device.lightBoxPic.lightBox:"";
                oldPhotos[1] = device.lightBoxPic.alarm != null?device.lightBoxPic.alarm:"";
                oldPhotos[2] = device.lightBoxPic.nameplate != null?device.lightBoxPic.nameplate:"";
                oldPhotos[3] = device.lightBoxPic.inside != null?device.lightBoxPic.inside:"";
                oldPhotos[4] = device.lightBoxPic.panorama != null?device.lightBoxPic.panorama:"";

                // Thumbnail URLs are built from the raw paths, so a null path still yields a URL
                // ending in "null"; a load that fails shows ic_wait_pic, the same drawable used as
                // the placeholder.
                List<String> urls = new ArrayList<>();
                urls.add(Constant.BASE_URL+"total/lightBox/thumbnail/"+device.lightBoxPic.lightBox);
                urls.add(Constant.BASE_URL+"total/lightBox/thumbnail/"+device.lightBoxPic.alarm);
                urls.add(Constant.BASE_URL+"total/lightBox/thumbnail/"+device.lightBoxPic.nameplate);
                urls.add(Constant.BASE_URL+"total/lightBox/thumbnail/"+device.lightBoxPic.inside);
                urls.add(Constant.BASE_URL+"total/lightBox/thumbnail/"+device.lightBoxPic.panorama);

                // Index i pairs urls with imgList in slot order, so exactly five views must be in
                // imgList.
                for (int i = 0;i<5;i++){
                    Glide.with(this)
                            .load(urls.get(i))
                            .placeholder(R.drawable.ic_wait_pic)
                            .error(R.drawable.ic_wait_pic)
                            .into(imgList.get(i));
                }
            }

        } else {
            // Without a device the form starts empty, and deviceID 0 is what initParams later
            // sends.
            content = new InstallContentLightBox();
            device = new DeviceDetailLightBox.DataBean.DeviceBean();
            device.deviceID = 0;
        }
    }

    /**
     * Sets the titles, puts the five photo views into imgList in slot order, and gives both lock
     * rows zero height so they start hidden until initData or a tap opens them.
     */
    private void initView() {
        txtRightMenu.setText("扫描二维码");
        textTitle.setText("光交箱重装");

        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
        imgList.add(imgAddPic5);


        llAfterLock.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        llFrontLock.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * Wires the handlers not bound by ButterKnife: the two lock row toggles and the pickers for
     * area, managing company, map location and environment.
     */
    private void initListener() {

        // Each tap flips the back lock row: if it is open it animates closed, otherwise open, and
        // then the flag is inverted so the next tap does the opposite.
        rlAfterLockNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddAfterLock) {
                    AnimUtils.heightLinearAnim(llAfterLock, 40, 0, 350, -1);
                } else {
                    AnimUtils.heightLinearAnim(llAfterLock, 0, 40, 350, -1);
                }
                isAddAfterLock = !isAddAfterLock;
            }
        });

        rlFrontLockNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddFrontLock) {
                    AnimUtils.heightLinearAnim(llFrontLock, 40, 0, 350, -1);
                } else {
                    AnimUtils.heightLinearAnim(llFrontLock, 0, 40, 350, -1);
                }
                isAddFrontLock = !isAddFrontLock;
            }
        });
        layoutAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area result returns under request 1019; "district" is passed as areaLimit to
                // AreaChooseActivity.
                Intent intent = new Intent(ReInstallLightBoxActivity.this, AreaChooseActivity.class);
                intent.putExtra("areaLimit", "district");
                startActivityForResult(intent, 1019);
            }
        });


        //同上 选择管理单位
        layoutManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company result returns under request 1017 and sets coID and coName.
                Intent intent = new Intent(ReInstallLightBoxActivity.this, CompanyTreeActivity.class);
                startActivityForResult(intent, 1017);
            }
        });


        btnLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The map result returns under request 1006 with a LatLng and an address.
                Intent intent = new Intent(ReInstallLightBoxActivity.this, ChooseLocationActivity.class);
                startActivityForResult(intent, 1006);
            }
        });

        layoutEnvironment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels are copied to a final array the listener can index. The picked index
                // selects the code at the same position; for example, picking the third label
                // stores "wrong".
                final String[] strings = new String[environments.length];
                for (int i = 0; i < environments.length; i++) {
                    strings[i] = environments[i];
                }
                OptionPicker picker = new OptionPicker(ReInstallLightBoxActivity.this, strings);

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

        // Calls the presenter's onStop after the activity's own teardown, pairing with the
        // attachView and onCreate calls made in onCreate.
        mPresenter.onStop();

    }


    /**
     * Opens the QR scanner in "scanSingleInstall" mode; its result arrives as request 111 and
     * fills the alarm number field.
     */
    @OnClick(R.id.txt_rightMenu)
    public void gotoScanQRCode() {
        Intent intent = new Intent(this, QRCodeScanActivity.class);

        intent.putExtra("type", "scanSingleInstall");
        startActivityForResult(intent, 111);
    }

    /**
     * Routes each child screen's result by request code into the views and content. Most branches
     * act only when resultCode is -1, which is the value of RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 111:
                // A result_type of 1 carries the scanned number with commas removed, so "12,34"
                // becomes "1234"; any other result_type shows a failure toast.
                if (resultCode == -1) {
                    int resultType = data.getIntExtra("result_type", -1);

                    if (resultType == 1) {
                        String resultAlarmNo = data.getStringExtra("scanResultAlarmNo");
                        resultAlarmNo = resultAlarmNo.replace(",", "");
                        txtLightBoxAlarmNo.setText(resultAlarmNo);
                    } else {
                        Toast.makeText(this,
                                "解析二维码失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Camera result from takePhoto. photoIndex is 1-based, so slot photoIndex - 1 gets the
            // image, and mOut is the file the camera was told to write; its path becomes that
            // slot's new photo.
            case 1:
                if (resultCode == RESULT_OK) {
                    // photoIndex is 0 until a slot is tapped, so a result at 0 stores nothing.
                    if (photoIndex <= 0) {
                        Toast.makeText(this, "图片获取失败，请重新拍摄！", Toast.LENGTH_SHORT).show();
                    } else if (mOut != null) {
                        Glide.with(this).load(mOut).into(imgList.get(photoIndex - 1));
                        selectedPhotos[photoIndex - 1] = mOut.getAbsolutePath();
                    } else {
                        imgList.get(photoIndex-1).setImageResource(R.drawable.ic_add_pic);
                    }

                }
                break;

            // Area result: the id and name go into content and the name is shown.
            case 1019:
                if (resultCode == -1) {
                    //返回行政区
                    AreaItem area = (AreaItem) data.getSerializableExtra("area");
                    txtAreaDetail.setText(area.areaName);
                    content.areaID = area.areaID;
                    content.areaName = area.areaName;

                }
                break;
            case 1017:
                if (resultCode == -1) {
                    CompanyItem company = (CompanyItem) data.getSerializableExtra("company");
                    txtManager.setText(company.coName);
                    content.coID = company.coID;
                    content.coName = company.coName;
                }
                break;
            // pointX takes the latitude and pointY the longitude of the picked point, and the
            // address fills both the view and content.addr.
            case 1006:
                if (resultCode == -1) {
                    LatLng point = data.getParcelableExtra("NOW_POINT");

                    String ADDRESS = data.getStringExtra("ADDRESS");
                    content.pointX = point.latitude;
                    content.pointY = point.longitude;

                    txtLocation.setText(ADDRESS);
                    content.addr = ADDRESS;
                }
                break;
            // On success the lock number goes to the field chosen by lockType. On any other
            // result, a non-empty errorMessage from the lock screen is shown.
            case REQUEST_GET_LOCK_NO:
                if (resultCode== Activity.RESULT_OK) {
                    switch (lockType){
                        case FRONT:
                            txtFrontLockNo.setText(data.getStringExtra("lockNo"));
                            break;
                        case AFTER:
                            txtAfterLockNo.setText(data.getStringExtra("lockNo"));
                            break;
                    }
                }else if (data != null) {
                    String result = data.getStringExtra("errorMessage");
                    if (result != null && !result.equals("")) {
                        T.show(this, result, Toast.LENGTH_SHORT);
                    }
                }
                break;
            // Both the id and the asset number are kept. The asset number is also shown, and
            // UpdateData later reads it back from txtCamera.
            case TO_CAMERA_SELECT_ACTIVITY:
                if (resultCode == RESULT_OK) {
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
     * Copies the current text of each editable view into content so initParams sends what is on
     * screen. The selectors for area, company, environment and map point already wrote content
     * when used.
     */
    public void UpdateData(){
        content.deviceName = txtDeviceName.getText().toString();
        content.lightBoxAlarmNo = txtLightBoxAlarmNo.getText().toString();

        content.frontLockNo = txtFrontLockNo.getText().toString();
        content.afterLockNo = txtAfterLockNo.getText().toString();
        // Labels always start with passiveLock and gain one tag per filled lock number; for
        // example, both numbers filled give "passiveLock,frontLock,afterLock".
        content.lightBoxLabels = "passiveLock";
        if (!content.frontLockNo .equals("")){
            content.lightBoxLabels+=",frontLock";
        }
        if (!content.afterLockNo .equals("")){
            content.lightBoxLabels+=",afterLock";
        }
        content.addr = txtLocation.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.assetNo = txtAssetNo.getText().toString();
        content.installPos = txtInstallPos.getText().toString();


        content.videoAssetNo = txtCamera.getText().toString();


        // New local photo paths go into content by slot; an empty string means that slot has no
        // new photo.
        content.lightBoxPic = selectedPhotos[0];
        content.alarmPic = selectedPhotos[1];
        content.nameplatePic = selectedPhotos[2];
        content.insidePic = selectedPhotos[3];
        content.panoramaPic = selectedPhotos[4];
    }


    /**
     * The camera's output target. It is a file URI before Android N and a FileProvider content URI
     * from N on.
     */
    public Uri origUri;
    /**
     * File the next camera capture is written to; read in the request 1 result branch.
     */
    private File mOut;
    /**
     * 1-based slot picked by the last photo tap; 0 before any tap.
     */
    private int photoIndex;
    /**
     * Local paths of newly taken photos by slot; empty strings mark slots with no new photo.
     */
    private String selectedPhotos[] = {"", "", "", "", ""};





    /**
     * If the tapped slot already holds an old or new photo, offers retake, delete or cancel.
     * Otherwise it goes straight to the camera after the runtime permission check.
     */
    private void selectPhoto() {
        // A slot counts as filled if it has a non-empty old server path or a non-empty new local
        // path.
        if ((oldPhotos[photoIndex - 1] !=null && !oldPhotos[photoIndex - 1].equals("")) ||(selectedPhotos[photoIndex - 1] !=null && !selectedPhotos[photoIndex - 1].equals(""))) {

            final String[] operates = new String[]{"拍摄照片", "删除选中", "取消"};

            final NormalListDialog listDialog = new NormalListDialog(this, operates);
            listDialog.title("选择操作")
                    .layoutAnimation(null)
                    .titleBgColor(Color.parseColor("#2394c8"))
                    .show();
            listDialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // From API 23, camera and storage permissions are requested at runtime
                            // through PermissionUtils; below that they are granted at install, so
                            // the camera opens directly.
                            if (android.os.Build.VERSION.SDK_INT>=23) {
                                PermissionUtils.requestPermissions(ReInstallLightBoxActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                                    @Override
                                    public void permissionGrant() {
                                        takePhoto();
                                    }

                                    @Override
                                    public void permissionDeny() {

                                        // On denial, the dialog's button opens this app's system
                                        // settings page so the permissions can be granted there.
                                        new android.app.AlertDialog.Builder(ReInstallLightBoxActivity.this).setTitle("温馨提示").setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent();
                                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                        intent.setData(uri);
                                                        startActivity(intent);
                                                    }
                                                }).show();
                                    }

                                    @Override
                                    public void requestPermission(List<String> permissions) {
                                        // Request code 1021 routes the outcome to
                                        // onRequestPermissionsResult, which opens the camera only
                                        // if everything was granted.
                                        ActivityCompat.requestPermissions(ReInstallLightBoxActivity.this, permissions.toArray(new String[permissions.size()]), 1021);
                                    }
                                });
                            }else{
                                takePhoto();
                            }
                            listDialog.dismiss();
                            break;
                        // Delete clears both the new and the old path, so upload sends an empty
                        // path for this slot and the view shows the add icon again.
                        case 1:

                                selectedPhotos[photoIndex - 1] = "";
                                oldPhotos[photoIndex - 1] = "";
                                imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                                listDialog.dismiss();



                            break;
                        case 2:
                            listDialog.dismiss();
                            break;
                    }
                }
            });
            return;
        }

        // Empty slot: same permission flow as the retake option above.
        if (android.os.Build.VERSION.SDK_INT>=23) {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                @Override
                public void permissionGrant() {
                    takePhoto();
                }

                @Override
                public void permissionDeny() {

                    new android.app.AlertDialog.Builder(ReInstallLightBoxActivity.this).setTitle("温馨提示").setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }).show();
                }

                @Override
                public void requestPermission(List<String> permissions) {
                    ActivityCompat.requestPermissions(ReInstallLightBoxActivity.this, permissions.toArray(new String[permissions.size()]), 1021);
                }
            });
        }else{
            takePhoto();
        }
    }

    /**
     * A denial gets a warning here. Once all are granted, the camera opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only request 1021 is handled. Any single denial stops here, and an empty result array,
        // which Android gives for an interrupted request, does not open the camera.
        if (requestCode == 1021) {
            boolean isGranted = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }
            if (!isGranted) {
                T.showLong(this, "拍照相关权限未授权可能影响应用拍照功能");
                return;
            }
            if (grantResults.length > 0) {
                takePhoto();
            }
        }

    }

    /**
     * Builds a timestamped JPEG path under DCIM/Camera on external storage and starts the system
     * camera with it as output; the result returns as request 1.
     */
    private void takePhoto() {
        String photoFolder = "";
        // If storage is not mounted, photoFolder stays empty and the check below shows a toast and
        // returns.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            photoFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File file = new File(photoFolder);

            if (!file.exists()) {
                file.mkdirs();
            }
        }
        if (StringUtils.isEmpty(photoFolder)) {
            Toast.makeText(ReInstallLightBoxActivity.this, "保存照片失败，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }
        // The file name is IMG_ followed by a 14-digit yyyyMMddHHmmss stamp and .jpg.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = "IMG_" + format.format(new Date()) + ".jpg";
        mOut = new File(photoFolder, fileName);
        origUri = Uri.fromFile(mOut);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N a file URI cannot be passed to another app, so a FileProvider URI with
        // authority packageName + ".provider" is used; that provider must be declared for this
        // package.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            origUri = FileProvider.getUriForFile(this, getPackageName()+".provider", mOut);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        startActivityForResult(intent, 1);
    }


    /**
     * Text form parts keyed by server field name. initParams fills it and upload sends it with the
     * file parts; it is reused across attempts, so each put replaces the earlier value.
     */
    private HashMap<String,RequestBody> bodyMaps = new HashMap<>();

    /**
     * Whether each lock row is open; the row taps and initData set it.
     */
    private boolean isAddFrontLock = false;
    private boolean isAddAfterLock = false;
    /**
     * Server paths of photos already on the device, by slot; delete clears a slot.
     */
    private String[] oldPhotos = {"", "", "", "", ""};

    /**
     * Builds one multipart part per photo slot in fixed order: a new compressed file under the
     * *Pic field if the slot has a new photo, else the old path under the plain field name.
     * compressFiles must hold one file per non-empty selectedPhotos entry, in slot order, because
     * i moves forward only past used files.
     */
    private void upload(List<File> compressFiles) {

        int i = 0;

        List<MultipartBody.Part> pathFiles = new ArrayList<>();

        String lightBoxPath;
        String alarmPath;
        String nameplatePath;
        String insidePath;
        String panoramaPath;

        // If the device has no lightBoxPic, all old paths are sent empty.
        if (device.lightBoxPic ==null){
            lightBoxPath = "";
            alarmPath = "";
            nameplatePath = "";
            insidePath = "";
            panoramaPath = "";
        }else {
            lightBoxPath = oldPhotos[0] == null ? "" : oldPhotos[0];
            alarmPath = oldPhotos[1] == null ? "" : oldPhotos[1];
            nameplatePath = oldPhotos[2] == null ? "" : oldPhotos[2];
            insidePath = oldPhotos[3] == null ? "" : oldPhotos[3];
            panoramaPath = oldPhotos[4] == null ? "" : oldPhotos[4];
        }


        File localFile = null;
        // Example: new photos only in slots 2 and 5 give two compressed files. Slot 2 takes index
        // 0, slot 5 takes index 1, and the other three slots send their old paths.
        if (selectedPhotos[0]!=null&&!selectedPhotos[0].equals("")) {
            RequestBody lightBoxBody = RequestBody.create(MediaType.parse("image/jpg"), compressFiles.get(i));
            localFile = compressFiles.get(i);

            pathFiles.add(MultipartBody.Part.createFormData("lightBoxPic.lightBoxPic", localFile.getName(), lightBoxBody));
            i++;
        }else{
            pathFiles.add(MultipartBody.Part.createFormData("lightBoxPic.lightBox", lightBoxPath));
        }

        if (selectedPhotos[1]!=null&& !selectedPhotos[1].equals("")) {
            RequestBody alarmBody = RequestBody.create(MediaType.parse("image/jpg"), compressFiles.get(i));
            localFile = compressFiles.get(i);
            pathFiles.add(MultipartBody.Part.createFormData("lightBoxPic.alarmPic", localFile.getName(), alarmBody));
            i++;
        }else{
            pathFiles.add(MultipartBody.Part.createFormData("lightBoxPic.alarm", alarmPath));
        }

        if (selectedPhotos[2]!=null&& !selectedPhotos[2].equals("")) {
            RequestBody nameplateBody = RequestBody.create(MediaType.parse("image/jpg"), compressFiles.get(i));
            localFile = compressFiles.get(i);
            pathFiles.add(MultipartBody.Part.createFormData("lightBoxPic.nameplatePic", localFile.getName(), nameplateBody));
            i++;
        }else{
            pathFiles.add(MultipartBody.Part.createFormData("lightBoxPic.nameplate", nameplatePath));
        }

        if (selectedPhotos[3]!=null&& !selectedPhotos[3].equals("")) {
            RequestBody insideBody = RequestBody.create(MediaType.parse("image/jpg"), compressFiles.get(i));
            localFile = compressFiles.get(i);
            pathFiles.add(MultipartBody.Part.createFormData("lightBoxPic.insidePic", localFile.getName(), insideBody));
            i++;
        }else{
            pathFiles.add(MultipartBody.Part.createFormData("lightBoxPic.inside", insidePath));
        }


        // The last slot does not advance i because no slot follows it.
        if (selectedPhotos[4]!=null&& !selectedPhotos[4].equals("")) {
            RequestBody panoramaBody = RequestBody.create(MediaType.parse("image/jpg"), compressFiles.get(i));
            localFile = compressFiles.get(i);
            pathFiles.add(MultipartBody.Part.createFormData("lightBoxPic.panoramaPic", localFile.getName(), panoramaBody));
        }else{
            pathFiles.add(MultipartBody.Part.createFormData("lightBoxPic.panorama",  panoramaPath));
        }

        mPresenter.reInstallDynamic(bodyMaps,pathFiles);
    }

    /**
     * Wraps each content field as a text/plain body and stores it in bodyMaps under the server
     * field name. UpdateData must run first so the values match the form.
     */
    public void initParams() {


        // deviceID is 0 when no device came with the intent.
        RequestBody body1 = RequestBody.create(MediaType.parse("text/plain"), "" + device.deviceID);
        RequestBody body2 = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        RequestBody body3 = RequestBody.create(MediaType.parse("text/plain"), content.lightBoxAlarmNo);
        RequestBody body4 = RequestBody.create(MediaType.parse("text/plain"), content.frontLockNo);
        RequestBody body5 = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);
        RequestBody body6 = RequestBody.create(MediaType.parse("text/plain"), content.afterLockNo);

        RequestBody body7 = RequestBody.create(MediaType.parse("text/plain"), content.lightBoxLabels);

        RequestBody body8 = RequestBody.create(MediaType.parse("text/plain"), content.assetNo);
        // deviceType.value is always the fixed text "lightBox".
        RequestBody body9 = RequestBody.create(MediaType.parse("text/plain"), "lightBox");
        RequestBody body10 = RequestBody.create(MediaType.parse("text/plain"), content.areaID);
        RequestBody body11 = RequestBody.create(MediaType.parse("text/plain"), content.installPos);
        // Coordinates and coID are joined with "" so numeric values are sent as their text.
        RequestBody body12 = RequestBody.create(MediaType.parse("text/plain"), content.pointX + "");
        RequestBody body13 = RequestBody.create(MediaType.parse("text/plain"), content.pointY + "");
        // environmentalState falls back to "good" when none was loaded or picked.
        RequestBody body14 = RequestBody.create(MediaType.parse("text/plain"), content.environmentalState != null ? content.environmentalState : "good");

        RequestBody body15 = RequestBody.create(MediaType.parse("text/plain"), content.remark);
        RequestBody body16 = RequestBody.create(MediaType.parse("text/plain"), content.addr);
        RequestBody body17 = RequestBody.create(MediaType.parse("text/plain"), content.coID + "");

        RequestBody body18 = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody body19 = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);

        bodyMaps.put("deviceID", body1);
        bodyMaps.put("deviceName", body2);
        bodyMaps.put("lightBoxAlarmNo", body3);
        bodyMaps.put("frontLockNo", body4);
        bodyMaps.put("afterLockNo", body6);
        bodyMaps.put("lightBoxLabels", body7);
        bodyMaps.put("deviceType.value", body9);
        bodyMaps.put("assetNo", body8);
        bodyMaps.put("area.areaID", body10);
        bodyMaps.put("addr", body16);
        bodyMaps.put("location", body11);
        bodyMaps.put("pointY", body13);
        bodyMaps.put("pointX", body12);
        bodyMaps.put("coID", body17);
        bodyMaps.put("environmentalState", body14);
        bodyMaps.put("remark", body15);
        bodyMaps.put("devicePhones", body5);

        bodyMaps.put("videoID", body18);
        bodyMaps.put("videoAssetNo", body19);
    }

    /**
     * Shows a loading dialog and disables upload to block repeat taps, then builds the text parts.
     * It compresses only the slots with new photos on the io scheduler and uploads on the main
     * thread. A compression error closes the dialog and re-enables the button; otherwise the
     * presenter callbacks do that.
     */
    private void compressor() {
        loadDialog = new LoadingDialog(this, "正在压缩图片");

        loadDialog.show();
        btnUpload.setClickable(false);

        UpdateData();
        initParams();

        List<String> uploadPath = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.length; i++) {
            if (selectedPhotos[i] != null && !selectedPhotos[i].equals("")) {
                uploadPath.add(selectedPhotos[i]);
            }
        }


        // just() emits on subscribe, so observeOn(Schedulers.io()) moves the Luban work off the
        // main thread; the second observeOn brings the files back to the main thread for the
        // dialog and upload.
        Flowable.just(uploadPath)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        return Luban.with(ReInstallLightBoxActivity.this)
                                .load(strings)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        loadDialog.setContent("上传图片");
                        upload(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                        T.showShort(ReInstallLightBoxActivity.this, "图片压缩失败");
                    }
                });
    }


    /**
     * Returns false when every required field is filled. Otherwise it returns true and shows the
     * count and labels of the empty fields; the second countEmptyItem call for the message
     * rebuilds unWriteString with the same result.
     */
    private boolean checkIsNull() {
        int num = countEmptyItem();
        if (num == 0) {
            return false;
        } else {
            T.showLong(this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
            return true;
        }
    }


    /**
     * Counts required views whose text is exactly empty and appends each label to unWriteString;
     * text of only spaces counts as filled. Seven fields are checked, so the result is 0 to 7.
     */
    private int countEmptyItem() {
        int count = 0;
        unWriteString = "";
        if ("".equals(txtDeviceName.getText().toString())) {
            count++;
            unWriteString += "设备名称 ";
        }
        if ("".equals(txtAssetNo.getText().toString())) {
            count++;
            unWriteString += "资产编号 ";
        }
        if ("".equals(txtAreaDetail.getText().toString())) {
            count++;
            unWriteString += "所属片区 ";
        }
        if ("".equals(txtLocation.getText().toString())) {
            count++;
            unWriteString += "精确位置 ";
        }
        if ("".equals(txtInstallPos.getText().toString())) {
            count++;
            unWriteString += "安装位置 ";
        }
        if ("".equals(txtManager.getText().toString())) {
            count++;
            unWriteString += "管理单位 ";
        }
        if ("".equals(txtLightBoxAlarmNo.getText().toString())) {
            count++;
            unWriteString += "设备编号 ";
        }

        return count;
    }

    /**
     * The enum callbacks of ReInstallView do nothing on this screen.
     */
    @Override
    public void onEnmuSuccess(KeyValueType type, String value) {

    }

    @Override
    public void onEnmuFailed(String msg) {
        
    }

    /**
     * Result "200" shows success, sets RESULT_OK for the caller and finishes. "401" asks
     * ReLoginUtils for a new token without resending. Any other code shows the server message. The
     * dialog and button are reset in every case.
     */
    @Override
    public void onInstallSuccess(OperateResult result) {
        if (result.getResult().equals("200")) {
            T.showShort(this, "设备重装成功");
            loadDialog.dismiss();
            btnUpload.setClickable(true);
            setResult(RESULT_OK);
            finish();
        }else if(result.getResult().equals("401")) {
            ReLoginUtils.getNewToken(this);
        }else{
            T.showLong(this, "设备重装失败：" + result.getMsg());
        }
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    /**
     * Failure path: closes the dialog, re-enables the button and shows the message so the user can
     * try again.
     */
    @Override
    public void onInstallFailed(String msg) {
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this, msg);
    }

    /**
     * Remembers which lock field to fill, then opens GetLockNoActivity with request code 0, which
     * is REQUEST_GET_LOCK_NO.
     */
    private void getLockNo(String type){
        this.lockType = type;
        Intent intent = new Intent(this, GetLockNoActivity.class);
        startActivityForResult(intent,0);
    }
    /**
     * ButterKnife handler for the lock buttons, back navigation, photo slots, upload and camera
     * selection. Each photo tap sets the 1-based photoIndex before selectPhoto reads it.
     */
    @OnClick({R.id.btn_frontLockNo,R.id.btn_afterLockNo,R.id.img_add_pic1,R.id.img_add_pic2,R.id.img_add_pic3,
            R.id.img_add_pic4,R.id.img_add_pic5,R.id.imgLeftIcon,R.id.btn_upload,R.id.txt_lastMenu,R.id.ll_camera})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_frontLockNo:
                getLockNo(FRONT);
                break;
            case R.id.btn_afterLockNo:
                getLockNo(AFTER);
                break;
            case R.id.imgLeftIcon:
            case R.id.txt_lastMenu:
                finish();
                break;
            case R.id.img_add_pic1:
                photoIndex = 1;
                selectPhoto();
                break;
            case R.id.img_add_pic2:
                photoIndex = 2;
                selectPhoto();
                break;
            case R.id.img_add_pic3:
                photoIndex = 3;
                selectPhoto();
                break;
            case R.id.img_add_pic4:
                photoIndex = 4;
                selectPhoto();
                break;
            case R.id.img_add_pic5:
                photoIndex = 5;
                selectPhoto();
                break;
            case R.id.btn_upload:
                // Upload order: required fields first, then the phone format only if a phone was
                // entered, then compressor.
                if (!checkIsNull()) {
                    if (!"".equals(mTxtPhone.getText().toString())) {
                        if (!RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                            T.showShort(this, "手机号码格式错误");
                            return;
                        }
                    }
                    compressor();
                }
                break;
            case R.id.ll_camera:
                startActivityForResult(new Intent(this, CameraSelectActivity.class),TO_CAMERA_SELECT_ACTIVITY);
                break;
        }
    }


}
