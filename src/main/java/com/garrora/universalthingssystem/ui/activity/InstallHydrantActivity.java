/*
 * Runs the form for installing a fire hydrant device. Text fields, pickers, child-activity results
 * and up to five photos all feed one InstallContentHydrant record and a five-slot photo-path
 * array. Leaving can save that record as a per-user draft in SPUtils, and initData restores it on
 * the next launch. Upload checks the form first. It then copies the fields into multipart text
 * bodies, compresses the photos off the main thread and hands both to InstallPresenter. The
 * presenter answers through the InstallView callbacks, which close the loading dialog and
 * re-enable the upload button.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.AreaItem;
import com.garrora.universalthingssystem.http.entity.CompanyItem;
import com.garrora.universalthingssystem.http.entity.InstallContentHydrant;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.InstallPresenter;
import com.garrora.universalthingssystem.http.view.InstallView;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.utils.AnimUtils;
import com.garrora.universalthingssystem.utils.PermissionUtils;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.RegxHelper;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.StringUtils;
import com.garrora.universalthingssystem.utils.T;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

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
 * Implements InstallView so the presenter can call back into the screen. The fields content,
 * selectedPhotos, photoIndex and bodyMaps carry state between click handlers, activity results and
 * the upload chain.
 */
public class InstallHydrantActivity extends BaseActivity implements InstallView {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.scanHydraulic)
    ImageView scanHydraulic;
    @BindView(R.id.scanCover)
    ImageView scanCover;
    @BindView(R.id.txt_coverNo)
    EditText txtCoverNo;
    @BindView(R.id.txt_hydraulicNo)
    EditText txtHydraulicNo;
    @BindView(R.id.img_hydrantType)
    ImageView imgHydrantType;
    @BindView(R.id.layout_hydrantType)
    LinearLayout layoutHydrantType;
    @BindView(R.id.txt_hydrantType)
    TextView txtHydrantType;
    @BindView(R.id.img_hydrant_area_detail)
    ImageView imgHydrantAreaDetail;
    @BindView(R.id.layout_hydrant_area_detail)
    LinearLayout layoutHydrantAreaDetail;
    @BindView(R.id.txt_hydrant_area_detail)
    TextView txtHydrantAreaDetail;
    @BindView(R.id.txt_hydrant_location)
    EditText txtHydrantLocation;
    @BindView(R.id.txt_hydrant_manager)
    TextView txtHydrantManager;
    @BindView(R.id.layout_hydrant_manager)
    LinearLayout layoutHydrantManager;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.layout_environmentr)
    LinearLayout layoutEnvironmentr;
    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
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
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.ll_hydraulic)
    LinearLayout llHydraulic;
    @BindView(R.id.ll_stuffy)
    LinearLayout llStuffy;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.ll_getLocation)
    LinearLayout llGetLocation;
    @BindView(R.id.arrowPand1)
    ImageView arrowPand1;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.rl_addHydraulic)
    RelativeLayout rlAddHydraulic;
    @BindView(R.id.arrowPand2)
    ImageView arrowPand2;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.rl_addCover)
    RelativeLayout rlAddCover;
    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;

    /**
     * Set from CameraSelectActivity's result and copied into content at the same time.
     */
    private String videoAssetNo;
    private String videoID;

    private InstallPresenter mPresenter;
    /**
     * The exit prompt built by TipsExit; onKeyDown reads it to dismiss an open prompt instead of
     * opening a second one.
     */
    private NormalDialog dialog;
    private NormalDialog dialogClear;
    private File outputImage;

    //安装实体对象
    private InstallContentHydrant content = new InstallContentHydrant();

    //选择的照片的地址
    private String selectedPhotos[] = {"", "", "", "", ""};
    /**
     * Holds the five photo tiles in the same order as selectedPhotos, so index i refers to the
     * same slot in both. It is filled in initView and read by initData, onActivityResult and
     * selectPhoto.
     */
    private ArrayList<ImageView> imgList;
    //提示消耗时间
    private ProgressDialog progressDialog;

    //错误提示
    private String unWriteString;
    /**
     * Created anew in compressor; the presenter callbacks dismiss it, so they expect an upload to
     * have been started first.
     */
    private LoadingDialog loadDialog;

    //动画
    private BaseAnimatorSet mBasIn;
    /**
     * Set to true by openLlHydraulic and false by closeLlHydraulic.
     */
    private boolean isOpenHydraulic;
    /**
     * Set to true by openLlStuffy and false by closeLlStuffy.
     */
    private boolean isOpenCover;

    //选择图片时的下标
    private int photoIndex;
    /**
     * Display names per photo slot in selectedPhotos order. Only slots 0, 3 and 4 use them, in
     * checkIsNull's prompt, because slots 1 and 2 have their own messages.
     */
    private String picNames[] = new String[]{"消防栓图", "闷盖图", "测压器图", "表井图", "全景图"};
    /**
     * Parallel to picNames, one entry per photo slot in the same order.
     */
    private String picENames[] = new String[]{"install_fireHydrant", "install_cover", "install_manometer",
            "install_tableWell", "install_panorama"};

    /**
     * Text form parts keyed by server field name. initParams writes it and upload passes it on,
     * and a repeat upload overwrites the same keys.
     */
    private HashMap<String, RequestBody> bodyMaps = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView fields stay unbound.
        setContentView(R.layout.activity_install_hydrant);
        ButterKnife.bind(this);
        // The presenter gets this view through attachView, and onDestroy stops it with onStop.
        mPresenter = new InstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        // initView must run before initData, because restoring a draft loads photos into imgList
        // by index.
        initView();
        initData();
        initListener();
    }

    /**
     * Restores a saved draft, then applies a code passed in by the launching intent. Both SPUtils
     * keys end with the current user id, so drafts stay per user: for user id 7 the keys are
     * "hydrantInstallSave7" and "hydrantInstall7".
     */
    private void initData() {
        //初始化参数
        if (SPUtils.getBoolean("hydrantInstallSave" + SPUtils.getInt("userId"), false)) {
            // Replaces the whole content object, so picker-only values such as areaID, coID,
            // firehydrantType and the coordinates come back as well as the visible text.
            content = SPUtils.get("hydrantInstall" + SPUtils.getInt("userId"), InstallContentHydrant.class, new InstallContentHydrant());
            txtCoverNo.setText(content.stuffyCoverNo);
            txtDeviceName.setText(content.deviceName);
            mTxtPhone.setText(content.devicePhones);
            txtCamera.setText(content.videoAssetNo);
            txtHydraulicNo.setText(content.hydraulicNo);
            txtHydrantAreaDetail.setText(content.areaName);
            txtHydrantLocation.setText(content.addr);
            txtHydrantManager.setText(content.coName);
            txtInstallPos.setText(content.installPos);
            txtHydrantType.setText(content.firehydrantTypeName);
            txtRemarks.setText(content.remark);
            txtAssetNo.setText(content.assetNo);
            txtEnvironment.setText(content.environmentName);
            // Copies the stored paths back into the slots so that checkIsNull, selectPhoto and
            // upload treat them as already taken.
            selectedPhotos[0] = content.firehydrantPic;
            selectedPhotos[1] = content.coverPic;
            selectedPhotos[2] = content.manometerPic;
            selectedPhotos[3] = content.talbeWellPic;
            selectedPhotos[4] = content.panoramaPic;

            // Loads each stored photo file into its tile; if the file can no longer be read, Glide
            // shows the add-picture drawable instead.
            for (int i = 0; i < 5; i++) {
                if (selectedPhotos[i] != null && selectedPhotos[i] != "") {
                    Glide.with(this)
                            .load(new File(selectedPhotos[i]))
                            .error(R.drawable.ic_add_pic)//报错后显示的图片
                            .into(imgList.get(i));
                }
            }
        }
        // Runs after the draft restore, so a scanned code overrides the restored field. The code
        // must be at least four characters long, since substring(0, 4) throws on shorter strings.
        // A prefix other than 1400 or 1401 fills neither field.
        String scanResultAlarmNo = getIntent().getStringExtra("scanResultAlarmNo");
        if (scanResultAlarmNo != null) {
            switch (scanResultAlarmNo.substring(0, 4)) {
                case "1400":
                    txtCoverNo.setText(scanResultAlarmNo);
                    break;
                case "1401":
                    txtHydraulicNo.setText(scanResultAlarmNo);
                    break;
            }
        }
    }

    private void initView() {
        // Adds the tiles in slot order 1 to 5, which matches photoIndex - 1 and the selectedPhotos
        // indices.
        textTitle.setText(R.string.title_hydrant_install);
        //添加imageView进入集合
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
        imgList.add(imgAddPic5);

    }

    /**
     * Wires the rows that open pickers or child activities. Each child activity's request code is
     * matched in onActivityResult.
     */
    private void initListener() {
        layoutHydrantType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is cancelable and is dismissed in onEnmuSuccess or
                // onEnmuFailed once the presenter answers. The picker itself opens in
                // onEnmuSuccess.
                progressDialog = ProgressDialog.show(InstallHydrantActivity.this, null, "获取消防栓类型", true, true);
                mPresenter.getEnmuMap("FirehydrantType");

            }
        });
        layoutHydrantAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallHydrantActivity.this, AreaChooseActivity.class);
                // Passes areaLimit "district" to the area chooser; the result comes back under
                // request code 1019.
                intent.putExtra("areaLimit", "district");
                startActivityForResult(intent, 1019);
            }
        });
        layoutHydrantManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallHydrantActivity.this, CompanyTreeActivity.class);
                // The chosen company comes back under request code 1017.
                startActivityForResult(intent, 1017);
            }
        });
        llGetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallHydrantActivity.this, ChooseLocationActivity.class);
                // The chosen point and address come back under request code 1006.
                startActivityForResult(intent, 1006);
            }
        });
        layoutEnvironmentr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the picker's option list from the local environments labels. The picked
                // index selects the entry at the same index in environmentCodes.
                final String[] strings = new String[environments.length];
                for (int i = 0; i < environments.length; i++) {
                    strings[i] = environments[i];
                }
                OptionPicker mPicker = new OptionPicker(InstallHydrantActivity.this, strings);
                mPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        txtEnvironment.setText(strings[index]);
                        content.environmentName = strings[index];
                        // For example, picking index 1 shows the second label and stores the code
                        // "common" as environmentalState.
                        content.environmentalState = environmentCodes[index];
                    }
                });
                mPicker.show();
            }
        });

    }


    /**
     * Calls AnimUtils.heightLinearAnim on the cover row going from 0 to 40, and records the
     * expanded state in isOpenCover.
     */
    private void openLlStuffy() {
        AnimUtils.heightLinearAnim(llStuffy, 0, 40, 350, -1);
        isOpenCover = true;
    }

    /**
     * The reverse of openLlStuffy: the cover row goes from 40 to 0 and isOpenCover becomes false.
     */
    private void closeLlStuffy() {
        AnimUtils.heightLinearAnim(llStuffy, 40, 0, 350, -1);
        isOpenCover = false;
    }

    /**
     * Same as openLlStuffy but for the hydraulic row and isOpenHydraulic.
     */
    private void openLlHydraulic() {
        AnimUtils.heightLinearAnim(llHydraulic, 0, 40, 350, -1);
        isOpenHydraulic = true;
    }

    /**
     * Collapses the hydraulic row from 40 to 0 and clears isOpenHydraulic.
     */
    private void closeLlHydraulic() {
        AnimUtils.heightLinearAnim(llHydraulic, 40, 0, 350, -1);
        isOpenHydraulic = false;
    }

    /**
     * URI handed to the camera app in takePhoto. It is a file URI below API 24 and a FileProvider
     * content URI from API 24 on.
     */
    private Uri origUri;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter that onCreate started.
        mPresenter.onStop();
    }

    /**
     * Starts a scan of type 1 under request code 0, which equals REQUEST_SCAN_STUFFY, so its
     * result lands in the cover-number branch of onActivityResult.
     */
    private void gotoScanQRCode() {
        Intent intent = new Intent(this, QRCodeScanActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 0);
    }

    /**
     * Starts a scan of type 2 with startActivity, so no result returns to this screen.
     */
    private void gotoScanSYCode() {
        Intent intent = new Intent(this, QRCodeScanActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code, so every code used with startActivityForResult here must
        // be distinct. A result other than RESULT_OK leaves the form unchanged.
        switch (requestCode) {
            case REQUEST_SCAN_STUFFY:
                if (resultCode == RESULT_OK) {
                    // result_type 1 means the scanner decoded a code; any other value, including
                    // the default -1, shows a decode-failure toast.
                    int resultType = data.getIntExtra("result_type", -1);
                    if (resultType == 1) {
                        String scanResultAlarmNo = data.getStringExtra("scanResultAlarmNo");
                        // Commas are removed before display, so "12,34" becomes "1234".
                        txtCoverNo.setText(scanResultAlarmNo.replace(",", ""));
                    } else {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case REQUEST_SCAN_HYDRAULIC:
                if (resultCode == RESULT_OK) {
                    int resultType = data.getIntExtra("result_type", -1);
                    if (resultType == 1) {
                        String scanResultAlarmNo = data.getStringExtra("scanResultAlarmNo");
                        txtHydraulicNo.setText(scanResultAlarmNo.replace(",", ""));
                    } else {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // photoIndex is the 1-based slot chosen in onViewClicked, and mOut is the file
            // takePhoto asked the camera to write. For example, photoIndex 3 shows the photo in
            // imgAddPic3 and stores its path in selectedPhotos[2].
            case REQUEST_CODE_GETIMAGE_BYCAMERA:
                if (resultCode == RESULT_OK) {
                    // photoIndex is 0 only if no tile was tapped, because every tile sets it to
                    // 1..5 before the camera opens.
                    if (photoIndex <= 0) {
                        Toast.makeText(this, "图片获取失败，请重新拍摄！", Toast.LENGTH_SHORT).show();
                    } else if (mOut != null) {
                        Glide.with(InstallHydrantActivity.this)
                                .load(mOut)//加载的资源，可以是url和path
                                .into(imgList.get(photoIndex - 1));//显示ImageView中
                        selectedPhotos[photoIndex - 1] = mOut.getAbsolutePath();

                    } else {
                        // With no output file, the tile goes back to the add-picture drawable and
                        // the slot keeps its old path.
                        imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                    }
                }
                break;
            case 1017:
                if (resultCode == RESULT_OK) {
                    // Both the company id and name go into content here, because UpdateData does
                    // not read the manager field.
                    CompanyItem company = (CompanyItem) data.getSerializableExtra("company");
                    txtHydrantManager.setText(company.coName);
                    content.coID = company.coID;
                    content.coName = company.coName;

                }
                break;
            case 1019:
                if (resultCode == RESULT_OK) {
                    // The area id and name are stored directly; initParams later sends areaID as
                    // area.areaID.
                    AreaItem area = (AreaItem) data.getSerializableExtra("area");
                    txtHydrantAreaDetail.setText(area.areaName);
                    content.areaID = area.areaID;
                    content.areaName = area.areaName;
                }

                break;
            case 1006:
                if (resultCode == RESULT_OK) {
                    LatLng point = data.getParcelableExtra("NOW_POINT");
                    String address = data.getStringExtra("ADDRESS");
                    // Latitude is stored as pointX and longitude as pointY. initParams sends them
                    // under those same names.
                    content.pointX = point.latitude;
                    content.pointY = point.longitude;
                    txtHydrantLocation.setText(address);
                    // addr is set here, but UpdateData later overwrites it with the location
                    // field's text, which the user may have edited.
                    content.addr = address;
                }
                break;
            case TO_CAMERA_SELECT_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    // The asset number is both shown in txtCamera and stored; UpdateData reads it
                    // back from txtCamera.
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
     * On back, closes an open exit prompt, or otherwise opens it. Super is never called and false
     * is returned for every key, so the screen only closes through the prompt's buttons or a
     * successful upload.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                return false;
            }
            TipsExit();
        }

        return false;
    }

    /**
     * Builds the exit prompt. Its left button, the first text entry, discards the draft; its right
     * button saves the form as a draft. Both finish the activity.
     */
    private void TipsExit() {
        final String[] text = new String[]{"清除", "保存"};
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
                .btnText(text)
                .titleTextColor(Color.GRAY)
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Only the flag is cleared. The stored content stays in SPUtils, but
                        // initData ignores it while the flag is false.
                        SPUtils.putBoolean("hydrantInstallSave" + SPUtils.getInt("userId"), false);
                        dialog.dismiss();
                        finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // UpdateData must run before the save, or typed text would be missing from
                        // the stored draft. Picker values are already in content.
                        UpdateData();
                        SPUtils.putBoolean("hydrantInstallSave" + SPUtils.getInt("userId"), true);
                        SPUtils.put("hydrantInstall" + SPUtils.getInt("userId"), content);
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    /**
     * 更新对象数据
     */
    public void UpdateData() {
        // Copies typed text and photo paths into content. Values set by pickers and child
        // activities (type, area, manager, environment, coordinates, video id) were written to
        // content when they were chosen, so they are not read back here.
        content.deviceName = txtDeviceName.getText().toString();
        content.stuffyCoverNo = txtCoverNo.getText().toString();
        content.devicePhones=mTxtPhone.getText().toString();
        content.hydraulicNo = txtHydraulicNo.getText().toString();
        content.addr = txtHydrantLocation.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.assetNo = txtAssetNo.getText().toString();
        content.installPos = txtInstallPos.getText().toString();
        content.videoAssetNo = txtCamera.getText().toString();
        content.firehydrantPic = selectedPhotos[0];
        content.coverPic = selectedPhotos[1];
        content.manometerPic = selectedPhotos[2];
        content.talbeWellPic = selectedPhotos[3];
        content.panoramaPic = selectedPhotos[4];
    }

    /**
     * The file the camera writes to. takePhoto sets it, and onActivityResult uses it under
     * REQUEST_CODE_GETIMAGE_BYCAMERA.
     */
    private File mOut;

    /**
     * Expects photoIndex to be 1..5. An empty slot goes straight to the camera, and a filled one
     * offers retake, delete or cancel.
     */
    private void selectPhoto() {
        // "".equals returns false for null, so a null slot from a restored draft takes the
        // filled-slot branch.
        if ("".equals(selectedPhotos[photoIndex - 1])) {
            //判断Android版本是否不低于23
            if (Build.VERSION.SDK_INT >= 23) {
                // Runtime permissions exist from API 23. PermissionUtils gets three callbacks:
                // granted opens the camera, denied offers the settings page, and the request
                // callback asks the system under code 1021.
                PermissionUtils.requestPermissions(this,
                        new String[]{android.Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                            @Override
                            public void permissionGrant() {
                                takePhoto();
                            }

                            @Override
                            public void permissionDeny() {
                                new AlertDialog.Builder(InstallHydrantActivity.this)
                                        .setTitle("温馨提示")
                                        .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                Intent localIntent = new Intent();
                                                // Opens this app's page in system settings, named by
                                                // a package URI, so the user can grant the
                                                // permissions there.
                                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                localIntent.setData(Uri.fromParts("package", InstallHydrantActivity.this.getPackageName(), null));
                                                startActivity(localIntent);
                                            }
                                        })
                                        .show();
                            }

                            @Override
                            public void requestPermission(List<String> permissionNames) {
                                // The answer arrives in onRequestPermissionsResult under the same
                                // code 1021.
                                ActivityCompat.requestPermissions(InstallHydrantActivity.this, permissionNames.toArray(new String[permissionNames.size()]), 1021);
                            }
                        });
            } else {
                takePhoto();
            }
        } else {
            // Item indices are 0 for a new photo, 1 to delete and 2 to cancel, matching the switch
            // below.
            final String[] stringItems = new String[]{"拍摄照片", "删除选中", "取消"};
            final NormalListDialog udialog = new NormalListDialog(this, stringItems);
            udialog.title("选择操作").layoutAnimation(null).titleBgColor(Color.parseColor("#2394c8")).show();
            udialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int which, long id) {
                    switch (which) {
                        case 0:
                            if (Build.VERSION.SDK_INT >= 23) {
                                PermissionUtils.requestPermissions(InstallHydrantActivity.this,
                                        new String[]{android.Manifest.permission.CAMERA,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                                            @Override
                                            public void permissionGrant() {
                                                takePhoto();
                                            }

                                            @Override
                                            public void permissionDeny() {
                                                new AlertDialog.Builder(InstallHydrantActivity.this)
                                                        .setTitle("温馨提示")
                                                        .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                Intent localIntent = new Intent();
                                                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                                localIntent.setData(Uri.fromParts("package", InstallHydrantActivity.this.getPackageName(), null));
                                                                startActivity(localIntent);
                                                            }
                                                        })
                                                        .show();
                                            }

                                            @Override
                                            public void requestPermission(List<String> permissionNames) {
                                                ActivityCompat.requestPermissions(InstallHydrantActivity.this, permissionNames.toArray(new String[permissionNames.size()]), 1021);
                                            }
                                        });
                            } else {
                                takePhoto();
                            }
                            udialog.dismiss();
                            break;
                        case 1:
                            // Resetting the slot to "" makes the next tap go straight to the
                            // camera and makes checkIsNull count the slot as missing.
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
     * This method warns when any permission is refused (PERMISSION_GRANTED is 0), and starts the
     * camera once all are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1021) {
            for (int grantResult : grantResults) {
                if (grantResult != 0) {
                    T.showLong(this, "拍照相关权限未授权可能影响应用拍照功能");
                    return;
                }
            }
            // An empty result array, such as from an interrupted request, neither warns nor opens
            // the camera.
            if (grantResults.length > 0) {
                takePhoto();
            }
        }
    }

    /**
     * Builds a camera output file in DCIM/Camera on external storage and launches the capture
     * intent. The result returns under REQUEST_CODE_GETIMAGE_BYCAMERA.
     */
    private void takePhoto() {
        String sdStatus = Environment.getExternalStorageState();
        /**
         * 检测sd是否可用
         */
        String path = "";
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File destDir = new File(path);
            if (!destDir.exists()) {
                destDir.mkdirs();

            }
        }
        // path is still "" when storage is not mounted, so the method stops before creating a file
        // or intent.
        if (StringUtils.isEmpty(path)) {
            Toast.makeText(this, "保存照片失败，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }

        // The name has one-second resolution (IMG_ + yyyyMMddHHmmss + .jpg), so two shots within
        // the same second get the same file name.
        String fileName = "IMG_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        mOut = new File(path, fileName);
        origUri = Uri.fromFile(mOut);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a file URI cannot be handed to another app, so the same file is shared
            // through FileProvider under the authority package name + ".provider".
            origUri = FileProvider.getUriForFile(this, getPackageName()+".provider", mOut);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYCAMERA);

    }

    /**
     * Only delegates to Object.finalize.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Builds exactly five photo parts in slot order, with null where a slot is empty. files holds
     * only the compressed photos of the filled slots, in slot order, so cursor advances only on
     * filled slots. For example, with slots 0, 2 and 4 filled, files[0] goes to firehydrantPic,
     * files[1] to manometerPic and files[2] to panoramaPic.
     */
    private void upload(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        int cursor = 0;

        if (!"".equals(selectedPhotos[0]) && selectedPhotos[0] != null) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), files.get(cursor));
            parts.add(MultipartBody.Part.createFormData("firehydrantPic.firehydrantPic", files.get(cursor).getName(), body));
            cursor++;
        } else {
            parts.add(null);
        }
        if (!"".equals(selectedPhotos[1]) && selectedPhotos[1] != null) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), files.get(cursor));
            parts.add(MultipartBody.Part.createFormData("firehydrantPic.coverPic", files.get(cursor).getName(), body));
            cursor++;
        } else {
            parts.add(null);
        }

        if (!"".equals(selectedPhotos[2]) && selectedPhotos[2] != null) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), files.get(cursor));
            parts.add(MultipartBody.Part.createFormData("firehydrantPic.manometerPic", files.get(cursor).getName(), body));
            cursor++;
        } else {
            parts.add(null);
        }

        if (!"".equals(selectedPhotos[3]) && selectedPhotos[3] != null) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), files.get(cursor));
            parts.add(MultipartBody.Part.createFormData("firehydrantPic.talbeWellPic", files.get(cursor).getName(), body));
            cursor++;
        } else {
            parts.add(null);
        }

        if (!"".equals(selectedPhotos[4]) && selectedPhotos[4] != null) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), files.get(cursor));
            // The last slot does not advance cursor because no slot follows it.
            parts.add(MultipartBody.Part.createFormData("firehydrantPic.panoramaPic", files.get(cursor).getName(), body));
        } else {
            parts.add(null);
        }
        // The presenter reports back through onInstallSuccess or onInstallFailed.
        mPresenter.installDynamic(bodyMaps, parts);
    }

    /**
     * Wraps each form value as a text/plain body in bodyMaps. UpdateData must run first so the
     * typed text is in content.
     */
    public void initParams() {
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        RequestBody stuffyCoverNo = RequestBody.create(MediaType.parse("text/plain"), content.stuffyCoverNo);
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);
        RequestBody hydraulicNo = RequestBody.create(MediaType.parse("text/plain"), content.hydraulicNo);
        RequestBody firehydrantType = RequestBody.create(MediaType.parse("text/plain"), content.firehydrantType);
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.assetNo);
        // The device type is always the constant "firehydrant", whatever the form holds.
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), "firehydrant");
        RequestBody areaID = RequestBody.create(MediaType.parse("text/plain"), content.areaID);
        RequestBody installPos = RequestBody.create(MediaType.parse("text/plain"), content.installPos);
        // The coordinates are doubles turned into text, so 30.5 becomes "30.5", and an unchosen
        // point is sent as "0.0".
        RequestBody pointX = RequestBody.create(MediaType.parse("text/plain"), content.pointX + "");
        RequestBody pointY = RequestBody.create(MediaType.parse("text/plain"), content.pointY + "");
        // When no environment was picked, "good" is sent as environmentalState.
        RequestBody environmentalState = RequestBody.create(MediaType.parse("text/plain"), content.environmentalState == null ? "good" : content.environmentalState);
        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), content.remark);
        RequestBody addr = RequestBody.create(MediaType.parse("text/plain"), content.addr);
        RequestBody coID = RequestBody.create(MediaType.parse("text/plain"), content.coID + "");
        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);
        bodyMaps.put("deviceName", deviceName);
        bodyMaps.put("deviceType.value", deviceType);
        bodyMaps.put("assetNo", assetNo);
        bodyMaps.put("area.areaID", areaID);
        bodyMaps.put("addr", addr);
        // installPos is sent under the key "location", not under its own name.
        bodyMaps.put("location", installPos);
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
     * Handles taps bound by ButterKnife: the back controls, the five photo tiles, the upload
     * button, the two scan icons and the camera row.
     */
    @OnClick({R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic3, R.id.img_add_pic4,
            R.id.img_add_pic5, R.id.btn_upload, R.id.txt_lastMenu, R.id.imgLeftIcon, R.id.scanHydraulic, R.id.scanCover, R.id.ll_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgLeftIcon:
            case R.id.txt_lastMenu:
                TipsExit();
                break;
            case R.id.img_add_pic1:
                // The tiles set a 1-based index, which selectPhoto and the camera result turn into
                // slot photoIndex - 1.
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
                //校验是否存在为空的项
                if (!checkIsNull()) {
                    // The phone number is optional, but if one is entered it must pass
                    // RegxHelper.regxPhone.
                    if (!"".equals(mTxtPhone.getText().toString()) && !RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                        T.showShort(this, "手机号码格式错误");
                        return;
                    }
                    compressor();
                }
                break;
            case R.id.scanHydraulic:
                // The request code itself names the target field, so onActivityResult knows which
                // number to fill in.
                gotoQRScanCode(REQUEST_SCAN_HYDRAULIC);
                break;

            case R.id.scanCover:
                gotoQRScanCode(REQUEST_SCAN_STUFFY);
                break;
            case R.id.ll_camera:
                Intent intent = new Intent(this, CameraSelectActivity.class);
                startActivityForResult(intent, TO_CAMERA_SELECT_ACTIVITY);
                break;
        }
    }

    /**
     * Every scan sends type "scanSingleInstall"; only the request code tells the two scan buttons
     * apart.
     */
    private void gotoQRScanCode(int type) {
        Intent intent = new Intent(this, QRCodeScanActivity.class);
        intent.putExtra("type", "scanSingleInstall");
        startActivityForResult(intent, type);
    }

    /**
     * Returns true, after a toast about the first problem, when the form is incomplete. Slots 0, 3
     * and 4 are always required. The cover photo (slot 1) and the cover number must be both
     * present or both absent, and the same holds for the hydraulic photo (slot 2) and the
     * hydraulic number. For example, a typed cover number with no cover photo asks for the cover
     * photo.
     */
    private boolean checkIsNull() {
        for (int i = 0; i < selectedPhotos.length; i++) {
            if (i == 1) {
                if ("".equals(txtCoverNo.getText().toString()) && !"".equals(selectedPhotos[i])) {
                    T.showShort(this, "请添加闷盖设备信息");
                    return true;
                } else if (!"".equals(txtCoverNo.getText().toString()) && "".equals(selectedPhotos[i])) {
                    T.showShort(this, "请添加闷盖图");
                    return true;
                }
            } else if (i == 2) {
                if ("".equals(txtHydraulicNo.getText().toString()) && !"".equals(selectedPhotos[i])) {
                    T.showShort(this, "请添加水压监测设备信息");
                    return true;
                } else if (!"".equals(txtHydraulicNo.getText().toString()) && "".equals(selectedPhotos[i])) {
                    T.showShort(this, "请添加水压图");
                    return true;
                }
            } else {
                if ("".equals(selectedPhotos[i])) {
                    T.showShort(this, "请添加" + picNames[i]);
                    return true;
                }
            }
        }
        // countEmptyItem is called twice; the second call recounts the same fields and rebuilds
        // unWriteString, so the message lists the missing field names.
        if (countEmptyItem() != 0) {
            T.showLong(this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
            return true;
        }
        return false;
    }

    /**
     * "200" means success: the draft flag is cleared, an installSuccess MessageEvent is posted on
     * the EventBus for subscribers, and the screen finishes. "401" asks ReLoginUtils for a new
     * token. Any other code shows the server message.
     */
    @Override
    public void onInstallSuccess(OperateResult result) {
        if (result.getResult().equals("200")) {
            T.showShort(this, "设备报装成功");
            SPUtils.putBoolean("hydrantInstallSave" + SPUtils.getInt("userId"), false);
            loadDialog.dismiss();
            btnUpload.setClickable(true);
            EventBus.getDefault().post(new MessageEvent("installSuccess"));
            finish();
        } else {
            if (result.getResult().equals("401")) {
                ReLoginUtils.getNewToken(this);
            } else {
                T.showLong(this, "设备报装失败：" + result.getMsg());
            }
        }
        // Runs on every outcome, so the button is usable again for a retry after a failure or a
        // token refresh.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    @Override
    public void onInstallFailed(String msg) {
        // Shows the message, then closes the loading dialog and re-enables upload.
        T.showShort(this, msg);
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    /**
     * Display labels, index-aligned with environmentCodes: the same index gives the code that is
     * sent.
     */
    private String[] environments = {"良好", "一般", "恶劣"};
    private String[] environmentCodes = {"good", "common", "wrong"};


    /**
     * On "200", lists the type names and opens a picker. The picked index maps back to the same
     * data entry, whose value goes into content.firehydrantType.
     */
    @Override
    public void onEnmuSuccess(final KeyValueType data, String msg) {
        if (data.getResult().equals("200")) {
            final String[] strings = new String[data.getData().size()];
            for (int i = 0; i < data.getData().size(); i++) {
                strings[i] = data.getData().get(i).getName();
            }
            OptionPicker mPicker = new OptionPicker(InstallHydrantActivity.this, strings);
            mPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    txtHydrantType.setText(strings[index]);
                    content.firehydrantTypeName = strings[index];
                    content.firehydrantType = data.getData().get(index).getValue();
                }
            });
            mPicker.show();
        } else {
            if (data.getResult().equals("401")) {
                ReLoginUtils.getNewToken(this);
            } else {
                T.showShort(this, "获取枚举类型失败：" + data.getMsg());
            }
        }
        // Dismissed on every branch; it expects the progressDialog created by the type row's click
        // listener.
        progressDialog.dismiss();
    }

    @Override
    public void onEnmuFailed(String msg) {
        // Closes the progress dialog and shows the error message.
        progressDialog.dismiss();
        T.showShort(this, msg);
    }

    /**
     * Request codes 0, 1, 2 and 5 must not clash with each other or with 1006, 1017 and 1019,
     * since onActivityResult switches on all of them.
     */
    public static final int REQUEST_SCAN_STUFFY = 0x00;
    public static final int REQUEST_SCAN_HYDRAULIC = 0x01;
    public static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 0x02;
    private static final int TO_CAMERA_SELECT_ACTIVITY=5;

    /**
     * Starts the upload. It shows the loading dialog and disables the button to block a second
     * submission. It then runs UpdateData followed by initParams, since bodies built before
     * UpdateData would hold stale text. Last, it collects the filled photo paths in slot order.
     */
    private void compressor() {
        loadDialog = new LoadingDialog(this, "正在压缩图片");
        loadDialog.show();
        btnUpload.setClickable(false);
        UpdateData();
        initParams();
        List<String> lists = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.length; i++) {
            if (!selectedPhotos[i].equals("") && selectedPhotos[i] != null) {
                lists.add(selectedPhotos[i]);
            }
        }
        // Flowable.just emits on the calling thread, and observeOn(io) moves the Luban compression
        // in map onto an IO thread. observeOn(mainThread) brings the result back for the dialog
        // and upload.
        io.reactivex.Flowable.just(lists)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        // get() compresses synchronously, which is why the call must stay on the
                        // IO thread.
                        return Luban.with(InstallHydrantActivity.this).load(list).get();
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
                        // On a compression error, the dialog closes, the button is re-enabled and
                        // the error message is shown.
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                        T.showShort(InstallHydrantActivity.this, "设备报装失败：" + throwable.getMessage());
                    }
                });

    }

    //参数为空计数器
    private int countEmptyItem() {
        // Resets the label list first, so each call describes only the current form. Seven fields
        // each count once. The device number counts once only when both the cover and hydraulic
        // numbers are empty. For example, an empty device name and asset number give 2.
        unWriteString = "";
        int count = 0;
        if (txtDeviceName.getText().toString().equals("")) {
            count++;
            unWriteString += "设备名称";
        }
        if ("".equals(txtAssetNo.getText().toString())) {
            count++;
            unWriteString += "资产编号 ";
        }
        if ("".equals(txtHydrantType.getText().toString())) {
            count++;
            unWriteString += "消防栓类型 ";
        }
        if ("".equals(txtHydrantAreaDetail.getText().toString())) {
            count++;
            unWriteString += "所属片区 ";
        }
        if ("".equals(txtInstallPos.getText().toString())) {
            count++;
            unWriteString += "安装位置 ";
        }
        if ("".equals(txtHydrantLocation.getText().toString())) {
            count++;
            unWriteString += "精确位置 ";
        }
        if ("".equals(txtHydrantManager.getText().toString())) {
            count++;
            unWriteString += "管理单位 ";
        }
        if ("".equals(txtHydraulicNo.getText().toString()) && "".equals(txtCoverNo.getText().toString())) {
            count++;
            unWriteString += "设备编号 ";
        }
        return count;
    }

}
