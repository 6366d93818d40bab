/*
 * Collects the details of one light-box installation (names, numbers, area, managing company, map
 * point, environment, camera, lock numbers and up to five photos) into an InstallContentLightBox
 * and submits it through InstallPresenter. Each picker or scanner is opened with
 * startActivityForResult, and onActivityResult writes its result into both the views and the
 * shared content object. The five photo slots are tracked together by photoIndex, selectedPhotos
 * and imgList. Submitting checks the required fields, copies the views into content, builds text
 * parts, compresses the chosen photos off the main thread with Luban and posts multipart parts;
 * the presenter answers through onInstallSuccess or onInstallFailed. Leaving through the exit
 * dialog can keep a draft in SPUtils under keys that end with the user id, which initData reloads
 * on the next visit.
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
import com.garrora.universalthingssystem.http.entity.InstallContentLightBox;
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

public class InstallLightBoxActivity extends BaseActivity implements InstallView {

    private static final String TAG = InstallLightBoxActivity.class.getSimpleName();
    /**
     * Lock type tags that getLockNo stores in lockType; onActivityResult matches the same values
     * as string literals, so the two must stay equal.
     */
    private static final String FRONT = "front";
    private static final String AFTER = "after";
    /**
     * Request codes for startActivityForResult; each must stay distinct so onActivityResult can
     * tell which screen a result came from, together with TO_CAMERA_SELECT_ACTIVITY below. The
     * permission request code 1021 is a separate value handled in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 4;
    private static final int REQUEST_CHOOSE_LOCATION = 1;
    private static final int REQUEST_CHOOSE_AREA = 2;
    private static final int REQUEST_QRCODE_CODE = 3;
    private static final int REQUEST_GET_LOCK_NO = 0;

    private static final int REQUEST_COMPANY = 5;
    private static final int REQUEST_SCAN_LIGHT_BOX = 6;

    @BindView(R.id.btn_Location)
    Button btnLocation;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.ll_getLocation)
    LinearLayout llGetLocation;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.img_area_detail)
    ImageView imgAreaDetail;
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
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.txt_manager)
    TextView txtManager;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    /**
     * Form model shared by every handler: loaded from the draft or created empty in initData,
     * updated by picker results, and overwritten from the views by UpdateData before a save or an
     * upload.
     */
    InstallContentLightBox content;
    /**
     * Thumbnail views for the five photo slots; position i matches selectedPhotos[i] and
     * photoIndex i + 1.
     */
    ArrayList<ImageView> imgList;
    @BindView(R.id.txt_lightBoxAlarmNo)
    EditText txtLightBoxAlarmNo;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.rl_afterLockNo)
    RelativeLayout rlAfterLockNo;
    @BindView(R.id.txt_afterLockNo)
    EditText txtAfterLockNo;
    @BindView(R.id.arrowPand1)
    ImageView arrowPand1;
    @BindView(R.id.layout_environment)
    LinearLayout layoutEnvironment;
    @BindView(R.id.rl_frontLockNo)
    RelativeLayout rlFrontLockNo;
    @BindView(R.id.txt_frontLockNo)
    EditText txtFrontLockNo;
    @BindView(R.id.arrowPand2)
    ImageView arrowPand2;
    @BindView(R.id.layout_area_detail)
    LinearLayout layoutAreaDetail;
    @BindView(R.id.layout_manager)
    LinearLayout layoutManager;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;
    @BindView(R.id.btn_frontLockNo)
    Button btnFrontLockNo;
    @BindView(R.id.ll_front_lock)
    LinearLayout llFrontLock;
    @BindView(R.id.btn_afterLockNo)
    Button btnAfterLockNo;
    @BindView(R.id.ll_after_lock)
    LinearLayout llAfterLock;
    @BindView(R.id.txt_area_detail)
    TextView txtAreaDetail;
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;
    @BindView(R.id.txt_location)
    EditText txtLocation;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;

    private InstallPresenter mPresenter;
    /**
     * Output URI handed to the camera: a file URI, or a FileProvider content URI on SDK 24 and
     * above.
     */
    public Uri origUri;
    /**
     * File the most recent camera launch writes to; read again when the camera result arrives.
     */
    private File mOut;
    private BaseAnimatorSet mBasIn;
    private ProgressDialog progressDialog;
    /**
     * Parallel arrays: the index the user picks selects both the text shown and the code sent to
     * the server, so both must keep the same length and order.
     */
    String[] environments = {"良好", "一般", "恶劣"};
    String[] environmentCodes = {"good", "common", "wrong"};
    /**
     * Local paths of the five photos, in the order light box, alarm, nameplate, inside and
     * panorama used by UpdateData and upload. An empty string means no photo; a restored draft may
     * leave null here.
     */
    private String[] selectedPhotos = {"", "", "", "", ""}; //设备照片

    /**
     * Whether each lock-number row is expanded; flipped on every click of its header row.
     */
    private boolean isAddFrontLock = false;
    private boolean isAddAfterLock = false;
    private static final int TO_CAMERA_SELECT_ACTIVITY = 7;

    /**
     * Camera selection from CameraSelectActivity, mirrored into content.
     */
    private String videoAssetNo;
    private String videoID;

    /**
     * Created in compressor; onInstallSuccess and onInstallFailed dismiss it, so those callbacks
     * expect compressor to have run first.
     */
    private LoadingDialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_lightbox);
        // Views must be bound before the presenter or any init method touches them.
        ButterKnife.bind(this);
        mPresenter = new InstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();

        // initView has to run before initData, because initData loads saved photos into imgList,
        // which initView builds.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // Draft keys are per user; for user id 12 the flag is "lightBoxInstallSave12" and the data
        // "lightBoxInstall12". The data is read only while the flag is true.
        if (SPUtils.getBoolean("lightBoxInstallSave" + SPUtils.getInt("userId"), false)) {
            content = SPUtils.get("lightBoxInstall" + SPUtils.getInt("userId"), InstallContentLightBox.class, new InstallContentLightBox());

            txtDeviceName.setText(content.deviceName);
            mTxtPhone.setText(content.devicePhones);
            txtCamera.setText(content.videoAssetNo);
            txtLightBoxAlarmNo.setText(content.lightBoxAlarmNo);
            txtAfterLockNo.setText(content.afterLockNo);
            txtFrontLockNo.setText(content.frontLockNo);
            txtAreaDetail.setText(content.areaName);

            txtAssetNo.setText(content.assetNo);
            txtEnvironment.setText(content.environmentalStateName);
            txtRemarks.setText(content.remark);
            txtManager.setText(content.coName);
            txtLocation.setText(content.addr);
            txtInstallPos.setText(content.installPos);

            // Photo paths go back into the slots so a later UpdateData or upload sees them.
            selectedPhotos[0] = content.lightBoxPic;
            selectedPhotos[1] = content.alarmPic;
            selectedPhotos[2] = content.nameplatePic;
            selectedPhotos[3] = content.insidePic;
            selectedPhotos[4] = content.panoramaPic;

            // Reloads a thumbnail for each restored path; the add-picture drawable is shown if the
            // file can no longer be loaded.
            for (int i = 0; i < 5; i++) {
                if (selectedPhotos[i] != null && selectedPhotos[i]!="") {
                    Glide.with(InstallLightBoxActivity.this).load(new File(selectedPhotos[i]))
                            .error(R.drawable.ic_add_pic)
                            .into(imgList.get(i));
                }
            }
        } else {
            content = new InstallContentLightBox();
        }


        // An alarm number passed in by the launching screen overrides the draft value; commas are
        // stripped, so "AB,12" becomes "AB12".
        Intent intent = getIntent();
        String scanResultAlarmNo = intent.getStringExtra("scanResultAlarmNo");
        if (scanResultAlarmNo != null) {
            txtLightBoxAlarmNo.setText(scanResultAlarmNo.replace(",", ""));
        }
    }

    private void initView() {
        txtRightMenu.setText("扫描二维码");
        textTitle.setText("光交箱报装");

        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
        imgList.add(imgAddPic5);

        // Both lock rows start collapsed: width -1 is match parent and height 0 hides them until a
        // header click animates them open.
        llAfterLock.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
        llFrontLock.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
    }

    private void initListener() {
        rlAfterLockNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the flag flips after each click, successive clicks alternate between the
                // two animation calls.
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                // AreaChooseActivity receives "district" as its areaLimit; the chosen area returns
                // under REQUEST_CHOOSE_AREA.
                Intent intent = new Intent(InstallLightBoxActivity.this, AreaChooseActivity.class);
                //做区域级联限制 区或者详细
                intent.putExtra("areaLimit", "district");
                startActivityForResult(intent, REQUEST_CHOOSE_AREA);
            }
        });

        layoutManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InstallLightBoxActivity.this, CompanyTreeActivity.class);
                startActivityForResult(intent, REQUEST_COMPANY);
            }
        });

        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InstallLightBoxActivity.this, ChooseLocationActivity.class);
                startActivityForResult(intent, REQUEST_CHOOSE_LOCATION);
            }
        });

        layoutEnvironment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A final copy of the names, so the picker listener below can index the same array
                // it displayed.
                final String[] items = new String[environments.length];
                for (int i = 0; i < environments.length; i++) {
                    items[i] = environments[i];
                }
                OptionPicker picker = new OptionPicker(InstallLightBoxActivity.this, items);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // One index sets all three values; picking index 2 shows the third name
                        // and stores the code "wrong".
                        txtEnvironment.setText(items[index]);
                        content.environmentalStateName = items[index];
                        content.environmentalState = environmentCodes[index];
                    }

                });
                picker.show();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Stops the presenter that onCreate started.
        super.onDestroy();
        mPresenter.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHOOSE_LOCATION:
                if (resultCode == RESULT_OK) {
                    // Latitude is stored in pointX and longitude in pointY; initParams sends them
                    // under those names.
                    LatLng point = data.getParcelableExtra("NOW_POINT");
                    String address = data.getStringExtra("ADDRESS");
                    content.pointX = point.latitude;
                    content.pointY = point.longitude;
                    txtLocation.setText(address);
                    content.addr = address;
                }
                break;
            case REQUEST_CHOOSE_AREA:
                if (resultCode == RESULT_OK) {
                    // Both the ID and the name are kept, the name so a saved draft can show it
                    // again.
                    AreaItem item = (AreaItem) data.getSerializableExtra("area");
                    txtAreaDetail.setText(item.areaName);
                    content.areaID = item.areaID;
                    content.areaName = item.areaName;
                }
                break;
            case REQUEST_QRCODE_CODE:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }

                    // result_type: 1 成功, 2 失败
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        // A valid code has at least one comma, so split gives two or more parts;
                        // "A,B" fills in "AB" while "AB" shows the error toast.
                        if (result.split(",").length >= 2) {
                            txtLightBoxAlarmNo.setText(result.replace(",", ""));
                        } else {
                            T.showShort(InstallLightBoxActivity.this, "识别出错，请确保扫描的是正确的二维码！");
                        }

                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(InstallLightBoxActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case REQUEST_GET_LOCK_NO:
                if (resultCode == RESULT_OK) {
                    //获取锁编号
                    switch (lockType) {
                        case "front":
                            txtFrontLockNo.setText(data.getStringExtra("lockNo"));
                            break;
                        case "after":
                            txtAfterLockNo.setText(data.getStringExtra("lockNo"));
                            break;
                        default:
                            break;
                    }
                } else {
                    // A cancelled or failed lookup may still carry an errorMessage extra, which is
                    // shown when it is not empty.
                    if (data == null) {
                        return;
                    }
                    String errorMessage = data.getStringExtra("errorMessage");
                    if (errorMessage != null && !errorMessage.equals("")) {
                        T.show(this, errorMessage, Toast.LENGTH_SHORT);
                    }
                }
                break;
            case REQUEST_COMPANY:
                if (resultCode == RESULT_OK) {
                    // Company ID and name are kept in content; the name also fills the manager
                    // view that countEmptyItem checks.
                    CompanyItem items = (CompanyItem) data.getSerializableExtra("company");
                    txtManager.setText(items.coName);
                    content.coID = items.coID;
                    content.coName = items.coName;
                }
                break;
            case TO_CAMERA_SELECT_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    // Both the view and content get the selection; UpdateData later copies the
                    // view text back into videoAssetNo.
                    videoAssetNo = data.getStringExtra("videoAssetNo");
                    videoID = data.getStringExtra("videoID");
                    txtCamera.setText(data.getStringExtra("videoAssetNo"));
                    content.videoID = videoID;
                    content.videoAssetNo = videoAssetNo;
                }
                break;
            case REQUEST_CODE_GETIMAGE_BYCAMERA:
                if (resultCode == RESULT_OK) {
                    // photoIndex is 1-based and starts at 0, so 0 means no slot was chosen before
                    // the camera opened; photoIndex 3 writes imgList and selectedPhotos at index
                    // 2.
                    if (photoIndex <= 0) {
                        Toast.makeText(this, "图片获取失败，请重新拍摄！", Toast.LENGTH_SHORT).show();
                    } else if (mOut != null) {
                        Glide.with(InstallLightBoxActivity.this).load(mOut).into(imgList.get(photoIndex - 1));
                        selectedPhotos[photoIndex - 1] = mOut.getAbsolutePath();
                    } else {
                        // Without an output file the slot just shows the add-picture drawable
                        // again.
                        imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                    }
                }
                break;
            case REQUEST_SCAN_LIGHT_BOX:
                if (resultCode == RESULT_OK) {
                    // A missing result_type reads as -1, which takes the failure toast.
                    int resultType = data.getIntExtra("result_type", -1);
                    if (resultType == 1) {
                        String alarmNo = data.getStringExtra("scanResultAlarmNo");
                        alarmNo = alarmNo.replace(",", "");
                        txtLightBoxAlarmNo.setText(alarmNo);
                    } else {
                        Toast.makeText(InstallLightBoxActivity.this, "解析二维码失败", Toast.LENGTH_SHORT).show();
                    }
                }
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the save-or-clear dialog, or closes it if it is already showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog == null || !dialog.isShowing()) {
                TipsExit();
            } else {
                dialog.dismiss();
            }
        }
        return false;
    }


    /**
     * Exit prompt with two buttons: the first drops the draft and closes, the second saves the
     * form as the draft and closes.
     */
    private void TipsExit() {
        final String[] btnTexts = {"清除", "保存"};
        dialog = new NormalDialog(InstallLightBoxActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("是否保存当前内容")
                .style(NormalDialog.STYLE_TWO)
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
                .btnText(btnTexts).titleTextColor(Color.GRAY).show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Only the flag is cleared; the stored object stays, but initData ignores
                        // it while the flag is false.
                        SPUtils.putBoolean("lightBoxInstallSave" + SPUtils.getInt("userId"), false);
                        dialog.dismiss();
                        InstallLightBoxActivity.this.finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // UpdateData runs first so the saved object holds the current view text
                        // and photo paths.
                        UpdateData();
                        SPUtils.putBoolean("lightBoxInstallSave" + SPUtils.getInt("userId"), true);
                        SPUtils.put("lightBoxInstall" + SPUtils.getInt("userId"), content);
                        dialog.dismiss();
                        InstallLightBoxActivity.this.finish();
                    }
                }
        );
    }


    NormalDialog dialog;

    /**
     * Copies the text views and photo slots into content. Labels always start with "passiveLock"
     * and add a tag per filled lock, so only a front lock gives "passiveLock,frontLock". Area,
     * company, coordinates, environment and videoID are not read from views here; they keep
     * whatever the pickers stored.
     */
    public void UpdateData() {
        content.deviceName = txtDeviceName.getText().toString();
        content.lightBoxAlarmNo = txtLightBoxAlarmNo.getText().toString();
        content.frontLockNo = txtFrontLockNo.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.afterLockNo = txtAfterLockNo.getText().toString();
        content.lightBoxLabels = "passiveLock";
        if (!content.frontLockNo.equals("")) {
            content.lightBoxLabels += ",frontLock";
        }
        if (!content.afterLockNo.equals("")) {
            content.lightBoxLabels += ",afterLock";
        }
        content.addr = txtLocation.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.assetNo = txtAssetNo.getText().toString();
        content.installPos = txtInstallPos.getText().toString();
        content.videoAssetNo = txtCamera.getText().toString();

        content.lightBoxPic = selectedPhotos[0];
        content.alarmPic = selectedPhotos[1];
        content.nameplatePic = selectedPhotos[2];
        content.insidePic = selectedPhotos[3];
        content.panoramaPic = selectedPhotos[4];
    }


    /**
     * Needs photoIndex between 1 and 5, set by onViewClicked. An empty slot goes straight to the
     * camera once permissions allow; a filled slot first offers retake, delete or cancel.
     */
    private void selectPhoto() {
            if (selectedPhotos[photoIndex-1] == null || selectedPhotos[photoIndex-1].equals("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On SDK 23 and above the camera and storage permissions go through
                // PermissionUtils: granted goes to takePhoto, denied shows a dialog that opens
                // this app's settings page, and a request uses code 1021, which
                // onRequestPermissionsResult handles.
                PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                    @Override
                    public void permissionGrant() {
                        takePhoto();
                    }

                    @Override
                    public void permissionDeny() {
                        new AlertDialog.Builder(InstallLightBoxActivity.this)
                                .setTitle("温馨提示")
                                .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent mIntent = new Intent();
                                        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(mIntent);
                                    }
                                }).show();
                    }

                    @Override
                    public void requestPermission(List<String> mPermissionList) {
                        ActivityCompat.requestPermissions(InstallLightBoxActivity.this, mPermissionList.toArray(new String[mPermissionList.size()]), 1021);
                    }
                });

            } else {
                takePhoto();
            }
            return;
            }
            // Positions 0, 1 and 2 of this list map to the switch cases below.
            final String[] items = new String[]{"拍摄照片", "删除选中", "取消"};
            final NormalListDialog dialog = new NormalListDialog(InstallLightBoxActivity.this, items);
            dialog.title("选择操作").layoutAnimation(null).titleBgColor(Color.parseColor("#2394c8")).show();
            //操作列表弹框的点击方法
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PermissionUtils.requestPermissions(InstallLightBoxActivity.this,
                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        new PermissionUtils.PermissionGrant() {
                                            @Override
                                            public void permissionGrant() {
                                                takePhoto();
                                            }

                                            @Override
                                            public void permissionDeny() {
                                                new AlertDialog.Builder(InstallLightBoxActivity.this)
                                                        .setTitle("温馨提示")
                                                        .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                                Intent mIntent = new Intent();
                                                                mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                                mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                                                startActivity(mIntent);
                                                            }
                                                        }).show();
                                            }

                                            @Override
                                            public void requestPermission(List<String> mPermissionList) {
                                                ActivityCompat.requestPermissions(InstallLightBoxActivity.this, mPermissionList.toArray(new String[mPermissionList.size()]), 1021);
                                            }
                                        });
                            } else {
                                takePhoto();
                            }
                            dialog.dismiss();
                            break;
                        case 1:
                            // Clearing to an empty string makes the slot count as empty for
                            // compressor and upload.
                            selectedPhotos[photoIndex - 1] = "";
                            imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                            dialog.dismiss();
                            break;
                        case 2:
                            dialog.dismiss();
                            break;
                    }
                }
            });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Takes a photo only when every result is granted; one denial shows a toast and stops, and
        // an empty result array does nothing.
        switch (requestCode) {
            case 1021:
                for (int result : grantResults)
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        T.showLong(InstallLightBoxActivity.this, "拍照相关权限未授权可能影响应用拍照功能");
                        return;
                    }
                if (grantResults.length > 0) {
                    takePhoto();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the capture target under external storage DCIM/Camera, named IMG_ plus a 14-digit
     * yyyyMMddHHmmss timestamp and .jpg, then opens the camera app for result.
     */
    private void takePhoto() {
        String filePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        // The path stays empty only when external storage is not mounted.
        if (StringUtils.isEmpty(filePath)) {
            Toast.makeText(InstallLightBoxActivity.this, "保存照片失败，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = simpleDateFormat.format(new Date());// 获取当前的日期时间
        String fileName = "IMG_" + timeStamp + ".jpg";

        // mOut is kept so the result handler can find the written file, whatever URI form the
        // camera gets.
        mOut = new File(filePath, fileName);
        origUri = Uri.fromFile(mOut);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            // From SDK 24 a content URI from this package's ".provider" authority replaces the
            // file URI.
            origUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mOut);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);

        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYCAMERA);
    }


    /**
     * files holds compressed copies of only the filled slots, in slot order, and i points at the
     * next unused one. With slots 0 and 3 filled, files is [a, b]: slot 0 takes a, slots 1 and 2
     * add null, slot 3 takes b. Null entries keep filePart2 at five positions, one per photo
     * field.
     */
    private void upload(List<File> files) {


        List<MultipartBody.Part> filePart2 = new ArrayList<>();
        int i = 0;

        if (!"".equals(selectedPhotos[0]) && selectedPhotos[0] != null) {
            RequestBody payerBody0 = RequestBody.create(MediaType.parse("image/jpg"), files.get(0));
            filePart2.add(MultipartBody.Part.createFormData("lightBoxPic.lightBoxPic", files.get(0).getName(), payerBody0));
            // Setting i to 1 here equals incrementing it from 0, since this is the first slot.
            i = 1;
        } else {
            filePart2.add(null);
        }

        if (!"".equals(selectedPhotos[1]) && selectedPhotos[1] != null) {
            RequestBody payerBody1 = RequestBody.create(MediaType.parse("image/jpg"), files.get(i));
            filePart2.add(MultipartBody.Part.createFormData("lightBoxPic.alarmPic", files.get(i).getName(), payerBody1));
            i++;
        } else {
            filePart2.add(null);
        }

        if (!"".equals(selectedPhotos[2]) && selectedPhotos[2] != null) {
            RequestBody payerBody2 = RequestBody.create(MediaType.parse("image/jpg"), files.get(i));
            filePart2.add(MultipartBody.Part.createFormData("lightBoxPic.nameplatePic", files.get(i).getName(), payerBody2));
            i++;
        } else {
            filePart2.add(null);
        }

        if (!"".equals(selectedPhotos[3]) && selectedPhotos[3] != null) {
            RequestBody payerBody3 = RequestBody.create(MediaType.parse("image/jpg"), files.get(i));
            filePart2.add(MultipartBody.Part.createFormData("lightBoxPic.insidePic", files.get(i).getName(), payerBody3));
            i++;
        } else {
            filePart2.add(null);
        }

        if (!"".equals(selectedPhotos[4]) && selectedPhotos[4] != null) {
            RequestBody payerBody3 = RequestBody.create(MediaType.parse("image/jpg"), files.get(i));
            filePart2.add(MultipartBody.Part.createFormData("lightBoxPic.panoramaPic", files.get(i).getName(), payerBody3));

        } else {
            filePart2.add(null);
        }

        // bodyMaps must already hold the text parts; compressor calls initParams before
        // compressing.
        mPresenter.installDynamic(bodyMaps, filePart2);
    }

    /**
     * Text parts for the upload; refilled on each submit, and put replaces any previous value for
     * the same key.
     */
    private HashMap<String, RequestBody> bodyMaps = new HashMap<>();

    // 初始化参数
    public void initParams() {
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        RequestBody lightBoxAlarmNo = RequestBody.create(MediaType.parse("text/plain"), content.lightBoxAlarmNo);
        RequestBody frontLockNo = RequestBody.create(MediaType.parse("text/plain"), content.frontLockNo);
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);
        RequestBody afterLockNo = RequestBody.create(MediaType.parse("text/plain"), content.afterLockNo);
        RequestBody lightBoxLabels = RequestBody.create(MediaType.parse("text/plain"), content.lightBoxLabels);
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.assetNo);
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), "lightBox");
        RequestBody areaID = RequestBody.create(MediaType.parse("text/plain"), content.areaID);
        RequestBody location = RequestBody.create(MediaType.parse("text/plain"), content.installPos);
        RequestBody pointX = RequestBody.create(MediaType.parse("text/plain"), content.pointX + "");
        RequestBody pointY = RequestBody.create(MediaType.parse("text/plain"), content.pointY + "");
        RequestBody environmentalState = RequestBody.create(MediaType.parse("text/plain"), content.environmentalState != null ? content.environmentalState : "good");
        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), content.remark);
        RequestBody addr = RequestBody.create(MediaType.parse("text/plain"), content.addr);

        RequestBody coID = RequestBody.create(MediaType.parse("text/plain"), content.coID + "");

        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);

        bodyMaps.put("deviceName", deviceName);
        bodyMaps.put("lightBoxAlarmNo", lightBoxAlarmNo);
        bodyMaps.put("frontLockNo", frontLockNo);
        bodyMaps.put("afterLockNo", afterLockNo);
        bodyMaps.put("lightBoxLabels", lightBoxLabels);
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
    }

    /**
     * Shows a loading dialog and disables the upload button until a result callback re-enables it.
     * UpdateData must run before initParams, because initParams reads content. The non-empty paths
     * are collected in slot order, which upload relies on.
     */
    private void compressor() {
        // 压缩图片
        loadDialog = new LoadingDialog(this, "正在压缩图片");
        loadDialog.show();
        btnUpload.setClickable(false);
        UpdateData();
        initParams();
        List<String> selectedPhotoList = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.length; i++) {
            if (selectedPhotos[i] != null && !selectedPhotos[i].equals("")) {
                selectedPhotoList.add(selectedPhotos[i]);
            }
        }

        // observeOn(Schedulers.io()) moves the blocking Luban compression off the caller thread,
        // and the result comes back to the main thread for UI work; a compression error reaches
        // onInstallFailed, which restores the dialog and the button.
        Flowable.just(selectedPhotoList)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        return Luban.with(InstallLightBoxActivity.this).load(list).get();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
            @Override
            public void accept(@NonNull List<File> files) throws Exception {

                // Once compression finishes, the same dialog shows upload progress text while
                // upload hands the parts to the presenter.
                loadDialog.setContent("上传图片");
                upload(files);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                onInstallFailed("图片压缩失败");
            }
        });
    }

    private String unWriteString;

    /**
     * Counts the seven required views left empty and rebuilds unWriteString from scratch on each
     * call; with only name and area empty it returns 2 and lists those two labels. Phone, remarks,
     * camera, lock numbers and environment are optional here.
     */
    private int countEmptyItem() {
        int totalCount = 0;
        unWriteString = "";
        if ("".equals(txtDeviceName.getText().toString())) {
            totalCount++;
            unWriteString += "设备名称 ";
        }
        if ("".equals(txtAssetNo.getText().toString())) {
            totalCount++;
            unWriteString += "资产编号 ";
        }

        if ("".equals(txtAreaDetail.getText().toString())) {
            totalCount++;
            unWriteString += "所属片区 ";
        }
        if ("".equals(txtInstallPos.getText().toString())) {
            totalCount++;
            unWriteString += "安装位置 ";
        }

        if ("".equals(txtLocation.getText().toString())) {
            totalCount++;
            unWriteString += "精确位置 ";
        }

        if ("".equals(txtManager.getText().toString())) {
            totalCount++;
            unWriteString += "管理单位 ";
        }

        if ("".equals(txtLightBoxAlarmNo.getText().toString())) {
            totalCount++;
            unWriteString += "设备编号 ";
        }
        return totalCount;
    }

    /**
     * Returns true, after a toast that lists the missing fields, when any required field is empty;
     * calling countEmptyItem again for the count gives the same number, since the views have not
     * changed.
     */
    private boolean checkIsNull() {
        if (countEmptyItem() == 0) {
            return false;
        }

        T.showLong(this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
        return true;
    }

    private int photoIndex;
    private String lockType;

    /**
     * Click dispatch bound by ButterKnife for the listed view IDs.
     */
    @OnClick({R.id.btn_upload, R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic3, R.id.img_add_pic4, R.id.img_add_pic5, R.id.ll_camera,
            R.id.txt_rightMenu, R.id.txt_lastMenu, R.id.btn_frontLockNo, R.id.btn_afterLockNo, R.id.imgLeftIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_upload:
                if (!checkIsNull()) {
                    // The phone number is optional, but when given it must pass
                    // RegxHelper.regxPhone.
                    if ("".equals(mTxtPhone.getText().toString()) || RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                        compressor();

                    } else {
                        T.showShort(this, "手机号码格式错误");
                    }
                }
                break;
            case R.id.txt_rightMenu:
                Intent scanLightBox = new Intent(this, QRCodeScanActivity.class);
                scanLightBox.putExtra("type", "scanSingleInstall");
                startActivityForResult(scanLightBox, REQUEST_SCAN_LIGHT_BOX);
                break;
            case R.id.img_add_pic1:
                // Each picture view sets its 1-based slot number before selectPhoto, which reads
                // it.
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
            case R.id.ll_camera:
                Intent intent = new Intent(InstallLightBoxActivity.this, CameraSelectActivity.class);
                startActivityForResult(intent, TO_CAMERA_SELECT_ACTIVITY);
                break;
            case R.id.txt_lastMenu:
                TipsExit();
                break;
            case R.id.btn_frontLockNo:
                getLockNo(FRONT);
                break;
            case R.id.btn_afterLockNo:
                getLockNo(AFTER);
                break;
            case R.id.imgLeftIcon:
                TipsExit();
            default:
                break;
        }
    }

    /**
     * Remembers which lock the user asked for, because both locks share REQUEST_GET_LOCK_NO.
     */
    private void getLockNo(String type) {
        lockType = type;
        Intent i = new Intent(this, GetLockNoActivity.class);
        startActivityForResult(i, REQUEST_GET_LOCK_NO);
    }

    @Override
    public void onInstallSuccess(OperateResult result) {
        // Result "200" clears the draft flag, posts an "installSuccess" MessageEvent on the
        // default EventBus and closes the screen; "401" asks ReLoginUtils for a new token; any
        // other result shows the server message.
        if (result.getResult().equals("200")) {
            T.showShort(this, "设备报装成功");
            SPUtils.putBoolean("lightBoxInstallSave" + SPUtils.getInt("userId"), false);
            loadDialog.dismiss();
            btnUpload.setClickable(true);
            EventBus.getDefault().post(new MessageEvent("installSuccess"));
            finish();
        } else if (result.getResult().equals("401")) {
            ReLoginUtils.getNewToken(this);
        } else {
            T.showLong(this, "设备报装失败：" + result.getMsg());
        }
        // Runs after every branch, so the dialog is dismissed and the button re-enabled whatever
        // the result.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    @Override
    public void onInstallFailed(String errMsg) {
        // Also called by compressor when compression fails, so it resets the same dialog and
        // button as a failed request.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this, errMsg);
    }

    /**
     * InstallView enumeration callbacks have no use here; the environment choices come from the
     * local arrays.
     */
    @Override
    public void onEnmuSuccess(KeyValueType type, String value) {

    }

    @Override
    public void onEnmuFailed(String errMsg) {

    }

}
