/*
 * Lets a user edit and resubmit an installed cover device. The device detail passed in the
 * launching Intent fills the form, and child activities and pickers supply location, area,
 * managing company, environment, camera and enum types, while up to four photos come from the
 * camera. On upload the form is checked, copied into the shared content object and turned into
 * text request bodies, and new photos are compressed off the main thread before a multipart
 * request goes to the presenter. Photo state lives in index-aligned arrays (cover, nameplate, well
 * pattern, panorama), and the presenter's callbacks close the loading dialog and re-enable the
 * upload button.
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
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.garrora.universalthingssystem.http.entity.DeviceDetailInCover;
import com.garrora.universalthingssystem.http.entity.InstallContentCoverIn;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.ReInstallPresenter;
import com.garrora.universalthingssystem.http.view.ReInstallView;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.utils.ImageUtils;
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
 * Acts as the presenter's view: reInstallDynamic and getEnmuMap report back through
 * onInstallSuccess, onInstallFailed, onEnmuSuccess and onEnmuFailed.
 */
public class ReInstallInCoverActivity extends BaseActivity implements ReInstallView {

    public static final int REQUEST_SCAN_COVER = 10;
    public static final int REQUEST_SCAN_ENV = 11;
    private static final String TAG = "ReInstallCoverActivity";
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_covers_kind)
    TextView txtCoversKind;
    @BindView(R.id.txt_well_area_detail)
    TextView txtWellAreaDetail;
    @BindView(R.id.layout_well_area_detail)
    LinearLayout layoutWellAreaDetail;
    @BindView(R.id.txt_well_manager)
    TextView txtWellManager;
    @BindView(R.id.layout_well_manager)
    LinearLayout layoutWellManager;

    ReInstallPresenter mPresenter;
    @BindView(R.id.txt_covers_location)
    EditText txtCoversLocation;
    @BindView(R.id.btn_getCoversLatLng)
    Button btnGetCoversLatLng;
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.img_covers_kind)
    ImageView imgCoversKind;
    @BindView(R.id.layout_covers_kind)
    LinearLayout layoutCoversKind;
    @BindView(R.id.txt_cover_size)
    TextView txtCoverSize;
    @BindView(R.id.txt_diameter)
    EditText txtDiameter;
    @BindView(R.id.txt_length)
    EditText txtLength;
    @BindView(R.id.txt_width)
    EditText txtWidth;
    @BindView(R.id.radio_rectangle)
    RadioButton radioRectangle;
    @BindView(R.id.radio_circle)
    RadioButton radioCircle;
    @BindView(R.id.img_well_area_detail)
    ImageView imgWellAreaDetail;
    @BindView(R.id.img_well_kind)
    ImageView imgWellKind;
    @BindView(R.id.layout_well_kind)
    LinearLayout layoutWellKind;
    @BindView(R.id.img_environment)
    ImageView imgEnvironment;
    @BindView(R.id.layout_environment)
    LinearLayout layoutEnvironment;
    @BindView(R.id.img_add_pic1)
    ImageView imgAddPic1;
    @BindView(R.id.img_add_pic2)
    ImageView imgAddPic2;
    @BindView(R.id.img_add_pic3)
    ImageView imgAddPic3;
    @BindView(R.id.img_add_pic4)
    ImageView imgAddPic4;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.txt_well_kind)
    TextView txtWellKind;
    @BindView(R.id.ll_shape_circle)
    LinearLayout llShapeCircle;
    @BindView(R.id.ll_shape_rectangle)
    LinearLayout llShapeRectangle;
    @BindView(R.id.et_item_lock_no)
    EditText etItemLockNo;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;
    @BindView(R.id.txt_well_mark)
    EditText txtWellMark;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;

    /**
     * Display labels for the environment picker, index-aligned with environmentCodes: the label at
     * index i is shown while the code at index i is what gets sent.
     */
    String[] environments = {"良好", "一般", "恶劣"};
    /**
     * Codes matched against device.environmentalState in initData and written to
     * content.environmentCode when a label is picked.
     */
    String[] environmentCodes = {"good", "common", "wrong"};
    NormalDialog dialog;
    /**
     * One-based photo slot chosen in ChoosePic (1 to 4); every array or imgList access subtracts
     * one, and it stays 0 until a slot is tapped.
     */
    private int photoIndex;
    ArrayList<ImageView> imgList;
    boolean isAddAlarm = false;
    boolean isAddEnv = false;
    boolean isAddLock = false;
    DeviceDetailInCover.DataBean.DeviceBean device;
    /**
     * Local file paths of newly chosen photos per slot; an empty string means the slot has no new
     * photo and upload falls back to oldPhotos.
     */
    private String[] selectedPhotos = {"", "", "", ""};
    /**
     * File names of the photos already on the server, filled from device.coverPic; clearing a slot
     * sets both this and selectedPhotos to empty strings.
     */
    private String[] oldPhotos = {"", "", "", ""};
    private BaseAnimatorSet mBasIn;
    private LoadingDialog loadDialog;
    /**
     * File the camera is told to write into; set by takePhoto and read back when request code 1
     * returns.
     */
    private File mOut;
    /**
     * Form state shared by initData, the pickers, onActivityResult, UpdateData and initParams;
     * initData replaces it with a fresh instance when a device is loaded.
     */
    private InstallContentCoverIn content = new InstallContentCoverIn();
    public Uri origUri;
    /**
     * Names of the empty required fields, rebuilt on every countEmptyItem call and shown by
     * checkIsNull.
     */
    private String unWriteString;
    private ProgressDialog progressDialog;
    private String videoAssetNo;
    private String videoID;
    /**
     * Text parts for the reinstall request, filled by initParams; the same keys are overwritten on
     * each upload attempt.
     */
    private HashMap<String, RequestBody> bodyMaps = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_in_cover);
        // Views must be bound before initView and initData touch them.
        ButterKnife.bind(this);
        mPresenter = new ReInstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        // initView builds imgList, which initData needs for loading the existing thumbnails, so
        // the two must run in this order.
        initView();
        initData();
        initListener();

    }

    /**
     * Fills the form from the "deviceDetail" extra. If the extra, its data or its device is
     * missing, the form stays empty. device.area is dereferenced directly, so the extra must
     * include it.
     */
    private void initData() {
        if (getIntent().getSerializableExtra("deviceDetail") != null) {
            DeviceDetailInCover deviceDetail = (DeviceDetailInCover) getIntent().getSerializableExtra("deviceDetail");
            if (deviceDetail.data == null) return;
            device = deviceDetail.data.device;
            if (device == null) return;
            content = new InstallContentCoverIn();
            // The raw code is kept as sent by the server; the loop below only looks up its display
            // label.
            content.environmentCode = device.environmentalState;
            // 获取环境名称
            for (int i = 0; i < environments.length; i++) {
                if (environmentCodes[i].equals(device.environmentalState)) {
                    content.environment = environments[i];
                    break;
                }
            }
            content.wellMark = device.assetNo;
            content.location = device.addr;
            // The server's pointY is treated as longitude and pointX as latitude, the same mapping
            // initParams uses when sending them back.
            content.wellLng = device.pointY;
            content.wellLat = device.pointX;
            content.wellManagerCode = device.coID;
            content.installPos = device.location;
            content.wellManager = device.coName;
            content.deviceName = device.deviceName;
            // device.area has no null check here, so the serialized device must carry an area.
            content.areaDetailCode = device.area.areaID;
            content.areaDetailText = device.area.areaName;
            content.other = device.remark;
            content.devicePhones = device.devicePhones;
            content.coverLockNo = device.coverLockNo;

            content.videoAssetNo = device.videoAssetNo;
            txtCamera.setText(content.videoAssetNo);

            etItemLockNo.setText(content.coverLockNo);
            txtEnvironment.setText(content.environment);
            txtWellMark.setText(content.wellMark);
            txtDeviceName.setText(content.deviceName);
            mTxtPhone.setText(content.devicePhones);
            txtCoverSize.setText(content.size);
            txtCoversLocation.setText(content.location);
            txtWellManager.setText(content.wellManager);
            txtInstallPos.setText(content.installPos);
            txtWellAreaDetail.setText(content.areaDetailText);
            txtRemarks.setText(content.other);
            // Thumbnails are fetched from the server's thumbnail path, while oldPhotos keeps only
            // the bare names, which upload resends for slots the user leaves unchanged.
            if (device.coverPic != null) {
                // 显示图片
                List<String> path = new ArrayList<>();
                path.add(Constant.BASE_URL + "total/inCover/thumbnail/" + device.coverPic.cover);
                path.add(Constant.BASE_URL + "total/inCover/thumbnail/" + device.coverPic.nameplate);
                path.add(Constant.BASE_URL + "total/inCover/thumbnail/" + device.coverPic.wellPattern);
                path.add(Constant.BASE_URL + "total/inCover/thumbnail/" + device.coverPic.panorama);
                // 记录之前的路径
                oldPhotos[0] = device.coverPic.cover;
                oldPhotos[1] = device.coverPic.nameplate;
                oldPhotos[2] = device.coverPic.wellPattern;
                oldPhotos[3] = device.coverPic.panorama;
                // Index i matches imgList, selectedPhotos and oldPhotos, so slot 0 always shows
                // the cover and slot 3 the panorama.
                for (int i = 0; i < 4; i++) {
                    Glide.with(ReInstallInCoverActivity.this).load(path.get(i))
                            .placeholder(R.drawable.ic_wait_pic)
                            .error(R.drawable.ic_wait_pic)
                            .into(imgList.get(i));
                }
            }

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 1021 is the code used by the requestPermission callbacks in selectPhoto; any single
        // denial shows a warning and stops, and an empty result array (an interrupted request)
        // starts no camera.
        if (requestCode == 1021) {
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    T.showLong(this, "拍照相关权限未授权可能影响应用拍照功能");
                    return;
                }
            }
            if (grantResults.length > 0) {
                takePhoto();
            }
        }
    }

    @OnClick({R.id.txt_lastMenu, R.id.imgLeftIcon})
    public void killMyself() {
        finish();
    }

    /**
     * imgList order defines the slot mapping: imgAddPic1 is index 0, matching photoIndex 1.
     */
    private void initView() {
        txtLastMenu.setText("返回");
        textTitle.setText("井盖重装");
        mPresenter.onCreate();
        mPresenter.attachView(this);
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
    }


    private void initListener() {
        // Only the circle button is watched; unchecking it flips the layout to the rectangle
        // fields, and content.circle mirrors the state so the shape is known without reading the
        // radio later.
        radioCircle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llShapeCircle.setVisibility(View.VISIBLE);
                    llShapeRectangle.setVisibility(View.GONE);
                } else {
                    llShapeCircle.setVisibility(View.GONE);
                    llShapeRectangle.setVisibility(View.VISIBLE);
                }
                content.circle = isChecked;
            }
        });

        btnGetCoversLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReInstallInCoverActivity.this, ChooseLocationActivity.class);
                // 1006 is matched in onActivityResult, which reads the chosen point and address.
                startActivityForResult(intent, 1006);
            }
        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Required fields are checked first, then the phone format; an empty phone is
                // allowed and only a non-empty one must pass RegxHelper.regxPhone.
                if (checkIsNull()) return;
                if (!"".equals(mTxtPhone.getText().toString()) && !RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                    T.showShort(ReInstallInCoverActivity.this, "手机号码格式错误");
                    return;
                }
                compressor();
            }
        });

        layoutCoversKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelable and is dismissed in onEnmuSuccess or onEnmuFailed,
                // which expect this field to be set before getEnmuMap answers.
                progressDialog = ProgressDialog.show(ReInstallInCoverActivity.this, null, "获取井盖类型", true, true);
                mPresenter.getEnmuMap("CoverType");
            }
        });

        layoutWellKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = ProgressDialog.show(ReInstallInCoverActivity.this, null, "获取井类型", true, true);
                mPresenter.getEnmuMap("WellType");
            }
        });

        layoutWellAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReInstallInCoverActivity.this, AreaChooseActivity.class);
                // Asks the area chooser to limit selection to districts; the result returns under
                // request code 1019.
                intent.putExtra("areaLimit", "district");
                startActivityForResult(intent, 1019);
            }
        });

        layoutWellManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReInstallInCoverActivity.this, CompanyTreeActivity.class);
                startActivityForResult(intent, 1017);
            }
        });

        layoutEnvironment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the labels so the picker and its callback index into the same array.
                final String[] str = new String[environments.length];
                for (int i = 0; i < environments.length; i++) {
                    str[i] = environments[i];
                }
                OptionPicker picker = new OptionPicker(ReInstallInCoverActivity.this, str);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The picked index selects both label and code, e.g. index 2 sets the
                        // third label and the code "wrong".
                        txtEnvironment.setText(str[index]);
                        content.environment = str[index];
                        content.environmentCode = environmentCodes[index];
                    }
                });
                picker.show();
            }
        });
    }

    /**
     * Returns true and shows a message when any required field is empty; countEmptyItem is run
     * again for the message and rebuilds unWriteString with the same content.
     */
    private boolean checkIsNull() {
        if (countEmptyItem() == 0) return false;
        T.showLong(ReInstallInCoverActivity.this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
        return true;
    }

    private void gotoScanQRCode(int requestCan) {
        Intent intent = new Intent(ReInstallInCoverActivity.this, QRCodeScanActivity.class);
        intent.putExtra("type", "scanSingleInstall");
        startActivityForResult(intent, requestCan);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 获取当前经纬度返回
         */
        if (requestCode == 1006 && resultCode == RESULT_OK) {
            // Only the coordinates go into content; the address is written to the text field and
            // read back into content.location later by UpdateData.
            LatLng point = data.getParcelableExtra("NOW_POINT");
            String address = data.getStringExtra("ADDRESS");
            content.wellLat = point.latitude;
            content.wellLng = point.longitude;
            txtCoversLocation.setText(address);
        }
        /**
         * 获取片区信息
         */
        if (requestCode == 1019 && resultCode == RESULT_OK) {
            // The area name only sets the text field, while the area ID goes straight into
            // content.areaDetailCode for initParams.
            AreaItem area = (AreaItem) data.getSerializableExtra("area");
            txtWellAreaDetail.setText(area.areaName);
            content.areaDetailCode = area.areaID;
        }
        /**
         * 拍照返回
         */
        if (resultCode == RESULT_OK && requestCode == 1) {
            // photoIndex 0 means no slot was chosen, so the photo cannot be placed; otherwise the
            // file named by mOut is shown and its path stored for compression.
            if (photoIndex <= 0) {
                Toast.makeText(this, "图片获取失败，请重新拍摄！", Toast.LENGTH_SHORT).show();
            } else {
                if (mOut != null) {
                    Glide.with(this).load(mOut).into(imgList.get(photoIndex - 1));
                    selectedPhotos[photoIndex - 1] = mOut.getAbsolutePath();
                } else {
                    imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                }

            }
        }
        /**
         * 选择相册返回
         */
        if (resultCode == RESULT_OK && requestCode == 2) {
            // Resolves the returned content Uri to a file path; if that fails the slot is reset to
            // the add icon and selectedPhotos is left as it was.
            String path = ImageUtils.getImageAbsolutePath(ReInstallInCoverActivity.this, data.getData());
            if (path != null) {
                Glide.with(this).load(path).into(imgList.get(photoIndex - 1));
                selectedPhotos[photoIndex - 1] = path;
            } else {
                imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
            }
        }

        /**
         * 获取所属公司信息
         */
        if (requestCode == 1017 && resultCode == RESULT_OK) {
            // As with the area, only the company name goes to the view and the ID is stored
            // directly for initParams.
            CompanyItem company = (CompanyItem) data.getSerializableExtra("company");
            txtWellManager.setText(company.coName);
            content.wellManagerCode = company.coID;
        }
        /**
         * 摄像头选择返回
         */
        if (requestCode == TO_CAMERA_SELECT_ACTIVITY && resultCode == RESULT_OK) {
            // Both values are kept in content so initParams can send videoID and videoAssetNo; the
            // text field also feeds videoAssetNo back through UpdateData.
            videoAssetNo = data.getStringExtra("videoAssetNo");
            videoID = data.getStringExtra("videoID");
            txtCamera.setText(data.getStringExtra("videoAssetNo"));
            content.videoID = videoID;
            content.videoAssetNo = videoAssetNo;
        }

    }

    @OnClick({R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic3, R.id.img_add_pic4, R.id.ll_camera})
    public void ChoosePic(View view) {
        // Each image view sets its one-based slot before selectPhoto, which reads photoIndex, so
        // the assignment must come first.
        switch (view.getId()) {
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
            // 选择摄像头
            case R.id.ll_camera:
                startActivityForResult(new Intent(ReInstallInCoverActivity.this, CameraSelectActivity.class), TO_CAMERA_SELECT_ACTIVITY);
                break;
        }
    }

    private void selectPhoto() {
        // A slot that already holds a server photo or a new one gets a menu to retake or clear it;
        // an empty slot goes straight to the camera.
        if ((oldPhotos[photoIndex - 1] != null && !oldPhotos[photoIndex - 1].equals("")) || (selectedPhotos[photoIndex - 1] != null && !selectedPhotos[photoIndex - 1].equals(""))) {
            final String[] items = {"拍摄照片", "删除选中", "取消"};
            final NormalListDialog udialog = new NormalListDialog(ReInstallInCoverActivity.this, items);
            udialog.title("选择操作")
                    .layoutAnimation(null)
                    .titleBgColor(Color.parseColor("#2394c8"))
                    .show();
            udialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // From API 23, PermissionUtils either reports all granted, reports a
                            // denial, or passes back the permissions still to ask for, which are
                            // requested with code 1021 and finished in onRequestPermissionsResult.
                            if (android.os.Build.VERSION.SDK_INT >= 23) {
                                String[] permissions = new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                PermissionUtils.requestPermissions(ReInstallInCoverActivity.this, permissions, new PermissionUtils.PermissionGrant() {
                                    @Override
                                    public void permissionGrant() {
                                        takePhoto();
                                    }

                                    @Override
                                    public void permissionDeny() {
                                        new AlertDialog.Builder(ReInstallInCoverActivity.this)
                                                .setTitle("温馨提示")
                                                .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                                        startActivity(intent);
                                                    }
                                                }).show();
                                    }

                                    @Override
                                    public void requestPermission(List<String> permissionList) {
                                        ActivityCompat.requestPermissions(ReInstallInCoverActivity.this, permissionList.toArray(new String[permissionList.size()]), 1021);
                                    }
                                });
                            } else {
                                takePhoto();
                            }
                            udialog.dismiss();
                            break;
                        // Clearing empties both the new and old entry, so upload sends an empty
                        // old name for that slot, then falls through to case 2 to dismiss the
                        // menu.
                        case 1:
                            selectedPhotos[photoIndex - 1] = "";
                            oldPhotos[photoIndex - 1] = "";
                            imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                        case 2:
                            udialog.dismiss();
                            break;
                    }
                }
            });
        } else {
            // The empty-slot path repeats the permission handling above without showing a menu.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                String[] permissions = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionUtils.requestPermissions(ReInstallInCoverActivity.this, permissions, new PermissionUtils.PermissionGrant() {
                    @Override
                    public void permissionGrant() {
                        takePhoto();
                    }

                    @Override
                    public void permissionDeny() {
                        new AlertDialog.Builder(ReInstallInCoverActivity.this)
                                .setTitle("温馨提示")
                                .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(intent);
                                    }
                                }).show();
                    }

                    @Override
                    public void requestPermission(List<String> permissionList) {
                        ActivityCompat.requestPermissions(ReInstallInCoverActivity.this, permissionList.toArray(new String[permissionList.size()]), 1021);
                    }
                });
            } else {
                takePhoto();
            }
        }
    }


    private void takePhoto() {
        // An empty savePath marks storage as unavailable; the check below stops before any camera
        // intent is started.
        String savePath = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/DCIM/Camera/";
            File folder = new File(savePath);
            if (!folder.exists()) //不存在创建
            {
                folder.mkdirs();
            }
        }

        if (StringUtils.isEmpty(savePath)) {
            Toast.makeText(this, "保存照片失败，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }

        // 在指定路径创建名称相关文件
        SimpleDateFormat t = new SimpleDateFormat("yyyyMMddHHmmss");
        // Names carry a timestamp to the second, so each shot in a different second gets its own
        // file.
        String filename = "IMG_" + (t.format(new Date())) + ".jpg";
        mOut = new File(savePath, filename);

        // 定义图片的URI路径
        origUri = Uri.fromFile(mOut);

        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //7.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a file Uri cannot be handed to another app, so the camera gets a
            // content Uri from the FileProvider authority named after the package.
            origUri = FileProvider.getUriForFile(this, getPackageName() + ".provider",
                    mOut);
        }
        // 重新定义相机照相要保照相生成的路径，并且路径和文件名都是唯一的
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, origUri);

        startActivityForResult(intent1, 1);

    }


    /**
     * Builds one part per photo slot in order. A new photo takes the next compressed file, while
     * an unchanged slot resends its old server name, or adds null when that name is null.
     */
    private void upload(List<File> list) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // fileIndex walks the compressed list, which holds only the non-empty selectedPhotos in
        // slot order, so it advances only when a slot uses a file.
        String oldCover = oldPhotos[0];
        String oldNameplate = oldPhotos[1];
        String wellPattern = oldPhotos[2];
        String oldPanorama = oldPhotos[3];
        int fileIndex = 0;

        // Example: if only slots 1 and 3 have new photos, slot 0 sends its old name, slot 1 uses
        // list[0], slot 2 sends its old name and slot 3 uses list[1].
        if (selectedPhotos[0] == null || selectedPhotos[0].equals("")) {
            if (oldCover == null) {
                parts.add(null);
            } else {
                // Old names use the plain field (coverPic.cover) while new files use the field
                // with a Pic suffix (coverPic.coverPic), so the two are sent under different keys.
                parts.add(MultipartBody.Part.createFormData("coverPic.cover", oldCover));
            }
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), list.get(fileIndex));
            MultipartBody.Part part = MultipartBody.Part.createFormData("coverPic.coverPic", list.get(fileIndex).getName(), requestBody);
            parts.add(part);
            fileIndex++;
        }

        if (selectedPhotos[1] == null || selectedPhotos[1].equals("")) {
            if (oldNameplate == null) {
                parts.add(null);
            } else {
                parts.add(MultipartBody.Part.createFormData("coverPic.nameplate", oldNameplate));
            }
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), list.get(fileIndex));
            parts.add(MultipartBody.Part.createFormData("coverPic.nameplatePic", list.get(fileIndex).getName(), requestBody));
            fileIndex++;
        }

        if (selectedPhotos[2] == null || selectedPhotos[2].equals("")) {
            if (wellPattern == null) {
                parts.add(null);
            } else {
                parts.add(MultipartBody.Part.createFormData("coverPic.wellPattern", wellPattern));
            }
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), list.get(fileIndex));
            parts.add(MultipartBody.Part.createFormData("coverPic.wellPatternPic", list.get(fileIndex).getName(), requestBody));
            fileIndex++;
        }

        if (selectedPhotos[3] == null || selectedPhotos[3].equals("")) {
            if (oldPanorama == null) {
                parts.add(null);
            } else {
                parts.add(MultipartBody.Part.createFormData("coverPic.panorama", oldPanorama));
            }
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), list.get(fileIndex));
            parts.add(MultipartBody.Part.createFormData("coverPic.panoramaPic", list.get(fileIndex).getName(), requestBody));
        }

        // bodyMaps must already be filled by initParams, which compressor runs before compression
        // starts.
        mPresenter.reInstallDynamic(bodyMaps, parts);
    }

    private void compressor() {

        // The dismiss listener re-enables the button, so every path that dismisses the dialog also
        // restores it.
        loadDialog = new LoadingDialog(ReInstallInCoverActivity.this, "正在压缩图片");
        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                btnUpload.setEnabled(true);
            }
        });
        loadDialog.show();
        // Disabling clicks keeps a second tap from starting another compression and upload while
        // one is in flight.
        btnUpload.setClickable(false);
        // UpdateData copies the views into content and must come before initParams, which builds
        // request bodies from content.
        UpdateData();
        initParams();
        List<String> path = new ArrayList<>();
        // Only slots with a new photo are compressed, in slot order; upload relies on this order
        // to match files to slots.
        for (int i = 0; i < selectedPhotos.length; i++) {
            if (selectedPhotos[i] != null && !selectedPhotos[i].equals("")) {
                path.add(selectedPhotos[i]);
            }
        }
        // Compression runs on the IO scheduler and the result is handled on the main thread, where
        // upload and the dialog can touch views.
        Flowable.just(path)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {


                        return Luban.with(ReInstallInCoverActivity.this)
                                .load(list)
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
                        // On failure nothing is uploaded; the dialog closes and the button is made
                        // clickable again.
                        throwable.printStackTrace();
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                        T.showShort(ReInstallInCoverActivity.this, "图片压缩失败");
                    }
                });

    }

    /**
     * Counts empty required fields and appends each label to unWriteString with no separator; e.g.
     * an empty area and empty device name give 2 and both labels joined.
     */
    private int countEmptyItem() {
        unWriteString = "";
        int count = 0;
        if (txtWellAreaDetail.getText().toString().equals("")) {
            count++;
            unWriteString += "所属片区";
        }
        if (txtCoversLocation.getText().toString().equals("")) {
            count++;
            unWriteString += "精确位置";
        }
        if (txtDeviceName.getText().toString().equals("")) {
            count++;
            unWriteString += "设备名称";
        }
        if (txtInstallPos.getText().toString().equals("")) {
            count++;
            unWriteString += "安装位置";
        }
        if (txtWellManager.getText().toString().equals("")) {
            unWriteString += "管理单位";
            count++;
        }
        return count;
    }

    /**
     * 获取安装内容
     */
    public void UpdateData() {
        // Reads every field back from the views so edits made after initData, such as typed text,
        // are what get sent.
        content.areaDetailText = txtWellAreaDetail.getText().toString();
        content.wellMark = txtWellMark.getText().toString();
        content.location = txtCoversLocation.getText().toString();
        content.wellManager = txtWellManager.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.other = txtRemarks.getText().toString();
        content.width = txtWidth.getText().toString();
        content.deviceName = txtDeviceName.getText().toString();
        content.height = txtLength.getText().toString();
        content.installPos = txtInstallPos.getText().toString();
        content.diameter = txtDiameter.getText().toString();
        content.circle = radioCircle.isChecked();
        content.size = txtCoverSize.getText().toString();
        content.coverLockNo = etItemLockNo.getText().toString();
        content.videoAssetNo = txtCamera.getText().toString();
        // New photo paths only; old server names stay in oldPhotos and are handled by upload.
        content.picture0 = selectedPhotos[0];
        content.picture1 = selectedPhotos[1];
        content.picture2 = selectedPhotos[2];
        content.picture3 = selectedPhotos[3];
    }

    public void initParams() {
        // Uses device.deviceID, so initData must have loaded a device before an upload.
        RequestBody deviceID = RequestBody.create(MediaType.parse("text/plain"), device.deviceID + "");
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.wellMark);
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);
        // 固定设备类型
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), "inCover");
        RequestBody areaCode = RequestBody.create(MediaType.parse("text/plain"), content.areaDetailCode);
        RequestBody lat = RequestBody.create(MediaType.parse("text/plain"), content.wellLat + "");
        RequestBody lng = RequestBody.create(MediaType.parse("text/plain"), content.wellLng + "");
        // Without an environment code from the device or the picker, "good" is sent.
        RequestBody envCode = RequestBody.create(MediaType.parse("text/plain"), content.environmentCode != null ? content.environmentCode : "good");
        RequestBody other = RequestBody.create(MediaType.parse("text/plain"), content.other);
        RequestBody area = RequestBody.create(MediaType.parse("text/plain"), content.installPos);
        RequestBody address = RequestBody.create(MediaType.parse("text/plain"), content.location);
        RequestBody managerCode = RequestBody.create(MediaType.parse("text/plain"), content.wellManagerCode + "");
        RequestBody coverLockNo = RequestBody.create(MediaType.parse("text/plain"), content.coverLockNo + "");
        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);

        // Keys follow the server's field paths, e.g. the area ID goes under "area.areaID" and
        // latitude under "pointX".
        bodyMaps.put("deviceID", deviceID);
        bodyMaps.put("deviceName", deviceName);
        bodyMaps.put("deviceType.value", deviceType);
        bodyMaps.put("assetNo", assetNo);
        bodyMaps.put("area.areaID", areaCode);
        bodyMaps.put("addr", address);
        bodyMaps.put("location", area);
        bodyMaps.put("pointY", lng);
        bodyMaps.put("pointX", lat);
        bodyMaps.put("coID", managerCode);
        bodyMaps.put("environmentalState", envCode);
        bodyMaps.put("remark", other);
        bodyMaps.put("coverLockNo", coverLockNo);
        bodyMaps.put("devicePhones", devicePhones);
        bodyMaps.put("videoID", videoID);
        bodyMaps.put("videoAssetNo", videoAssetNo);
    }

    @Override
    public void onInstallSuccess(OperateResult result) {
        // "200" finishes with RESULT_OK; "401" asks ReLoginUtils for a new token and keeps the
        // screen open; any other result shows the server message.
        if (result.getResult().equals("200")) {
            T.showShort(ReInstallInCoverActivity.this, "设备重装成功");
            setResult(RESULT_OK);
            finish();
        } else if (result.getResult().equals("401")) {
            //token过期，重新登录获取新的token
            ReLoginUtils.getNewToken(this);
        } else {
            T.showLong(ReInstallInCoverActivity.this, "设备重装失败：" + result.getMsg());
        }
        // Runs for every result, so the dialog closes and the button is restored even after the
        // activity starts finishing.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    @Override
    public void onInstallFailed(String msg) {
        // Transport failures restore the same UI state as a failed result and show the presenter's
        // message.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(ReInstallInCoverActivity.this, msg);
    }

    @Override
    public void onEnmuSuccess(final KeyValueType data, String enum_type) {
        // Dismissed first so the spinner never stays over the picker; a "401" result then shows no
        // picker at all.
        progressDialog.dismiss();
        if (enum_type.equals("CoverType")) {
            if (!data.getResult().equals("401")) {
                // Names become picker labels index-aligned with data.getData(), so the picked
                // index also selects the value stored in content.
                final String[] strings = new String[data.getData().size()];
                for (int i = 0; i < data.getData().size(); i++) {
                    strings[i] = data.getData().get(i).getName();
                }
                OptionPicker picker = new OptionPicker(ReInstallInCoverActivity.this, strings);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        txtCoversKind.setText(strings[index]);
                        content.coversKindText = strings[index];
                        content.coversKind = data.getData().get(index).getValue();
                    }
                });
                picker.show();
            }
        } else if (enum_type.equals("WellType")) {
            if (!data.getResult().equals("401")) {
                // Same flow as the cover type, but it fills the well type fields.
                final String[] strings = new String[data.getData().size()];
                for (int i = 0; i < data.getData().size(); i++) {
                    strings[i] = data.getData().get(i).getName();
                }
                OptionPicker picker = new OptionPicker(ReInstallInCoverActivity.this, strings);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        txtWellKind.setText(strings[index]);
                        content.wellKindText = strings[index];
                        content.wellKind = data.getData().get(index).getValue();
                    }
                });
                picker.show();
            }
        }
    }

    @Override
    public void onEnmuFailed(String msg) {
        // Shows the error and closes the spinner opened by the layout click.
        T.showShort(ReInstallInCoverActivity.this, msg);
        progressDialog.dismiss();
    }
}
