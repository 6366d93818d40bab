/*
 * Collects the details, address and map coordinates, lock number, linked camera and up to four
 * photos for registering an in-well cover device, then submits them through InstallPresenter as a
 * multipart request. Widget values are copied into the shared content object by UpdateData, which
 * feeds both the draft saved to SPUtils on exit and initParams, which builds the text parts. The
 * area, manager, location, camera and QR scan screens reply through onActivityResult by request
 * code, while cover and well type lists arrive through the InstallView callbacks onEnmuSuccess and
 * onEnmuFailed. Submitting runs validation, then Luban compression on an IO thread, then the
 * upload on the main thread, and the upload button stays disabled until a presenter callback or a
 * compression error enables it again.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.Manifest;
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
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.garrora.universalthingssystem.http.entity.InstallContentCoverIn;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.InstallPresenter;
import com.garrora.universalthingssystem.http.view.InstallView;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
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
 * 井内设备井盖部分安装报装
 */
public class InstallInCoverActivity extends BaseActivity implements InstallView {

    /**
     * Request code for the QR scan started from the lock number scan icon; when it matches,
     * onActivityResult reads scanResultAlarmNo from the reply into the lock number field.
     */
    public static final int TO_SCAN_CODE_ANTIVITY = 4;
    /**
     * Request code for CameraSelectActivity, whose reply supplies videoAssetNo and videoID.
     */
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;
    /**
     * Exit prompt built by TipsExit; onKeyDown checks it so that a back press while it is showing
     * only closes it.
     */
    private NormalDialog dialog;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    //(井设备）详细区域
    @BindView(R.id.txt_well_area_detail)
    TextView txtWellAreaDetail;
    //宽
    @BindView(R.id.txt_width)
    EditText txtWidth;
    //长
    @BindView(R.id.txt_length)
    EditText txtLength;
    //井盖名称
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    /**
     * Diameter text, copied into content.diameter by UpdateData; initParams does not add it to the
     * request parts.
     */
    @BindView(R.id.txt_diameter)
    EditText txtDiameter;
    /**
     * Shows the chosen cover type name; the matching value code goes to content.coversKind from
     * the picker in onEnmuSuccess.
     */
    @BindView(R.id.txt_covers_kind)
    TextView txtCoversKind;
    //资产编号
    @BindView(R.id.txt_well_mark)
    EditText txtWellMark;
    /**
     * Install position; required by countEmptyItem and sent as the location part.
     */
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    //部位及精确位置
    @BindView(R.id.txt_covers_location)
    EditText txtCoversLocation;
    /**
     * Contact phone; it may be left empty, otherwise it must pass RegxHelper.regxPhone before the
     * upload starts.
     */
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;
    /**
     * Management unit name from CompanyTreeActivity; its coID is kept in content.wellManagerCode
     * and sent as the coID part.
     */
    @BindView(R.id.txt_well_manager)
    TextView txtWellManager;
    /**
     * Environment label picked from environments; the matching code is what gets sent.
     */
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    //备注
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    /**
     * Disabled while compression and upload run so that a second tap cannot start a second
     * submission.
     */
    @BindView(R.id.btn_upload)
    Button btnUpload;
    /**
     * Opens ChooseLocationActivity, whose reply fills the coordinates and the precise location
     * text.
     */
    @BindView(R.id.btn_getCoversLatLng)
    Button btnGetCoversLatLng;
    //添加图片
    @BindView(R.id.img_add_pic1)
    ImageView imgAddPic1;
    @BindView(R.id.img_add_pic2)
    ImageView imgAddPic2;
    @BindView(R.id.img_add_pic3)
    ImageView imgAddPic3;
    @BindView(R.id.img_add_pic4)
    ImageView imgAddPic4;
    //井盖尺寸, 此两个layout为动态显示
    @BindView(R.id.ll_shape_rectangle)
    LinearLayout llShapeRectangle;
    @BindView(R.id.ll_shape_circle)
    LinearLayout llShapeCircle;
    //井类型
    @BindView(R.id.txt_well_kind)
    TextView txtWellKind;
    //视频选择
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.img_well_kind)
    ImageView imgWellKind;
    //井盖类型
    @BindView(R.id.img_covers_kind)
    ImageView imgCoversKind;
    //管理单位
    @BindView(R.id.layout_well_manager)
    LinearLayout layoutWellManager;
    //环境气质
    @BindView(R.id.img_environment)
    ImageView imgEnvironment;
    //详细区域
    @BindView(R.id.img_well_area_detail)
    ImageView imgWellAreaDetail;
    //布局选择下拉框部分starts
    @BindView(R.id.layout_well_area_detail)
    LinearLayout layoutWellAreaDetail;
    @BindView(R.id.layout_covers_kind)
    LinearLayout layoutCoversKind;
    @BindView(R.id.layout_environment)
    LinearLayout layoutEnvironment;
    @BindView(R.id.layout_well_kind)
    LinearLayout layoutWellKind;
    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;
    /**
     * Only this button has a listener; its checked state chooses which size layout is visible and
     * sets content.circle.
     */
    @BindView(R.id.radio_circle)
    RadioButton radioCircle;
    @BindView(R.id.radio_rectangle)
    RadioButton radioRectangle;
    //布局选择下拉框部分ends
    private LoadingDialog loadDialog;
    private BaseAnimatorSet mBasIn;
    /**
     * File the camera app writes to, chosen by takePhoto and read back when the capture result
     * arrives.
     */
    private File mOut;
    /**
     * One-based photo slot being taken or edited; ChoosePic sets it before selectPhoto, and the
     * results use imgList and selectedPhotos at photoIndex - 1. Being static, it is shared by
     * every instance of this activity and stays 0 until a slot is tapped.
     */
    private static int photoIndex;
    /**
     * Names of the required fields left blank, rebuilt by each countEmptyItem call and shown by
     * checkIsNull.
     */
    private String unWriteString;
    /**
     * Shown while an enum list loads; onEnmuSuccess and onEnmuFailed both dismiss it.
     */
    private ProgressDialog progressDialog;
    private String videoID;
    private String videoAssetNo;
    /**
     * Display labels paired by index with environmentCodes, so both arrays must keep the same
     * length and order; picking index 1 shows the second label and sends environmentCodes[1].
     */
    private String[] environments = {"良好", "一般", "恶劣"};
    private String[] environmentCodes = {"good", "common", "wrong"};
    /**
     * The four photo views in slot order, filled by initView; slot n uses imgList.get(n - 1).
     */
    private ArrayList<ImageView> imgList;
    private boolean isAddAlarm = false;
    private boolean isAddEnv = false;
    private boolean isAddLock = false;
    /**
     * Absolute photo path per slot, with the empty string meaning no photo; the slot order matters
     * because upload maps each slot to a fixed form field (coverPic, nameplatePic, wellPatternPic,
     * panoramaPic).
     */
    private String[] selectedPhotos = new String[]{"", "", "", ""};
    /**
     * Form model shared by draft saving, restoring in initData and request building; when a saved
     * draft exists, initData replaces it with the stored copy.
     */
    private InstallContentCoverIn content = new InstallContentCoverIn();
    private InstallPresenter mPresenter;
    /**
     * Text parts keyed by server form field name, filled by initParams and sent with the photo
     * parts by upload.
     */
    private HashMap<String, RequestBody> bodyMaps = new HashMap<>();
    /**
     * Lock number, typed in or filled from a scan, either passed in by the caller or returned
     * under TO_SCAN_CODE_ANTIVITY.
     */
    @BindView(R.id.et_item_lock_no)
    EditText etItemLockNo;
    @BindView(R.id.iv_scan_lock_no)
    ImageView iv_scan_lock_no;
    @BindView(R.id.txt_cover_size)
    EditText txt_covers_size;

    public static final int REQUEST_SCAN_COVER = 10;
    public static final int REQUEST_SCAN_ENV = 11;


    /**
     * The views must be bound before initView so imgList and the listeners can use them, and
     * initView must run before initData because restored photos are loaded into imgList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_in_cover);
        ButterKnife.bind(this);
        mPresenter = new InstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // The draft flag and the draft itself are both keyed by userId, so each user sees only
        // their own saved form.
        boolean isSave = SPUtils.getBoolean("coverInInstallSave" + SPUtils.getInt("userId"), false);
        if (isSave){
            // The restored object also carries the codes behind the text, such as areaDetailCode,
            // wellManagerCode and the coordinates, so they are sent without being picked again.
            content = SPUtils.get("coverInInstall" + SPUtils.getInt("userId"), InstallContentCoverIn.class, new InstallContentCoverIn());
            txtEnvironment.setText(content.environment);
            txtDeviceName.setText(content.deviceName);
            mTxtPhone.setText(content.devicePhones);
            txtCamera.setText(content.videoAssetNo);
            txtWellMark.setText(content.wellMark);
            txtInstallPos.setText(content.installPos);
            txtCoversLocation.setText(content.location);
            txtWellManager.setText(content.wellManager);
            txtWellKind.setText(content.wellKindText);
            txtCoversKind.setText(content.coversKindText);
            txtWellAreaDetail.setText(content.areaDetailText);
            txtRemarks.setText(content.other);
            txt_covers_size.setText(content.size);
            etItemLockNo.setText(content.coverLockNo);
            // A draft saved without photos may hold null here; the display loop and every later
            // slot check skip null as well as the empty string.
            selectedPhotos[0] = content.picture0;
            selectedPhotos[1] = content.picture1;
            selectedPhotos[2] = content.picture2;
            selectedPhotos[3] = content.picture3;
            for (int i = 0; i < 4; i++) {
                if (selectedPhotos[i] != null && selectedPhotos[i] != "") {
                    // Glide falls back to ic_add_pic when the saved file can no longer be loaded.
                    Glide.with(this).load(new File(selectedPhotos[i])).error(R.drawable.ic_add_pic).into(imgList.get(i));
                }
            }
        }
        // A scan passed in by the caller (MainActivity, prefix 1806) fills the lock number.
        String scanResult = getIntent().getStringExtra("scanResultAlarmNo");
        if (scanResult != null) {
            // Commas are stripped from the scanned value before it is shown, the same way scans
            // returned to onActivityResult are handled.
            etItemLockNo.setText(scanResult.replace(",", ""));
        }
    }

    private void initView() {
        txtLastMenu.setText("返回");
        textTitle.setText("井盖报装");
        mPresenter.onCreate();
        mPresenter.attachView(this);
        // Slot order here must match selectedPhotos, since both are indexed by photoIndex - 1.
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
    }

    private void initListener() {
        // Unchecking switches back to the rectangle size layout, so exactly one of the two layouts
        // is visible after every change.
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
        //获取经纬度
        btnGetCoversLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InstallInCoverActivity.this, ChooseLocationActivity.class);
                // Request code 1006 is matched in onActivityResult to read NOW_POINT and ADDRESS.
                startActivityForResult(intent, 1006);
            }
        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkIsNull shows its own message listing the blank fields, so nothing more
                // happens here when it returns true.
                if (checkIsNull()) {
                } else {
                    // An empty phone is accepted; a non-empty one must pass RegxHelper.regxPhone
                    // before compression and upload begin.
                    if ("".equals(mTxtPhone.getText().toString()) || RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                        compressor();
                    } else {
                        T.showShort(InstallInCoverActivity.this, "手机号码格式错误");
                    }

                }

            }
        });

        layoutCoversKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelable; the list comes back in onEnmuSuccess with the same key
                // CoverType, which selects the branch that fills the cover type.
                progressDialog = ProgressDialog.show(InstallInCoverActivity.this, null, "获取井盖类型", true, true);
                mPresenter.getEnmuMap("CoverType");
            }

        });

        layoutWellKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog = ProgressDialog.show(InstallInCoverActivity.this, null, "获取井类型", true, true);
                // Key WellType routes the reply in onEnmuSuccess to the well type field.
                mPresenter.getEnmuMap("WellType");
            }
        });

        layoutWellAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InstallInCoverActivity.this, AreaChooseActivity.class);
                // Passes areaLimit district to AreaChooseActivity; the chosen AreaItem returns
                // under request code 1019.
                intent.putExtra("areaLimit", "district");
                startActivityForResult(intent, 1019);
            }
        });

        layoutWellManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InstallInCoverActivity.this, CompanyTreeActivity.class);
                // The chosen CompanyItem returns under request code 1017.
                startActivityForResult(intent, 1017);
            }
        });

        layoutEnvironment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Labels are copied into a local array for the picker; the picked index also
                // selects the code from environmentCodes.
                String[] strings = new String[environments.length];
                for (int i = 0; i < environments.length; i++) {
                    strings[i] = environments[i];
                }
                OptionPicker picker = new OptionPicker(InstallInCoverActivity.this, strings);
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
    }

    /***
     * 校验各栏目不能为空
     * @return 有未填写的必填字段时为true
     */
    private boolean checkIsNull() {
        // countEmptyItem runs again to build the message, which rebuilds unWriteString with the
        // same result.
        if (countEmptyItem() == 0)
            return false;
        T.showLong(InstallInCoverActivity.this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
        return true;
    }

    private void gotoScanQRCode(int requestCode) {
        Intent intent = new Intent(InstallInCoverActivity.this, QRCodeScanActivity.class);
        intent.putExtra("type", "scanSingleInstall");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Location reply: the LatLng supplies the coordinates later sent as pointX (latitude) and
        // pointY (longitude), and the address text fills the precise location field.
        if (requestCode == 1006 && resultCode == RESULT_OK) {
            LatLng point = data.getParcelableExtra("NOW_POINT");
            String address = data.getStringExtra("ADDRESS");
            content.wellLat = point.latitude;
            content.wellLng = point.longitude;
            txtCoversLocation.setText(address);
        }
        // Only areaID is stored in content here; the area name is copied from the text view later
        // by UpdateData.
        if (requestCode == 1019 && resultCode == RESULT_OK) {
            AreaItem item = (AreaItem) data.getSerializableExtra("area");
            txtWellAreaDetail.setText(item.areaName);
            content.areaDetailCode =item.areaID;
        }

        // Camera reply under request code 1 from takePhoto: the file in mOut becomes the photo for
        // the current slot, and when mOut is null the slot shows the placeholder again.
        if (resultCode == RESULT_OK && requestCode == 1) { //拍照
            if (photoIndex <= 0) {
                Toast.makeText(InstallInCoverActivity.this, "图片获取失败，请重新拍摄！", Toast.LENGTH_SHORT).show();
            } else {
                if (mOut != null) {
                    Glide.with(this).load(mOut).into(imgList.get(photoIndex - 1));
                    selectedPhotos[photoIndex - 1] = mOut.getAbsolutePath();
                } else {
                    imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                }
            }
        }
        // Gallery reply: ImageUtils resolves the returned URI to a file path; when it cannot, the
        // slot shows the placeholder and keeps its previous path.
        if (resultCode == RESULT_OK && requestCode == 2) { //相册
            String imgPath = ImageUtils.getImageAbsolutePath(InstallInCoverActivity.this, data.getData());
            if (imgPath != null) {
                Glide.with(this).load(imgPath).into(imgList.get(photoIndex - 1));
                selectedPhotos[photoIndex - 1] = imgPath;
            } else {
                imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
            }
        }

        // Keeps the company name for display and its coID for the coID part.
        if (requestCode == 1017 && resultCode == RESULT_OK) {
            CompanyItem company = (CompanyItem) data.getSerializableExtra("company");
            txtWellManager.setText(company.coName);
            content.wellManagerCode = company.coID;
        }

        // A result_type of 1 means the code was read; any other value, including the default -1
        // when the extra is absent, shows the failure toast.
        if (requestCode == TO_SCAN_CODE_ANTIVITY && resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK) {
                int type = data.getIntExtra("result_type", -1);
                if (type != 1)
                    Toast.makeText(InstallInCoverActivity.this, "解析二维码失败", Toast.LENGTH_SHORT).show();
                else {
                    String alarmNo = data.getStringExtra("scanResultAlarmNo");
                    etItemLockNo.setText(alarmNo.replace(",", ""));
                }
            }

        }
        // The asset number is shown and both values are stored in content; UpdateData later copies
        // the shown text back into content.videoAssetNo.
        if (requestCode == TO_CAMERA_SELECT_ACTIVITY && resultCode == RESULT_OK) {
            videoAssetNo = data.getStringExtra("videoAssetNo");
            videoID = data.getStringExtra("videoID");
            txtCamera.setText(data.getStringExtra("videoAssetNo"));
            content.videoID = videoID;
            content.videoAssetNo = videoAssetNo;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the exit prompt when it is showing, otherwise it opens it; every key returns
        // false without calling super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return false;
                }
                TipsExit();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Two-button exit prompt: the first button clears the draft flag and leaves, the second copies
     * the form into content, stores it with the flag set and leaves. Clearing only resets the
     * flag; the stored content stays, but initData reads it only when the flag is true.
     */
    private void TipsExit() {
        final String[] stringItems = {"清除", "保存"};
        dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("是否保存当前内容")//
                .style(NormalDialog.STYLE_TWO)//
                .titleTextSize(23)//
                .title("提示").contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#000000"))//
                .dividerColor(Color.parseColor("#222222"))//
                .btnTextSize(15.5f, 15.5f)//
                .btnTextColor(Color.parseColor("#249dc7"), Color.parseColor("#249dc7"))//
                .btnPressColor(Color.parseColor("#aaaaaa")).widthScale(0.85f).showAnim(mBasIn)
                .btnText(stringItems).titleTextColor(Color.GRAY).show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        SPUtils.putBoolean("coverInInstallSave" + SPUtils.getInt("userId"), false);
                        dialog.dismiss();
                        finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // UpdateData has to run before the put so the stored copy holds the
                        // current widget values.
                        UpdateData();
                        SPUtils.putBoolean("coverInInstallSave" + SPUtils.getInt("userId"), true);
                        SPUtils.put("coverInInstall" + SPUtils.getInt("userId"), content);
                        dialog.dismiss();
                        finish();
                    }
                }
        );
    }

    /**
     * Each photo view records its one-based slot before selectPhoto; the camera row and the scan
     * icon start their own pickers.
     */
    @OnClick({R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic3, R.id.img_add_pic4, R.id.ll_camera, R.id.iv_scan_lock_no})
    public void ChoosePic(View v) {
        switch (v.getId()) {
            case R.id.img_add_pic1://拍照或选择相册
                photoIndex = 1;
                selectPhoto();
                break;
            case R.id.img_add_pic2://拍照或选择相册
                photoIndex = 2;
                selectPhoto();
                break;
            case R.id.img_add_pic3://拍照或选择相册
                photoIndex = 3;
                selectPhoto();
                break;
            case R.id.img_add_pic4://拍照或选择相册
                photoIndex = 4;
                selectPhoto();
                break;
            case R.id.ll_camera://选择摄像头
                Intent goCameraIntent = new Intent(InstallInCoverActivity.this, CameraSelectActivity.class);
                startActivityForResult(goCameraIntent, TO_CAMERA_SELECT_ACTIVITY);
                break;
            case R.id.iv_scan_lock_no:
                Intent intent = new Intent(this, QRCodeScanActivity.class);
                intent.putExtra("type", "scanSingleInstall");
                startActivityForResult(intent, TO_SCAN_CODE_ANTIVITY);
                break;
        }
    }

    private void selectPhoto() {
        // An empty slot goes straight to the camera, while a filled slot first offers retake,
        // delete or cancel.
        if (selectedPhotos[photoIndex - 1] == null || selectedPhotos[photoIndex - 1].equals("")) {
            //android 6.0及以上系统获取相机权限，直接获取
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When everything is already granted the grant callback starts the camera;
                // otherwise requestPermission asks the system with code 1021, and the answer comes
                // back in onRequestPermissionsResult.
                PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                    @Override
                    public void permissionGrant() {
                        takePhoto();
                    }

                    @Override
                    public void permissionDeny() {
                        new android.app.AlertDialog.Builder(InstallInCoverActivity.this)
                                .setTitle("温馨提示")
                                .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void requestPermission(List<String> perssions) {
                        ActivityCompat.requestPermissions(InstallInCoverActivity.this, perssions.toArray(new String[perssions.size()]), 1021);
                    }
                });
            } else {
                takePhoto();
            }
        } else {
            // Position 0 retakes, 1 clears the slot and 2 only closes the list.
            final String[] stringItems = {"拍摄照片", "删除选中", "取消"};
            final NormalListDialog udialog = new NormalListDialog(this, stringItems);
            udialog.title("选择操作").layoutAnimation(null).titleBgColor(Color.parseColor("#2394c8")).show();
            udialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PermissionUtils.requestPermissions(InstallInCoverActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                                    @Override
                                    public void permissionGrant() {
                                        takePhoto();
                                    }

                                    @Override
                                    public void permissionDeny() {
                                        new android.app.AlertDialog.Builder(InstallInCoverActivity.this)
                                                .setTitle("温馨提示")
                                                .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        Intent intent = new Intent();
                                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                                        startActivity(intent);
                                                    }
                                                })
                                                .show();
                                    }

                                    @Override
                                    public void requestPermission(List<String> perssions) {
                                        ActivityCompat.requestPermissions(InstallInCoverActivity.this, perssions.toArray(new String[perssions.size()]), 1021);
                                    }
                                });
                            } else {
                                takePhoto();

                            }
                            udialog.dismiss();
                            break;
                        case 1:
                            // Clearing to the empty string marks the slot empty for compressor,
                            // upload and selectPhoto alike.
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
     * Creates a timestamped file under DCIM/Camera on external storage and asks the camera app to
     * write the photo there, with the reply under request code 1. Names have second resolution,
     * for example IMG_ followed by a 14-digit stamp, so two captures within one second share one
     * name.
     */
    private void takePhoto() {
        String dirPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File path = new File(dirPath);
            if (!path.exists()) {
                path.mkdirs();
            }
        }

        // dirPath stays empty when external storage is not mounted, so no capture is started.
        if (StringUtils.isEmpty(dirPath)) {
            Toast.makeText(InstallInCoverActivity.this, "保存照片失败，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String fileName = "IMG_" + timeStamp + ".jpg";
        mOut = new File(dirPath, fileName);
        // The plain file URI is kept for API levels below 24.
        origUri = Uri.fromFile(mOut);

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a FileProvider URI with authority packageName.provider replaces the file
            // URI, because file URIs cannot be passed to other apps from that level on.
            origUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mOut);
        }
        i.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        startActivityForResult(i, 1);
    }

    public Uri origUri;


    /**
     * Warns when a permission is denied (a single one is enough); once all are granted, the camera
     * starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1021 comes from the requestPermission callbacks in selectPhoto; any single denial
        // shows a warning and leaves the camera closed.
        switch (requestCode) {
            case 1021: {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        T.showLong(InstallInCoverActivity.this, "拍照相关权限未授权可能影响应用拍照功能");
                        return;
                    }
                }
                // An empty result, as when the request is cancelled, also leaves the camera
                // closed.
                if (grantResults.length > 0) {
                    takePhoto();
                }
            }
        }
    }


    /**
     * Maps the compressed files to form fields by slot. files holds only the non-empty slots in
     * slot order, so i advances only past a slot with a photo and empty slots add null in their
     * place. Example: photos in slots 1 and 3 give two files; slot 1 sends files[0] as
     * coverPic.coverPic, slot 2 adds null, slot 3 sends files[1] as coverPic.wellPatternPic and
     * slot 4 adds null. This relies on files keeping the order of the pictureList built in
     * compressor.
     */
    private void upload(List<File> files) {
        List<MultipartBody.Part> mMaps = new ArrayList<MultipartBody.Part>();
        int i = 0;
        if (selectedPhotos[0] != null && !selectedPhotos[0].equals("")) {
            RequestBody deviceFile = RequestBody.create(MediaType.parse("image/jpg"), files.get(i));
            mMaps.add(MultipartBody.Part.createFormData("coverPic.coverPic", files.get(i).getName(), deviceFile));
            i++;
        } else {
            mMaps.add(null);
        }

        if (selectedPhotos[1] != null && !selectedPhotos[1].equals("")) {
            RequestBody deviceFile = RequestBody.create(MediaType.parse("image/jpg"), files.get(i));
            mMaps.add(MultipartBody.Part.createFormData("coverPic.nameplatePic", files.get(i).getName(), deviceFile));
            i++;
        } else {
            mMaps.add(null);
        }

        if (selectedPhotos[2] != null && !selectedPhotos[2].equals("")) {
            RequestBody deviceFile = RequestBody.create(MediaType.parse("image/jpg"), files.get(i));
            mMaps.add(MultipartBody.Part.createFormData("coverPic.wellPatternPic", files.get(i).getName(), deviceFile));
            i++;
        } else {
            mMaps.add(null);
        }

        if (selectedPhotos[3] != null && !selectedPhotos[3].equals("")) {
            RequestBody deviceFile = RequestBody.create(MediaType.parse("image/jpg"), files.get(i));
            mMaps.add(MultipartBody.Part.createFormData("coverPic.panoramaPic", files.get(i).getName(), deviceFile));
        } else {
            mMaps.add(null);
        }

        // Sends the text parts with the four-entry part list, in which null stands for an empty
        // slot; the outcome returns through onInstallSuccess or onInstallFailed.
        mPresenter.installDynamic(bodyMaps, mMaps);

    }

    /***
     * 参数处理
     */
    public void initParams() {
        // Wraps content fields as text/plain parts keyed by server form names; it reads content,
        // so UpdateData must run first. deviceType is always inCover, and environmentalState falls
        // back to good when no environment was picked.
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        //井编号、资产编号
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.wellMark);
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), "inCover");
        RequestBody areaDetail = RequestBody.create(MediaType.parse("text/plain"), content.areaDetailCode);
        RequestBody wellLat = RequestBody.create(MediaType.parse("text/plain"), content.wellLat + "");
        RequestBody wellLng = RequestBody.create(MediaType.parse("text/plain"), content.wellLng + "");
        RequestBody environment = RequestBody.create(MediaType.parse("text/plain"), content.environmentCode != null ? content.environmentCode : "good");
        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), content.other);
        //部位
        RequestBody loation = RequestBody.create(MediaType.parse("text/plain"), content.installPos);
        RequestBody address = RequestBody.create(MediaType.parse("text/plain"), content.location);
        // Concatenating with the empty string turns the value into text, so a null code is sent as
        // the text null.
        RequestBody coId = RequestBody.create(MediaType.parse("text/plain"), content.wellManagerCode + "");
        RequestBody coverLockNo = RequestBody.create(MediaType.parse("text/plain"), content.coverLockNo + "");
        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);
        // bodyMaps is a field, so each submission overwrites the same keys rather than adding new
        // ones.
        bodyMaps.put("deviceName", deviceName);
        bodyMaps.put("deviceType.value", deviceType);
        bodyMaps.put("assetNo", assetNo);
        bodyMaps.put("area.areaID", areaDetail);
        bodyMaps.put("addr", address);
        bodyMaps.put("location", loation);
        bodyMaps.put("pointY", wellLng);
        bodyMaps.put("pointX", wellLat);
        bodyMaps.put("coID", coId);
        bodyMaps.put("environmentalState", environment);
        bodyMaps.put("remark", remark);
        bodyMaps.put("coverLockNo", coverLockNo);
        bodyMaps.put("devicePhones", devicePhones);
        bodyMaps.put("videoID", videoID);
        bodyMaps.put("videoAssetNo", videoAssetNo);
    }


    /**
     * Disables the button, snapshots the widgets into content and builds the text parts, then
     * compresses the non-empty photo paths off the main thread and uploads on it. A compression
     * error enables the button again here; after an upload, the presenter callbacks do that.
     */
    private void compressor() {
        loadDialog = new LoadingDialog(InstallInCoverActivity.this, "正在压缩图片");
        loadDialog.show();
        btnUpload.setClickable(false);
        UpdateData();
        initParams();
        List<String> pictureList = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.length; i++) {
            // Only non-empty paths are collected, in slot order, which is the order upload
            // expects.
            if (selectedPhotos[i] != null && !selectedPhotos[i].equals(""))
                pictureList.add(selectedPhotos[i]);
        }
        // observeOn(Schedulers.io()) moves the map step onto an IO thread, so Luban's blocking
        // get() does not run on the main thread; the second observeOn brings the result back to it
        // for the dialog and upload.
        Flowable
                .just(pictureList)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> filePaths) throws Exception {
                        // Luban's get() compresses synchronously and returns one file per input
                        // path; an empty list yields no files and upload then sends four null
                        // entries.
                        return Luban.with(InstallInCoverActivity.this).load(filePaths).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        //上传
                        loadDialog.setContent("上传图片");
                        upload(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Restores the state from before submitting so the user can try again.
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                        T.showShort(InstallInCoverActivity.this, "图片压缩失败");
                    }
                });

    }


    /**
     * Counts the five required fields (device name, area, precise location, install position,
     * manager) and appends each blank one's label to unWriteString, which is reset on every call.
     */
    private int countEmptyItem() {
        int countEmpty = 0;
        unWriteString = "";

        if (txtDeviceName.getText().toString().equals("")) {
            countEmpty++;
            unWriteString += "设备名称";
        }
        if (txtWellAreaDetail.getText().toString().equals("")) {
            unWriteString += "所属片区";
            countEmpty++;
        }

        if (txtCoversLocation.getText().toString().equals("")) {
            unWriteString += "精确位置";
            countEmpty++;
        }

        if (txtInstallPos.getText().toString().equals("")) {
            unWriteString += "安装位置";
            countEmpty++;
        }

        if (txtWellManager.getText().toString().equals("")) {
            unWriteString += "管理单位";
            countEmpty++;
        }

        return countEmpty;
    }

    /**
     * Copies the widget values and photo paths into content. Codes set by pickers, namely
     * areaDetailCode, wellManagerCode, coversKind, wellKind, environmentCode, videoID and the
     * coordinates, are left as they are.
     */
    public void UpdateData() {
        content.areaDetailText = txtWellAreaDetail.getText().toString();
        content.wellMark = txtWellMark.getText().toString();
        content.location = txtCoversLocation.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.wellManager = txtWellManager.getText().toString();
        content.other = txtRemarks.getText().toString();
        content.width = txtWidth.getText().toString();
        content.height = txtLength.getText().toString();
        content.deviceName = txtDeviceName.getText().toString();
        content.diameter = txtDiameter.getText().toString();
        //是否是圆形井盖
        content.circle = radioCircle.isChecked();
        //安装位置
        content.installPos = txtInstallPos.getText().toString();
        //尺寸
        content.size = txt_covers_size.getText().toString();
        content.coverLockNo = etItemLockNo.getText().toString();
        content.videoAssetNo = txtCamera.getText().toString();
        content.picture0 = selectedPhotos[0];
        content.picture1 = selectedPhotos[1];
        content.picture2 = selectedPhotos[2];
        content.picture3 = selectedPhotos[3];
    }


    /**
     * The title bar back controls open the same save-or-clear prompt as the back key.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void killMyself() {
        TipsExit();
    }


    @Override
    public void onInstallSuccess(OperateResult data) {
        // Result 200 clears the draft flag, posts installSuccess over EventBus and finishes; 401
        // asks ReLoginUtils for a new token without resending, and other results show the server
        // message.
        if (data.getResult().equals("200")) {
            T.showShort(InstallInCoverActivity.this, "设备报装成功");
            SPUtils.putBoolean("coverInInstallSave" + SPUtils.getInt("userId"), false);
            loadDialog.dismiss();
            btnUpload.setClickable(true);
            EventBus.getDefault().post(new MessageEvent("installSuccess"));
            finish();

        } else if (data.getResult().equals("401")) {
            ReLoginUtils.getNewToken(InstallInCoverActivity.this);
        } else {
            T.showLong(InstallInCoverActivity.this, "设备报装失败：" + data.getMsg());
        }
        // Shared by every branch, so the button becomes usable again whatever the result.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    @Override
    public void onInstallFailed(String msg) {
        // Resets the loading dialog and the button, then shows the message, so the form can be
        // submitted again.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(InstallInCoverActivity.this, msg);
    }


    @Override
    public void onEnmuSuccess(KeyValueType data, String string) {
        // string is the key given to getEnmuMap and decides which field the picked value fills.
        progressDialog.dismiss();
        switch (string) {
            case "CoverType":

                // A 401 result shows no picker; the progress dialog is already dismissed.
                if (data.getResult().equals("401")) {

                } else {
                    // Names and values share an index, so the picked index selects both the label
                    // and the code.
                    final String[] strings = new String[data.getData().size()];
                    for (int i = 0; i < data.getData().size(); i++) {
                        strings[i] = data.getData().get(i).getName();
                    }
                    OptionPicker picker = new OptionPicker(InstallInCoverActivity.this, strings);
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
                break;

            case "WellType":
                // Same flow as CoverType, filling the well type text and content.wellKind.
                if (data.getResult().equals("401")) {
                } else {
                    final String[] strings = new String[data.getData().size()];
                    for (int i = 0; i < data.getData().size(); i++) {
                        strings[i] = data.getData().get(i).getName();
                    }
                    OptionPicker picker = new OptionPicker(InstallInCoverActivity.this, strings);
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
                break;

        }
    }

    @Override
    public void onEnmuFailed(String msg) {
        // The progress dialog from the layout click is dismissed here as well, so a failed load
        // does not leave it open.
        T.showShort(InstallInCoverActivity.this, msg);
        progressDialog.dismiss();
    }

}
