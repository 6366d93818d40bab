/*
 * Shows a camera QR scanning screen whose outcome depends on the "type" extra. onCreate binds the
 * views and requests permission. It then runs init to set up the title bar, the flash toggle and
 * the hand-entry button, and finally places a CaptureFragment with analyzeCallback in the
 * container. In "scanOpenLock" mode, a decode returns the scanned text and device type in a
 * bundle. In other modes the text comes back under SCAN_RESULT_ALARM_NO, and a dialog is built
 * listing device types parsed from stored JSON. Picking a type from that dialog starts a matching
 * install screen and closes this one. A decode, whether it succeeds or fails, sets a result and
 * finishes the activity.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.DeviceTypeEntity;
import com.garrora.universalthingssystem.ui.adapter.DeviceInstallListNewAdapter;
import com.garrora.universalthingssystem.utils.PermissionUtil;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @Description:二维码扫描界面
 */
public class QRCodeScanActivity extends BaseActivity {

    private static final String TAG = "QRCodeScanActivity";
    private static final int REQUEST_CAMERA = 0x0b;
    /**
     * Request code for QrCodeOpenLockActivity. Its result is read in onActivityResult and shown in
     * a dialog.
     */
    private static final int REQUEST_TO_OPEN_LOCK = 6;//去开灯箱锁
    /**
     * Its single entry is compared with each permission name in onRequestPermissionsResult.
     */
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    /**
     * Request code handled in onActivityResult. A result under this code that carries
     * qrCodeByHandResult is forwarded to the lock screen.
     */
    private static final int REQUEST_BY_HAND = 0;

    @BindView(R.id.fl_qrcode_container)
    FrameLayout flQrcodeContainer;
    @BindView(R.id.imv_open_flash)
    ImageView imvOpenFlash;
    @BindView(R.id.txt_open_flash)
    TextView txtOpenFlash;
    @BindView(R.id.ll_open_flash)
    LinearLayout llOpenFlash;
    @BindView(R.id.ll_write_by_hand)
    LinearLayout llWriteByHand;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;

    /**
     * The manual-install dialog holding the device-type grid.
     */
    private AlertDialog dialog;
    private boolean isShowDialog;
    private DeviceInstallListNewAdapter adapter;
    private RecyclerView rvDeviceInstall;
    /**
     * Device types parsed from stored JSON. The click handler keeps exactly one of them marked
     * selected.
     */
    private List<DeviceTypeEntity> datas;
    private DeviceTypeEntity deviceTypeEntity;
    /**
     * Outside lock mode this is "normal", then the first stored type's value, then the clicked
     * item's value. In lock mode it is copied from the "deviceType" extra and returned in results.
     */
    private String deviceTypeValue;

    /**
     * Static, so the flash toggle state is shared across instances of this screen; init resets it
     * because each new screen starts with the light off.
     */
    public static boolean isOpen = false;
    /**
     * Returned as RESULT_STRING with RESULT_FAILED when the user picks hand entry in lock mode.
     * This lets the caller tell it apart from a failed decode, whose string is empty.
     */
    public static final String FROMM_BY_HENAD = "fromByHand";
    public static final int REQUEST_IMAGE = 112;
    public static final String STATUS = "STATUS";
    /**
     * Extra key under which modes other than lock opening return the decoded text.
     */
    public static final String SCAN_RESULT_ALARM_NO = "scanResultAlarmNo";
    private String mScanType;
    int isInstall;
    private int qrCodeType;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        // Falls back to 1011 when the caller sends no STATUS extra.
        qrCodeType = getIntent().getIntExtra(STATUS, 1011);
        // Binding must come before init, which writes to the bound title, menu and flash views.
        ButterKnife.bind(this);
        //动态权限申请
        PermissionUtil.requestPermission(QRCodeScanActivity.this, 4, permissionGrant);

        init();

