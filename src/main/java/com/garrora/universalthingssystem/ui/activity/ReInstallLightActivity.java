/*
 * Lets the user edit and resubmit the details of an existing street-light device and replace its
 * three photos. onCreate binds the views, builds the photo list in initView, then fills the form
 * and the shared InstallContentLight from the DeviceBean passed in the intent. Pickers for
 * company, location, area and video camera return through onActivityResult and write into content.
 * Photos are taken with the system camera into one of three slots, tracked by photoIndex,
 * selectedPhotos and oldPhotos. Pressing upload validates the form, copies it into content, turns
 * it into multipart text parts, compresses new photos off the main thread and hands everything to
 * ReInstallPresenter, whose callbacks close the loading dialog and re-enable the button.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.garrora.universalthingssystem.http.entity.DeviceDetailLight;
import com.garrora.universalthingssystem.http.entity.InstallContentLight;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.ReInstallPresenter;
import com.garrora.universalthingssystem.http.view.ReInstallView;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.utils.ColorUtil;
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
 * Implements ReInstallView so the presenter can report the outcome of the reinstall request back
 * through onInstallSuccess and onInstallFailed.
 */
public class ReInstallLightActivity extends BaseActivity implements ReInstallView {

    @BindView(R.id.img_add_pic1)
    ImageView imgAddPic1;
    @BindView(R.id.img_add_pic2)
    ImageView imgAddPic2;
    @BindView(R.id.img_add_pic3)
    ImageView imgAddPic3;
    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;
    @BindView(R.id.layout_company)
    LinearLayout layoutCompany;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_location)
    EditText txtLocation;
    @BindView(R.id.radio_1)
    RadioButton radio1;
    @BindView(R.id.radio_2)
    RadioButton radio2;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.btn_getCoversLatLng)
    Button btnGetCoversLatLng;
    @BindView(R.id.layout_area_detail)
    LinearLayout layoutAreaDetail;
    @BindView(R.id.img_area_detail)
    ImageView imgAreaDetail;
    @BindView(R.id.txt_area_detail)
    TextView txtAreaDetail;
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;

    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_device_id)
    EditText txtDeviceId;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.txt_tips)
    TextView txtTips;
    @BindView(R.id.txt_pole_id)
    EditText txtPoleId;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.layout_environment)
    LinearLayout layoutEnvironment;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;
    private BaseAnimatorSet mBasIn;
    private LoadingDialog loadDialog;

    /**
     * The three photo ImageViews in slot order, so slot n (photoIndex n) sits at index n - 1;
     * created in initView.
     */
    private ArrayList<ImageView> imgList;

    ReInstallPresenter mPresenter;
    /**
     * Working copy of the device fields: initData seeds it from the device, the pickers and
     * UpdateData change it, and initParams reads it to build the request.
     */
    private InstallContentLight content;
    /**
     * Request code for CameraSelectActivity, matched in onActivityResult to store the chosen video
     * camera.
     */
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;
    private String videoID;
    private String videoAssetNo;
    /**
     * Device taken from the intent; its deviceID goes into the request, and its streetLightPic
     * decides in upload whether the old photo names are sent.
     */
    private DeviceDetailLight.DataBean.DeviceBean device;
    /**
     * Display labels for the environment picker; the label at index i pairs with environmentCodes
     * at the same index, so both arrays must keep the same length and order.
     */
    private String[] environments = {
            "良好", "一般", "恶劣"
    };
    /**
     * Codes stored in content.environmentalState and sent to the server, one per label above.
     */
    private String[] environmentCodes = {
            "good","common","wrong"
    };

    /**
     * File the camera is told to write to; set in takePhoto before the camera starts and read when
     * request code 1 returns.
     */
    private File mOut;
    private Uri origUri;
    /**
     * Absolute local paths of newly taken photos per slot; an empty string means the slot has no
     * new photo.
     */
    private String[] selectedPhotos = {"", "", ""};
    /**
     * Server-side names of the device's existing photos per slot, sent back when no new photo
     * replaces them; deleting a slot clears both this and selectedPhotos.
     */
    private String[] oldPhotos = {"", "", ""};
    /**
     * Text parts keyed by form field name, filled by initParams; each upload overwrites the same
     * keys.
     */
    private HashMap<String, RequestBody> bodyMaps;
    private NormalDialog dialog;
    private ProgressDialog progressDialog;
    /**
     * Space-separated names of the required fields left empty, rebuilt by countEmptyItem for the
     * validation message.
     */
    private String unWriteString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reinstall_light);
        ButterKnife.bind(this);

        bodyMaps = new HashMap<>();
        content = new InstallContentLight();

        mPresenter = new ReInstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();

        // initView must run before initData, because initData loads thumbnails into imgList, which
        // initView creates.
        initView();
        initData();

        initListener();

    }

    private void initData() {
        Intent intent = getIntent();
        DeviceDetailLight deviceDetailLight = (DeviceDetailLight) intent.getSerializableExtra("deviceDetail");
        // The device comes from the serialized DeviceDetailLight stored under the key
        // "deviceDetail".
        device = deviceDetailLight.data.device;


        if (device != null) {
            content = new InstallContentLight();

            content.streetLightSerial = device.streetLightSerialNo;
            content.streetLightNo = device.streetLightNo;
            content.serial = device.serialNo + "";
            content.areaDetailText = device.area.areaName;
            content.areaDetailCode = device.area.areaID;
            content.installPos = device.location;
            content.deviceName = device.deviceName;
            content.coName = device.coName;
            content.coID = device.coID;
            content.assetNo = device.assetNo;
            content.location = device.addr;
            // pointY is kept as longitude and pointX as latitude; initParams sends them back under
            // the same field names.
            content.lng = device.pointY;
            content.lat = device.pointX;
            content.remark = device.remark;
            content.environmentalState = device.environmentalState;
            content.devicePhones = device.devicePhones;
            content.videoAssetNo = device.videoAssetNo;

            // Finds the display label for the stored code: with code "common" the loop stops at i
            // = 1 and takes the second label. An unknown or null code leaves environmentalStr as
            // it was.
            for (int i=0; i<environments.length; i++) {
                if (environmentCodes[i].equals(device.environmentalState)) {
                    content.environmentalStr = environments[i];
                    break;
                }
            }

            txtCamera.setText(content.videoAssetNo);
            txtDeviceId.setText(content.streetLightNo);
            // Serial "1" checks radio1; any other value checks radio2, and UpdateData maps the
            // radios back the same way.
            if (content.serial.equals("1")) {
                radio1.setChecked(true);
                radio2.setChecked(false);
            } else {
                radio1.setChecked(false);
                radio2.setChecked(true);
            }

            mTxtPhone.setText(content.devicePhones);
            txtDeviceName.setText(content.deviceName);
            txtInstallPos.setText(content.installPos);
            txtAreaDetail.setText(content.areaDetailText);
            txtAssetNo.setText(content.assetNo);
            txtCompany.setText(content.coName);
            txtRemarks.setText(content.remark);
            txtLocation.setText(content.location);
            txtEnvironment.setText(content.environmentalStr);

            if (device.streetLightPic != null) {
                // Missing picture names are stored as empty strings, so selectPhoto and upload
                // treat those slots as empty.
                oldPhotos[0] = device.streetLightPic.light != null ? device.streetLightPic.light : "";
                oldPhotos[1] = device.streetLightPic.label != null ? device.streetLightPic.label : "";
                oldPhotos[2] = device.streetLightPic.streetscape != null ? device.streetLightPic.streetscape : "";
                List<String> lightImg = new ArrayList<>();
                // Thumbnail URLs are BASE_URL + "total/streetLight/thumbnail/" + the picture name,
                // loaded into the slots in the order light, label, streetscape; ic_wait_pic shows
                // while loading and on error.
                lightImg.add(Constant.BASE_URL+"total/streetLight/thumbnail/" + device.streetLightPic.light);
                lightImg.add(Constant.BASE_URL+"total/streetLight/thumbnail/" + device.streetLightPic.label);
                lightImg.add(Constant.BASE_URL+"total/streetLight/thumbnail/" + device.streetLightPic.streetscape);
                for (int i = 0; i < 3; i++) {
                    Glide.with(ReInstallLightActivity.this).load(lightImg.get(i)).placeholder(R.drawable.ic_wait_pic).error(R.drawable.ic_wait_pic).into(imgList.get(i));
                }
            }
        } else {
            // Without a device, the form stays blank and a new empty DeviceBean is used, so later
            // reads of device fields still have an object.
            content = new InstallContentLight();

            device = new DeviceDetailLight.DataBean.DeviceBean();
        }
    }

    /**
     * Each picker is started for a result with its own request code (1017 company, 1006 location,
     * 1019 area), which onActivityResult uses to route the answer.
     */
    private void initListener() {
        layoutCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(ReInstallLightActivity.this, CompanyTreeActivity.class);
                startActivityForResult(intent1, 1017);
            }
        });

        btnGetCoversLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(ReInstallLightActivity.this, ChooseLocationActivity.class);
                startActivityForResult(intent1, 1006);
            }
        });

        layoutAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(ReInstallLightActivity.this, AreaChooseActivity.class);
                // Passes "areaLimit" = "street" to the area chooser.
                intent1.putExtra("areaLimit", "street");
                startActivityForResult(intent1, 1019);
            }
        });
        layoutEnvironment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the labels into a local array that the picker and its listener both read.
                String[] strings = new String[environments.length];
                for (int i=0; i<environments.length; i++) {
                    strings[i] = environments[i];
                }

                OptionPicker environmentChoose = new OptionPicker(ReInstallLightActivity.this, strings);
                environmentChoose.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int i, String s) {
                        // The picker reports the chosen index, which selects both the label shown
                        // and the code at the same position in environmentCodes; picking index 2
                        // stores "wrong".
                        txtEnvironment.setText(strings[i]);
                        content.environmentalStr = strings[i];
                        content.environmentalState = environmentCodes[i];
                    }
                });
                environmentChoose.show();
            }
        });
    }


    /**
     * ButterKnife routes these clicks here. The photo views set photoIndex to 1, 2 or 3 before
     * selectPhoto, which then uses photoIndex - 1 to index the arrays and imgList.
     */
    @OnClick({R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic3, R.id.ll_camera})
    public void ChoosePic(View view) {
        switch (view.getId()) {
            case R.id.ll_camera:
                startActivityForResult(new Intent(this, CameraSelectActivity.class), TO_CAMERA_SELECT_ACTIVITY);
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
        }
    }

    /**
     * One-based slot of the photo being taken; it stays 0 until a slot is tapped, and
     * onActivityResult treats 0 as a failed capture.
     */
    private int photoIndex;

    private void selectPhoto() {
        // A slot counts as filled if it holds either an old server name or a new local path.
        // Filled slots get a menu (retake, delete, cancel); empty slots go straight to the camera.
        if ((oldPhotos[photoIndex - 1] != null && !oldPhotos[photoIndex - 1].equals(""))
                || (selectedPhotos[photoIndex - 1] != null && !selectedPhotos[photoIndex - 1].equals(""))) {
            final String[] titles = new String[]{"拍摄照片", "删除选中", "取消"};
            final NormalListDialog udialog = new NormalListDialog(ReInstallLightActivity.this, titles);
            udialog.title("选择操作")
                    .layoutAnimation(null)
                    .titleBgColor(ColorUtil.sky_blue)
                    .show();
            udialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            // From API 23, PermissionUtils calls permissionGrant, permissionDeny
                            // or requestPermission; the last asks the system with code 1021, whose
                            // answer arrives in onRequestPermissionsResult.
                            if (Build.VERSION.SDK_INT >= 23) {
                                PermissionUtils.requestPermissions(ReInstallLightActivity.this,
                                        new String[]{Manifest.permission.CAMERA,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        new PermissionUtils.PermissionGrant() {
                                            @Override
                                            public void permissionGrant() {
                                                takePhoto();
                                            }

                                            @Override
                                            public void permissionDeny() {
                                                // Confirming the denial dialog opens this app's
                                                // system details page, where the permissions can be
                                                // granted by hand.
                                                new AlertDialog.Builder(ReInstallLightActivity.this).setTitle("温馨提示").setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialogInterface, int i) {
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
                                                ActivityCompat.requestPermissions(ReInstallLightActivity.this, permissions.toArray(new String[permissions.size()]), 1021);
                                            }
                                        });
                            } else {
                                takePhoto();
                            }
                            udialog.dismiss();
                            break;
                        case 1:
                            // Clearing both arrays makes upload send an empty name and no file for
                            // this slot.
                            selectedPhotos[photoIndex - 1] = "";
                            oldPhotos[photoIndex - 1] = "";
                            imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                            udialog.dismiss();
                            break;
                        case 2:
                            udialog.dismiss();
                            break;
                    }

                }
            });
        } else {
            // An empty slot runs the same permission flow without showing the menu.
            if (Build.VERSION.SDK_INT >= 23) {
                PermissionUtils.requestPermissions(ReInstallLightActivity.this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionUtils.PermissionGrant() {
                            @Override
                            public void permissionGrant() {
                                takePhoto();
                            }

                            @Override
                            public void permissionDeny() {
                                new AlertDialog.Builder(ReInstallLightActivity.this).setTitle("温馨提示").setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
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
                                ActivityCompat.requestPermissions(ReInstallLightActivity.this, permissions.toArray(new String[permissions.size()]), 1021);
                            }
                        });
            } else {
                takePhoto();
            }
        }
    }



    private void takePhoto() {
        // path stays empty when external storage isn't mounted, which the check below turns into a
        // message and an early return.
        String path = "";
        //判断sd卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            //获取根目录
            path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/DCIM/Camera/";
            File mBaseFile = new File(path);
            if (!mBaseFile.exists()) {
                // mkdirs also creates any missing parent folders of the camera directory.
                mBaseFile.mkdirs();
            }
        }

        if (StringUtils.isEmpty(path)) {
            Toast.makeText(this, "无法保存照片，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }

        //照片名称
        String fileName = "IMG_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";

        // The file name carries a timestamp with one-second resolution, so names are distinct only
        // between shots taken in different seconds.
        mOut = new File(path,fileName);
        origUri = Uri.fromFile(mOut);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            origUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mOut);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        // Request code 1 is handled in onActivityResult, which reads mOut rather than the returned
        // intent.
        startActivityForResult(intent, 1);
    }


    /**
     * Sets the title, hides the tips text and wires the upload button: required-field check, then
     * optional phone format, then compressor.
     */
    private void initView() {
        textTitle.setText("路灯设备重装");
        txtTips.setVisibility(View.GONE);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkIsNull()){
                    return;
                }
                // An empty phone number is allowed; only a non-empty one must pass regxPhone.
                if (!"".equals(mTxtPhone.getText().toString()) && !RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                    T.showShort(ReInstallLightActivity.this, "手机号码格式错误");
                    return;
                }
                compressor();
            }
        });
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
    }

    /**
     * Returns true when submission must stop. The message shows the count and the names collected
     * in unWriteString; the second countEmptyItem call rebuilds the same string.
     */
    private boolean checkIsNull() {
        if (countEmptyItem() == 0) {
            return false;
        }

        T.showLong(this,"请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);

        return true;
    }

    /**
     * Results are told apart by request code, and each branch acts only on RESULT_OK, so a
     * cancelled picker leaves content unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1017 && resultCode == RESULT_OK) {
            CompanyItem item = (CompanyItem) data.getSerializableExtra("company");
            txtCompany.setText(item.coName);

            content.coID = item.coID;
            content.coName = item.coName;
        }
        if (requestCode == 1006 && resultCode == RESULT_OK) {
            // The location picker returns a LatLng under "NOW_POINT" and address text under
            // "ADDRESS"; only the coordinates go into content here, and the address reaches
            // content.location through UpdateData.
            LatLng latLng = data.getParcelableExtra("NOW_POINT");
            content.lat = latLng.latitude;
            content.lng = latLng.longitude;
            String address = data.getStringExtra("ADDRESS");
            txtLocation.setText(address);
        }
        // Camera result: the photo is the file passed as EXTRA_OUTPUT; it is shown in slot
        // photoIndex and its path becomes that slot's new photo.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (photoIndex <= 0) {
                Toast.makeText(this, "图片获取失败，请重新拍摄！", Toast.LENGTH_SHORT).show();
            } else if (mOut != null) {
                Glide.with(ReInstallLightActivity.this).load(mOut).into(imgList.get(photoIndex - 1));
                selectedPhotos[photoIndex - 1] = mOut.getAbsolutePath();
            } else {
                imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
            }
        }

        if (requestCode == 1019 && resultCode == RESULT_OK) {
            AreaItem item = (AreaItem) data.getSerializableExtra("area");
            txtAreaDetail.setText(item.areaName);

            content.areaDetailCode = item.areaID;
            content.areaDetailText = item.areaName;
        }

        if (requestCode == TO_CAMERA_SELECT_ACTIVITY && resultCode == RESULT_OK) {
            // videoID is set only through this picker; initData copies just videoAssetNo from the
            // device.
            videoAssetNo = data.getStringExtra("videoAssetNo");
            videoID = data.getStringExtra("videoID");
            txtCamera.setText(data.getStringExtra("videoAssetNo"));

            content.videoID = videoID;
            content.videoAssetNo = videoAssetNo;
        }
    }

    /**
     * Builds one multipart part per slot: a new compressed file under a *Pic field, or else the
     * old photo name under the plain field. fileList holds only the compressed new photos, in slot
     * order, so current advances only when a slot uses one; with new photos in slots 1 and 3, slot
     * 1 takes fileList[0], slot 2 sends its old name and slot 3 takes fileList[1].
     */
    private void upload(List<File> fileList) {
        DeviceDetailLight.DataBean.DeviceBean.StreetLightPicBean streetLightPicBean = device.streetLightPic;
        String img1, img2, img3;
        // If the device has no streetLightPic, the old names are sent as empty strings.
        if (streetLightPicBean == null) {
            img1 = "";
            img2 = "";
            img3 = "";
        } else {
            img1 = oldPhotos[0];
            img2 = oldPhotos[1];
            img3 = oldPhotos[2];
        }

        List<MultipartBody.Part> files = new ArrayList<>();
        int current = 0;
        if (selectedPhotos[0] != null && !selectedPhotos[0].equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), fileList.get(current));
            files.add(MultipartBody.Part.createFormData("streetLightPic.lightPic", fileList.get(current).getName(), requestFile));
            current++;
        } else {
            files.add(MultipartBody.Part.createFormData("streetLightPic.light", img1));
        }

        if (selectedPhotos[1] != null && !selectedPhotos[1].equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), fileList.get(current));
            files.add(MultipartBody.Part.createFormData("streetLightPic.labelPic", fileList.get(current).getName(), requestFile));
            current++;
        } else {
            files.add(MultipartBody.Part.createFormData("streetLightPic.label", img2));
        }

        if (selectedPhotos[2] != null && !selectedPhotos[2].equals("")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), fileList.get(current));
            files.add(MultipartBody.Part.createFormData("streetLightPic.streetscapePic", fileList.get(current).getName(), requestFile));
        } else {
            files.add(MultipartBody.Part.createFormData("streetLightPic.streetscape", img3));
        }

        // The text parts from initParams and these photo parts go to the presenter; the answer
        // comes back through onInstallSuccess or onInstallFailed.
        mPresenter.reInstallDynamic(bodyMaps, files);
    }

    /**
     * Wraps each content field as a text/plain part; numeric fields become strings through + "".
     * It reads content, so UpdateData must run first, as compressor does.
     */
    public void initParams() {
        RequestBody deviceID = RequestBody.create(MediaType.parse("text/plain"), device.deviceID + "");
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        RequestBody streetLightNo = RequestBody.create(MediaType.parse("text/plain"), content.streetLightNo);
        RequestBody streetLightSerialNo = RequestBody.create(MediaType.parse("text/plain"), content.streetLightSerial + "");
        RequestBody serialNo = RequestBody.create(MediaType.parse("text/plain"), content.serial);
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones);
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.assetNo);
        RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), "streetLight");
        RequestBody location = RequestBody.create(MediaType.parse("text/plain"), content.installPos);
        RequestBody areaID = RequestBody.create(MediaType.parse("text/plain"), content.areaDetailCode);
        RequestBody pointX = RequestBody.create(MediaType.parse("text/plain"), content.lat + "");
        RequestBody pointY = RequestBody.create(MediaType.parse("text/plain"), content.lng + "");
        // environmentalState falls back to "good" when it was never set from the device or the
        // picker.
        RequestBody environmentalState = RequestBody.create(MediaType.parse("text/plain"), content.environmentalState != null ? content.environmentalState : "good");
        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), content.remark);
        RequestBody addr = RequestBody.create(MediaType.parse("text/plain"), content.location);
        RequestBody coID = RequestBody.create(MediaType.parse("text/plain"), content.coID + "");
        RequestBody videoIDBody = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNoBody = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);
        bodyMaps.put("deviceName", deviceName);
        bodyMaps.put("deviceID", deviceID);
        bodyMaps.put("streetLightNo", streetLightNo);
        bodyMaps.put("streetLightSerialNo", streetLightSerialNo);
        // The device type is always sent as "streetLight".
        bodyMaps.put("deviceType.value", deviceType);
        bodyMaps.put("assetNo", assetNo);
        bodyMaps.put("serialNo", serialNo);
        bodyMaps.put("area.areaID", areaID);
        bodyMaps.put("addr", addr);
        bodyMaps.put("location", location);
        bodyMaps.put("pointY", pointY);
        bodyMaps.put("pointX", pointX);
        bodyMaps.put("coID", coID);
        bodyMaps.put("environmentalState", environmentalState);
        bodyMaps.put("remark", remark);
        bodyMaps.put("devicePhones", devicePhones);
        bodyMaps.put("videoID", videoIDBody);
        bodyMaps.put("videoAssetNo", videoAssetNoBody);
    }

    /**
     * 压缩所选图片后上传
     */
    private void compressor() {
        // The loading dialog and the disabled button keep a second tap from starting another
        // upload while this one runs; the error path and the presenter callbacks restore the
        // button.
        loadDialog = new LoadingDialog(this, "正在压缩图片。。。");
        loadDialog.show();
        btnUpload.setClickable(false);
        // UpdateData must come before initParams so the parts are built from the current form
        // values.
        UpdateData();
        initParams();

        List<String> photos = new ArrayList<>();

        // Only slots with a new local path are compressed; with a new photo only in slot 2 the
        // list has one element.
        for (int i = 0; i < selectedPhotos.length; i++) {
            if (selectedPhotos[i] != null && !selectedPhotos[i].equals("")) {
                photos.add(selectedPhotos[i]);
            }
        }

        // map runs on the io scheduler because Luban's get compresses synchronously; the result
        // returns to the main thread, where upload and the dialog can touch the views.
        Flowable.just(photos)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        return Luban.with(ReInstallLightActivity.this).load(list).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> fileList) throws Exception {
                        loadDialog.setContent("上传图片");
                        upload(fileList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                        T.showShort(ReInstallLightActivity.this, "图片压缩失败，未上传");
                    }
                });

    }

    /**
     * Counts empty required text fields and appends each one's name to unWriteString, which is
     * reset first so repeated calls don't pile up. The company is checked through txtCompany,
     * which initData or the company picker sets.
     */
    private int countEmptyItem() {
        int result = 0;
        unWriteString = "";

        if (txtDeviceName.getText().toString().equals("")) {
            result++;
            unWriteString += "设备名称 ";
        }
        if (txtDeviceId.getText().toString().equals("")) {
            result++;
            unWriteString += "设备编号 ";
        }
        if (txtLocation.getText().toString().equals("")) {
            result++;
            unWriteString += "精确位置 ";
        }
        if (txtCompany.getText().toString().equals("")) {
            result++;
            unWriteString += "管理单位 ";
        }
        if (txtInstallPos.getText().toString().equals("")) {
            result++;
            unWriteString += "安装位置 ";
        }
        if (!radio1.isChecked() && !radio2.isChecked()) {
            unWriteString += "设备序号 ";
        }

        return result;
    }


    /**
     * Copies the typed fields into content just before initParams. Values set by pickers (company,
     * area, coordinates, environment, video ID) are already in content and are not touched here.
     */
    public void UpdateData() {
        content.assetNo = txtAssetNo.getText().toString();
        content.location = txtLocation.getText().toString();
        if (radio1.isChecked())
            content.serial = "1";
        else
            content.serial = "2";
        content.deviceName = txtDeviceName.getText().toString();
        content.streetLightNo = txtDeviceId.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.installPos = txtInstallPos.getText().toString();
        content.lightPic = selectedPhotos[0];
        content.labelPic = selectedPhotos[1];
        content.streetscapePic = selectedPhotos[2];
        content.videoAssetNo = txtCamera.getText().toString();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reports a denial; once all are granted, the camera starts.
        if (requestCode == 1021) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    T.showLong(this, "拍照相关权限未授权可能影响应用拍照功能");
                    return;
                }
            }
            // grantResults is empty when the request was interrupted; then neither the message nor
            // the camera appears.
            if (grantResults.length > 0) {
                takePhoto();
            }
        }
    }

    @Override
    public void onInstallSuccess(OperateResult operateResult) {
        // Result codes are strings: "200" reports success and closes with RESULT_OK for the
        // caller; "401" asks ReLoginUtils for a new token without resending; any other code shows
        // the server message.
        if (operateResult.getResult().equals("200")) {
            T.showShort(this, "设备重装成功");
            loadDialog.dismiss();
            btnUpload.setClickable(true);
            setResult(RESULT_OK);
            finish();
        } else if(operateResult.getResult().equals("401")){
            ReLoginUtils.getNewToken(ReInstallLightActivity.this);
        }else {
            T.showLong(this, "设备重装失败：" + operateResult.getMsg());
        }

        // The dialog is dismissed and the button re-enabled after every branch, so a 401 or a
        // failure leaves the screen usable for another try.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    @Override
    public void onInstallFailed(String msg) {
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this, msg);
    }

    @Override
    public void onEnmuSuccess(KeyValueType enmuType, String value) {

    }

    @Override
    public void onEnmuFailed(String msg) {

    }

    /**
     * The back icon and the last-menu text close the screen without sending anything.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void killMyself() {
        finish();
    }
}
