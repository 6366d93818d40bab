/*
 * Lets a user edit and resubmit an existing fire hydrant's installation record, with its
 * attributes, coordinates and up to five photos. initData copies the device passed in the
 * "deviceDetail" extra into the shared content object and into the form, and the picker screens
 * opened with startActivityForResult write their results back into both. Photos are taken into
 * numbered slots: selectedPhotos holds new local files and oldPhotos holds server file names. On
 * upload the form is validated and copied into content, then into text parts; the new photos are
 * compressed off the main thread and sent with those parts through the presenter, whose callbacks
 * close the loading dialog.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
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
import com.garrora.universalthingssystem.http.entity.DeviceDetailHydrant;
import com.garrora.universalthingssystem.http.entity.InstallContentHydrant;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.ReInstallPresenter;
import com.garrora.universalthingssystem.http.view.ReInstallView;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.utils.AnimUtils;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.PermissionUtils;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.RegxHelper;
import com.garrora.universalthingssystem.utils.StringUtils;
import com.garrora.universalthingssystem.utils.T;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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
 * 消防栓重装页面
 */
public class ReInstallHydrantActivity extends BaseActivity implements ReInstallView {
    // 消防栓编号选填信息
    public static final int REQUEST_SCAN_STUFFY = 110;        //闷盖编号
    /**
     * Request code for scanning the pressure gauge number; like REQUEST_SCAN_STUFFY, its result is
     * routed by onActivityResult into a text field after commas are removed.
     */
    public static final int REQUEST_SCAN_HYDRAULIC = 111;    //测压器编号

    /**
     * Request code for CameraSelectActivity; its result supplies the video asset number and video
     * ID that are stored in content.
     */
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;

    /**
     * Created, attached and started in onCreate and stopped in onDestroy; its results arrive
     * through the ReInstallView callbacks at the end of this class.
     */
    ReInstallPresenter mPresenter;
    /**
     * Display labels for the environment picker; index j here matches index j in environmentCodes,
     * so both arrays must keep the same length and order.
     */
    private String[] environments = new String[]{"良好", "一般", "恶劣"};
    /**
     * Codes sent as environmentalState; initData maps a stored code back to its label by this
     * shared index, e.g. "common" at index 1 gives the label at index 1.
     */
    private String[] environmentCodes = new String[]{"good", "common", "wrong"};

    /**
     * Working copy of the record that is sent. initData fills it from the device, pickers and
     * dialogs update it, and UpdateData refreshes it from the text fields just before initParams
     * reads it.
     */
    private InstallContentHydrant content = new InstallContentHydrant();
    /**
     * Device read from the launch intent; initParams reads its deviceID and upload checks its
     * firehydrantPic, so both rely on initData having set it.
     */
    private DeviceDetailHydrant.DataBean.DeviceBean device;
    /**
     * Camera output URI, rebuilt by each takePhoto call: a FileProvider content URI on API 24 and
     * later, a file URI before that.
     */
    private Uri origUri;
    /**
     * File the camera writes the latest capture to; takePhoto sets it and it is read when request
     * code 1 returns.
     */
    private File mOut;
    private File outputImage;
    /**
     * Local paths of photos taken in this session, one per slot in the order hydrant, cover,
     * gauge, meter well, panorama; an empty string means no new photo for that slot.
     */
    private String[] selectedPhotos = new String[]{"","","","",""};
    /**
     * Server file names of the photos already stored, in the same slot order as selectedPhotos.
     * upload sends these back as text for slots without a new photo, and deleting a slot clears
     * its entry here too.
     */
    private String[] oldPhotos = new String[]{"","","","",""};
    private String[] picNames = {"消防栓图", "闷盖图", "测压器图", "表井图", "全景图"};
    private String[] picENames = {"install_fireHydrant", "install_cover", "install_manometer", "install_tableWell", "install_panorama",};
    private BaseAnimatorSet mBasIn;
    /**
     * Subscription for the compress-then-upload chain; onDestroy disposes it so the chain does not
     * deliver results to a closed screen.
     */
    private Disposable compressDisposable;

