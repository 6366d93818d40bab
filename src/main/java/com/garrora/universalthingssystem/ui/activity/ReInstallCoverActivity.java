/*
 * Backs the screen for reinstalling a manhole cover device. It fills an editable form from the
 * DeviceDetailCover in the launching intent and takes edits through text fields, pickers, QR
 * scans, the camera and child activities whose results arrive in onActivityResult. On upload it
 * checks required fields and copies every view into the shared InstallContentCover. It turns that
 * content into text form bodies, compresses newly taken photos on an I/O thread, and has
 * ReInstallPresenter send the fields with four photo parts. The presenter answers through the
 * ReInstallView callbacks at the end. Photo slots are tracked by the parallel arrays
 * selectedPhotos and oldPhotos together with the 1-based photoIndex.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.Manifest;
import android.app.Activity;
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.garrora.universalthingssystem.http.entity.DeviceDetailCover;
import com.garrora.universalthingssystem.http.entity.InstallContentCover;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.ReInstallPresenter;
import com.garrora.universalthingssystem.http.view.ReInstallView;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.utils.AnimUtils;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.ImageUtils;
import com.garrora.universalthingssystem.utils.PermissionUtils;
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
 * Implements ReInstallView so the presenter can report the submit result through onInstallSuccess
 * or onInstallFailed, and enum lists through onEnmuSuccess or onEnmuFailed.
 */