        /**
         * 在fl_qrcode_container处加载扫描的fragment
         */
        CaptureFragment captureFragment = new CaptureFragment();
        // The callback is set before the fragment is committed, so the first decode already
        // reaches analyzeCallback.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // Using replace leaves at most one CaptureFragment in the container, even if onCreate runs
        // again after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_qrcode_container, captureFragment).commit();
    }

    private void init() {
        // When true, init opens the type dialog as its last step.
        isShowDialog = getIntent().getBooleanExtra("isShowDialog", false);
        txtRightMenu.setText("报装帮助");
        textTitle.setText("扫描二维码");
        mScanType = getIntent().getStringExtra("type");


        // In lock-opening mode there is no manual-install dialog or help menu, so dialog, adapter
        // and datas stay null. Only the "scanAllInstall" path and isShowDialog below call dialog.show().
        if (mScanType != null && mScanType.equals("scanOpenLock")) {
            txtRightMenu.setVisibility(View.GONE);
            // This value is echoed back in lock-mode success and hand-entry results. The
            // failed-decode result does not include it.
            deviceTypeValue = getIntent().getStringExtra("deviceType");

        } else {
            // A default that initTypeListData overwrites with the first stored type's value when
            // the list is non-empty.
            deviceTypeValue = "normal";
            // Inflated with no parent, since setView makes the dialog its container.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_device_install_by_hand, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            dialog = builder.create();
            rvDeviceInstall = (RecyclerView) dialogView.findViewById(R.id.rv_device_install);
            // Must run before the adapter is built, because the adapter takes datas.
            initTypeListData();
            adapter = new DeviceInstallListNewAdapter(datas);
            // Lays out the types in a three-column grid.
            rvDeviceInstall.setLayoutManager(new GridLayoutManager(this, 3));
            rvDeviceInstall.setAdapter(adapter);
            rvDeviceInstall.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Clearing every flag and then marking one means the redraw shows exactly one
                    // selected item.
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSelect(false);
                    }
                    datas.get(position).setSelect(true);

                    deviceTypeEntity = datas.get(position);
                    deviceTypeValue = datas.get(position).getValue();
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                    Intent intent;
                    // Type 2 entries go to a screen that receives the whole entity as
                    // deviceTypeInfo. Other entries are routed by their value string.
                    if (deviceTypeEntity.getType() == 2) {//2 动态
                        intent = new Intent(QRCodeScanActivity.this, InstallDynamicActivity.class);
                        intent.putExtra("deviceTypeInfo", deviceTypeEntity);
                    } else {

                        // For example, "hydraulic" falls through with "stuffyCover" to
                        // InstallHydrantActivity, the same screen as "firehydrant". An unlisted
                        // value such as "meter" goes to InstallNormalActivity with deviceName
                        // "meter".
                        switch (deviceTypeValue) {
                            case "inCover":
                                intent = new Intent(QRCodeScanActivity.this, InstallInCoverActivity.class);
                                break;

                            case "cover":
                                intent = new Intent(QRCodeScanActivity.this, InstallCoverActivity.class);
                                break;
                            case "streetLight":
                                intent = new Intent(QRCodeScanActivity.this, InstallLightActivity.class);

                                break;
                            case "firehydrant":
                                intent = new Intent(QRCodeScanActivity.this, InstallHydrantActivity.class);

                                break;
                            case "lightBox":
                                intent = new Intent(QRCodeScanActivity.this, InstallLightBoxActivity.class);
                                break;

                            case "stuffyCover":

                            case "hydraulic":

                                intent = new Intent(QRCodeScanActivity.this, InstallHydrantActivity.class);
                                break;


                            case "blueDoor":
                                intent = new Intent(QRCodeScanActivity.this, InstallBlueDoorActivity.class);
                                break;
                            case "safeElectricity":
                                intent = new Intent(QRCodeScanActivity.this, InstallSafeEleActivity.class);
                                break;

                            default:
                                intent = new Intent(QRCodeScanActivity.this, InstallNormalActivity.class);
                                intent.putExtra("deviceName", deviceTypeValue);
                                break;
                        }

                    }
                    startActivity(intent);

                    // Finishing after the start means backing out of the install screen skips the
                    // scanner.
                    finish();
                }
            });

            ImageView imgView = (ImageView) dialogView.findViewById(R.id.iv_close);
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The help menu is wired only here, because lock mode hides it.
            txtRightMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(QRCodeScanActivity.this,
                            InstallHelpActivity.class);
                    startActivity(intent);

                }
            });
        }

        isOpen = false;
        llOpenFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag, the CodeUtils light call, and the label and icon all switch
                // together on each tap.
                if (isOpen) {
                    isOpen = false;
                    CodeUtils.isLightEnable(false);
                    txtOpenFlash.setText("打开闪光灯");
                    imvOpenFlash.setImageResource(R.drawable.ic_flash_open);
                } else {
                    isOpen = true;
                    CodeUtils.isLightEnable(true);
                    txtOpenFlash.setText("关闭闪光灯");
                    imvOpenFlash.setImageResource(R.drawable.ic_flash_opened);
                }
            }
        });
        llWriteByHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no "type" extra, the hand-entry button does nothing.
                if (mScanType == null) return;
                switch (mScanType) {
                    case "scanAllInstall":
                        // Precondition: dialog exists only outside lock mode, so this case and the
                        // isShowDialog check below rely on init having taken the install path.
                        dialog.show();
                        break;
                    case "scanSingleInstall":
                        // Closes without calling setResult, so the caller gets Android's default
                        // RESULT_CANCELED.
                        finish();
                        break;
                    case "scanOpenLock":
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // This reports RESULT_OK carrying RESULT_FAILED and the FROMM_BY_HENAD
                        // marker, so the caller can tell hand entry apart from a scan.
                        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
                        bundle.putString(CodeUtils.RESULT_STRING, FROMM_BY_HENAD);
                        bundle.putString("deviceType", deviceTypeValue);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }

            }
        });

        // Precondition: isShowDialog applies only with a non-lock type, since dialog is built only
        // then.
        if (isShowDialog) {
            dialog.show();
        }
    }

    private void initTypeListData() {
        Gson gson = new Gson();
        // A TypeToken supplies the full List<DeviceTypeEntity> type, because a plain class literal
        // cannot carry the element type to Gson.
        Type type = new TypeToken<List<DeviceTypeEntity>>() {
        }.getType();
        datas = gson.fromJson(SPUtils.getString("deviceTypeList"),
                type);
        // With an empty list nothing is preselected, and deviceTypeValue stays "normal".
        if (!datas.isEmpty()) {
            datas.get(0).setSelect(true);
            deviceTypeValue = datas.get(0).getValue();
            deviceTypeEntity = datas.get(0);
        }
    }

    @OnClick({R.id.imgLeftIcon, R.id.textTitle})
    public void onClick(View view) {
        finish();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_BY_HAND:
                if (resultCode == RESULT_OK) {
                    // Missing data or a missing extra shows the failure dialog. Otherwise the
                    // hand-entered number is passed on to QrCodeOpenLockActivity under
                    // lightBoxLockNo.
                    if (data == null || data.getStringExtra("qrCodeByHandResult") == null) {
                        showResultDialog("开锁失败请重试！");
                    } else {
                        Log.e(TAG, "openLock: " + data.getStringExtra("qrCodeByHandResult"));
                        startActivityForResult(new Intent(this, QrCodeOpenLockActivity.class).
                                putExtra("lightBoxLockNo", data.getStringExtra("qrCodeByHandResult")), REQUEST_TO_OPEN_LOCK);
                    }

                }
                break;
            case REQUEST_TO_OPEN_LOCK:
                // Result codes other than RESULT_OK show nothing. RESULT_OK without lightBoxLockNo
                // is reported as a failure.
                if (resultCode == RESULT_OK) {
                    if (data == null || data.getStringExtra("lightBoxLockNo") == null) {
                        showResultDialog("开锁失败请重试！");
                    } else {
                        showResultDialog(data.getStringExtra("lightBoxLockNo"));
                    }
                }
                break;
        }
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Log.d("###", "onAnalyzeSuccess: " + result);
            // Writing the constant first means a null mScanType takes the else branch instead of
            // throwing.
            if ("scanOpenLock".equals(mScanType)) {
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                // Lock mode returns a bundle with the type, the text and the device type. Other
                // modes put only the type and the text under SCAN_RESULT_ALARM_NO.
                bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
                bundle.putString(CodeUtils.RESULT_STRING, result);
                bundle.putString("deviceType", deviceTypeValue);
                resultIntent.putExtras(bundle);
                QRCodeScanActivity.this.setResult(RESULT_OK, resultIntent);
            } else {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
                resultIntent.putExtra(SCAN_RESULT_ALARM_NO, result);
                setResult(RESULT_OK, resultIntent);
            }

            finish();

        }

        @Override
        public void onAnalyzeFailed() {
            // Even a failed decode reports RESULT_OK, so callers must read RESULT_TYPE. Lock-mode
            // failure carries an empty RESULT_STRING and no deviceType.
            if ("scanOpenLock".equals(mScanType)) {
                Log.d("###", "onAnalyzeError");
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
                bundle.putString(CodeUtils.RESULT_STRING, "");
                resultIntent.putExtras(bundle);
                QRCodeScanActivity.this.setResult(RESULT_OK, resultIntent);
            } else {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
                setResult(RESULT_OK, resultIntent);
            }
            finish();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionUtil first, and the camera grant is then checked separately
        // below.
        PermissionUtil.requestPermissionsResult(this, requestCode, permissions, grantResults, permissionGrant);
        for (int i = 0; i < permissions.length; i++) {
            // On a camera denial, the dialog's button opens this app's settings page through
            // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI. The return ends the loop
            // after the first denial.
            if (PERMISSIONS_CAMERA[0].equals(permissions[i])) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                    builder.setTitle("温馨提示").setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        }
                    }).show();
                    return;
                }
            }
        }
    }

    /**
     * The grant callback only logs. The scanning fragment is added in onCreate whatever the
     * permission outcome.
     */
    private PermissionUtil.PermissionGrant permissionGrant = new PermissionUtil.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            Log.e(TAG, "onPermissionGranted: ");
        }
    };

}
