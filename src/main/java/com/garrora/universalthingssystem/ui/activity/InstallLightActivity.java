/*
 * Collects a street-light installation form, takes up to three photos with the camera, compresses
 * them and submits everything as one multipart request through InstallPresenter. Form values sit
 * in the views until UpdateData copies them into the shared content object. Both the save-draft
 * path (per-user SPUtils keys) and the upload path read that object. Pickers for company,
 * location, area and video camera return through onActivityResult under separate request codes,
 * and each writes straight into content. Upload runs validation, then compressor, initParams,
 * Luban compression on an IO thread, upload and the presenter, whose callbacks dismiss the loading
 * dialog and re-enable the button.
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
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.AreaItem;
import com.garrora.universalthingssystem.http.entity.CompanyItem;
import com.garrora.universalthingssystem.http.entity.InstallContentLight;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.InstallPresenter;
import com.garrora.universalthingssystem.http.view.InstallView;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.utils.ColorUtil;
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
 * Implements InstallView so the presenter can report back through onInstallSuccess,
 * onInstallFailed and the two enum callbacks.
 */
public class InstallLightActivity extends BaseActivity implements InstallView {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.layout_company)
    LinearLayout layoutCompany;
    @BindView(R.id.btn_getCoversLatLng)
    Button btnGetCoversLatLng;
    @BindView(R.id.img_area_detail)
    ImageView imgAreaDetail;
    @BindView(R.id.txt_area_detail)
    TextView txtAreaDetail;
    @BindView(R.id.layout_area_detail)
    LinearLayout layoutAreaDetail;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.layout_environment)
    LinearLayout layoutEnvironment;
    @BindView(R.id.img_add_pic1)
    ImageView imgAddPic1;
    @BindView(R.id.img_add_pic2)
    ImageView imgAddPic2;
    @BindView(R.id.img_add_pic3)
    ImageView imgAddPic3;
    @BindView(R.id.btn_upload)
    Button btnUpload;

    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;

    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    @BindView(R.id.txt_device_id)
    EditText txtDeviceId;
    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;
    @BindView(R.id.txt_location)
    EditText txtLocation;
    @BindView(R.id.radio_1)
    RadioButton radio1;
    @BindView(R.id.radio_2)
    RadioButton radio2;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;

    /**
     * Parallel to environmentCodes: the index chosen in the picker selects both the label shown
     * and the code sent, so the two arrays must keep the same length and order; picking index 1
     * shows the second label and stores "common".
     */
    private String[] environments = {"良好","一般","恶劣"};
    private String[] environmentCodes = {"good","common","wrong"};
    /**
     * One-based slot number, 1 to 3, set by ChoosePic; every use subtracts 1 to index
     * selectedPhotos and imgList, and 0 means no slot was chosen yet, which onActivityResult
     * reports as a failed capture.
     */
    private int photoIndex;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT; takePhoto rebuilds it for every capture.
     */
    private Uri origUri;
    private NormalDialog dialog;
    private BaseAnimatorSet mBasIn;
    private ArrayList<ImageView> imgList;
    /**
     * Absolute photo path per slot, with "" meaning empty; slot order is pole, label, streetscape,
     * matching imgList and the part names built in upload.
     */
    private String[] selectedPhotos = {"","",""};
    /**
     * File the camera writes into; onActivityResult reads it back for request code 1 and stores
     * its path in the slot named by photoIndex.
     */
    private File mOut;
    private InstallPresenter mPresenter;
    private LoadingDialog loadDialog;
    /**
     * Space-separated labels of missing required fields, rebuilt from scratch by each
     * countEmptyItem call.
     */
    private String unWriteString;
    private ProgressDialog progressDialog;
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;
    @BindView(R.id.txt_pole_id)
    EditText txtPoleId;
    /**
     * Shared model filled by UpdateData and the picker results, restored from a draft in initData,
     * saved in TipsExit and turned into request parts by initParams.
     */
    private InstallContentLight content = new InstallContentLight();
    /**
     * Filled by initParams before every upload; each submission overwrites the same keys, so no
     * stale entries pile up.
     */
    private HashMap<String,RequestBody> bodyMaps = new HashMap<>();
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.txt_tips)
    TextView txtTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_light);
        ButterKnife.bind(this);
        // The presenter is attached before the views are set up so its callbacks have a view to
        // report to.
        mPresenter = new InstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        // initView must run before initData, because initData loads saved photos into imgList,
        // which initView creates.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // The draft flag and the draft itself are keyed by the stored userId, so each user on the
        // device has a separate draft; TipsExit writes both keys.
        String tmpName = "lightInstallSave" + SPUtils.getInt("userId");
        if(SPUtils.getBoolean(tmpName,false)){
            content = SPUtils.get("lightInstall" + SPUtils.getInt("userId"),InstallContentLight.class,new InstallContentLight());
            txtDeviceId.setText(content.streetLightNo);
            // A draft saved before a type was chosen checks neither radio button.
            if("1".equals(content.streetLightType)){
                radio1.setChecked(true);
                radio2.setChecked(false);
            }else if("2".equals(content.streetLightType)){
                radio1.setChecked(false);
                radio2.setChecked(true);
            }
            txtDeviceName.setText(content.deviceName);
            mTxtPhone.setText(content.devicePhones);
            txtCamera.setText(content.videoAssetNo);
            txtInstallPos.setText(content.installPos);
            txtAreaDetail.setText(content.areaDetailText);
            txtAssetNo.setText(content.assetNo);
            txtCompany.setText(content.coName);
            txtRemarks.setText(content.remark);
            txtLocation.setText(content.location);
            txtEnvironment.setText(content.environmentalStr);
            selectedPhotos[0] = content.lightPic;
            selectedPhotos[1] = content.labelPic;
            selectedPhotos[2] = content.streetscapePic;
            // Only non-empty paths are loaded; if a saved file no longer exists, Glide shows the
            // add-picture drawable in that slot.
            for(int i = 0;i<3;i++){
                if(selectedPhotos[i] != null && selectedPhotos[i] != ""){
                    Glide.with(this).load(new File(selectedPhotos[i])).error(R.drawable.ic_add_pic).into(imgList.get(i));
                }
            }

        }else{
            content = new InstallContentLight();
        }

        // Runs after draft restore, so a scanned number passed in by the launching screen replaces
        // the draft's device number.
        String alarmNo = getIntent().getStringExtra("scanResultAlarmNo");
        if(alarmNo != null){
            txtDeviceId.setText(alarmNo);
        }
    }

    private void initListener() {
        layoutCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InstallLightActivity.this,CompanyTreeActivity.class);
                // The chosen company comes back under 1017 and is handled in onActivityResult.
                startActivityForResult(intent,1017);
            }
        });

        btnGetCoversLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InstallLightActivity.this, ChooseLocationActivity.class);
                // The location picker returns a NOW_POINT LatLng and an ADDRESS string under 1006.
                startActivityForResult(intent,1006);
            }
        });

        layoutAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InstallLightActivity.this, AreaChooseActivity.class);
                // Passes the "street" limit to the area chooser; the chosen area returns under
                // 1019.
                intent.putExtra("areaLimit","street");
                startActivityForResult(intent,1019);
            }
        });
        layoutEnvironment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the labels into a new array each time the picker opens; the picked index
                // is then used for both the label and the code array.
                final String strings[] = new String[environments.length];
                for (int i = 0 ;i< environments.length ;i++){
                    strings[i] = environments[i];
                }
                OptionPicker picker = new OptionPicker(InstallLightActivity.this, strings);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        txtEnvironment.setText(strings[index]);
                        // The label is kept only so a restored draft can show it again; the code
                        // in environmentalState is what initParams sends.
                        content.environmentalStr = strings[index];
                        content.environmentalState = environmentCodes[index];
                    }
                });
                picker.show();
            }
        });
    }

    /**
     * Photo slots set photoIndex to 1, 2 or 3 before selectPhoto; the camera row opens
     * CameraSelectActivity, whose result fills videoID and videoAssetNo.
     */
    @OnClick({R.id.img_add_pic1,R.id.img_add_pic2,R.id.img_add_pic3,R.id.ll_camera})
    public void ChoosePic(View view) {
        switch (view.getId()){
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
            case R.id.ll_camera:
                Intent intent1 = new Intent(InstallLightActivity.this, CameraSelectActivity.class);
                startActivityForResult(intent1, TO_CAMERA_SELECT_ACTIVITY);
                break;
        }

    }

    /**
     * An empty slot goes straight to the camera, after a permission check on API 23 and later; a
     * filled slot first shows a menu to retake, delete or cancel.
     */
    private void selectPhoto() {
        if ("".equals(selectedPhotos[photoIndex-1])){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // PermissionUtils calls back with permissionGrant, with permissionDeny (a dialog
                // that opens this app's system settings page), or with requestPermission for the
                // permissions still missing; those are requested under 1021 so
                // onRequestPermissionsResult can resume takePhoto.
                PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                    @Override
                    public void permissionGrant() {
                        takePhoto();
                    }

                    @Override
                    public void permissionDeny() {
                        new android.app.AlertDialog.Builder(InstallLightActivity.this).setTitle("温馨提示")
                                .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent localIntent = new Intent();
                                        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                        startActivity(localIntent);
                                    }
                                }).show();
                    }

                    @Override
                    public void requestPermission(List<String> permissions) {
                        ActivityCompat.requestPermissions(InstallLightActivity.this, permissions.toArray(new String[permissions.size()]), 1021);
                    }
                });
            } else {
                takePhoto();
            }
            // Stops here so an empty slot never also shows the retake/delete menu.
            return ;
        }
        final String[] stringItems = {"拍摄照片", "删除选中", "取消"};

        final NormalListDialog udialog = new NormalListDialog(this, stringItems);
        udialog.title("选择操作").layoutAnimation(null).titleBgColor(ColorUtil.sky_blue).show();
        udialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionUtils.requestPermissions(InstallLightActivity.this, new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                                @Override
                                public void permissionGrant() {
                                    takePhoto();
                                }

                                @Override
                                public void permissionDeny() {
                                    new android.app.AlertDialog.Builder(InstallLightActivity.this).setTitle("温馨提示")
                                            .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent localIntent = new Intent();
                                                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                                    startActivity(localIntent);
                                                }
                                            }).show();
                                }

                                @Override
                                public void requestPermission(List<String> permissions) {
                                    ActivityCompat.requestPermissions(InstallLightActivity.this, permissions.toArray(new String[permissions.size()]), 1021);
                                }
                            });
                        } else {
                            takePhoto();
                        }
                        udialog.dismiss();
                        break;
                    case 1:
                        // Resetting the path to "" makes countEmptyItem count this photo as
                        // missing again, and the next tap on the slot goes straight to the camera.
                        selectedPhotos[photoIndex-1] = "";
                        imgList.get(photoIndex-1).setImageResource(R.drawable.ic_add_pic);
                        udialog.dismiss();
                        break;
                    case 2:
                        udialog.dismiss();
                        break;
                }

            }
        });


    }

    /**
     * Builds a file named from the pattern IMG_yyyyMMddHHmmss.jpg in DCIM/Camera on external
     * storage, creating the folder when needed, and asks the system camera to write the capture
     * there.
     */
    private void takePhoto() {
        String fileDir = "";
        // If external storage is not mounted, fileDir stays "" and the toast below ends the
        // capture attempt.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File f = new File(fileDir);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        if (StringUtils.isEmpty(fileDir)) {
            Toast.makeText(this, "无法保存照片，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }
        String fileName = "IMG_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        mOut = new File(fileDir, fileName);

        // This file Uri is used only below API 24; from N onward it is replaced by a FileProvider
        // content Uri whose authority is the package name plus ".provider".
        origUri = Uri.fromFile(mOut);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            origUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mOut);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
        // Request code 1 matches the photo branch of onActivityResult, which relies on photoIndex
        // and mOut still holding the values set before the capture.
        startActivityForResult(intent, 1);
    }

    /**
     * Sets up the title bar and the upload button. The button checks required fields first, then
     * checks the phone number with RegxHelper only when it is non-empty, and only then calls
     * compressor.
     */
    private void initView() {
        txtRightMenu.setVisibility(View.GONE);
        textTitle.setText("新增路灯设备");
        txtTips.setVisibility(View.GONE);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkIsNull())return;

                if(!"".equals(mTxtPhone.getText().toString()) && !RegxHelper.regxPhone(mTxtPhone.getText().toString())){
                    T.showShort(InstallLightActivity.this,"手机号码格式错误");
                    return;
                }

                compressor();
            }
        });
        // List order must match selectedPhotos, because both are indexed with photoIndex - 1.
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each block below handles one request code and acts only on RESULT_OK, so a cancelled
        // picker leaves content and the views unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 1017 && resultCode == Activity.RESULT_OK){
            // The company ID is what gets sent; the name is kept for display and for a restored
            // draft.
            CompanyItem obj = (CompanyItem) data.getSerializableExtra("company");
            txtCompany.setText(obj.coName);
            content.coID = obj.coID;
            content.coName = obj.coName;
        }

        //选择地址页面回传值
        if(requestCode == 1006 && resultCode == Activity.RESULT_OK){
            // Latitude and longitude are kept only in content; the address goes into txtLocation,
            // and UpdateData later copies it to content.location, which is sent as "addr".
            LatLng latLng= data.getParcelableExtra("NOW_POINT");
            content.lat = latLng.latitude;
            content.lng = latLng.longitude;
            String text =  data.getStringExtra("ADDRESS");
            txtLocation.setText(text);
        }

        // A successful capture loads mOut into the slot image and records its path; if mOut is
        // null, the slot shows the add-picture image again and its stored path stays as it was.
        if ((resultCode == RESULT_OK)&&(requestCode == 1)){
             if (photoIndex <= 0) {
                Toast.makeText(this, "图片获取失败，请重新拍摄！", Toast.LENGTH_SHORT).show();
             } else if (mOut != null) {
                Glide.with(this).load(mOut).into(imgList.get(photoIndex-1));
                selectedPhotos[photoIndex-1] = mOut.getAbsolutePath();
            }else {
                imgList.get(photoIndex-1).setImageResource(R.drawable.ic_add_pic);
            }
        }

        if(requestCode == 1019 && resultCode == RESULT_OK){
            // The area ID is sent as area.areaID; the name is kept for display and for the draft.
            AreaItem area = (AreaItem) data.getSerializableExtra("area");
            txtAreaDetail.setText(area.areaName);
            content.areaDetailCode = area.areaID;
            content.areaDetailText = area.areaName;
        }

        if (requestCode == TO_CAMERA_SELECT_ACTIVITY && resultCode == RESULT_OK){
            // The asset number is also written into txtCamera because UpdateData reads
            // content.videoAssetNo back from that view; videoID has no view and is set only here
            // or from a draft.
            videoAssetNo = data.getStringExtra("videoAssetNo");
            videoID = data.getStringExtra("videoID");
            txtCamera.setText(data.getStringExtra("videoAssetNo"));
            content.videoID=videoID;
            content.videoAssetNo =videoAssetNo;
        }

    }

    /**
     * Request code for CameraSelectActivity, used by ChoosePic and matched in onActivityResult.
     */
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;
    private String videoAssetNo ;
    private String videoID ;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;

    /**
     * Returns true and shows the count and the labels of missing fields when anything required is
     * empty. The second countEmptyItem call rebuilds the same unWriteString, because the form has
     * not changed in between.
     */
    private boolean checkIsNull() {
        if (countEmptyItem() == 0)
            return false;
        else {
            T.showLong(this,"请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
            return true;
        }
    }

    /**
     * files holds the compressed photos for the non-empty slots only, in slot order, so j walks
     * through it. With slots 1 and 3 filled, slot 1 takes files[0] and sets j to 1, slot 2 is
     * skipped, and slot 3 takes files[1]. Because checkIsNull requires all three photos, the
     * upload path normally gets three files.
     */
    private void upload(List<File> files) {
        List<MultipartBody.Part> imgParts = new ArrayList<>();

        int j = 0;

        if(selectedPhotos[0] != "" && selectedPhotos[0] != null){
            RequestBody mFile = RequestBody.create(MediaType.parse("image/jpg"),files.get(0));
            MultipartBody.Part mPic = MultipartBody.Part.createFormData("streetLightPic.lightPic",files.get(0).getName(),mFile);
            imgParts.add(mPic);
            j = 1;
        }else{
            // A null placeholder keeps each photo part at its slot's position in the list passed
            // to installDynamic.
            imgParts.add(null);
        }
        if(selectedPhotos[1] != "" && selectedPhotos[1] != null){
            RequestBody mFile1 = RequestBody.create(MediaType.parse("image/jpg"),files.get(j));
            MultipartBody.Part mPic1 = MultipartBody.Part.createFormData("streetLightPic.labelPic",files.get(j ++).getName(),mFile1);
            imgParts.add(mPic1);
        }else{
            imgParts.add(null);
        }
        if(selectedPhotos[2] != "" && selectedPhotos[2] != null){
            RequestBody mFile2 = RequestBody.create(MediaType.parse("image/jpg"),files.get(j));
            MultipartBody.Part mPic2 = MultipartBody.Part.createFormData("streetLightPic.streetscapePic",files.get(j).getName(),mFile2);
            imgParts.add(mPic2);
        }else{
            imgParts.add(null);
        }

        // bodyMaps must already hold the text fields; compressor calls initParams before
        // compression starts.
        mPresenter.installDynamic(bodyMaps,imgParts);
    }

    /**
     * Turns content into text/plain parts, so UpdateData must run first. Latitude is sent as
     * pointX and longitude as pointY. installPos is sent under "location" while the address text
     * goes to "addr", and the device type is fixed to "streetLight". coID and the coordinates are
     * joined with "" to send them as text.
     */
    public void initParams(){
        RequestBody deviceNameReq = RequestBody.create(MediaType.parse("text/plain"),content.deviceName);
        RequestBody streetLightNoReq = RequestBody.create(MediaType.parse("text/plain"),content.streetLightNo);
        RequestBody serialReq = RequestBody.create(MediaType.parse("text/plain"),content.serial);
        RequestBody devicePhonesReq = RequestBody.create(MediaType.parse("text/plain"),content.devicePhones);
        RequestBody streetLightTypeReq = RequestBody.create(MediaType.parse("text/plain"),content.streetLightType);
        RequestBody assetNoReq = RequestBody.create(MediaType.parse("text/plain"),content.assetNo);
        RequestBody deviceTypeReq = RequestBody.create(MediaType.parse("text/plain"),"streetLight");
        RequestBody locationReq = RequestBody.create(MediaType.parse("text/plain"),content.installPos);
        RequestBody areaDetailCodeReq = RequestBody.create(MediaType.parse("text/plain"),content.areaDetailCode);
        RequestBody latReq = RequestBody.create(MediaType.parse("text/plain"),content.lat + "");
        RequestBody lngReq = RequestBody.create(MediaType.parse("text/plain"),content.lng + "");
        // An environment never picked in this session or in the draft is sent as "good", the first
        // code.
        RequestBody environmentalStateReq = RequestBody.create(MediaType.parse("text/plain"),
                content.environmentalState != null ? content.environmentalState : "good");
        RequestBody remarkReq = RequestBody.create(MediaType.parse("text/plain"),content.remark);
        RequestBody addrReq = RequestBody.create(MediaType.parse("text/plain"),content.location);
        RequestBody coIDReq = RequestBody.create(MediaType.parse("text/plain"),content.coID + "");
        RequestBody videoIDReq = RequestBody.create(MediaType.parse("text/plain"),content.videoID);
        RequestBody videoAssetNoReq = RequestBody.create(MediaType.parse("text/plain"),content.videoAssetNo);


        bodyMaps.put("deviceName",deviceNameReq);
        bodyMaps.put("streetLightNo",streetLightNoReq);
        bodyMaps.put("deviceType.value",deviceTypeReq);
        bodyMaps.put("assetNo",assetNoReq);
        bodyMaps.put("serialNo",serialReq);
        bodyMaps.put("streetLightType",streetLightTypeReq);
        bodyMaps.put("area.areaID",areaDetailCodeReq);
        bodyMaps.put("addr",addrReq);
        bodyMaps.put("location",locationReq);
        bodyMaps.put("pointY",lngReq);
        bodyMaps.put("pointX",latReq);
        bodyMaps.put("coID",coIDReq);
        bodyMaps.put("environmentalState",environmentalStateReq);
        bodyMaps.put("remark",remarkReq);
        bodyMaps.put("devicePhones",devicePhonesReq);
        bodyMaps.put("videoID",videoIDReq);
        bodyMaps.put("videoAssetNo",videoAssetNoReq);
    }

    /**
     * Shows the loading dialog and disables the upload button until a compression error or a
     * presenter callback re-enables it, which prevents double submission. It then refreshes
     * content, builds the text parts and compresses the non-empty photo paths with Luban before
     * uploading.
     */
    private void compressor() {
        loadDialog = new LoadingDialog(InstallLightActivity.this, "正在压缩图片。。。");
        loadDialog.show();
        btnUpload.setClickable(false);
        UpdateData();
        initParams();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.length; i++)
            if (!selectedPhotos[i].equals("") && selectedPhotos[i] != null)
                list.add(selectedPhotos[i]);
        // Flowable.just emits the single path list; the first observeOn moves the blocking Luban
        // get() onto the IO scheduler, and the second brings the result back to the main thread so
        // views and the dialog can be touched.
        Flowable.just(list).observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        return Luban.with(InstallLightActivity.this).load(list).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> list) throws Exception {
                        // The same dialog stays open with new text while the presenter uploads;
                        // onInstallSuccess or onInstallFailed dismisses it.
                        loadDialog.setContent("上传图片");
                        upload(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // On a compression failure nothing is sent, and the button is re-enabled
                        // so the user can try again.
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                        T.showShort(InstallLightActivity.this, "图片压缩失败，未上传");
                    }
                });
    }

    /**
     * Counts the required items that are empty and appends each one's label to unWriteString.
     * Required are name, number, location, company, install position, a checked radio button and
     * all three photos. Asset number, remarks, phone, environment, area and camera are optional.
     * If only the name and the label photo are missing, this returns 2 and lists those two labels.
     */
    private int countEmptyItem() {
        int i = 0;
        unWriteString = "";
        if(txtDeviceName.getText().toString().equals("")){
            unWriteString = unWriteString + "设备名称" + " ";
            i ++;
        }
        if(txtDeviceId.getText().toString().equals("")){
            unWriteString = unWriteString + "设备编号" + " ";
            i ++;
        }
        if(txtLocation.getText().toString().equals("")){
            unWriteString = unWriteString + "精确位置" + " ";
            i ++;
        }
        // txtCompany is filled only by the company picker or a restored draft, so this checks that
        // a company was chosen.
        if(txtCompany.getText().toString().equals("")){
            unWriteString = unWriteString + "管理单位" + " ";
            i ++;
        }
        if(txtInstallPos.getText().toString().equals("")){
            unWriteString = unWriteString + "安装位置" + " ";
            i ++;
        }
        // A missing serial is counted like the other fields (initParams needs content.serial).
        if(!radio1.isChecked() && !radio2.isChecked()) {
            unWriteString = unWriteString + "设备序号" + " ";
            i ++;
        }
        if((selectedPhotos[0].equals("") || selectedPhotos[0] == null)){
            unWriteString = unWriteString + "灯杆图" + " ";
            i ++;
        }
        if((selectedPhotos[1].equals("") || selectedPhotos[1] == null)){
            unWriteString = unWriteString + "标签图" + " ";
            i ++;
        }
        if((selectedPhotos[2].equals("") || selectedPhotos[2] == null)){
            unWriteString = unWriteString + "街景图" + " ";
            i ++;
        }

        return i;
    }

    /**
     * The title bar's back icon and left menu text lead to the same save-or-clear prompt as the
     * back key.
     */
    @OnClick({R.id.imgLeftIcon,R.id.txt_lastMenu})
    public void onClick(View view){
        TipsExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press shows the save prompt; pressing back while it is showing only closes
        // it and stays on the form.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else {
                //弹出提示框
                TipsExit();
            }
            return false;
        }
        return false;
    }

    /**
     * Shows a two-button prompt. The first button only sets this user's draft flag to false, so
     * initData ignores any stored draft, and then finishes. The second button refreshes content,
     * saves it with the flag set to true and finishes.
     */
    private void TipsExit() {
        final String[] mOperations = new String[]{"清除" ,"保存"};

        dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("是否保存当前内容").style(1).titleTextSize(23).title("提示").contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#000000")).dividerColor(Color.parseColor("#222222"))
                .btnTextSize(15.5f, 15.5f).btnTextColor(Color.parseColor("#249dc7"), Color.parseColor("#249dc7"))
                .btnPressColor(Color.parseColor("#aaaaaa")).widthScale(0.85f).showAnim(mBasIn).btnText(mOperations).titleTextColor(Color.GRAY)
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        String tmpName = "lightInstallSave" + SPUtils.getInt("userId");
                        SPUtils.putBoolean(tmpName,false);
                        dialog.dismiss();
                        finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        UpdateData();
                        String tmpName = "lightInstallSave" + SPUtils.getInt("userId");
                        SPUtils.putBoolean(tmpName,true);
                        SPUtils.put("lightInstall" + SPUtils.getInt("userId"),content);
                        dialog.dismiss();
                        finish();
                    }
                }
        );
    }

    /**
     * Copies the current form values into content for both saving and upload. serial and
     * streetLightType follow the checked radio button. If neither is checked, both keep their
     * previous values.
     */
    public void UpdateData(){
        // Only view-backed fields are read here; company, area, environment, coordinates and
        // videoID are written into content directly by the pickers and are kept as they are.
        content.assetNo = txtAssetNo.getText().toString();
        content.location = txtLocation.getText().toString();
        if(radio1.isChecked()){
            content.serial = "1";
            content.streetLightType = "1";
        }else if(radio2.isChecked()){
            content.serial = "2";
            content.streetLightType = "2";
        }

        content.deviceName = txtDeviceName.getText().toString();
        content.streetLightNo = txtDeviceId.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.installPos = txtInstallPos.getText().toString();
        // Whatever txtCamera shows becomes the saved and sent asset number.
        content.videoAssetNo = txtCamera.getText().toString();

        content.lightPic = selectedPhotos[0];
        content.labelPic = selectedPhotos[1];
        content.streetscapePic = selectedPhotos[2];

    }

    /**
     * Required by InstallView; this screen does not use enum results, so both enum callbacks are
     * empty.
     */
    @Override
    public void onEnmuSuccess(KeyValueType cameraId, String msg) {

    }

    @Override
    public void onEnmuFailed(String error) {

    }

    /**
     * Shows one warning if any requested permission was denied, then stops checking. Once all are
     * granted, the camera starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode==1021){
            for (int i = 0;i<grantResults.length;i++) {
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    T.showLong(this,"拍照相关权限未授权可能影响应用拍照功能");
                    return;
                }
            }
            // An empty grantResults, as when the request is interrupted, neither warns nor opens
            // the camera.
            if (grantResults.length > 0) {
                takePhoto();
            }
        }
    }

    /**
     * Result "200" confirms the install, posts an installSuccess MessageEvent on EventBus for
     * other listeners and closes the screen. "401" asks ReLoginUtils for a new token and resends
     * nothing. Any other result shows the server message. In every case the loading dialog is
     * dismissed and the upload button re-enabled below.
     */
    @Override
    public void onInstallSuccess(OperateResult installResult) {
        if (installResult.getResult().equals("200")) {
            T.showShort(this, "设备报装成功");
            loadDialog.dismiss();
            btnUpload.setClickable(true);
            EventBus.getDefault().post(new MessageEvent("installSuccess"));
            finish();
        } else if(installResult.getResult().equals("401")){
            ReLoginUtils.getNewToken(this);
        }else{
            T.showLong(this, "设备报装失败：" + installResult.getMsg());
        }
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    @Override
    public void onInstallFailed(String error) {
        // Presenter or network errors arrive as a ready-made message; the form keeps its values,
        // so the user can submit again.
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this,error);
    }


}