    @BindView(R.id.rl_addCover)
    RelativeLayout rlAddCover;
    @BindView(R.id.rl_addHydraulic)
    RelativeLayout rlAddHydraulic;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.img_hydrant_area_detail)
    ImageView imgHydrantAreaDetail;
    @BindView(R.id.img_hydrantType)
    ImageView imgHydrantType;
    @BindView(R.id.txt_hydrant_location)
    EditText txtHydrantLocation;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.txt_hydrant_manager)
    TextView txtHydrantManager;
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
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    @BindView(R.id.txt_hydrantType)
    TextView txtHydrantType;
    @BindView(R.id.txt_hydrant_area_detail)
    TextView txtHydrantAreaDetail;
    @BindView(R.id.layout_hydrant_area_detail)
    LinearLayout layoutHydrantAreaDetail;
    @BindView(R.id.layout_hydrantType)
    LinearLayout layoutHydrantType;
    @BindView(R.id.layout_hydrant_manager)
    LinearLayout layoutHydrantManager;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.scanCover)
    ImageView scanCover;
    @BindView(R.id.ll_getLocation)
    LinearLayout llGetLocation;
    @BindView(R.id.arrowPand1)
    ImageView arrowPand1;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.ll_stuffy)
    LinearLayout llStuffy;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.scanHydraulic)
    ImageView scanHydraulic;

    @BindView(R.id.arrowPand2)
    ImageView arrowPand2;

    @BindView(R.id.ll_hydraulic)
    LinearLayout llHydraulic;

    // 控制是否展开
    private boolean isAddCover = false;
    /**
     * Tracks whether llHydraulic is expanded; isAddCover does the same for llStuffy. Each click
     * animates from the current height to the other one and then flips the flag, so the flag and
     * the view height must stay in step.
     */
    private boolean isAddHydraulic = false;
    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;
    @BindView(R.id.txt_hydraulicNo)
    EditText txtHydraulicNo;
    @BindView(R.id.txt_coverNo)
    EditText txtCoverNo;
    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.layout_environmentr)
    LinearLayout layoutEnvironmentr;

    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.txt_camera)
    TextView txtCamera;

    /**
     * Video asset number and ID chosen in CameraSelectActivity; both are also copied into content
     * for initParams.
     */
    private String videoID;
    private String videoAssetNo;

    private ArrayList<ImageView> imgList;
    /**
     * One-based slot number of the photo being edited, set by onViewClicked before selectPhoto.
     * Code that touches the photo arrays or imgList subtracts one, e.g. the third picture view
     * sets 3 and uses index 2.
     */
    private int photoIndex;
    /**
     * Text form fields keyed by server field name. initParams fills it before each upload, and
     * putting the same keys again replaces the earlier values.
     */
    private HashMap<String, RequestBody> bodyMaps = new HashMap<>();
    private LoadingDialog loadDialog;
    /**
     * Labels of the empty required fields; each countEmptyItem call rebuilds it from empty, and
     * checkIsNull shows it in its message.
     */
    private String unWriteString;
    /**
     * Shown while the hydrant type list loads; onEnmuSuccess and onEnmuFailed dismiss it.
     */
    private ProgressDialog progressDialog;
    private NormalDialog dialog;
    private NormalDialog dialogClear;
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_hydrant);
        // Views must be bound before initView and initData write to them.
        ButterKnife.bind(this);
        mPresenter = new ReInstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        // initView must run before initData, because initData loads thumbnails into imgList and
        // initView creates that list.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // The caller must pass the device detail under "deviceDetail". info and info.data are
        // dereferenced without null checks, and so is device.area once device is non-null.
        DeviceDetailHydrant info = (DeviceDetailHydrant) getIntent().getSerializableExtra("deviceDetail");
        device = info.data.device;
        if(device != null){
            content = new InstallContentHydrant();
            content.deviceName = device.deviceName;
            content.stuffyCoverNo = device.stuffyCoverNo;
            content.areaName = device.area.areaName;
            content.areaID = device.area.areaID;
            content.hydraulicNo = device.hydraulicNo;
            content.addr = device.addr;
            content.installPos = device.location;
            content.coName = device.coName;
            content.remark = device.remark;
            content.coID = device.coID;
            content.pointY = device.pointY;
            content.pointX = device.pointX;
            content.firehydrantType = device.firehydrantType;
            content.assetNo = device.assetNo;
            content.environmentalState = device.environmentalState;
            content.devicePhones = device.devicePhones;

            // Finds the label whose code equals the stored state; if no code matches,
            // environmentName stays unset and the field shows nothing.
            for (int j = 0; j < environments.length; j++) {
                if(environmentCodes[j].equals(device.environmentalState)){
                    content.environmentName = environments[j];
                    break;
                }
            }

            content.videoAssetNo = device.videoAssetNo;
            // Fills the form from content so every field starts with the stored value; UpdateData
            // later reads back either that value or the user's edit.
            txtCamera.setText(content.videoAssetNo);
            mTxtPhone.setText(content.devicePhones);
            txtDeviceName.setText(content.deviceName);
            txtCoverNo.setText(content.stuffyCoverNo);
            txtHydraulicNo.setText(content.hydraulicNo);
            txtHydrantAreaDetail.setText(content.areaName);
            txtHydrantLocation.setText(content.addr);
            txtHydrantManager.setText(content.coName);
            // The type is stored as an enum value and shown as text through DeviceKindUtils;
            // onEnmuSuccess later replaces both.
            txtHydrantType.setText(DeviceKindUtils.getKindContentByEnmu(content.firehydrantType));
            txtInstallPos.setText(content.installPos);
            txtRemarks.setText(content.remark);
            txtAssetNo.setText(content.assetNo);
            txtEnvironment.setText(content.environmentName);

            // Without stored pictures the slots keep their placeholders and oldPhotos stays all
            // empty strings.
            if(device.firehydrantPic != null){
                // Server names are kept so that upload can send unchanged slots back by name.
                oldPhotos[0] = device.firehydrantPic.firehydrant;
                oldPhotos[1] = device.firehydrantPic.cover;
                oldPhotos[2] = device.firehydrantPic.manometer;
                oldPhotos[3] = device.firehydrantPic.talbeWell;
                oldPhotos[4] = device.firehydrantPic.panorama;
                List<String> imgUrls = new ArrayList<>();
                // Each thumbnail URL is BASE_URL plus the thumbnail path plus the stored name, in
                // the same slot order as imgList.
                imgUrls.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" + device.firehydrantPic.firehydrant);
                imgUrls.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" + device.firehydrantPic.cover);
                imgUrls.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" + device.firehydrantPic.manometer);
                imgUrls.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" + device.firehydrantPic.talbeWell);
                imgUrls.add(Constant.BASE_URL + "total/firehydrant/thumbnail/" + device.firehydrantPic.panorama);
                // Loads each thumbnail into its slot view; the waiting drawable shows while the
                // image loads and also stays if loading fails, e.g. when a stored name is empty.
                for(int i = 0;i<5;i++){
                    Glide.with(ReInstallHydrantActivity.this).load(imgUrls.get(i)).placeholder(R.drawable.ic_wait_pic)
                            .error(R.drawable.ic_wait_pic).into(imgList.get(i));
                }
            }
        }
    }

    private void initView() {
        textTitle.setText("消防栓重装");
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
        imgList.add(imgAddPic5);
        // Both optional number sections start at height 0; the click listeners in initListener
        // animate them between 0 and 40 through AnimUtils.
        llStuffy.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        llHydraulic.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
    }

    private void initListener() {
        rlAddCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the section if it is open and expands it if it is closed, then flips
                // the flag to match.
                if (isAddCover) {
                    AnimUtils.heightLinearAnim(llStuffy, 40, 0, 350, -1);
                } else {
                    AnimUtils.heightLinearAnim(llStuffy, 0, 40, 350, -1);
                }
                isAddCover = !isAddCover;
            }
        });
        rlAddHydraulic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAddHydraulic) {
                    AnimUtils.heightLinearAnim(llHydraulic, 40, 0, 350, -1);
                } else {
                    AnimUtils.heightLinearAnim(llHydraulic, 0, 40, 350, -1);
                }
                isAddHydraulic = !isAddHydraulic;
            }
        });

        layoutHydrantType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog can be cancelled and otherwise stays open until a presenter callback
                // dismisses it; the picker itself is built in onEnmuSuccess.
                progressDialog = ProgressDialog.show(ReInstallHydrantActivity.this, null, "获取消防栓类型", true, true);
                mPresenter.getEnmuMap("FirehydrantType");
            }
        });

        layoutHydrantAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReInstallHydrantActivity.this, AreaChooseActivity.class);
                // Request code 1019 returns an AreaItem under "area"; "district" is passed as the
                // areaLimit extra.
                intent.putExtra("areaLimit", "district");
                startActivityForResult(intent, 1019);
            }
        });

        layoutHydrantManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReInstallHydrantActivity.this, CompanyTreeActivity.class);
                // Request code 1017 returns a CompanyItem under "company".
                startActivityForResult(intent, 1017);
            }
        });

        llGetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReInstallHydrantActivity.this, ChooseLocationActivity.class);
                // Request code 1006 returns a LatLng under "NOW_POINT" and an address string under
                // "ADDRESS".
                startActivityForResult(intent, 1006);
            }
        });

        layoutEnvironmentr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the labels so the picker's position maps straight back to
                // environmentCodes at the same index.
                final String[] strings = new String[environments.length];
                for (int j = 0; j < environments.length; j++) {
                    strings[j] = environments[j];
                }
                OptionPicker picker = new OptionPicker(ReInstallHydrantActivity.this, strings);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int position, String item) {
                        // Sets label and code together so the state that is sent matches the label
                        // shown, e.g. position 2 gives the third label and the code "wrong".
                        txtEnvironment.setText(strings[position]);
                        content.environmentName = strings[position];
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
        // Null when no upload has been started.
        if (compressDisposable != null) {
            compressDisposable.dispose();
        }
        mPresenter.onStop();
    }

    private void gotoQRScanCode(int requestCode) {
        Intent mIntent = new Intent(this, QRCodeScanActivity.class);
        // Both scan request codes use the same scan mode; onActivityResult tells the two results
        // apart by request code.
        mIntent.putExtra("type", "scanSingleInstall");
        startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result of the camera started by takePhoto.
            case 1:
                if (resultCode == RESULT_OK) {
                    // photoIndex is still 0 if no slot was chosen, and using it would index -1.
                    if (photoIndex <= 0) {
                        Toast.makeText(this, "图片获取失败，请重新拍摄！", Toast.LENGTH_SHORT).show();
                    } else if (mOut != null) {
                        Glide.with(this).load(mOut).into(imgList.get(photoIndex-1));
                        selectedPhotos[photoIndex-1] = mOut.getAbsolutePath();
                    } else {
                        // Without an output file the slot shows the add drawable, but its stored
                        // path is left as it was.
                        imgList.get(photoIndex-1).setImageResource(R.drawable.ic_add_pic);
                    }
                }
                break;
            case TO_CAMERA_SELECT_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    // The video ID is kept only in this field and content; initParams sends both
                    // values.
                    videoAssetNo = data.getStringExtra("videoAssetNo");
                    videoID = data.getStringExtra("videoID");
                    txtCamera.setText(data.getStringExtra("videoAssetNo"));

                    content.videoID = videoID;
                    content.videoAssetNo = videoAssetNo;
                }
                break;
            case REQUEST_SCAN_STUFFY:
                if (resultCode == RESULT_OK) {
                    // result_type 1 means the scanner decoded a code. Any other value, including
                    // the default -1 when the extra is absent, shows the failure toast.
                    int result_type = data.getIntExtra("result_type", -1);
                    //判断 AndroidQRCode 是否识别出二维码了，如果识别出则解析，如果提示识别不出则不需要解析
                    if (result_type == 1) {
                        String resultData = data.getStringExtra("scanResultAlarmNo");
                        // Commas are removed from the scanned value, e.g. "12,34" becomes "1234".
                        resultData = resultData.replace(",", "");
                        txtCoverNo.setText(resultData);
                    } else {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case REQUEST_SCAN_HYDRAULIC:
                if (resultCode == RESULT_OK) {
                    int result_type = data.getIntExtra("result_type", -1);
                    //判断 AndroidQRCode 是否识别出二维码了，如果识别出则解析，如果提示识别不出则不需要解析
                    if (result_type == 1) {
                        String resultData = data.getStringExtra("scanResultAlarmNo");
                        resultData = resultData.replace(",", "");
                        txtHydraulicNo.setText(resultData);
                    } else {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 1006://获取详细地址的回调
                if (resultCode == RESULT_OK) {
                    LatLng point = data.getParcelableExtra("NOW_POINT");
                    String address = data.getStringExtra("ADDRESS");
                    // Latitude is stored in pointX and longitude in pointY, and initParams sends
                    // them under those names.
                    content.pointX = point.latitude;
                    content.pointY = point.longitude;

                    txtHydrantLocation.setText(address);
                    // The address field is filled here too, but UpdateData later copies the field
                    // text back into addr, so a manual edit to it wins.
                    content.addr = address;

                }
                break;
            case 1019://选择辖区
                if (resultCode == RESULT_OK) {
                    // Both ID and name are kept; the name also fills the field that countEmptyItem
                    // checks.
                    AreaItem area = (AreaItem) data.getSerializableExtra("area");
                    txtHydrantAreaDetail.setText(area.areaName);
                    content.areaID = area.areaID;
                    content.areaName = area.areaName;
                }
                break;
            case 1017://选择单位
                if (resultCode == RESULT_OK) {
                    // The company ID is sent as coID, and the name fills the manager field that
                    // countEmptyItem checks.
                    CompanyItem company = (CompanyItem) data.getSerializableExtra("company");
                    txtHydrantManager.setText(company.coName);
                    content.coID = company.coID;
                    content.coName = company.coName;
                }
                break;
        }
    }

    /**
     * Copies the editable fields and photo slots into content; compressor calls it before
     * initParams so the text parts use what is on screen. Values set only through pickers, such as
     * area, company, type, environment, coordinates and video ID, keep what the pickers stored.
     */
    public void UpdateData() {
        content.deviceName = txtDeviceName.getText().toString();
        content.stuffyCoverNo = txtCoverNo.getText().toString();
        content.hydraulicNo = txtHydraulicNo.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.addr = txtHydrantLocation.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.assetNo = txtAssetNo.getText().toString();
        content.installPos = txtInstallPos.getText().toString();
        // The camera field text overwrites the stored video asset number.
        content.videoAssetNo = txtCamera.getText().toString();

        // upload builds the photo parts from selectedPhotos and oldPhotos, not from these fields.
        content.firehydrantPic = selectedPhotos[0];
        content.coverPic = selectedPhotos[1];
        content.manometerPic = selectedPhotos[2];
        content.talbeWellPic = selectedPhotos[3];
        content.panoramaPic = selectedPhotos[4];
    }

    /**
     * Handles a tap on slot photoIndex. If the slot already has an old or new photo, a list offers
     * retake, delete or cancel; otherwise the method goes straight to taking a photo. On Android 6
     * and later the camera and storage permissions go through PermissionUtils first, whose
     * callbacks choose between takePhoto, a hint to open settings, or a system request with code
     * 1021.
     */
    private void selectPhoto() {
        // A slot counts as filled when either array holds a non-empty string, so a stored photo
        // gets the same menu as a new one.
        if((oldPhotos[photoIndex-1] != null && !oldPhotos[photoIndex-1].equals("")) ||
                selectedPhotos[photoIndex-1] != null && !selectedPhotos[photoIndex-1].equals("")){
            final String[] items = {"拍摄照片", "删除选中", "取消"};
            final NormalListDialog listDialog = new NormalListDialog(this, items);
            listDialog.title("选择操作").layoutAnimation(null).titleBgColor(Color.parseColor("#2394c8")).show();
            listDialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // Same permission flow as the empty-slot path further down.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PermissionUtils.requestPermissions(ReInstallHydrantActivity.this, new String[]{Manifest.permission.CAMERA
                                        , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                                    @Override
                                    public void permissionGrant() {
                                        //权限开启回调
                                        takePhoto();
                                    }

                                    @Override
                                    public void permissionDeny() {
                                        //权限关闭回调
                                        new AlertDialog.Builder(ReInstallHydrantActivity.this).setTitle("温馨提示").setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Opens this app's system settings page so the user
                                                        // can grant the refused permissions there.
                                                        Intent intent = new Intent();
                                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                                        startActivity(intent);
                                                    }
                                                }).show();
                                    }

                                    @Override
                                    public void requestPermission(List<String> permissionList) {
                                        // Code 1021 routes the system result to
                                        // onRequestPermissionsResult, which calls takePhoto only
                                        // if every requested permission was granted.
                                        ActivityCompat.requestPermissions(ReInstallHydrantActivity.this, permissionList.toArray(
                                                new String[permissionList.size()]), 1021);
                                    }
                                });
                            } else {
                                takePhoto();
                            }
                            // The list closes right after the request or the camera has been
                            // started.
                            listDialog.dismiss();
                            break;
                        case 1:
                            // Deleting clears both arrays, so compressor then skips this slot and
                            // upload sends an empty name for it.
                            selectedPhotos[photoIndex-1] = "";
                            oldPhotos[photoIndex-1] = "";
                            imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                            listDialog.dismiss();
                            break;
                        case 2:
                            listDialog.dismiss();
                            break;
                    }
                }
            });
            // Returns so that the empty-slot path below does not also start the camera.
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA
                    , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                @Override
                public void permissionGrant() {
                    //权限开启回调
                    takePhoto();
                }

                @Override
                public void permissionDeny() {
                    //权限关闭回调
                    new AlertDialog.Builder(ReInstallHydrantActivity.this).setTitle("温馨提示").setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                }
                            }).show();
                }

                @Override
                public void requestPermission(List<String> permissionList) {
                    ActivityCompat.requestPermissions(ReInstallHydrantActivity.this, permissionList.toArray(
                            new String[permissionList.size()]), 1021);
                }
            });
        } else {
            takePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1021://拍照相关权限
                // A single refusal shows the warning and stops, so the camera starts only when
                // every requested permission is granted.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        T.showLong(ReInstallHydrantActivity.this, "拍照相关权限未授权可能影响应用拍照功能");
                        return;
                    }
                }
                // An empty result array, as when the request is interrupted, does not start the
                // camera.
                if (grantResults.length > 0) {
                    takePhoto();
                }
                break;
        }
    }

    private void takePhoto() {
        // storagePath stays empty when external storage is not mounted, and the check below
        // reports that case.
        String storagePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File appDir = new File(storagePath);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
        }

        if (StringUtils.isEmpty(storagePath)) {
            Toast.makeText(this, "保存照片失败，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }

        // Names the file by capture time to the second, in the form IMG_ plus yyyyMMddHHmmss plus
        // .jpg.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename = "IMG_" + sdf.format(new Date()) + ".jpg";
        mOut = new File(storagePath, filename);
        //创建File对象，用于存储拍照后的照片
        origUri = Uri.fromFile(mOut);//将File对象转换为Uri
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//创建“拍照”的intent
        // From API 24 a file URI cannot be handed to another app, so a FileProvider URI with the
        // authority package name plus ".provider" replaces it.
        if (Build.VERSION.SDK_INT >= 24) {
            origUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mOut);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);//指定图片的输出地址为fileUri
        // Request code 1 brings the result back to onActivityResult, which reads mOut for slot
        // photoIndex.
        startActivityForResult(intent, 1);
    }

    /**
     * Builds one multipart part per slot, in slot order, and sends them with bodyMaps. files holds
     * the compressed photos in the order compressor collected the non-empty slots, so index moves
     * on only when a slot has a new photo: with new photos in slots 0 and 2, slot 0 uses files[0],
     * slot 1 sends its old name and slot 2 uses files[1]. A new photo goes as a file part whose
     * name ends in Pic; any other slot goes as a text part holding the old server name.
     */
    private void upload(List<File> files) {
        String firehydrantNew = "";
        String coverNew = "";
        String manometerNew = "";
        String talbeWellNew = "";
        String panoramaNew = "";
        // Old names are used only when the device had stored pictures, and null entries become
        // empty strings; otherwise unchanged slots send empty strings.
        if(device.firehydrantPic != null){
            firehydrantNew = oldPhotos[0] == null ? "" : oldPhotos[0];
            coverNew = oldPhotos[1] == null ? "" : oldPhotos[1];
            manometerNew = oldPhotos[2] == null ? "" : oldPhotos[2];
            talbeWellNew = oldPhotos[3] == null ? "" : oldPhotos[3];
            panoramaNew = oldPhotos[4] == null ? "" : oldPhotos[4];
        }

        // index 指向压缩后文件列表中的下一张图片
        int index = 0;
        List<MultipartBody.Part> parts = new ArrayList<>();
        if(selectedPhotos[0] != null && !selectedPhotos[0].equals("")){
            // The number of files must equal the number of non-empty slots, or get(index) runs
            // past the end of the list.
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
            MultipartBody.Part part = MultipartBody.Part.createFormData("firehydrantPic.firehydrantPic", files.get(index).getName(), photoRequestBody);
            parts.add(part);
            index++;
        }else{
            MultipartBody.Part part = MultipartBody.Part.createFormData("firehydrantPic.firehydrant",  firehydrantNew);
            parts.add(part);
        }

        if(selectedPhotos[1] != null && !selectedPhotos[1].equals("")) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
            MultipartBody.Part part = MultipartBody.Part.createFormData("firehydrantPic.coverPic", files.get(index).getName(), photoRequestBody);
            parts.add(part);
            index++;
        }else{
            MultipartBody.Part part = MultipartBody.Part.createFormData("firehydrantPic.cover",  coverNew);
            parts.add(part);
        }

        if(selectedPhotos[2] != null && !selectedPhotos[2].equals("")) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
            MultipartBody.Part part = MultipartBody.Part.createFormData("firehydrantPic.manometerPic", files.get(index).getName(), photoRequestBody);
            parts.add(part);
            index++;
        }else{
            MultipartBody.Part part = MultipartBody.Part.createFormData("firehydrantPic.manometer",  manometerNew);
            parts.add(part);
        }

        if(selectedPhotos[3] != null && !selectedPhotos[3].equals("")) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
            MultipartBody.Part part = MultipartBody.Part.createFormData("firehydrantPic.talbeWellPic", files.get(index).getName(), photoRequestBody);
            parts.add(part);
            index++;
        }else{
            MultipartBody.Part part = MultipartBody.Part.createFormData("firehydrantPic.talbeWell",  talbeWellNew);
            parts.add(part);
        }

        // This is the last slot, so index is not advanced after it.
        if(selectedPhotos[4] != null && !selectedPhotos[4].equals("")) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
            MultipartBody.Part part = MultipartBody.Part.createFormData("firehydrantPic.panoramaPic", files.get(index).getName(), photoRequestBody);
            parts.add(part);
        }else{
            MultipartBody.Part part = MultipartBody.Part.createFormData("firehydrantPic.panorama",  panoramaNew);
            parts.add(part);
        }
        // bodyMaps must already be filled by initParams, which compressor runs before compression
        // starts.
        mPresenter.reInstallDynamic(bodyMaps, parts);
    }

    /**
     * Turns the device ID and content into text/plain request bodies keyed by server field name
     * and stores them in bodyMaps. It reads content, so UpdateData must run first; numeric values
     * become strings by concatenation with an empty string.
     */
    public void initParams() {
        // deviceID comes from the device loaded in initData rather than from content.
        RequestBody deviceID = RequestBody.create(MediaType.parse("text/plain"), device.deviceID+"");
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        RequestBody stuffyCoverNo = RequestBody.create(MediaType.parse("text/plain"), content.stuffyCoverNo);
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);
        RequestBody hydraulicNo = RequestBody.create(MediaType.parse("text/plain"), content.hydraulicNo);
        RequestBody firehydrantType = RequestBody.create(MediaType.parse("text/plain"), content.firehydrantType);
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.assetNo);
        // The device type is fixed to "firehydrant" for every request.
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), "firehydrant");

        RequestBody areaID = RequestBody.create(MediaType.parse("text/plain"), content.areaID);
        RequestBody location = RequestBody.create(MediaType.parse("text/plain"), content.installPos);

        // Coordinates are sent as decimal text, e.g. 30.5 becomes "30.5".
        RequestBody pointX = RequestBody.create(MediaType.parse("text/plain"), content.pointX+"");
        RequestBody pointY = RequestBody.create(MediaType.parse("text/plain"), content.pointY+"");
        // A missing state is sent as "good", the first code in environmentCodes.
        RequestBody environmentalState = RequestBody.create(MediaType.parse("text/plain"), content.environmentalState == null ? "good" : content.environmentalState);
        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), content.remark);
        RequestBody addr = RequestBody.create(MediaType.parse("text/plain"), content.addr);
        RequestBody coID = RequestBody.create(MediaType.parse("text/plain"), content.coID + "");

        // videoID is set only by the camera picker result in this class.
        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);

        bodyMaps.put("deviceID", deviceID);
        bodyMaps.put("deviceName",deviceName);
        bodyMaps.put("deviceType.value", deviceType);
        bodyMaps.put("assetNo",assetNo);
        bodyMaps.put("area.areaID",areaID);
        bodyMaps.put("addr",addr);
        bodyMaps.put("location", location);
        bodyMaps.put("pointY", pointY);
        bodyMaps.put("pointX", pointX);
        bodyMaps.put("coID", coID);
        bodyMaps.put("environmentalState", environmentalState);
        bodyMaps.put("remark", remark);
        bodyMaps.put("devicePhones", devicePhones);
        bodyMaps.put("stuffyCoverNo", stuffyCoverNo);
        bodyMaps.put("hydraulicNo", hydraulicNo);
        bodyMaps.put("firehydrantType", firehydrantType);
        bodyMaps.put("videoID", videoID);
        bodyMaps.put("videoAssetNo", videoAssetNo);
    }

    /**
     * Starts the upload. It shows the loading dialog, blocks further taps on the button and copies
     * the form into content and bodyMaps. It then compresses the new photos with Luban on an IO
     * thread and calls upload with the results on the main thread. The error handler here and both
     * presenter callbacks dismiss the dialog and re-enable the button.
     */
    private void compressor() {
        loadDialog = new LoadingDialog(this, "正在压缩图片");
        loadDialog.show();
        // Prevents a second tap from starting a parallel upload while this one runs.
        btnUpload.setClickable(false);
        UpdateData();
        initParams();

        // Collects only non-empty slots, in slot order; upload relies on this same order to match
        // the files back to their slots.
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.length; i++) {
            if(selectedPhotos[i] != null && !selectedPhotos[i].equals("")){
                pics.add(selectedPhotos[i]);
            }
        }

        // The first observeOn moves the map step, and with it the compression, off the main
        // thread; the second brings the result back for UI work.
        compressDisposable = Flowable.just(pics)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> paths) throws Exception {
                        return Luban.with(ReInstallHydrantActivity.this)
                                .load(paths).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // Compression is done, so the dialog text changes while upload sends the
                        // request.
                        loadDialog.setContent("上传图片");
                        upload(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                        // When compression fails nothing is sent and the form stays as it was, so
                        // the user can try again.
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                        T.showShort(ReInstallHydrantActivity.this, "图片压缩失败");
                    }
                });
    }

    /**
     * Counts required fields left empty and collects their labels in unWriteString. Most fields
     * count one each; the cover and gauge numbers together count as one and are missing only when
     * both are empty, so a cover number alone passes.
     */
    private int countEmptyItem() {
        int errorSum = 0;
        unWriteString = "";
        if (txtDeviceName.getText().toString().equals("")) {
            errorSum++;
            unWriteString += "设备名称";
        }
        if ("".equals(txtAssetNo.getText().toString())) {
            errorSum++;
            unWriteString += "资产编号 ";
        }
        // Type, area and manager are text views filled only by pickers or initData, so empty text
        // means nothing was chosen.
        if ("".equals(txtHydrantType.getText().toString())) {
            errorSum++;
            unWriteString += "消防栓类型 ";
        }

        if ("".equals(txtHydrantAreaDetail.getText().toString())) {
            errorSum++;
            unWriteString += "所属片区 ";
        }
        if ("".equals(txtHydrantLocation.getText().toString())) {
            errorSum++;
            unWriteString += "精确位置 ";
        }
        if ("".equals(txtInstallPos.getText().toString())) {
            errorSum++;
            unWriteString += "安装位置 ";
        }

        if ("".equals(txtHydrantManager.getText().toString())) {
            errorSum++;
            unWriteString += "管理单位 ";
        }
        if ("".equals(txtHydraulicNo.getText().toString()) && "".equals(txtCoverNo.getText().toString())) {
            errorSum++;
            unWriteString += "设备编号 ";
        }

        return errorSum;
    }

    @OnClick({R.id.btn_upload, R.id.ll_camera, R.id.scanCover, R.id.scanHydraulic, R.id.txt_lastMenu, R.id.imgLeftIcon,
            R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic3, R.id.img_add_pic4, R.id.img_add_pic5})
    public void onViewClicked(View view) {
        // The five picture views set a one-based photoIndex, equal to the selectedPhotos index
        // plus one, before calling selectPhoto.
        switch (view.getId()) {
            case R.id.ll_camera:
                Intent i = new Intent(ReInstallHydrantActivity.this, CameraSelectActivity.class);
                startActivityForResult(i, TO_CAMERA_SELECT_ACTIVITY);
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
                // Stops on any empty required field; checkIsNull has already shown the message.
                if(checkIsNull()) return;
                // The phone number is optional but, when given, must pass RegxHelper.regxPhone.
                if(!"".equals(mTxtPhone.getText().toString()) && !RegxHelper.regxPhone(mTxtPhone.getText().toString())){
                    T.showShort(this,"手机号码格式错误");
                    return;
                }
                compressor();
                break;
            case R.id.txt_lastMenu:
            // Both the back text and the back icon close the screen.
            case R.id.imgLeftIcon:
                finish();
                break;
            case R.id.scanCover:
                gotoQRScanCode(REQUEST_SCAN_STUFFY);
                break;
            case R.id.scanHydraulic:
                gotoQRScanCode(REQUEST_SCAN_HYDRAULIC);
                break;
        }
    }

    /**
     * Returns true and names the empty required fields when countEmptyItem finds any. The message
     * calls countEmptyItem again, which recomputes the same count and labels from the unchanged
     * fields.
     */
    private boolean checkIsNull() {
        if(countEmptyItem() == 0){
            return false;
        }else{
            T.showLong(this, "请确保所有必填字段均已填写，有以下"+countEmptyItem()+"个必填字段没有填写: "+unWriteString);
            return true;
        }
    }

    @Override
    public void onInstallSuccess(OperateResult operateResult) {
        // On 200 the screen closes with RESULT_OK; on 401 ReLoginUtils is asked for a new token
        // and nothing is retried; any other code shows the server message and keeps the form.
        if (operateResult.getResult().equals("200")) {
            T.showShort(this, "设备重装成功");
            setResult(RESULT_OK);
            finish();
        } else if (operateResult.getResult().equals("401")) {
            ReLoginUtils.getNewToken(ReInstallHydrantActivity.this);
        } else {
            T.showLong(this, "设备重装失败：" + operateResult.getMsg());
        }
        // This runs after every branch, including the one that has already called finish.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    @Override
    public void onInstallFailed(String desError) {
        // Re-enabling the button lets the user submit again after the failure message.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this, desError);
    }

    @Override
    public void onEnmuSuccess(final KeyValueType data, String type) {
        // On 200 the picker shows the names, and the chosen position selects the matching value
        // from the same list, so names and values stay index-aligned.
        if (data.getResult().equals("200")) {
            final String[] strings = new String[data.getData().size()];
            for (int j = 0; j < data.getData().size(); j++) {
                strings[j] = data.getData().get(j).getName();
            }
            OptionPicker picker = new OptionPicker(this, strings);
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int position, String item) {
                    txtHydrantType.setText(strings[position]);
                    content.firehydrantTypeName = strings[position];
                    // The enum value is what initParams sends; the name is only shown.
                    content.firehydrantType = data.getData().get(position).getValue();
                }
            });

            picker.show();
        } else if (data.getResult().equals("401")) {
            ReLoginUtils.getNewToken(ReInstallHydrantActivity.this);
        } else {
            T.showShort(ReInstallHydrantActivity.this, "获取枚举类型失败：" + data.getMsg());
        }
        // The progress dialog opened by the type click closes for every result code.
        progressDialog.dismiss();
    }

    @Override
    public void onEnmuFailed(String error) {
        progressDialog.dismiss();
        T.showShort(this, error);
    }

    /**
     * Closes the screen; bound to the same two ids as the back cases in onViewClicked.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void killMyself(View v) { //关闭按钮
        finish();
    }
}
