/*
 * Runs a single-screen install form that collects a device's identifiers, location, well and cover
 * types, management unit, environment, remarks, up to four photos and a camera asset, then submits
 * them as one multipart request through InstallPresenter. Child screens (location, area, company,
 * lock, QR scanner, camera, gallery, camera-asset chooser) return their picks through
 * onActivityResult, which writes display text into the views and codes into the shared content
 * object. The upload button validates required fields, copies the form into content, turns it into
 * text parts, compresses the chosen photos off the main thread and hands text parts and photo
 * parts to the presenter. The presenter reports back through the InstallView callbacks, which
 * close the loading dialog, re-enable the button and on success clear the saved draft. Leaving the
 * screen asks whether to keep a draft, which is stored per user id in SPUtils and restored by
 * initData on the next visit.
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.AreaItem;
import com.garrora.universalthingssystem.http.entity.CompanyItem;
import com.garrora.universalthingssystem.http.entity.InstallContentCover;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.InstallPresenter;
import com.garrora.universalthingssystem.http.view.InstallView;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.utils.AnimUtils;
import com.garrora.universalthingssystem.utils.ImageUtils;
import com.garrora.universalthingssystem.utils.PermissionUtils;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.RegxHelper;
import com.garrora.universalthingssystem.utils.SPUtils;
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

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * Implements InstallView so the presenter can deliver install results and enum lists back to this
 * activity on its callbacks.
 */
public class InstallCoverActivity extends BaseActivity implements InstallView {

