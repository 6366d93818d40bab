/*
 * Runs a device-registration form whose extra fields are built at run time from the enum,
 * device-number, property and picture configs of the DeviceTypeEntity passed in the intent.
 * Pickers and child activities fill the form through onActivityResult and the presenter's enum
 * callback. They use currentEdit* indices, set just before each launch, to know which row to
 * update. Form values are mirrored into an InstallContentDynamic, which can be saved per device
 * type and user on exit and restored on the next open. Upload checks required fields and the phone
 * number, compresses the chosen photos off the main thread, then builds a multipart request and
 * hands it to InstallPresenter.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.AreaItem;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.CompanyItem;
import com.garrora.universalthingssystem.http.entity.DeviceTypeEntity;
import com.garrora.universalthingssystem.http.entity.InstallContentDynamic;
import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.http.entity.OperateResult;
import com.garrora.universalthingssystem.http.presenter.InstallPresenter;
import com.garrora.universalthingssystem.http.view.InstallView;
import com.garrora.universalthingssystem.ui.adapter.InstallPicListAdapter;
import com.garrora.universalthingssystem.ui.dialog.LoadingDialog;
import com.garrora.universalthingssystem.ui.widgets.InstallItemDeviceNoView;
import com.garrora.universalthingssystem.ui.widgets.InstallItemEnumView;
import com.garrora.universalthingssystem.ui.widgets.InstallItemNormalView;
import com.garrora.universalthingssystem.ui.widgets.InstallItemPicViewEntity;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;
import com.garrora.universalthingssystem.utils.PermissionUtil;
import com.garrora.universalthingssystem.utils.ReLoginUtils;
import com.garrora.universalthingssystem.utils.RegxHelper;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.SelectPhotoUtils;
import com.garrora.universalthingssystem.utils.T;
import com.garrora.universalthingssystem.utils.CollectionUnitUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * Acts as the InstallView for its own InstallPresenter, which reports upload and enum lookup
 * results back through the callbacks at the end of the class.
 */