public class ReInstallCoverActivity extends BaseActivity implements ReInstallView {
    NormalDialog dialog;
    private LoadingDialog loadDialog;
    private BaseAnimatorSet mBasIn;
    private static final String TAG = "ReInstallCoverActivity";
    /**
     * Display labels for the environment state, kept parallel to environmentCodes: label i and
     * code i describe the same state. initData and the environment picker both pair them by
     * position, so the two arrays must stay the same length and order.
     */
    String[] environments = {"良好", "一般", "恶劣"};
    String[] environmentCodes = {"good", "common", "wrong"};
    /**
     * Expanded state of the three collapsible rows. They start false to match the zero height that
     * initView gives those rows.
     */
    boolean isAddAlarm = false;
    boolean isAddEnv = false;
    boolean isAddLock = false;
    /**
     * Local file paths of photos captured in this session, one per slot in the order cover,
     * nameplate, well pattern, panorama. An empty string means no new photo.
     */
    private String[] selectedPhotos = {"", "", "", ""};
    /**
     * Server file names of the device's existing photos, in the same slot order as selectedPhotos.
     * upload sends them back for any slot without a new photo, and deleting a slot clears both
     * arrays at that index.
     */
    private String[] oldPhotos = {"", "", "", ""};
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;
    //工单结构体
    private InstallContentCover content = new InstallContentCover();
    ReInstallPresenter mPresenter;
    DeviceDetailCover.DataBean.DeviceBean device;
    /**
     * Text form fields keyed by server field name. initParam fills the map and upload passes it to
     * the presenter together with the photo parts.
     */
    private HashMap<String, RequestBody> bodyMaps = new HashMap<>();
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;

    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.img_add_pic1)
    ImageView imgAddPic1;
    @BindView(R.id.img_add_pic2)
    ImageView imgAddPic2;
    @BindView(R.id.img_add_pic3)
    ImageView imgAddPic3;
    @BindView(R.id.img_add_pic4)
    ImageView imgAddPic4;
    @BindView(R.id.layout_well_area_detail)
    LinearLayout layoutWellAreaDetail;
    @BindView(R.id.layout_covers_kind)
    LinearLayout layoutCoversKind;
    @BindView(R.id.layout_well_kind)
    LinearLayout layoutWellKind;
    @BindView(R.id.layout_well_manager)
    LinearLayout layoutWellManager;
    @BindView(R.id.layout_environment)
    LinearLayout layoutEnvironment;

    @BindView(R.id.img_environment)
    ImageView imgEnvironment;
    @BindView(R.id.img_well_area_detail)
    ImageView imgWellAreaDetail;
    @BindView(R.id.img_covers_kind)
    ImageView imgCoversKind;
    @BindView(R.id.img_well_kind)
    ImageView imgWellKind;

    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.txt_well_area_detail)
    TextView txtWellAreaDetail;
    @BindView(R.id.txt_covers_kind)
    TextView txtCoversKind;
    @BindView(R.id.txt_well_kind)
    TextView txtWellKind;

    @BindView(R.id.txt_well_manager)
    TextView txtWellManager;
    @BindView(R.id.txt_covers_location)
    EditText txtCoversLocation;
    @BindView(R.id.txt_device_id)
    EditText txtDeviceId;
    @BindView(R.id.txt_well_mark)
    EditText txtWellMark;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.btn_upload)
    Button btnUpload;

    @BindView(R.id.btn_getCoversLatLng)
    Button btnGetCoversLatLng;
    @BindView(R.id.btn_get_lock)
    Button btnGetLock;

    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;

    @BindView(R.id.ll_add_alarm)
    LinearLayout llAddAlarm;
    @BindView(R.id.ll_add_lock)
    LinearLayout llAddLock;
    @BindView(R.id.ll_add_env)
    LinearLayout llAddEnv;

    @BindView(R.id.ll_shape_circle)//井盖形状为圆形时
            LinearLayout llShapeCircle;
    @BindView(R.id.ll_shape_rectangle)//井盖形状为矩形时
            LinearLayout llShapeRectangle;
    @BindView(R.id.radio_circle)
    RadioButton radioCircle;
    @BindView(R.id.radio_rectangle)
    RadioButton radioRectangle;
    @BindView(R.id.tv_add_lock)
    TextView tvAddLock;
    @BindView(R.id.tv_add_env)
    TextView tvAddEnv;
    @BindView(R.id.tv_add_alarm)
    TextView tvAddAlarm;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    /**
     * 1-based photo slot set by ChoosePic before selectPhoto; onActivityResult subtracts one to
     * index imgList and selectedPhotos.
     */
    private int photoIndex;
    public Uri origUri;
    /**
     * Target file handed to the camera app by takePhoto. The request-code-1 branch of
     * onActivityResult reads it back to show and record the photo.
     */
    private File mOut;
    /**
     * Request codes for QR scanning; the code chosen decides whether the scanned number lands in
     * the alarm collector field or the in-well environment field.
     */
    public static final int REQUEST_SCAN_COVER = 10;
    public static final int REQUEST_SCAN_ENV = 11;

    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    private ProgressDialog progressDialog;
    @BindView(R.id.ll_lock_id)
    LinearLayout llLockId;
    @BindView(R.id.txt_lock_id)
    EditText txtLockId;
    @BindView(R.id.txt_length)
    EditText txtLength;
    @BindView(R.id.txt_width)
    EditText txtWidth;
    @BindView(R.id.txt_diameter)
    EditText txtDiameter;
    @BindView(R.id.txt_device2_id)
    EditText txtDevice2Id;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.txt_cover_size)
    TextView txtCoverSize;
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;

    /**
     * The four photo views in slot order, built in initView; initData and the photo result
     * handlers index it by slot.
     */
    ArrayList<ImageView> imgList;
    private String videoAssetNo;
    private String videoID;
    /**
     * Names of the missing required fields, joined without separators. countEmptyItem rebuilds it
     * and checkIsNull shows it.
     */
    private String unWriteString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the presenter and initView run because both touch bound fields.
        // initView must run before initData, since initData loads thumbnails into imgList, which
        // initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_cover);
        ButterKnife.bind(this);
        mPresenter = new ReInstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // With no device detail in the intent, or with an empty data or device, the form stays
        // blank and content stays a fresh InstallContentCover.
        if (getIntent().getSerializableExtra("deviceDetail") == null) return;
        DeviceDetailCover deviceDetailCover = (DeviceDetailCover) getIntent().getSerializableExtra("deviceDetail");
        if (deviceDetailCover.data == null) return;
        device = deviceDetailCover.data.device;
        if (device == null) return;
        content = new InstallContentCover();
        content.environmentCode = device.environmentalState;
        // Maps the stored environment code back to its label. For example "common" matches index
        // 1, so the second label is shown. An unknown code leaves content.environment unchanged.
        for (int i = 0; i < environments.length; i++) {
            if (environmentCodes[i].equals(device.environmentalState)) {
                content.environment = environments[i];
                break;
            }
        }
        content.coverAlmNo = device.coverAlarmNo;
        content.wellMark = device.assetNo;
        content.location = device.addr;
        // The server's pointY is kept as the longitude and pointX as the latitude; initParam sends
        // them back under the same keys, so the axes are preserved on a round trip.
        content.wellLng = device.pointY;
        content.wellLat = device.pointX;
        content.wellManagerCode = device.coID;
        content.installPos = device.location;
        content.wellManager = device.coName;
        content.wellKind = device.wellType;
        content.coversKind = device.coverType;

        content.deviceName = device.deviceName;
        content.areaDetailCode = device.area.areaID;
        content.areaDetailText = device.area.areaName;
        content.coverInTemperatureNo = device.coverInEnvirNo;
        content.lockNo = device.lockNo;
        content.other = device.remark;
        content.size = device.size;
        content.devicePhones = device.devicePhones;
        content.videoAssetNo = device.videoAssetNo;
        txtCamera.setText(content.videoAssetNo);
        txtEnvironment.setText(content.environment);
        txtDeviceId.setText(content.coverAlmNo);
        txtWellMark.setText(content.wellMark);
        txtDeviceName.setText(content.deviceName);
        mTxtPhone.setText(content.devicePhones);
        txtCoverSize.setText(content.size);
        txtCoversLocation.setText(content.location);
        txtWellManager.setText(content.wellManager);
        // wellKind and coversKind keep the server's enum values; only the label produced by
        // DeviceKindUtils is shown, and initParam sends the raw value.
        txtWellKind.setText(DeviceKindUtils.getKindContentByEnmu(content.wellKind));
        txtCoversKind.setText(DeviceKindUtils.getKindContentByEnmu(content.coversKind));
        txtInstallPos.setText(content.installPos);
        txtWellAreaDetail.setText(content.areaDetailText);
        txtDevice2Id.setText(content.coverInTemperatureNo);
        txtRemarks.setText(content.other);
        txtLockId.setText(content.lockNo);
        //初始化图片数据
        if (device.coverPic != null) {
            List<String> imageUrls = new ArrayList<>();
            imageUrls.add(Constant.BASE_URL + "total/cover/thumbnail/" + device.coverPic.cover);
            imageUrls.add(Constant.BASE_URL + "total/cover/thumbnail/" + device.coverPic.nameplate);
            imageUrls.add(Constant.BASE_URL + "total/cover/thumbnail/" + device.coverPic.wellPattern);
            imageUrls.add(Constant.BASE_URL + "total/cover/thumbnail/" + device.coverPic.panorama);
            // Only the bare file names are kept, because upload sends a name back, not a URL, for
            // each slot the user did not retake.
            oldPhotos[0] = device.coverPic.cover;
            oldPhotos[1] = device.coverPic.nameplate;
            oldPhotos[2] = device.coverPic.wellPattern;
            oldPhotos[3] = device.coverPic.panorama;
            for (int i = 0; i < 4; i++) {
                // The same drawable serves as placeholder and error image, so a thumbnail that
                // fails to load looks the same as one still loading.
                Glide.with(this).load(imageUrls.get(i)).placeholder(R.drawable.ic_wait_pic).error(R.drawable.ic_wait_pic).into(imgList.get(i));
            }
        }
    }

    private void initView() {
        txtLastMenu.setText("返回");
        textTitle.setText("井盖重装");
        mPresenter.onCreate();
        mPresenter.attachView(this);
        // The lock, environment and alarm rows start at zero height; the tap listeners in
        // initListener animate them open and closed.
        llAddLock.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        llAddEnv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        llAddAlarm.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
    }

    private void initListener() {
        tvAddLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Animates the row between heights 45 and 0, and then flips the flag so the next
                // tap runs the opposite animation.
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                if (isAddAlarm) {
                    AnimUtils.heightLinearAnim(llAddAlarm, 45, 0, 350, -1);
                } else {
                    AnimUtils.heightLinearAnim(llAddAlarm, 0, 45, 350, -1);
                }
                isAddAlarm = !isAddAlarm;
            }
        });

        // Treats the right compound drawable (index 2 in getCompoundDrawables) as a scan button. A
        // touch counts as on the icon when x is greater than the view width minus the icon width;
        // for example, with width 300 and icon width 40, any x above 260 qualifies.
        tvAddEnv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tvAddEnv.getCompoundDrawables()[2] == null) return false;
                // On release over the icon, the scan starts and the event is consumed. For other
                // actions, returning true over the icon consumes the gesture, so the click
                // listener does not also toggle the row.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() > tvAddEnv.getWidth() -
                            tvAddEnv.getCompoundDrawables()[2].getBounds().width()) {
                        gotoScanQRCode(REQUEST_SCAN_ENV);
                        Log.e("扫描二维码","扫描二维码");
                        return true;
                    }
                    return false;
                } else {
                    return event.getX() > tvAddEnv.getWidth() -
                            tvAddEnv.getCompoundDrawables()[2].getBounds().width();
                }

            }
        });

        // Same icon hit test as the environment row, but the scan result goes to the cover alarm
        // number field through REQUEST_SCAN_COVER.
        tvAddAlarm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tvAddAlarm.getCompoundDrawables()[2] == null) return false;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() > tvAddAlarm.getWidth() -
                            tvAddAlarm.getCompoundDrawables()[2].getBounds().width()) {
                        gotoScanQRCode(REQUEST_SCAN_COVER);
                        return true;
                    }
                    return false;
                } else {
                    return event.getX() > tvAddAlarm.getWidth() -
                            tvAddAlarm.getCompoundDrawables()[2].getBounds().width();
                }

            }
        });

        // Switches the size inputs between diameter (circle) and length/width (rectangle).
        // UpdateData later reads radioCircle again, so the value stored here is overwritten on
        // submit.
        radioCircle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//选中了圆形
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
            public void onClick(View view) {
                Intent intent = new Intent(ReInstallCoverActivity.this, ChooseLocationActivity.class);
                // Request 1006 returns a LatLng extra and an address string, which
                // onActivityResult stores as the coordinates and the location text.
                startActivityForResult(intent, 1006);
            }
        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission order is: required fields, then phone format (checked only when the
                // phone field is not empty), then compression, which leads into the upload.
                if (checkIsNull()) return;
                if (!"".equals(mTxtPhone.getText().toString())) {
                    if (!RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                        T.showShort(ReInstallCoverActivity.this, "手机号码格式错误");
                        return;
                    }
                }
                compressor();
            }
        });

        layoutCoversKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is cancelable and is dismissed by onEnmuSuccess or
                // onEnmuFailed. The type string given here comes back in onEnmuSuccess and selects
                // which field the picker fills.
                progressDialog = ProgressDialog.show(ReInstallCoverActivity.this, null, "获取井盖类型", true, true);
                mPresenter.getEnmuMap("CoverType");
            }
        });

        layoutWellKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = ProgressDialog.show(ReInstallCoverActivity.this, null, "获取井类型", true, true);
                mPresenter.getEnmuMap("WellType");
            }
        });

        layoutWellAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReInstallCoverActivity.this, AreaChooseActivity.class);
                // AreaChooseActivity receives an area limit of "district"; the chosen AreaItem
                // comes back under request code 1019.
                intent.putExtra("areaLimit", "district");
                startActivityForResult(intent, 1019);
            }
        });

        layoutWellManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReInstallCoverActivity.this, CompanyTreeActivity.class);
                startActivityForResult(intent, 1017);
            }
        });

        layoutEnvironment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels are copied so the picker position can be used directly as an index
                // into environmentCodes to get the code that is sent.
                final String[] strings = new String[environments.length];
                for (int i = 0; i < environments.length; i++) {
                    strings[i] = environments[i];
                }
                OptionPicker picker = new OptionPicker(ReInstallCoverActivity.this, strings);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int position, String option) {
                        txtEnvironment.setText(strings[position]);
                        content.environment = strings[position];
                        content.environmentCode = environmentCodes[position];
                    }
                });
                picker.show();
            }
        });
        btnGetLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GetBlueDoorNoActivity returns a lock number under request code 1018, which fills
                // both the lock field and content.lockNo.
                Intent intent = new Intent(ReInstallCoverActivity.this, GetBlueDoorNoActivity.class);
                startActivityForResult(intent, 1018);
            }
        });
    }


    /**
     * 判断必填字段是否有未填写的项
     * 必填字段有：设备编号/所属片区/精确位置/设备名称/安装位置/管理单位/井类型/井盖类型
     *
     * @return 正确=false/错误=true
     */
    private boolean checkIsNull() {
        // A count of zero means every required field is present and submission may go on.
        int numOfEmptyItem = countEmptyItem();
        if (numOfEmptyItem == 0) {
            return false;
        }
        T.showLong(this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
        return true;
    }


    /**
     * Every scan uses the "scanSingleInstall" mode; the request code is the only thing that tells
     * the result handler which field to fill.
     */
    private void gotoScanQRCode(int requestCode) {
        Intent intent = new Intent(this, QRCodeScanActivity.class);
        intent.putExtra("type", "scanSingleInstall");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each branch matches one request code and acts only on RESULT_OK, so a cancelled child
        // activity leaves the form untouched.
        if (requestCode == 1006 && resultCode == RESULT_OK) {
            LatLng nowPoint = intent.getParcelableExtra("NOW_POINT");
            String address = intent.getStringExtra("ADDRESS");
            // Coordinates go straight into content. The address goes only into the view, and
            // UpdateData copies it into content.location on submit.
            content.wellLat = nowPoint.latitude;
            content.wellLng = nowPoint.longitude;
            txtCoversLocation.setText(address);
        }

        if (requestCode == 1019 && resultCode == RESULT_OK) {
            AreaItem item = (AreaItem) intent.getSerializableExtra("area");
            txtWellAreaDetail.setText(item.areaName);
            content.areaDetailCode = item.areaID;
        }

        if (requestCode == REQUEST_SCAN_COVER && resultCode == Activity.RESULT_OK) {
            // A result_type of 1 means the scan succeeded. Any other value, including the default
            // -1 when the extra is missing, shows the failure toast.
            int resultType = intent.getIntExtra("result_type", -1);
            if (resultType == 1) {
                // Commas are removed from the scanned number, so "12,345" becomes "12345" before
                // it fills the cover alarm field.
                String scanResultNo = intent.getStringExtra("scanResultAlarmNo").replace(",", "");
                txtDeviceId.setText(scanResultNo);
            } else {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }

        if (requestCode == REQUEST_SCAN_ENV && resultCode == Activity.RESULT_OK) {
            int resultType = intent.getIntExtra("result_type", -1);
            if (resultType == 1) {
                String scanResultNo = intent.getStringExtra("scanResultAlarmNo").replace(",", "");
                // Same cleanup as the cover scan, but the number fills the in-well environment
                // device field.
                txtDevice2Id.setText(scanResultNo);
            } else {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }

        // Camera result. photoIndex is 0 or less only if no slot was chosen, which is reported as
        // a failure. Otherwise the file the camera wrote to mOut is shown and its path recorded in
        // the slot.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (photoIndex <= 0) {
                Toast.makeText(this, "图片获取失败，请重新拍摄！", Toast.LENGTH_SHORT).show();
            } else {
                if (mOut != null) {
                    Glide.with(this).load(mOut).into(imgList.get(photoIndex - 1));
                    selectedPhotos[photoIndex - 1] = mOut.getAbsolutePath();
                } else {
                    // With no target file, only the image is reset to the add icon; selectedPhotos
                    // for the slot keeps its previous value.
                    imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                }
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // Gallery result: the content URI is resolved to a file path. When it resolves, the
            // photo fills the current slot; when it is null, the slot image is reset.
            Uri uri = intent.getData();
            String path = ImageUtils.getImageAbsolutePath(this, uri);
            if (path != null) {
                Glide.with(this).load(path).into(imgList.get(photoIndex - 1));
                selectedPhotos[photoIndex - 1] = path;
            } else {
                imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
            }
        }
        if (requestCode == 1017 && resultCode == RESULT_OK) {
            // Only the company ID goes into content now; the name goes into the view, and
            // UpdateData copies it into content.wellManager.
            CompanyItem item = (CompanyItem) intent.getSerializableExtra("company");
            txtWellManager.setText(item.coName);
            content.wellManagerCode = item.coID;
        }

        if (requestCode == 1018 && resultCode == RESULT_OK) {
            txtLockId.setText(intent.getStringExtra("lockNo"));
            content.lockNo = intent.getStringExtra("lockNo");
        }

        if (requestCode == TO_CAMERA_SELECT_ACTIVITY && resultCode == RESULT_OK) {
            // content.videoID is set only in this branch; UpdateData refreshes videoAssetNo from
            // txtCamera but never videoID.
            videoAssetNo = intent.getStringExtra("videoAssetNo");
            videoID = intent.getStringExtra("videoID");
            txtCamera.setText(intent.getStringExtra("videoAssetNo"));
            content.videoID = videoID;
            content.videoAssetNo = videoAssetNo;
        }
    }

    /**
     * Each photo view sets its 1-based slot before selectPhoto; the camera row opens
     * CameraSelectActivity instead of taking a photo.
     */
    @OnClick({R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic3, R.id.img_add_pic4, R.id.ll_camera})
    public void ChoosePic(View v) {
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
                Intent intent = new Intent(ReInstallCoverActivity.this, CameraSelectActivity.class);
                startActivityForResult(intent, TO_CAMERA_SELECT_ACTIVITY);
                break;
        }
    }

    /**
     * A slot counts as occupied when it has either an existing server photo or a new local one.
     * Occupied slots get a menu with retake, delete and cancel; empty slots go straight to the
     * camera.
     */
    private void selectPhoto() {
        if (oldPhotos[photoIndex - 1] != null && !oldPhotos[photoIndex - 1].equals("") ||
                selectedPhotos[photoIndex - 1] != null &&
                        !selectedPhotos[photoIndex - 1].equals("")) {
            final String[] items = new String[]{"拍摄照片", "删除选中", "取消"};
            final NormalListDialog listDialog = new NormalListDialog(this, items);
            listDialog.title("选择操作").layoutAnimation(null)
                    .titleBgColor(Color.parseColor("#2394c8"))
                    .show();

            listDialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                    switch (position) {
                        case 0:
                            // On Android 6.0 and later, camera and storage permissions go through
                            // PermissionUtils. When they are granted the camera starts. When they
                            // are denied, a dialog offers the app settings. Missing ones are
                            // requested with code 1021, which onRequestPermissionsResult handles.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PermissionUtils.requestPermissions(ReInstallCoverActivity.this, new String[]{
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        new PermissionUtils.PermissionGrant() {
                                            @Override
                                            public void permissionGrant() {
                                                takePhoto();
                                            }

                                            @Override
                                            public void permissionDeny() {
                                                new AlertDialog.Builder(ReInstallCoverActivity.this)
                                                        .setTitle("温馨提示")
                                                        .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent();
                                                        // Opens this app's details page in system settings,
                                                        // where the user can grant the denied permissions by
                                                        // hand.
                                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                                        startActivity(intent);
                                                    }
                                                }).show();
                                            }

                                            @Override
                                            public void requestPermission(List<String> permissions) {
                                                ActivityCompat.requestPermissions(ReInstallCoverActivity.this, permissions.toArray(new String[permissions.size()]),
                                                        1021);
                                            }
                                        });
                            } else {
                                takePhoto();
                            }
                            listDialog.dismiss();
                            break;
                        case 1:
                            // Delete clears both arrays, so upload then sends an empty name for
                            // this slot instead of the old file name.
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
        } else {
            // Empty slot: the same permission flow as the retake option, without showing the menu
            // first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionUtils.requestPermissions(ReInstallCoverActivity.this, new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionUtils.PermissionGrant() {
                            @Override
                            public void permissionGrant() {
                                takePhoto();
                            }

                            @Override
                            public void permissionDeny() {
                                new AlertDialog.Builder(ReInstallCoverActivity.this)
                                        .setTitle("温馨提示")
                                        .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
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
                            public void requestPermission(List<String> permissions) {
                                ActivityCompat.requestPermissions(ReInstallCoverActivity.this, permissions.toArray(new String[permissions.size()]),
                                        1021);
                            }
                        });
            } else {
                takePhoto();
            }
        }
    }

    /**
     * Builds a JPEG target in DCIM/Camera on external storage, named IMG_ plus the current time to
     * the second, and starts the camera with request code 1.
     */
    private void takePhoto() {
        String photoPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            photoPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/DCIM/Camera/";
            File file = new File(photoPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        // photoPath is still empty only when external storage is not mounted; the method then
        // stops before mOut or origUri change.
        if (StringUtils.isEmpty(photoPath)) {
            Toast.makeText(this, "保存照片失败，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String photoName = "IMG_" + format.format(new Date()) + ".jpg";
        mOut = new File(photoPath, photoName);
        origUri = Uri.fromFile(mOut);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            origUri = FileProvider.getUriForFile(ReInstallCoverActivity.this, getPackageName() + ".provider", mOut);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial only shows a warning here; once all are granted the camera starts.
        if (requestCode == 1021) {
            // Every entry must be granted. An empty result array, as from an interrupted request,
            // leaves the flag true, but the length check stops the camera from starting.
            boolean permissionGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                }
            }
            if (!permissionGranted) {
                T.showLong(ReInstallCoverActivity.this, "拍照相关权限未授权可能影响应用拍照功能");
            } else if (grantResults.length > 0) {
                takePhoto();
            }
        }
    }


    /**
     * Pairs compressed files with slots by position. files holds one entry per non-empty
     * selectedPhotos slot in slot order, and index advances only when a slot uses a file. Example:
     * new photos in slots 0 and 2 use files 0 and 1, while slots 1 and 3 send their old names.
     */
    private void upload(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        String oldPic1 = oldPhotos[0];
        String oldPic2 = oldPhotos[1];
        String oldPic3 = oldPhotos[2];
        String oldPic4 = oldPhotos[3];
        int index = 0;
        if (selectedPhotos[0] != null && !selectedPhotos[0].equals("")) {
            // A new photo is sent as a file part under the key ending in "Pic"; an old photo is
            // sent as a plain value under the key without that suffix.
            RequestBody cover = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
            MultipartBody.Part coverPart = MultipartBody.Part.createFormData("coverPic.coverPic", files.get(index).getName(), cover);
            parts.add(coverPart);
            index++;
        } else {
            // A null old name adds a null element to parts, keeping one list entry per slot.
            if (oldPic1 == null) {

                parts.add(null);
            } else {

                MultipartBody.Part coverPart = MultipartBody.Part.createFormData("coverPic.cover", oldPic1);
                parts.add(coverPart);
            }
        }

        if (selectedPhotos[1] != null && !selectedPhotos[1].equals("")) {
            RequestBody nameplate = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
            parts.add(MultipartBody.Part.createFormData("coverPic.nameplatePic", files.get(index).getName(), nameplate));
            index++;
        } else {
            if (oldPic2 == null) {

                parts.add(null);
            } else {

                MultipartBody.Part coverPart = MultipartBody.Part.createFormData("coverPic.nameplate", oldPic2);
                parts.add(coverPart);
            }

        }

        if (selectedPhotos[2] != null && !selectedPhotos[2].equals("")) {
            RequestBody wellPatternPic = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
            MultipartBody.Part wellPatternPart = MultipartBody.Part.createFormData("coverPic.wellPatternPic", files.get(index).getName(), wellPatternPic);
            parts.add(wellPatternPart);
            index++;
        } else {

            if (oldPic3 == null) {
                parts.add(null);
            } else {

                MultipartBody.Part coverPart = MultipartBody.Part.createFormData("coverPic.wellPattern", oldPic3);
                parts.add(coverPart);
            }
        }

        if (selectedPhotos[3] != null && !selectedPhotos[3].equals("")) {
            RequestBody panoramaPic = RequestBody.create(MediaType.parse("image/jpg"), files.get(index));
            // The last slot leaves index unchanged because no later slot reads it.
            parts.add(MultipartBody.Part.createFormData("coverPic.panoramaPic", files.get(index).getName(), panoramaPic));
        } else {
            if (oldPic4 == null) {
                parts.add(null);
            } else {

                MultipartBody.Part coverPart = MultipartBody.Part.createFormData("coverPic.panorama", oldPic4);
                parts.add(coverPart);
            }
        }
        // Sends the text fields built by initParam along with the four photo parts; the outcome
        // comes back through onInstallSuccess or onInstallFailed.
        mPresenter.reInstallDynamic(bodyMaps, parts);
    }

    /**
     * Must run after UpdateData, because it reads content as the final form state. It also reads
     * device.deviceID, so it needs the device loaded by initData. Numbers become strings through
     * concatenation with "", and each body is stored in bodyMaps under its server field name.
     */
    public void initParam() {
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);//设备名称
        RequestBody deviceID = RequestBody.create(MediaType.parse("text/plain"), device.deviceID + "");//设备ID
        RequestBody coverAlarmNo = RequestBody.create(MediaType.parse("text/plain"), content.coverAlmNo);//井盖设备采集器编号
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);//井盖设备采集器手机号
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), "cover");//设备类型
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.wellMark);//资产编号
        RequestBody wellType = RequestBody.create(MediaType.parse("text/plain"), content.wellKind);//井类型
        RequestBody coverType = RequestBody.create(MediaType.parse("text/plain"), content.coversKind);//井盖类型
        RequestBody areaID = RequestBody.create(MediaType.parse("text/plain"), content.areaDetailCode);//片区
        RequestBody addr = RequestBody.create(MediaType.parse("text/plain"), content.location);//地址
        RequestBody location = RequestBody.create(MediaType.parse("text/plain"), content.installPos);//安装位置
        RequestBody size = RequestBody.create(MediaType.parse("text/plain"), content.size);
        RequestBody pointY = RequestBody.create(MediaType.parse("text/plain"), content.wellLng + "");//经度
        RequestBody pointX = RequestBody.create(MediaType.parse("text/plain"), content.wellLat + "");//纬度
        RequestBody coID = RequestBody.create(MediaType.parse("text/plain"), content.wellManagerCode + "");//公司ID
        // Falls back to "good" when no environment code was loaded or picked.
        RequestBody environmentalState = RequestBody.create(MediaType.parse("text/plain"), content.environmentCode != null ? content.environmentCode : "good");//环境状态
        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), content.other);//备注
        RequestBody lockNo = RequestBody.create(MediaType.parse("text/plain"), content.lockNo);//锁编号
        RequestBody coverInEnvir = RequestBody.create(MediaType.parse("text/plain"), content.coverInTemperatureNo);
        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);
        bodyMaps.put("deviceName", deviceName);
        bodyMaps.put("deviceID", deviceID);
        // The device type is always sent as the fixed value "cover", under the nested key
        // deviceType.value.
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
        bodyMaps.put("coverAlarmNo", coverAlarmNo);
        bodyMaps.put("wellType", wellType);
        bodyMaps.put("coverType", coverType);
        bodyMaps.put("size", size);
        bodyMaps.put("lockNo", lockNo);
        bodyMaps.put("coverInEnvirNo", coverInEnvir);
        bodyMaps.put("videoID", videoID);
        bodyMaps.put("videoAssetNo", videoAssetNo);
    }

    /**
     * Runs the submission pipeline. It shows a loading dialog and blocks further clicks, updates
     * content from the views, builds the text bodies, collects non-empty photo paths in slot
     * order, compresses them, and uploads.
     */
    private void compressor() {
        /*压缩启动*/
        loadDialog = new LoadingDialog(this, "正在压缩图片");
        // The loading dialog's dismiss listener re-enables the upload button.
        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                btnUpload.setEnabled(true);
            }
        });
        loadDialog.show();
        btnUpload.setClickable(false);
        //更新信息
        UpdateData();
        //初始化所有请求参数
        initParam();
        List<String> files = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.length; i++) {
            if (selectedPhotos[i] != null && !selectedPhotos[i].equals("")) {
                files.add(selectedPhotos[i]);
            }
        }
        // observeOn(Schedulers.io()) moves the map step onto an I/O thread, where Luban's blocking
        // get() compresses the list; the result is then moved back to the main thread for the UI
        // and the upload.
        Flowable.just(files)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        return Luban.with(ReInstallCoverActivity.this).load(list).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // The dialog stays open through the upload and is closed by
                        // onInstallSuccess or onInstallFailed.
                        loadDialog.setContent("上传图片");
                        upload(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Compression failure closes the dialog, restores clicking and stops
                        // before anything is uploaded.
                        throwable.printStackTrace();
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                        T.showShort(ReInstallCoverActivity.this, "图片压缩失败");
                    }
                });
    }

    /**
     * Counts required fields that are empty and records their names in unWriteString. The device
     * number counts as one missing item only if the alarm, environment and lock numbers are all
     * empty. Example: empty area and well type give 2.
     */
    private int countEmptyItem() {
        int nullItem = 0;
        unWriteString = "";
        if (txtDeviceId.getText().toString().equals("")
                && txtDevice2Id.getText().toString().equals("")
                && txtLockId.getText().toString().equals("")) {
            nullItem++;
            unWriteString += "设备编号";
        }
        if (txtWellAreaDetail.getText().toString().equals("")) {
            nullItem++;
            unWriteString += "所属片区";
        }
        if (txtCoversLocation.getText().toString().equals("")) {
            nullItem++;
            unWriteString += "精确位置";
        }
        if (txtDeviceName.getText().toString().equals("")) {
            nullItem++;
            unWriteString += "设备名称";
        }
        if (txtInstallPos.getText().toString().equals("")) {
            nullItem++;
            unWriteString += "安装位置";
        }
        if (txtWellManager.getText().toString().equals("")) {
            nullItem++;
            unWriteString += "管理单位";
        }
        if (txtWellKind.getText().toString().equals("")) {
            nullItem++;
            unWriteString += "井类型";
        }
        if (txtCoversKind.getText().toString().equals("")) {
            nullItem++;
            unWriteString += "井盖类型";
        }
        return nullItem;
    }

    /**
     * Copies each editable view into content so the user's edits replace the intent's prefill.
     * Codes chosen through pickers or child activities (area, company, well and cover kinds,
     * environment, coordinates) are not read here; they were already written into content when
     * chosen.
     */
    public void UpdateData() {
        //所属片区
        content.areaDetailText = txtWellAreaDetail.getText().toString();
        content.coverAlmNo = txtDeviceId.getText().toString();
        content.wellMark = txtWellMark.getText().toString();
        content.location = txtCoversLocation.getText().toString();
        content.wellManager = txtWellManager.getText().toString();
        content.other = txtRemarks.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();//物联网卡
        content.lockNo = txtLockId.getText().toString();
        content.width = txtWidth.getText().toString();
        content.deviceName = txtDeviceName.getText().toString();
        content.height = txtLength.getText().toString();
        content.installPos = txtInstallPos.getText().toString();
        content.diameter = txtDiameter.getText().toString();
        content.circle = radioCircle.isChecked();
        content.coverInTemperatureNo = txtDevice2Id.getText().toString();
        content.size = txtCoverSize.getText().toString();
        content.videoAssetNo = txtCamera.getText().toString();
        // Photo paths are mirrored into content, but upload itself reads selectedPhotos and
        // oldPhotos directly.
        content.picture0 = selectedPhotos[0];
        content.picture1 = selectedPhotos[1];
        content.picture2 = selectedPhotos[2];
        content.picture3 = selectedPhotos[3];

    }

    @Override
    public void onInstallSuccess(OperateResult result) {
        // Returns RESULT_OK to the caller before closing, so the caller can tell that the
        // reinstall was saved.
        setResult(RESULT_OK);
        loadDialog.dismiss();
        finish();
    }

    @Override
    public void onInstallFailed(String message) {
        // Failure keeps the form open with the user's input and allows another submit.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this, message);
    }

    @Override
    public void onEnmuSuccess(final KeyValueType data, String type) {
        // The progress dialog shown by the kind row is closed first. A result of "401" then skips
        // the picker without any message.
        progressDialog.dismiss();
        if (type.equals("CoverType")) {
            if (!data.getResult().equals("401")) {
                // Labels are taken from the returned list in order, so the picker position also
                // indexes the matching enum value, which is what gets sent.
                final String[] strings = new String[data.getData().size()];
                for (int i = 0; i < data.getData().size(); i++) {
                    strings[i] = data.getData().get(i).getName();
                }

                OptionPicker picker = new OptionPicker(ReInstallCoverActivity.this, strings);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int position, String option) {
                        txtCoversKind.setText(strings[position]);
                        content.coversKindText = strings[position];
                        content.coversKind = data.getData().get(position).getValue();

                    }
                });
                picker.show();

            }
        } else if (type.equals("WellType")) {
            // Same flow as for cover type, but the choice fills the well type label and
            // content.wellKind.
            if (!data.getResult().equals("401")) {
                final String[] strings = new String[data.getData().size()];
                for (int i = 0; i < data.getData().size(); i++) {
                    strings[i] = data.getData().get(i).getName();
                }

                OptionPicker picker = new OptionPicker(ReInstallCoverActivity.this, strings);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int position, String option) {
                        txtWellKind.setText(strings[position]);
                        content.wellKindText = strings[position];
                        content.wellKind = data.getData().get(position).getValue();
                    }
                });
                picker.show();

            }
        }

    }

    @Override
    public void onEnmuFailed(String message) {
        // Shows the presenter's message and closes the progress dialog opened by the kind row.
        T.showShort(this, message);
        progressDialog.dismiss();
    }

    /**
     * The back icon and text both close the screen without calling setResult, so the caller gets
     * the default cancelled result.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void killMyself() {
        finish();
    }
}