    /**
     * Request codes for the two QR scans; onActivityResult uses them to decide which field gets
     * the scanned number, so they must not clash with the literal codes 1, 2, 5, 1006, 1017, 1018
     * and 1019 used elsewhere.
     */
    public static final int REQUEST_SCAN_COVER = 10;
    public static final int REQUEST_SCAN_ENV = 11;


    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    @BindView(R.id.txt_device_id)
    EditText txtDeviceId;
    @BindView(R.id.radio_circle)
    RadioButton radioCircle;
    @BindView(R.id.radio_rectangle)
    RadioButton radioRectangle;
    @BindView(R.id.txt_well_mark)
    EditText txtWellMark;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.layout_well_manager)
    LinearLayout layoutWellManager;
    @BindView(R.id.txt_well_manager)
    TextView txtWellManager;
    @BindView(R.id.img_environment)
    ImageView imgEnvironment;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.layout_environment)
    LinearLayout layoutEnvironment;
    @BindView(R.id.txt_length)
    EditText txtLength;
    @BindView(R.id.txt_width)
    EditText txtWidth;
    @BindView(R.id.txt_diameter)
    EditText txtDiameter;
    @BindView(R.id.ll_shape_circle)
    LinearLayout llShapeCircle;
    @BindView(R.id.ll_shape_rectangle)
    LinearLayout llShapeRectangle;
    @BindView(R.id.layout_covers_kind)
    LinearLayout layoutCoversKind;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.img_add_pic1)
    ImageView imgAddPic1;
    @BindView(R.id.img_add_pic2)
    ImageView imgAddPic2;
    @BindView(R.id.img_add_pic3)
    ImageView imgAddPic3;
    @BindView(R.id.img_add_pic4)
    ImageView imgAddPic4;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.ll_add_env)
    LinearLayout llAddEnv;
    @BindView(R.id.ll_add_alarm)
    LinearLayout llAddAlarm;
    @BindView(R.id.ll_add_lock)
    LinearLayout llAddLock;
    @BindView(R.id.tv_add_lock)
    TextView tvAddLock;
    @BindView(R.id.tv_add_env)
    TextView tvAddEnv;
    @BindView(R.id.tv_add_alarm)
    TextView tvAddAlarm;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.img_well_kind)
    ImageView imgWellKind;
    @BindView(R.id.txt_well_kind)
    TextView txtWellKind;
    @BindView(R.id.layout_well_kind)
    LinearLayout layoutWellKind;
    @BindView(R.id.img_covers_kind)
    ImageView imgCoversKind;
    @BindView(R.id.txt_covers_kind)
    TextView txtCoversKind;
    @BindView(R.id.img_well_area_detail)
    ImageView imgWellAreaDetail;
    @BindView(R.id.txt_well_area_detail)
    TextView txtWellAreaDetail;
    @BindView(R.id.layout_well_area_detail)
    LinearLayout layoutWellAreaDetail;
    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;
    @BindView(R.id.txt_covers_location)
    EditText txtCoversLocation;
    @BindView(R.id.btn_getCoversLatLng)
    Button btnGetCoversLatLng;
    @BindView(R.id.btn_get_lock)
    Button btnGetLock;
    @BindView(R.id.txt_lock_id)
    EditText txtLockId;
    @BindView(R.id.ll_lock_id)
    LinearLayout llLockId;
    /**
     * Bound to txt_cover_size; UpdateData copies its text into content.size, which initParams
     * sends as "size".
     */
    @BindView(R.id.txt_cover_size)
    EditText txt_covers_size;
    @BindView(R.id.txt_device2_id)
    EditText txtDevice2Id;
    @BindView(R.id.txt_camera)
    TextView txtCamera;


    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    /**
     * Optional field: an empty value is accepted, but a non-empty one must pass
     * RegxHelper.regxPhone before upload starts.
     */
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;

    /**
     * Rebuilt by countEmptyItem on each call with the names of the missing required fields joined
     * with no separator; checkIsNull shows it in its message.
     */
    private String unWriteString;

    /**
     * The exit prompt built by TipsExit; onKeyDown checks whether it is showing so a second back
     * press closes the prompt instead of opening another.
     */
    private NormalDialog dialog;
    private BaseAnimatorSet mBasIn;

    /**
     * Holds both the draft and the values to upload: initData may replace it with a restored
     * draft, pickers and results write codes into it, and UpdateData copies the visible text into
     * it before saving or uploading.
     */
    private InstallContentCover content = new InstallContentCover();

    /**
     * Photo views in slot order, so index i matches selectedPhotos[i] and photoIndex - 1.
     */
    private ArrayList<ImageView> imgList;
    /**
     * Set by takePhoto to the file the camera should write; mOut is read back when the camera
     * result with request code 1 arrives.
     */
    public Uri origUri;
    private File mOut;
    private InstallPresenter mPresenter;
    /**
     * Text form parts keyed by server field name; initParams puts the same 20 keys each time, so a
     * repeated upload overwrites the earlier values instead of adding to them.
     */
    private HashMap<String, RequestBody> bodyMaps = new HashMap<>();
    /**
     * loadDialog covers compression and upload; progressDialog covers fetching an enum list and is
     * replaced on every list request.
     */
    private LoadingDialog loadDialog;
    private ProgressDialog progressDialog;

    /**
     * Parallel arrays read with one picker index, so they must keep the same length and order; the
     * label is shown and stored, the code is what gets uploaded.
     */
    private String[] environments = {"良好", "一般", "恶劣"};
    private String[] environmentCodes = {"good", "common", "wrong"};

    // Activity返回码
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;


    /**
     * Filled from the camera-asset chooser result and copied into content for saving and upload.
     */
    private String videoID;
    private String videoAssetNo;


    /**
     * Expanded state of the three sliding panels; each click listener reads its flag to pick the
     * animation direction and then flips it.
     */
    private boolean isAddAlarm = false;
    private boolean isAddEnv = false;
    private boolean isAddLock = false;

    /**
     * One-based slot (1 to 4) of the photo being edited, set by ChoosePic before selectPhoto runs
     * and read again when the camera or gallery returns; being static it is shared across
     * instances of the activity, and it starts at 0 until a slot is tapped.
     */
    private static int photoIndex;

    /**
     * An empty string marks an unused slot, anything else is a local file path; compressor and
     * upload use this to decide which slots carry a photo.
     */
    private String[] selectedPhotos = {"", "", "", ""};


    /**
     * Setup order matters: views are bound before the presenter and initView use them, and
     * initView builds imgList before initData loads restored photos into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_cover);
        ButterKnife.bind(this);
        mPresenter = new InstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        initView();
        initData();
        initListener();
    }

    /**
     * Restores a saved draft only when the per-user flag was set by the save button in TipsExit;
     * the user id is appended to both keys so each account keeps its own draft.
     */
    private void initData() {
        if (SPUtils.getBoolean("coverInstallSave" + SPUtils.getInt("userId"), false)) {
            // A new empty InstallContentCover is the fallback when no stored object is found under
            // the key.
            content = SPUtils.get("coverInstall" + SPUtils.getInt("userId"), InstallContentCover.class, new InstallContentCover());
            txtEnvironment.setText(content.environment);
            txtDeviceName.setText(content.deviceName);
            mTxtPhone.setText(content.devicePhones);
            txtCamera.setText(content.videoAssetNo);
            txtDeviceId.setText(content.coverAlmNo);
            txtWellMark.setText(content.wellMark);
            txtInstallPos.setText(content.installPos);
            txtCoversLocation.setText(content.location);
            txtWellManager.setText(content.wellManager);
            txtWellKind.setText(content.wellKindText);
            txtCoversKind.setText(content.coversKindText);
            txtWellAreaDetail.setText(content.areaDetailText);
            txtDevice2Id.setText(content.coverInTemperatureNo);
            txtRemarks.setText(content.other);
            txtLockId.setText(content.lockNo);
            txt_covers_size.setText(content.size);
            selectedPhotos[0] = content.picture0;
            selectedPhotos[1] = content.picture1;
            selectedPhotos[2] = content.picture2;
            selectedPhotos[3] = content.picture3;
            // Reloads each saved photo from its path into the matching slot view; if the file can
            // no longer be read, Glide shows the add-picture icon instead.
            for (int i = 0; i < 4; i++) {
                if (selectedPhotos[i] != null && selectedPhotos[i] != "") {
                    Glide.with(this).load(new File(selectedPhotos[i]))
                            .error(R.drawable.ic_add_pic)
                            .into(imgList.get(i));
                }
            }
        }
        // A number passed in by the launching screen overrides whatever the draft held; commas are
        // removed, so "AB,12" becomes "AB12".
        String scanResult = getIntent().getStringExtra("scanResultAlarmNo");
        if (scanResult != null) {
            txtDeviceId.setText(scanResult.replace(",", ""));
        }
    }

    /**
     * Collapses the lock, environment and alarm panels to zero height at start so the toggle
     * listeners can grow them to 45 and shrink them back.
     */
    private void initView() {
        txtLastMenu.setText("返回");
        textTitle.setText("井盖报装");
        mPresenter.onCreate();
        mPresenter.attachView(this);

        llAddLock.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        llAddEnv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        llAddAlarm.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        imgList = new ArrayList<>();
        // Order here defines the slot mapping: img_add_pic1 is slot index 0 up to img_add_pic4 at
        // index 3.
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
    }

    private void initListener() {
        // Each panel toggle animates from the current state, 45 to 0 when open and 0 to 45 when
        // closed, through AnimUtils.heightLinearAnim with 350 and -1, then flips the flag.
        tvAddLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddLock) {
                    AnimUtils.heightLinearAnim(llAddLock, 45, 0, 350, -1);
                } else {
                    AnimUtils.heightLinearAnim(llAddLock, 0, 45, 350, -1);
                }
                isAddLock = !isAddLock;
            }
        });
        tvAddEnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddEnv) {
                    AnimUtils.heightLinearAnim(llAddEnv, 45, 0, 350, -1);
                } else {
                    AnimUtils.heightLinearAnim(llAddEnv, 0, 45, 350, -1);
                }
                isAddEnv = !isAddEnv;
            }
        });
        tvAddAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddAlarm) {
                    AnimUtils.heightLinearAnim(llAddAlarm, 45, 0, 350, -1);
                } else {
                    AnimUtils.heightLinearAnim(llAddAlarm, 0, 45, 350, -1);
                }
                isAddAlarm = !isAddAlarm;
            }
        });
        // Splits touches on tvAddEnv between its right-hand compound drawable, which starts a QR
        // scan, and the rest of the text, which falls through to the click listener that toggles
        // the panel.
        tvAddEnv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
                // icon; with no icon every touch goes to normal click handling.
                if (tvAddEnv.getCompoundDrawables()[2] == null) {
                    return false;
                }

                // For down and move events the touch is consumed only over the icon, so a press
                // that starts on the icon never reaches the panel toggle.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return event.getX() > (tvAddEnv.getWidth()
                            - tvAddEnv.getCompoundDrawables()[2].getBounds().width());
                }
                // On release inside the icon area the scan starts; for a 300-pixel-wide view with
                // a 48-pixel icon, an x above 252 opens the scanner.
                if (event.getX() > (tvAddEnv.getWidth()
                        - tvAddEnv.getCompoundDrawables()[2].getBounds().width())) {
                    gotoScanQRCode(REQUEST_SCAN_ENV);
                    Log.e("扫描二维码", "扫描二维码");
                    return true;
                }
                return false;
            }
        });
        // Same icon-versus-text split as tvAddEnv, but the scan result goes to the main device id
        // field through REQUEST_SCAN_COVER.
        tvAddAlarm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (tvAddAlarm.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return event.getX() > (tvAddAlarm.getWidth()
                            - tvAddAlarm.getCompoundDrawables()[2].getBounds().width());
                }
                if (event.getX() > (tvAddAlarm.getWidth()
                        - tvAddAlarm.getCompoundDrawables()[2].getBounds().width())) {
                    gotoScanQRCode(REQUEST_SCAN_COVER);
                    return true;
                }
                return false;
            }
        });
        // Fires on both checking and unchecking, so this one listener switches between the
        // diameter row and the length and width row and keeps content.circle in step.
        radioCircle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    llShapeCircle.setVisibility(View.VISIBLE);
                    llShapeRectangle.setVisibility(View.GONE);
                } else {
                    llShapeCircle.setVisibility(View.GONE);
                    llShapeRectangle.setVisibility(View.VISIBLE);
                }
                content.circle = b;
            }
        });
        btnGetCoversLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result comes back under code 1006 with a LatLng and an address.
                Intent toChooseLocation = new Intent(InstallCoverActivity.this, ChooseLocationActivity.class);
                startActivityForResult(toChooseLocation, 1006);
            }
        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkIsNull returns true when something is missing and has already shown the
                // message, so nothing else happens in that case.
                if (!checkIsNull()) {
                    if (!"".equals(mTxtPhone.getText().toString()) && !RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                        T.showShort(InstallCoverActivity.this, "手机号码格式错误");
                        return;
                    }
                    // compressor performs the rest of the submission: copying, building parts,
                    // compressing and uploading.
                    compressor();
                }
            }
        });
        layoutCoversKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is indeterminate and cancellable; onEnmuSuccess or
                // onEnmuFailed dismisses it when the presenter answers for the key "CoverType".
                progressDialog = ProgressDialog.show(InstallCoverActivity.this, null, "获取井盖类型",
                        true, true);
                mPresenter.getEnmuMap("CoverType");
            }
        });
        layoutWellKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the cover type list, but with the key "WellType", which
                // onEnmuSuccess uses to fill the well type field.
                progressDialog = ProgressDialog.show(InstallCoverActivity.this, null, "获取井类型",
                        true, true);
                mPresenter.getEnmuMap("WellType");
            }
        });

        layoutWellAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "areaLimit" extra is passed as "district" to AreaChooseActivity; the chosen
                // AreaItem comes back under code 1019.
                Intent toArea = new Intent(InstallCoverActivity.this, AreaChooseActivity.class);
                toArea.putExtra("areaLimit", "district");
                startActivityForResult(toArea, 1019);
            }
        });
        layoutWellManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen CompanyItem comes back under code 1017 and fills the management unit.
                Intent toCompany = new Intent(InstallCoverActivity.this, CompanyTreeActivity.class);
                startActivityForResult(toCompany, 1017);
            }
        });
        layoutEnvironment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the labels so the listener can index the same array the picker showed;
                // index 1, for example, stores the second label and the code "common".
                final String[] strings = new String[environments.length];
                for (int i = 0; i < environments.length; i++) {
                    strings[i] = environments[i];
                }
                OptionPicker picker = new OptionPicker(InstallCoverActivity.this, strings);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        txtEnvironment.setText(strings[index]);
                        content.environment = strings[index];
                        content.environmentCode = environmentCodes[index];

                    }
                });

                picker.show();
            }
        });

        btnGetLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lock number picked on this screen comes back under code 1018.
                Intent toInstall = new Intent(InstallCoverActivity.this, GetBlueDoorNoActivity.class);
                startActivityForResult(toInstall, 1018);
            }
        });
    }

    /**
     * Returns true when at least one required field is empty, after showing how many and which;
     * countEmptyItem runs twice here but gives the same count both times because the form cannot
     * change in between.
     */
    private boolean checkIsNull() {
        if (countEmptyItem() == 0) return false;
        T.showLong(this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() +
                "个必填字段没有填写: " + unWriteString);
        return true;
    }

    /**
     * 跳转至二维码扫描
     */
    private void gotoScanQRCode(int typeCode) {
        // The request code passed in is reused as the result code key, which is how
        // onActivityResult tells a main-device scan from an environment-device scan; the "type"
        // extra is always "scanSingleInstall".
        Intent toScanQrCode = new Intent(this, QRCodeScanActivity.class);
        toScanQrCode.putExtra("type", "scanSingleInstall");
        startActivityForResult(toScanQrCode, typeCode);
    }


    /**
     * Each request code is checked in its own if-block and only RESULT_OK is handled, so a
     * cancelled child screen leaves the form and content unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1006 && resultCode == RESULT_OK) {
            LatLng nowPoint = data.getParcelableExtra("NOW_POINT");
            String pointAddress = data.getStringExtra("ADDRESS");
            // Coordinates go only into content; the address goes into the text field, which
            // UpdateData later copies to content.location and countEmptyItem checks.
            content.wellLat = nowPoint.latitude;
            content.wellLng = nowPoint.longitude;
            txtCoversLocation.setText(pointAddress);
        }
        if (requestCode == 1019 && resultCode == RESULT_OK) {
            AreaItem area = (AreaItem) data.getSerializableExtra("area");
            // The area name is for display and the required-field check, while areaID is what
            // initParams sends as "area.areaID".
            txtWellAreaDetail.setText(area.areaName);
            content.areaDetailCode = area.areaID;
        }
        if (requestCode == REQUEST_SCAN_COVER && resultCode == RESULT_OK) {
            // result_type 1 means the code was decoded; a missing extra yields -1 and is treated
            // as a failure like any other value.
            int type = data.getIntExtra("result_type", -1);
            if (type == 1) {
                txtDeviceId.setText(data.getStringExtra("scanResultAlarmNo").replace(",", ""));
            } else {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == REQUEST_SCAN_ENV && resultCode == RESULT_OK) {
            int type = data.getIntExtra("result_type", -1);
            if (type == 1) {
                txtDevice2Id.setText(data.getStringExtra("scanResultAlarmNo").replace(",", ""));
            } else {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
        // 拍照返回
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Camera result for request code 1: photoIndex picks the slot and mOut is the file
            // takePhoto asked the camera to write; a slot of 0 or less means no slot was chosen.
            if (photoIndex <= 0) {
                Toast.makeText(this, "图片获取失败，请重新拍摄！", Toast.LENGTH_SHORT).show();
            } else {
                if (mOut != null) {
                    Glide.with(this).load(mOut).into(imgList.get(photoIndex - 1));
                    // Only a stored path makes the slot count as filled for compression and
                    // upload; the fallback branch only resets the image.
                    selectedPhotos[photoIndex - 1] = mOut.getAbsolutePath();
                } else {
                    imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                }
            }
        }

        // 选图返回
        if (resultCode == RESULT_OK && requestCode == 2) {
            // Gallery result for request code 2: the returned content URI is turned into a file
            // path, and a null path resets the slot image without recording anything.
            String imgPath = ImageUtils.getImageAbsolutePath(this, data.getData());
            if (imgPath != null) {
                Glide.with(this).load(imgPath).into(imgList.get(photoIndex - 1));
                selectedPhotos[photoIndex - 1] = imgPath;
            } else {
                imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
            }
        }

        if (requestCode == 1017 && resultCode == RESULT_OK) {
            CompanyItem company = (CompanyItem) data.getSerializableExtra("company");
            // coName is shown and required by countEmptyItem; coID is uploaded as "coID".
            txtWellManager.setText(company.coName);
            content.wellManagerCode = company.coID;
        }

        if (requestCode == 1018 && resultCode == RESULT_OK) {
            // The lock number goes both to the field and to content, though UpdateData will later
            // overwrite content.lockNo from the field anyway.
            txtLockId.setText(data.getStringExtra("lockNo"));
            content.lockNo = data.getStringExtra("lockNo");
        }

        // 新建监控记录的监控资产返回
        if (requestCode == TO_CAMERA_SELECT_ACTIVITY && resultCode == RESULT_OK) {
            // Camera-asset chooser result for TO_CAMERA_SELECT_ACTIVITY; the asset number is
            // displayed in txtCamera and both values are kept for upload.
            videoAssetNo = data.getStringExtra("videoAssetNo");
            videoID = data.getStringExtra("videoID");
            txtCamera.setText(data.getStringExtra("videoAssetNo"));
            content.videoID = videoID;
            content.videoAssetNo = videoAssetNo;
        }
    }

    /**
     * super.onKeyDown is not called for any key; a back press closes the exit prompt if it is
     * showing and otherwise opens it, so the screen closes through the prompt's buttons.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                return false;
            } else {
                TipsExit();
            }
        }
        return false;
    }

    /**
     * Builds the leave prompt with two buttons, left to clear and right to save, matching the
     * order of the listeners passed to setOnBtnClickL.
     */
    private void TipsExit() {
        final String[] buttons = {"清除", "保存"};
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
                .btnText(buttons)
                .titleTextColor(Color.GRAY)
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {//左边点击事件
                    @Override
                    public void onBtnClick() {
                        // Clearing only resets the flag, so initData ignores any stored object on
                        // the next visit.
                        SPUtils.putBoolean("coverInstallSave" + SPUtils.getInt("userId"), false);
                        dialog.dismiss();
                        finish();
                    }
                },

                new OnBtnClickL() {//右边点击事件
                    @Override
                    public void onBtnClick() {
                        // UpdateData must run before the object is stored, or text typed since the
                        // last copy would be lost from the draft.
                        UpdateData();
                        SPUtils.putBoolean("coverInstallSave" + SPUtils.getInt("userId"), true);
                        SPUtils.put("coverInstall" + SPUtils.getInt("userId"), content);
                        dialog.dismiss();
                        finish();
                    }
                });

    }

    /**
     * Sets the one-based slot before selectPhoto reads it; the camera row instead opens the
     * camera-asset chooser with request code 5.
     */
    @OnClick({R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic3, R.id.img_add_pic4, R.id.ll_camera})
    public void ChoosePic(View v) {// image view 点击 R.id.img_add_pic
        switch (v.getId()) {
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
            case R.id.ll_camera:
                Intent intent = new Intent(this, CameraSelectActivity.class);
                startActivityForResult(intent, TO_CAMERA_SELECT_ACTIVITY);
                break;
        }

    }

    /**
     * An empty slot goes straight to the camera; a filled slot offers three actions: retake,
     * remove, or cancel.
     */
    private void selectPhoto() {
        if ("".equals(selectedPhotos[photoIndex - 1])) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // PermissionUtils reports through three callbacks: granted starts the camera,
                // denied shows a dialog that opens this app's system settings page, and
                // requestPermission asks the system with code 1021, handled in
                // onRequestPermissionsResult.
                PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                    @Override
                    public void permissionGrant() {
                        takePhoto();
                    }

                    @Override
                    public void permissionDeny() {
                        new AlertDialog.Builder(InstallCoverActivity.this)
                                .setTitle("温馨提示")
                                .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void requestPermission(List<String> list) {
                        ActivityCompat.requestPermissions(InstallCoverActivity.this, list.toArray(new String[list.size()]),
                                1021);
                    }
                });
            } else {
                takePhoto();
            }
        } else {
            // Menu positions map to the switch below: 0 retakes into the same slot, 1 clears it, 2
            // just closes.
            final String[] items = {"拍摄照片", "删除选中", "取消"};
            final NormalListDialog udialog = new NormalListDialog(this, items);
            udialog.title("选择操作")
                    .layoutAnimation(null)
                    .titleBgColor(Color.parseColor("#2394c8"))
                    .show();

            udialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PermissionUtils.requestPermissions(InstallCoverActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                                    @Override
                                    public void permissionGrant() {
                                        takePhoto();
                                    }

                                    @Override
                                    public void permissionDeny() {
                                        new AlertDialog.Builder(InstallCoverActivity.this)
                                                .setTitle("温馨提示")
                                                .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent();
                                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                        intent.setData(uri);
                                                        startActivity(intent);
                                                    }
                                                })
                                                .show();
                                    }

                                    @Override
                                    public void requestPermission(List<String> list) {
                                        ActivityCompat.requestPermissions(InstallCoverActivity.this, list.toArray(new String[list.size()]),
                                                1021);
                                    }
                                });
                            } else {
                                takePhoto();
                            }
                            udialog.dismiss();
                            break;
                        case 1:
                            // Clearing the path to "" is what removes the photo from compression
                            // and upload; resetting the image is only visual.
                            selectedPhotos[photoIndex - 1] = "";
                            imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                            udialog.dismiss();
                            break;
                        case 2:
                            udialog.dismiss();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Creates the DCIM/Camera folder on external storage when missing and asks the camera app to
     * write a timestamped JPEG there; the result arrives under request code 1.
     */
    private void takePhoto() {
        String saveDir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        // saveDir stays empty only when external storage is not mounted, so no camera intent is
        // sent in that case.
        if (StringUtils.isEmpty(saveDir)) {
            Toast.makeText(this, "保存照片失败，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String filename = "IMG_" + timeStamp + ".jpg";
        // mOut is kept in a field because the camera result does not carry the file;
        // onActivityResult reads it from here.
        mOut = new File(saveDir, filename);
        origUri = Uri.fromFile(mOut);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            origUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mOut);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Handles the system answer for request code 1021 sent by the PermissionUtils
     * requestPermission callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1021:
                // A denied permission only shows a warning; once all are granted the camera starts.
                for (int i : grantResults) {
                    // An empty grantResults array, as when the request is interrupted, shows no
                    // warning and does not start the camera.
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        T.showLong(this, "拍照相关权限未授权可能影响应用拍照功能");
                        return;
                    }
                }
                if (grantResults.length > 0) {
                    takePhoto();
                }
                break;
        }
    }

    /**
     * files holds compressed copies only of the filled slots, in slot order, so index advances
     * only when a slot is used; with slots 0 and 2 filled, files[0] becomes coverPic.coverPic,
     * files[1] becomes coverPic.wellPatternPic, and parts is [part, null, part, null].
     */
    private void upload(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        int index = 0;
        if (selectedPhotos[0] != null && !"".equals(selectedPhotos[0])) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
            parts.add(MultipartBody.Part.createFormData("coverPic" + ".coverPic", files.get(index).getName(), body));
            index++;
        } else {
            // Empty slots still add a null entry, so the list always has four entries and its
            // position matches the slot.
            parts.add(null);
        }
        if (selectedPhotos[1] != null && !"".equals(selectedPhotos[1])) {
            RequestBody body1 = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
            parts.add(MultipartBody.Part.createFormData("coverPic" + ".nameplatePic", files.get(index).getName(), body1));
            index++;
        } else {
            parts.add(null);
        }
        if (selectedPhotos[2] != null && !"".equals(selectedPhotos[2])) {
            RequestBody body2 = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
            parts.add(MultipartBody.Part.createFormData("coverPic" + ".wellPatternPic", files.get(index).getName(), body2));
            index++;
        } else {
            parts.add(null);
        }
        if (selectedPhotos[3] != null && !"".equals(selectedPhotos[3])) {
            RequestBody body3 = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
            parts.add(MultipartBody.Part.createFormData("coverPic" + ".panoramaPic", files.get(index).getName(), body3));
        } else {
            parts.add(null);
        }
        // bodyMaps must already hold the text fields, which compressor ensures by calling
        // initParams before compression starts.
        mPresenter.installDynamic(bodyMaps, parts);
    }

    /**
     * 装载信息表
     */
    public void initParams() {
        // Turns the fields of content into text/plain parts; content must already be refreshed by
        // UpdateData, since every value is read from it.
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);// 设备名称
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.coverAlmNo);// 井盖编号
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), "cover");// 设备类型
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);// 联系号码
        RequestBody areaId = RequestBody.create(MediaType.parse("text/plain"), content.wellMark);// 点号
        RequestBody wellType = RequestBody.create(MediaType.parse("text/plain"), content.wellKind);// 井类型
        RequestBody coverType = RequestBody.create(MediaType.parse("text/plain"), content.coversKind);// 盖类型
        RequestBody areaDetail = RequestBody.create(MediaType.parse("text/plain"), content.areaDetailCode);// 区划编号
        RequestBody addr = RequestBody.create(MediaType.parse("text/plain"), content.location);// 地址
        RequestBody location = RequestBody.create(MediaType.parse("text/plain"), content.installPos);// 位置
        RequestBody size = RequestBody.create(MediaType.parse("text/plain"), content.size);
        RequestBody wellLng = RequestBody.create(MediaType.parse("text/plain"), content.wellLng + "");// 经度
        RequestBody wellLat = RequestBody.create(MediaType.parse("text/plain"), content.wellLat + "");// 纬度
        RequestBody wellManager = RequestBody.create(MediaType.parse("text/plain"), content.wellManagerCode + "");// 管理单位编号
        // When no environment was picked the code defaults to "good".
        RequestBody environment = RequestBody.create(MediaType.parse("text/plain"), content.environmentCode != null ? content.environmentCode : "good");// 环境
        RequestBody other = RequestBody.create(MediaType.parse("text/plain"), content.other);// 备注
        RequestBody lockNo = RequestBody.create(MediaType.parse("text/plain"), content.lockNo);
        RequestBody coverInEnvirNo = RequestBody.create(MediaType.parse("text/plain"), content.coverInTemperatureNo);
        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);//监控资产编号
        bodyMaps.put("deviceName", deviceName);//设备名称
        bodyMaps.put("deviceType.value", deviceType);//设备类型
        // The server key "assetNo" carries the well mark (variable areaId), while the device
        // number typed in txtDeviceId goes out under "coverAlarmNo".
        bodyMaps.put("assetNo", areaId);//点号
        bodyMaps.put("area.areaID", areaDetail);//区划编号
        bodyMaps.put("addr", addr);//地址
        bodyMaps.put("location", location);//位置
        // Longitude is sent as pointY and latitude as pointX.
        bodyMaps.put("pointY", wellLng);//经度
        bodyMaps.put("pointX", wellLat);//纬度
        bodyMaps.put("coID", wellManager);//管理单位
        bodyMaps.put("environmentalState", environment);//环境
        bodyMaps.put("remark", other);//备注
        bodyMaps.put("devicePhones", devicePhones);//手机号
        bodyMaps.put("coverAlarmNo", assetNo);//井盖编号
        bodyMaps.put("wellType", wellType);//井类型
        bodyMaps.put("coverType", coverType);//井盖类型
        bodyMaps.put("size", size);//尺寸
        bodyMaps.put("lockNo", lockNo);//锁编号
        bodyMaps.put("coverInEnvirNo", coverInEnvirNo);//井盖环境编号
        bodyMaps.put("videoID", videoID);//监控ID
        bodyMaps.put("videoAssetNo", videoAssetNo);//监控资产编号
    }

    /**
     * Submission pipeline: shows the loading dialog and disables the button to block a second
     * submission, refreshes content, builds the text parts, then compresses and uploads the
     * photos.
     */
    private void compressor() {
        loadDialog = new LoadingDialog(this, "正在压缩图片");
        loadDialog.show();
        btnUpload.setClickable(false);
        // UpdateData runs before initParams because initParams reads only from content.
        UpdateData();
        initParams();

        // Collects the paths of the filled slots in slot order; upload later matches compressed
        // files to slots by this same order.
        List<String> temp = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.length; i++) {
            if (!selectedPhotos[i].equals("") && selectedPhotos[i] != null)
                temp.add(selectedPhotos[i]);
        }
        // Compression with Luban runs on an io scheduler so it does not block the UI; the result
        // returns to the main thread for the dialog text and the upload call.
        Flowable.just(temp)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        List<File> files = Luban.with(InstallCoverActivity.this).load(strings).get();
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // The button stays disabled from here until the presenter calls
                        // onInstallSuccess or onInstallFailed.
                        loadDialog.setContent("上传图片");
                        upload(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On compression failure nothing is sent, so the dialog is closed and the
                        // button is enabled again here.
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                        T.showShort(InstallCoverActivity.this, "图片压缩失败");
                    }
                });
    }

    /**
     * Counts the eight required items by their visible text, so picker fields count as filled once
     * a label is shown, and appends each missing name to unWriteString.
     */
    private int countEmptyItem() {
        unWriteString = "";
        int amount = 0;
        if (txtDeviceName.getText().toString().equals("")) {
            amount++;
            unWriteString += "设备名称";
        }
        // The device number is one requirement met by any of three fields; with only a lock id
        // filled, nothing is counted here.
        if (txtDeviceId.getText().toString().equals("") && txtDevice2Id.getText().toString().equals("")
                && txtLockId.getText().toString().equals("")) {
            amount++;
            unWriteString += "设备编号";
        }
        if (txtWellAreaDetail.getText().toString().equals("")) {
            amount++;
            unWriteString += "所属片区";
        }
        if (txtCoversLocation.getText().toString().equals("")) {
            amount++;
            unWriteString += "精确位置";
        }
        if (txtInstallPos.getText().toString().equals("")) {
            amount++;
            unWriteString += "安装位置";
        }
        if (txtWellManager.getText().toString().equals("")) {
            amount++;
            unWriteString += "管理单位";
        }
        if (txtWellKind.getText().toString().equals("")) {
            amount++;
            unWriteString += "井类型";
        }
        if (txtCoversKind.getText().toString().equals("")) {
            amount++;
            unWriteString += "井盖类型";
        }
        return amount;
    }

    /**
     * Copies the typed and displayed text and the photo paths into content; codes from pickers and
     * results (types, area, unit, environment, coordinates, video id) are set where they are
     * chosen and are not touched here.
     */
    public void UpdateData() {
        content.areaDetailText = txtWellAreaDetail.getText().toString();
        content.coverAlmNo = txtDeviceId.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.wellMark = txtWellMark.getText().toString();
        content.location = txtCoversLocation.getText().toString();
        content.wellManager = txtWellManager.getText().toString();
        content.other = txtRemarks.getText().toString();
        content.lockNo = txtLockId.getText().toString();
        content.width = txtWidth.getText().toString();
        content.height = txtLength.getText().toString();
        content.deviceName = txtDeviceName.getText().toString();
        content.diameter = txtDiameter.getText().toString();
        content.circle = radioCircle.isChecked();
        content.installPos = txtInstallPos.getText().toString();
        content.size = txt_covers_size.getText().toString();
        content.coverInTemperatureNo = txtDevice2Id.getText().toString();
        content.videoAssetNo = txtCamera.getText().toString();
        content.picture0 = selectedPhotos[0];
        content.picture1 = selectedPhotos[1];
        content.picture2 = selectedPhotos[2];
        content.picture3 = selectedPhotos[3];
    }

    /**
     * The title bar's back icon and text show the same save-or-clear prompt as the hardware back
     * key.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void killMyself() {
        TipsExit();
    }


    /**
     * Result codes arrive as strings: "200" clears the draft flag, posts "installSuccess" on the
     * EventBus for other screens and closes this one; "401" calls ReLoginUtils.getNewToken;
     * anything else shows the server message.
     */
    @Override
    public void onInstallSuccess(OperateResult operateResult) {
        if (operateResult.getResult().equals("200")) {
            T.showShort(this, "设备报装成功");
            SPUtils.putBoolean("coverInstallSave" + SPUtils.getInt("userId"), false);
            loadDialog.dismiss();
            btnUpload.setClickable(true);
            EventBus.getDefault().post(new MessageEvent("installSuccess"));
            finish();
        } else if (operateResult.getResult().equals("401")) {
            ReLoginUtils.getNewToken(this);
        } else {
            T.showLong(this, "设备报装失败：" + operateResult.getMsg());
        }
        // These two lines run for every branch, so after a 401 or an error the dialog closes and
        // the button can be pressed again.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    /**
     * Called when the request itself fails; the form is left as it is so the user can resubmit.
     */
    @Override
    public void onInstallFailed(String errorMsg) {
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this, errorMsg);
    }

    /**
     * keyName is the same key passed to getEnmuMap, so it decides which field the picker fills; a
     * "401" result shows no picker, only dismissing the progress dialog.
     */
    @Override
    public void onEnmuSuccess(final KeyValueType data, String keyName) {
        progressDialog.dismiss();

        if (keyName.equals("CoverType")) {
            if (!data.getResult().equals("401")) {
                // Names are taken in list order, so picker index i matches data.getData().get(i),
                // whose value is the code sent to the server.
                final String[] strings = new String[data.getData().size()];
                for (int i = 0; i < data.getData().size(); i++) {
                    strings[i] = data.getData().get(i).getName();
                }
                OptionPicker picker = new OptionPicker(this, strings);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        txtCoversKind.setText(strings[index]);
                        // The label is kept for the draft and the required-field check, the value
                        // as coverType for upload.
                        content.coversKindText = strings[index];
                        content.coversKind = data.getData().get(index).getValue();
                    }
                });
                picker.show();
            }
        } else if (keyName.equals("WellType")) {
            if (!data.getResult().equals("401")) {
                final String[] strings = new String[data.getData().size()];
                for (int i = 0; i < data.getData().size(); i++) {
                    strings[i] = data.getData().get(i).getName();
                }
                OptionPicker picker = new OptionPicker(this, strings);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        txtWellKind.setText(strings[index]);
                        content.wellKindText = strings[index];
                        // The value is uploaded as "wellType"; the label is shown and saved with
                        // the draft.
                        content.wellKind = data.getData().get(index).getValue();

                    }
                });


                picker.show();
            }
        }
    }

    /**
     * Any failure just shows the message and closes the progress dialog, leaving the current
     * choice unchanged.
     */
    @Override
    public void onEnmuFailed(String errorMsg) {
        T.showShort(this, errorMsg);
        progressDialog.dismiss();
    }
}