public class InstallDynamicActivity extends BaseActivity implements InstallView {
    /**
     * Request code for the key-ID reader started from the keyID property row; its result fills
     * that row.
     */
    public static final int REQUEST_CODE_TO_GET_OUT_COVER_KEY = 10;
    /**
     * Request code for the QR scan started from a device-number row; the scanned number goes to
     * the row at currentEditDeviceNoViewIndex.
     */
    public static final int TO_SCAN_ACTIVITY = 7;
    @BindView(R.id.txt_device_name)
    EditText txtDeviceName;
    @BindView(R.id.txt_assetNo)
    EditText txtAssetNo;
    @BindView(R.id.txt_camera)
    TextView txtCamera;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_area_detail)
    TextView txtAreaDetail;
    @BindView(R.id.layout_area_detail)

    LinearLayout layoutAreaDetail;
    @BindView(R.id.txt_location)
    EditText txtLocation;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.txt_rightMenu)

    TextView txtRightMenu;
    @BindView(R.id.btn_getLatLng)
    Button btnGetLatLng;
    @BindView(R.id.txt_install_pos)
    EditText txtInstallPos;
    @BindView(R.id.txt_manager)
    TextView txtManager;
    @BindView(R.id.layout_manager)
    LinearLayout layoutManager;
    @BindView(R.id.txt_environment)
    TextView txtEnvironment;
    @BindView(R.id.layout_environmentr)
    LinearLayout layoutEnvironmentr;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.btn_upload)
    Button btnUpload;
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
    @BindView(R.id.txt_phone)
    EditText mTxtPhone;
    @BindView(R.id.img_area_detail)
    ImageView imgAreaDetail;
    @BindView(R.id.rv_pic_list)
    RecyclerView rv_pic_list;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.layout_picture)
    LinearLayout layoutPicture;
    @BindView(R.id.ll_deviceNo_container)
    LinearLayout ll_deviceNo_container;
    @BindView(R.id.ll_enum_container)
    LinearLayout ll_enum_container;
    @BindView(R.id.ll_normal_container)
    LinearLayout ll_normal_container;
    @BindView(R.id.ll_pic_container)
    LinearLayout ll_pic_container;
    @BindView(R.id.ll_unit)
    LinearLayout ll_unit;
    @BindView(R.id.ll_getLocation)
    LinearLayout llGetLocation;


    /**
     * Created, attached and started in onCreate, and stopped in onDestroy.
     */
    private InstallPresenter mPresenter;
    /**
     * Read from the intent in onCreate and replaced by the saved draft's copy when one exists; its
     * config lists define every dynamic row and also carry row values into the saved draft.
     */
    private DeviceTypeEntity deviceTypeEntity;
    private Uri origUri;
    private File mOut;
    /**
     * Display names for the environment picker; the picked index selects the code at the same
     * index in environmentCodes, so both arrays must keep the same length and order.
     */
    private String[] environments = new String[]{"良好", "一般", "恶劣"};
    private String[] environmentCodes = new String[]{"good", "common", "wrong"};
    private boolean isAddDevice = false;
    private ProgressDialog progressDialog;
    private String[] selectedPhotos = new String[]{"", "", "", "", ""};
    /**
     * Request code for CameraSelectActivity, whose result sets the video asset number and ID.
     */
    private static final int TO_CAMERA_SELECT_ACTIVITY = 5;
    private LoadingDialog loadDialog;
    private ArrayList<ImageView> imgList;

    /**
     * Each dynamic view list holds rows in the same order as the matching config list of
     * deviceTypeEntity, so index i in a view list and index i in its config list are the same
     * field; UpdateData and the pickers rely on this.
     */
    private List<InstallItemEnumView> installItemEnumViewList = new ArrayList<>();
    private List<InstallItemDeviceNoView> installItemDeviceNoViewList = new ArrayList<>();
    private List<InstallItemNormalView> installItemNormalViewList = new ArrayList<>();
    /**
     * Backing list for the picture grid adapter; an entry with an empty path has no photo and is
     * skipped at upload.
     */
    private List<InstallItemPicViewEntity> installItemPicViewEntityList = new ArrayList<>();
    private InstallPicListAdapter installPicListAdapter;

    /**
     * Row being edited, set by the click that opens a picker, scanner or camera and read when that
     * result comes back; only one edit of each kind can be pending at a time.
     */
    private int currentEditEnumViewIndex;
    private int currentEditDeviceNoViewIndex;
    private int currentEditPicIndex;
    private int photoIndex;
    /**
     * Position of the property row whose field value is keyID; if several match, the last wins,
     * and if none does it stays 0.
     */
    private int outCoverKeyIdViewIndex;

    /**
     * Filled in compressor with the picture-list index of each non-empty photo, in order, so the
     * i-th compressed file can be matched to its field in upload.
     */
    List<Integer> needUploadPicIndexList = new ArrayList<>();
    private String videoAssetNo = "";
    private String videoID = "";
    /**
     * Recreated by UpdateData and filled by initParams; holds the text parts of the upload request
     * keyed by form field name.
     */
    private HashMap<String, RequestBody> bodyMaps;
    /**
     * Draft of the form: non-dynamic picks are written here as they happen and text fields are
     * copied in by UpdateData; this object is what gets stored to SPUtils on exit.
     */
    private InstallContentDynamic content;
    private BaseAnimatorSet mBasIn;
    /**
     * Exit prompt, kept so the back key can close it while it is showing.
     */
    private NormalDialog dialog;
    /**
     * Names of missing required fields, reset and rebuilt on each countEmptyItem call for the
     * error toast.
     */
    private String unWriteString;

    /**
     * Order matters here: deviceTypeEntity must be read before initData, which may swap it for the
     * saved draft's copy, and initView must follow so the rows are built from that copy with its
     * stored values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_normal);
        ButterKnife.bind(this);
        // The camera's output file outlives a process restart, so a photo taken then can be read.
        SelectPhotoUtils.restoreOutputImage(savedInstanceState);
        mPresenter = new InstallPresenter(this);
        mPresenter.attachView(this);
        mPresenter.onCreate();
        deviceTypeEntity = (DeviceTypeEntity) getIntent().getSerializableExtra("deviceTypeInfo");
        initData();
        initView();
        initListener();
    }

    /**
     * Looks up the draft flag under dynamicInstallSave + device type value + user id; with type
     * value X and user id 7 the flag key is dynamicInstallSaveX7 and the content key is
     * dynamicInstallX7. When the flag is false a new empty draft is used.
     */
    private void initData() {
        if (SPUtils.getBoolean("dynamicInstallSave" + deviceTypeEntity.getValue() + SPUtils.getInt("userId"), false)) {
            content = SPUtils.get("dynamicInstall" + deviceTypeEntity.getValue() + SPUtils.getInt("userId"), InstallContentDynamic.class, new InstallContentDynamic());
            // The saved entity carries the row values written by UpdateData, so the dynamic rows
            // built afterwards in initView show them again.
            deviceTypeEntity = content.deviceTypeEntity;
            txtDeviceName.setText(content.deviceName);
            mTxtPhone.setText(content.devicePhones);
            txtCamera.setText(content.videoAssetNo);
            txtInstallPos.setText(content.location);
            txtAreaDetail.setText(content.areaName);
            txtAssetNo.setText(content.assetNo);
            txtEnvironment.setText(content.environmentalStateName);
            txtRemarks.setText(content.remark);
            txtManager.setText(content.coName);
            txtLocation.setText(content.addr);
        } else {
            content = new InstallContentDynamic();
        }
    }


    /**
     * Action sheet for the picture cell at currentEditPicIndex: item 0 asks for the camera
     * permission with request code 4, whose grant callback starts the camera; item 1 clears the
     * path so that cell counts as empty; item 2 only closes the sheet.
     */
    public void showSelectPic() {
        final String[] stringItems_05 = {"拍摄照片", "删除选中", "取消"};
        final NormalListDialog dialog_05 = new NormalListDialog(InstallDynamicActivity.this, stringItems_05);
        dialog_05.title("选择操作")
                .layoutAnimation(null)
                .titleBgColor(ContextCompat.getColor(this, R.color.common_gray))
                .show();
        dialog_05.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        dialog_05.dismiss();
                        PermissionUtil.requestPermission(InstallDynamicActivity.this, 4, permissionGrant);
                        break;
                    case 1:
                        dialog_05.dismiss();
                        installItemPicViewEntityList.get(currentEditPicIndex).setPicPath("");
                        installPicListAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        dialog_05.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Builds the four groups of dynamic rows from deviceTypeEntity; a group whose config list is
     * null or empty is hidden. Each row takes its label, hint, required flag, field name and
     * current value from its config entry.
     */
    private void initView() {
        ll_unit.setVisibility(View.GONE);

        //初始化枚举类动态控件
        if (deviceTypeEntity.getEnumsConfig() != null && deviceTypeEntity.getEnumsConfig().size() > 0) {
            ll_enum_container.setVisibility(View.VISIBLE);
            for (int i = 0; i < deviceTypeEntity.getEnumsConfig().size(); i++) {
                InstallItemEnumView installItemEnumView = new InstallItemEnumView(this);
                installItemEnumView.setItemName(deviceTypeEntity.getEnumsConfig().get(i).getName() + ":");
                installItemEnumView.setHint("点击选择" + deviceTypeEntity.getEnumsConfig().get(i).getName());
                installItemEnumView.setMust(deviceTypeEntity.getEnumsConfig().get(i).isMust());
                installItemEnumView.setFieldName(deviceTypeEntity.getEnumsConfig().get(i).getValue());
                // The row shows the display value from getItemValueCN; the value from getItemValue
                // is kept alongside it and is the one initParams sends.
                installItemEnumView.setItemValue(deviceTypeEntity.getEnumsConfig().get(i).getItemValueCN());
                installItemEnumView.setItemValueEn(deviceTypeEntity.getEnumsConfig().get(i).getItemValue());
                // Captured per row so the listener knows which row was tapped; the presenter
                // answers through onEnmuSuccess, which reads currentEditEnumViewIndex.
                final int index = i;
                installItemEnumView.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentEditEnumViewIndex = index;
                        mPresenter.getEnmuMap(deviceTypeEntity.getEnumsConfig().get(currentEditEnumViewIndex).getValue());
                    }
                });
                installItemEnumViewList.add(installItemEnumView);
                ll_enum_container.addView(installItemEnumView);
            }
        } else {
            ll_enum_container.setVisibility(View.GONE);
        }

        //初始化设备编号类动态控件
        if (deviceTypeEntity.getDevNosConfig() != null && deviceTypeEntity.getDevNosConfig().size() > 0) {
            ll_deviceNo_container.setVisibility(View.VISIBLE);
            for (int i = 0; i < deviceTypeEntity.getDevNosConfig().size(); i++) {
                InstallItemDeviceNoView installItemDeviceNoView = new InstallItemDeviceNoView(InstallDynamicActivity.this);
                installItemDeviceNoView.setItemName(deviceTypeEntity.getDevNosConfig().get(i).getName() + ":");
                installItemDeviceNoView.setHint("请输入" + deviceTypeEntity.getDevNosConfig().get(i).getName());
                installItemDeviceNoView.setMust(deviceTypeEntity.getDevNosConfig().get(i).isMust());
                installItemDeviceNoView.setFieldName(deviceTypeEntity.getDevNosConfig().get(i).getValue());
                installItemDeviceNoView.setItemValue(deviceTypeEntity.getDevNosConfig().get(i).getItemValue());

                // The scanner's answer comes back under TO_SCAN_ACTIVITY and is written to the row
                // whose index is stored here.
                final int index = i;
                installItemDeviceNoView.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentEditDeviceNoViewIndex = index;
                        //点击二维码扫码按钮
                        Intent intent = new Intent(InstallDynamicActivity.this, QRCodeScanActivity.class);
                        intent.putExtra("type", "scanSingleInstall");
                        startActivityForResult(intent, TO_SCAN_ACTIVITY);
                    }
                });
                installItemDeviceNoViewList.add(installItemDeviceNoView);
                ll_deviceNo_container.addView(installItemDeviceNoView);
            }
        } else {
            ll_deviceNo_container.setVisibility(View.GONE);
        }

        //初始化普通文本框动态控件
        if (deviceTypeEntity.getPropertysConfig() != null && deviceTypeEntity.getPropertysConfig().size() > 0) {
            ll_normal_container.setVisibility(View.VISIBLE);
            for (int i = 0; i < deviceTypeEntity.getPropertysConfig().size(); i++) {
                InstallItemNormalView installItemNormalView = new InstallItemNormalView(this);
                installItemNormalView.setItemName(deviceTypeEntity.getPropertysConfig().get(i).getName() + ":");
                installItemNormalView.setHint("请输入" + deviceTypeEntity.getPropertysConfig().get(i).getName());
                installItemNormalView.setMust(deviceTypeEntity.getPropertysConfig().get(i).isMust());
                installItemNormalView.setFieldName(deviceTypeEntity.getPropertysConfig().get(i).getValue());
                installItemNormalView.setItemValue(deviceTypeEntity.getPropertysConfig().get(i).getItemValue());
                // Only the property whose field value is keyID gets the extra button that starts
                // the key-ID reader.
                if ("keyID".equals(deviceTypeEntity.getPropertysConfig().get(i).getValue())) {
                    outCoverKeyIdViewIndex = i;
                    installItemNormalView.setGetBtnVisibility(true);
                    installItemNormalView.setOnGetBtnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(InstallDynamicActivity.this, GetBlueOutCoverKeyNoActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_TO_GET_OUT_COVER_KEY);
                        }
                    });
                }
                installItemNormalViewList.add(installItemNormalView);
                ll_normal_container.addView(installItemNormalView);
            }
        } else {
            ll_normal_container.setVisibility(View.GONE);
        }

        //初始化照片类动态控件
        if (deviceTypeEntity.getDevicePicsConfig() != null && deviceTypeEntity.getDevicePicsConfig().size() > 0) {
            ll_pic_container.setVisibility(View.VISIBLE);
            // The adapter is built over this same list object, so entries added below and later
            // path changes appear once notifyDataSetChanged is called.
            installItemPicViewEntityList.clear();
            installPicListAdapter = new InstallPicListAdapter(installItemPicViewEntityList);
            for (int i = 0; i < deviceTypeEntity.getDevicePicsConfig().size(); i++) {
                InstallItemPicViewEntity view = new InstallItemPicViewEntity();
                view.setPicName(deviceTypeEntity.getDevicePicsConfig().get(i).getName());
                view.setFieldName(deviceTypeEntity.getDevicePicsConfig().get(i).getValue());
                view.setMust(deviceTypeEntity.getDevicePicsConfig().get(i).isMust());
                // A restored draft carries the earlier photo path here, so a previously taken
                // photo shows again.
                view.setPicPath(deviceTypeEntity.getDevicePicsConfig().get(i).getPicPath());
                installItemPicViewEntityList.add(view);
            }

            // Three picture cells per grid row.
            rv_pic_list.setLayoutManager(new GridLayoutManager(this, 3));
            rv_pic_list.setAdapter(installPicListAdapter);
            // Tapping a cell records its position before the action sheet opens, because both the
            // camera result and the delete act on currentEditPicIndex.
            rv_pic_list.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    currentEditPicIndex = position;
                    showSelectPic();
                }
            });
        } else {
            ll_pic_container.setVisibility(View.GONE);
        }

        //扫描二维码
        txtRightMenu.setText("扫描二维码");
        // The scan menu is given its label but stays hidden.
        txtRightMenu.setVisibility(View.GONE);
        textTitle.setText(DeviceKindUtils.getDeviceNameByType(deviceTypeEntity.getValue()) + "设备报装");

        // The five fixed image views are gathered here; upload uses the dynamic picture grid
        // instead.
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
        imgList.add(imgAddPic5);
    }

    /**
     * Wires the fixed rows: area, managing unit and map location each start a child activity whose
     * result is handled in onActivityResult under 1019, 1017 and 1006; the environment row uses an
     * in-place picker.
     */
    private void initListener() {
        layoutAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallDynamicActivity.this, AreaChooseActivity.class);
                intent.putExtra("areaLimit", "district");
                startActivityForResult(intent, 1019);
            }
        });
        layoutManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallDynamicActivity.this, CompanyTreeActivity.class);
                startActivityForResult(intent, 1017);
            }
        });

        btnGetLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InstallDynamicActivity.this, ChooseLocationActivity.class);
                startActivityForResult(intent, 1006);
            }
        });
        layoutEnvironmentr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies environments so the picker gets an array of its own.
                String[] names = new String[environments.length];
                for (int idx = 0; idx < environments.length; idx++) {
                    names[idx] = environments[idx];
                }
                OptionPicker picker = new OptionPicker(InstallDynamicActivity.this, names);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        txtEnvironment.setText(names[index]);
                        // Both the label, for restoring the draft, and the code, for upload, are
                        // stored; picking index 1, for example, stores the second label and the
                        // code common.
                        content.environmentalStateName = names[index];
                        content.environmentalState = environmentCodes[index];
                    }
                });
                picker.show();
            }
        });
    }

    /**
     * Keeps the camera output file across a state save, paired with restoreOutputImage in
     * onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SelectPhotoUtils.saveOutputImage(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped when the screen is destroyed.
        mPresenter.onStop();
    }

    /**
     * Only request code 4, used by the picture action sheet, starts the camera; other codes are
     * ignored.
     */
    private PermissionUtil.PermissionGrant permissionGrant = new PermissionUtil.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    SelectPhotoUtils.takePhoto(InstallDynamicActivity.this);
                    break;
            }
        }
    };

    /**
     * Routes each child result to the field it fills; every case does nothing unless the result is
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Request code 1 is treated as a finished photo: the path of
                    // SelectPhotoUtils.outputImage is stored in the cell at currentEditPicIndex
                    // and the grid is refreshed.
                    String outPath = SelectPhotoUtils.outputImage.getAbsolutePath();
                    installItemPicViewEntityList.get(currentEditPicIndex).setPicPath(outPath);
                    installPicListAdapter.notifyDataSetChanged();
                }
                break;
            case 1006:
                if (resultCode == RESULT_OK) {
                    LatLng point = data.getParcelableExtra("NOW_POINT");
                    String address = data.getStringExtra("ADDRESS");
                    // Latitude goes to pointX and longitude to pointY, and initParams sends them
                    // under those names.
                    content.pointX = point.latitude;
                    content.pointY = point.longitude;
                    txtLocation.setText(address);
                    content.addr = address;
                }
                break;
            case 1017:
                if (resultCode == RESULT_OK) {
                    // coID and coName go into the draft; the name is also shown, and initParams
                    // sends coID.
                    CompanyItem company = (CompanyItem) data.getSerializableExtra("company");
                    txtManager.setText(company.coName);
                    content.coID = company.coID;
                    content.coName = company.coName;
                }
                break;
            case 1019:
                if (resultCode == RESULT_OK) {
                    AreaItem areaItem = (AreaItem) data.getSerializableExtra("area");
                    txtAreaDetail.setText(areaItem.areaName);
                    content.areaID = areaItem.areaID;
                    content.areaName = areaItem.areaName;
                }
                break;
            case REQUEST_CODE_TO_GET_OUT_COVER_KEY:
                if (resultCode == RESULT_OK) {
                    String resultFlag = data.getStringExtra("resultFlag");
                    Toast.makeText(InstallDynamicActivity.this, data.getStringExtra("resultMessage"), Toast.LENGTH_SHORT).show();
                    if ("success".equals(resultFlag)) {
                        String outCoverKeyId = data.getStringExtra("outCoverKeyId");
                        // Written to the keyID row found in initView; the resultMessage toast
                        // appears whether or not the read succeeded.
                        installItemNormalViewList.get(outCoverKeyIdViewIndex).setItemValue(outCoverKeyId);
                    }
                }
                break;
            case TO_SCAN_ACTIVITY:
                // Within RESULT_OK, result_type 1 means the scan gave a device number; any other
                // value, including a missing extra read as -1, shows a failure toast.
                if (resultCode == RESULT_OK) {
                    //解析二维码结果
                    if (data.getIntExtra("result_type", -1) == 1) {
                        //设备获取成功
                        deviceTypeEntity.getDevNosConfig().get(currentEditDeviceNoViewIndex).setItemValue(data.getStringExtra("scanResultAlarmNo").replace(",", ""));
                        // Commas are stripped, so a scanned 12,34 becomes 1234; the same value was
                        // just set on the config entry above as well.
                        installItemDeviceNoViewList.get(currentEditDeviceNoViewIndex).setItemValue(data.getStringExtra("scanResultAlarmNo").replace(",", ""));
                    } else {
                        Toast.makeText(InstallDynamicActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case TO_CAMERA_SELECT_ACTIVITY:
                if (resultCode == RESULT_OK) {
                    // The video asset number and ID are kept in fields and in the draft;
                    // UpdateData later copies the shown asset number back from txtCamera.
                    videoAssetNo = data.getStringExtra("videoAssetNo");
                    videoID = data.getStringExtra("videoID");
                    txtCamera.setText(data.getStringExtra("videoAssetNo"));
                    content.videoID = videoID;
                    content.videoAssetNo = videoAssetNo;
                }
                break;
            case 1023:
                if (resultCode == RESULT_OK) {
                    // The chosen units are stored both as the list, which initParams sends, and as
                    // a joined name string; units A and B give A,B, with a trailing comma.
                    List<CollectionUnitEntity.DataBean.ViewDataBean> collectionUnitLists = (List<CollectionUnitEntity.DataBean.ViewDataBean>) data.getSerializableExtra("COLLECTION_UNIT_CONTENT");
                    String collectionUnitNames = "";
                    for (CollectionUnitEntity.DataBean.ViewDataBean unit : collectionUnitLists) {
                        collectionUnitNames += unit.unitName + ",";
                    }
                    content.collectionUnitNames = collectionUnitNames;
                    content.collectionUnitIDs = collectionUnitLists;
                }
                break;

        }
    }

    /**
     * Back closes the exit prompt if it is open, otherwise opens it; false is returned for every
     * key and super.onKeyDown is never called, so leaving happens only through the prompt's
     * buttons.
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
     * Asks whether to keep the draft. The first button clears the draft flag so initData ignores
     * any stored content next time, then closes; the second copies the form into content via
     * UpdateData, sets the flag and stores content under the same device type and user key, then
     * closes.
     */
    private void TipsExit() {
        final String[] stringItems = {"清除", "保存"};
        dialog = new NormalDialog(this);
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
                .btnText(stringItems)
                .titleTextColor(Color.GRAY)
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        SPUtils.putBoolean("dynamicInstallSave" + deviceTypeEntity.getValue() + SPUtils.getInt("userId"), false);
                        dialog.dismiss();
                        InstallDynamicActivity.this.finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        UpdateData();
                        // UpdateData must run first so the stored content holds the latest text
                        // and row values.
                        SPUtils.putBoolean("dynamicInstallSave" + deviceTypeEntity.getValue() + SPUtils.getInt("userId"), true);
                        SPUtils.put("dynamicInstall" + deviceTypeEntity.getValue() + SPUtils.getInt("userId"), content);
                        dialog.dismiss();
                        InstallDynamicActivity.this.finish();
                    }
                });
    }

    /**
     * Disables the upload button and shows a loading dialog, collects the paths of filled picture
     * cells, compresses them and passes the files to upload; on failure the button and dialog are
     * reset.
     */
    private void compressor() {
        loadDialog = new LoadingDialog(this, "正在压缩图片");
        loadDialog.show();
        btnUpload.setClickable(false);
        List<String> adds = new ArrayList<>();
        needUploadPicIndexList.clear();
        for (int i = 0; i < installItemPicViewEntityList.size(); i++) {
            // Cells with an empty path are left out along with their index; with photos only in
            // cells 0 and 2, adds holds two paths and needUploadPicIndexList holds 0 and 2.
            if (!"".equals(installItemPicViewEntityList.get(i).getPicPath())) {
                adds.add(installItemPicViewEntityList.get(i).getPicPath());
                needUploadPicIndexList.add(i);
            }
        }
        // 同步方法直接返回压缩后的文件
        Flowable.just(adds)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    // Luban's get() compresses synchronously; the observeOn(Schedulers.io())
                    // before map runs it on an I/O thread, and the later observeOn returns to the
                    // main thread for the dialog and upload.
                    @Override
                    public List<File> apply(@NonNull List<String> filePathList) throws Exception {
                        return Luban.with(InstallDynamicActivity.this).load(filePathList).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) throws Exception {
                        loadDialog.setContent("正在提交数据...");
                        upload(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The error path re-enables upload here, since no presenter callback will
                        // follow.
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                        T.showShort(InstallDynamicActivity.this, "图片压缩失败");
                    }
                });
    }

    /**
     * UpdateData must run before initParams: it creates a fresh bodyMaps and copies the form into
     * content, both of which initParams reads.
     */
    private void upload(List<File> files) {
        UpdateData();
        initParams();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            RequestBody body1 = RequestBody.create(MediaType.parse("image/jpg"), files.get(i));
            // File i is paired with picture index needUploadPicIndexList[i], so this relies on the
            // compressed list keeping the order and count of adds; a field named front gives the
            // part name devicePicsPic.frontPic.
            parts.add(MultipartBody.Part.createFormData("devicePicsPic." + installItemPicViewEntityList.get(needUploadPicIndexList.get(i)).getFieldName() + "Pic", files.get(i).getName(), body1));
        }
        // The result comes back through onInstallSuccess or onInstallFailed.
        mPresenter.installDynamic(bodyMaps, parts);
    }


    /**
     * Copies each dynamic row's value into its config entry by index, then the fixed text fields
     * into content; it also resets bodyMaps, and it runs both when saving the draft and before
     * upload.
     */
    public void UpdateData() {
        bodyMaps = new HashMap<>();
        for (int i = 0; i < installItemNormalViewList.size(); i++) {
            deviceTypeEntity.getPropertysConfig().get(i).setItemValue(installItemNormalViewList.get(i).getItemValue());
        }
        for (int i = 0; i < installItemPicViewEntityList.size(); i++) {
            deviceTypeEntity.getDevicePicsConfig().get(i).setPicPath(installItemPicViewEntityList.get(i).getPicPath());
        }
        for (int i = 0; i < installItemDeviceNoViewList.size(); i++) {
            deviceTypeEntity.getDevNosConfig().get(i).setItemValue(installItemDeviceNoViewList.get(i).getItemValue());
        }
        for (int i = 0; i < installItemEnumViewList.size(); i++) {
            // Only the display value is copied back for enums; the value that is sent was set on
            // the config by the picker.
            deviceTypeEntity.getEnumsConfig().get(i).setItemValueCN(installItemEnumViewList.get(i).getItemValue());
        }
        content.deviceTypeEntity = deviceTypeEntity;
        content.deviceName = txtDeviceName.getText().toString();
        content.devicePhones = mTxtPhone.getText().toString();
        content.addr = txtLocation.getText().toString();
        content.remark = txtRemarks.getText().toString();
        content.assetNo = txtAssetNo.getText().toString();
        content.location = txtInstallPos.getText().toString();
        // The camera asset number is taken from the shown text, which initData also restores, so a
        // restored draft keeps it.
        content.videoAssetNo = txtCamera.getText().toString();
    }

    /**
     * Fills bodyMaps with the fixed fields from content plus one part for each non-empty dynamic
     * row.
     */
    public void initParams() {
        RequestBody deviceName = RequestBody.create(MediaType.parse("text/plain"), content.deviceName);
        RequestBody assetNo = RequestBody.create(MediaType.parse("text/plain"), content.assetNo);

        RequestBody deviceCode = RequestBody.create(MediaType.parse("text/plain"), deviceTypeEntity.getValue());
        RequestBody areaId = RequestBody.create(MediaType.parse("text/plain"), content.areaID);
        // Appending an empty string turns the numeric coordinates into text for the request.
        RequestBody pointX = RequestBody.create(MediaType.parse("text/plain"), content.pointX + "");
        RequestBody pointY = RequestBody.create(MediaType.parse("text/plain"), content.pointY + "");
        String es;
        // With no environment picked, good is sent.
        if (content.environmentalState != null) {
            es = content.environmentalState;
        } else {
            es = "good";
        }
        RequestBody environmentState = RequestBody.create(MediaType.parse("text/plain"), es);
        RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), content.remark);
        RequestBody location = RequestBody.create(MediaType.parse("text/plain"), content.location);
        RequestBody addr = RequestBody.create(MediaType.parse("text/plain"), content.addr);
        RequestBody coID = RequestBody.create(MediaType.parse("text/plain"), content.coID + "");
        RequestBody devicePhones = RequestBody.create(MediaType.parse("text/plain"), content.devicePhones + "");
        RequestBody videoID = RequestBody.create(MediaType.parse("text/plain"), content.videoID);
        RequestBody videoAssetNo = RequestBody.create(MediaType.parse("text/plain"), content.videoAssetNo);



        bodyMaps.put("deviceName", deviceName);
        bodyMaps.put("deviceType.value", deviceCode);
        bodyMaps.put("assetNo", assetNo);
        bodyMaps.put("area.areaID", areaId);
        bodyMaps.put("addr", addr);
        bodyMaps.put("location", location);
        bodyMaps.put("pointY", pointY);
        bodyMaps.put("pointX", pointX);
        bodyMaps.put("coID", coID);
        bodyMaps.put("environmentalState", environmentState);
        bodyMaps.put("remark", remark);
        bodyMaps.put("devicePhones", devicePhones);

        bodyMaps.put("videoID", videoID);
        bodyMaps.put("videoAssetNo", videoAssetNo);

        // 安装渠道采集编码, sent as ReInstallNormalActivity sends them. The list stays null until
        // units are chosen, and then none are sent.
        if (content.collectionUnitIDs != null) {
            CollectionUnitUtils.putCollectionUnits(bodyMaps, content.collectionUnitIDs);
        }

        for (int i = 0; i < installItemNormalViewList.size(); i++) {
            // Rows left empty send no part; a property row with field keyID and value 42 sends
            // propertys[keyID] = 42.
            if (!"".equals(installItemNormalViewList.get(i).getItemValue())) {
                RequestBody body = RequestBody.create(MediaType.parse("text/plain"), installItemNormalViewList.get(i).getItemValue());
                bodyMaps.put("propertys[" + installItemNormalViewList.get(i).getFieldName() + "]", body);
            }
        }

        for (int i = 0; i < installItemEnumViewList.size(); i++) {
            // Emptiness is judged on the shown value, but the value sent is the one from
            // getItemValueEn.
            if (!"".equals(installItemEnumViewList.get(i).getItemValue())) {
                RequestBody body = RequestBody.create(MediaType.parse("text/plain"), installItemEnumViewList.get(i).getItemValueEn());
                bodyMaps.put("enums[" + installItemEnumViewList.get(i).getFieldName() + "]", body);
            }
        }

        for (int i = 0; i < installItemDeviceNoViewList.size(); i++) {
            if (!"".equals(installItemDeviceNoViewList.get(i).getItemValue())) {
                RequestBody body = RequestBody.create(MediaType.parse("text/plain"), installItemDeviceNoViewList.get(i).getItemValue());
                // Device numbers are sent under devNos[field], using the value set by typing or by
                // the scanner.
                bodyMaps.put("devNos[" + installItemDeviceNoViewList.get(i).getFieldName() + "]", body);
            }
        }

    }

    /**
     * Returns true when at least one required field is empty, after showing a toast with the count
     * and names; countEmptyItem is called again for the count, which rebuilds the same names.
     */
    private boolean checkIsNull() {
        if (countEmptyItem() == 0) {
            return false;
        } else {
            T.showLong(InstallDynamicActivity.this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
            return true;
        }
    }

    /**
     * Counts empty fields: the six fixed ones are always required, while dynamic rows count only
     * when marked required. Each missing name is appended to unWriteString; fixed names end in a
     * space, while dynamic row labels are added as they are and end in the colon set in initView.
     */
    private int countEmptyItem() {
        int count = 0;
        unWriteString = "";
        if ("".equals(txtDeviceName.getText().toString())) {
            unWriteString += "设备名称 ";
            count++;
        }
        if (txtAssetNo.getText().toString().equals("")) {
            unWriteString += "资产编号 ";
            count++;
        }
        if ("".equals(txtAreaDetail.getText().toString())) {
            unWriteString += "所属片区 ";
            count++;
        }
        if ("".equals(txtLocation.getText().toString())) {
            unWriteString += "精确位置 ";
            count++;
        }
        if ("".equals(txtInstallPos.getText().toString())) {
            unWriteString += "安装位置 ";
            count++;
        }
        if ("".equals(txtManager.getText().toString())) {
            unWriteString += "管理单位 ";
            count++;
        }

        for (int i = 0; i < installItemDeviceNoViewList.size(); i++) {
            if (installItemDeviceNoViewList.get(i).isMust()) {
                if ("".equals(installItemDeviceNoViewList.get(i).getItemValue())) {
                    count++;
                    unWriteString += installItemDeviceNoViewList.get(i).getItemName();
                }
            }
        }

        for (int i = 0; i < installItemEnumViewList.size(); i++) {
            if (installItemEnumViewList.get(i).isMust()) {
                if ("".equals(installItemEnumViewList.get(i).getItemValue())) {
                    count++;
                    unWriteString += installItemEnumViewList.get(i).getItemName();
                }
            }
        }

        for (int i = 0; i < installItemNormalViewList.size(); i++) {
            if (installItemNormalViewList.get(i).isMust()) {
                if ("".equals(installItemNormalViewList.get(i).getItemValue())) {
                    count++;
                    unWriteString += installItemNormalViewList.get(i).getItemName();
                }
            }
        }

        // A picture counts as filled by having a path, whether or not it has been uploaded.
        for (int i = 0; i < installItemPicViewEntityList.size(); i++) {
            if (installItemPicViewEntityList.get(i).isMust()) {
                if ("".equals(installItemPicViewEntityList.get(i).getPicPath())) {
                    count++;
                    unWriteString += installItemPicViewEntityList.get(i).getPicName();
                }
            }
        }
        return count;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Upload first checks required fields, then the phone number, which may be empty or must pass
     * RegxHelper.regxPhone; only then does compressor start.
     */
    @OnClick({R.id.btn_upload, R.id.imgLeftIcon, R.id.ll_camera, R.id.txt_lastMenu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_camera:
                Intent intent = new Intent(InstallDynamicActivity.this, CameraSelectActivity.class);
                startActivityForResult(intent, TO_CAMERA_SELECT_ACTIVITY);
                break;
            case R.id.btn_upload:
                if (!checkIsNull()) {
                    if ("".equals(mTxtPhone.getText().toString()) || RegxHelper.regxPhone(mTxtPhone.getText().toString())) {
                        compressor();
                    } else {
                        T.showShort(InstallDynamicActivity.this, "手机号码格式错误");
                    }
                }
                break;
            // The title bar's back icon and left menu open the same save prompt as the back key.
            case R.id.txt_lastMenu:
            case R.id.imgLeftIcon:
                TipsExit();
                break;
        }
    }

    /**
     * The server result code decides: 200 clears the draft flag, posts installSuccess on EventBus
     * and closes; 401 asks ReLoginUtils for a new token without retrying here; anything else shows
     * the message. The loading dialog is dismissed and the button re-enabled in every case.
     */
    @Override
    public void onInstallSuccess(OperateResult operateResult) {
        if (operateResult.getResult().equals("200")) {
            T.showShort(this, "设备报装成功");
            SPUtils.putBoolean("dynamicInstallSave" + deviceTypeEntity.getValue() + SPUtils.getInt("userId"), false);
            btnUpload.setClickable(true);
            EventBus.getDefault().post(new MessageEvent("installSuccess"));
            finish();
        } else if (operateResult.getResult().equals("401")) {
            ReLoginUtils.getNewToken(this);
        } else {
            T.showLong(InstallDynamicActivity.this, "设备报装失败：" + operateResult.getMsg());
        }
        loadDialog.dismiss();
        btnUpload.setClickable(true);
    }

    /**
     * Failure path: restores the button and dialog that compressor changed, and shows the message.
     */
    @Override
    public void onInstallFailed(String message) {
        loadDialog.dismiss();
        btnUpload.setClickable(true);
        T.showShort(this, message);
    }

    /**
     * Builds parallel display and value arrays from the lookup so the picked index maps to both;
     * the picked pair is written to the row and the config entry at currentEditEnumViewIndex,
     * which the row's click set before the lookup.
     */
    @Override
    public void onEnmuSuccess(KeyValueType keyValueType, String forWhat) {
        final String[] stringsNameCN = new String[keyValueType.getData().size()];
        final String[] stringsNameEn = new String[keyValueType.getData().size()];
        for (int i = 0; i < keyValueType.getData().size(); i++) {
            stringsNameCN[i] = keyValueType.getData().get(i).getName();
            stringsNameEn[i] = keyValueType.getData().get(i).getValue();
        }
        OptionPicker picker = new OptionPicker(this, stringsNameCN);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                installItemEnumViewList.get(currentEditEnumViewIndex).setItemValue(stringsNameCN[index]);
                installItemEnumViewList.get(currentEditEnumViewIndex).setItemValueEn(stringsNameEn[index]);

                deviceTypeEntity.getEnumsConfig().get(currentEditEnumViewIndex).setItemValue(stringsNameEn[index]);
                deviceTypeEntity.getEnumsConfig().get(currentEditEnumViewIndex).setItemValueCN(stringsNameCN[index]);
            }
        });
        picker.show();
    }

    /**
     * A failed lookup opens no picker and shows nothing.
     */
    @Override
    public void onEnmuFailed(String message) {

    }
}
