/*
 * Scans a QR code with the zxing CaptureFragment and sends the decoded text to ScanLoginPresenter
 * as a login request. onCreate binds the views and asks for the camera permission. It then sets up
 * the title and flash toggle, creates the presenter, and puts the capture fragment into
 * fl_qrcode_container. A decode triggers analyzeCallback, which shows a loading dialog and starts
 * scanLogin. The presenter answers through onScanLoginSuccess or onScanLoginError, and each of
 * these closes the dialog and shows a toast; only success closes the screen.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.http.entity.ScanLoginEntity;
import com.garrora.universalthingssystem.http.presenter.ScanLoginPresenter;
import com.garrora.universalthingssystem.http.view.ScanLoginView;
import com.garrora.universalthingssystem.utils.LoadingDialogManager;
import com.garrora.universalthingssystem.utils.PermissionUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Function:扫描二维码登录
 */
public class QRCodeScanLoginActivity extends BaseActivity implements ScanLoginView {

    public static final String SCAN_RESULT_ALARM_NO = "scanResultAlarmNo";

    private static final String TAG = "QRCodeScanActivity";

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;

    @BindView(R.id.imv_open_flash)
    ImageView imvOpenFlash;
    @BindView(R.id.txt_open_flash)
    TextView txtOpenFlash;
    @BindView(R.id.ll_open_flash)
    LinearLayout llOpenFlash;
    @BindView(R.id.ll_write_by_hand)
    LinearLayout llWriteByHand;


    /**
     * Request code handed to PermissionUtil when asking for the camera; the same code comes back
     * in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 4;

    /**
     * Only element 0 is read, to find the camera entry among the returned permission results.
     */
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};

    /**
     * This is static, so the flash state is shared by all instances. init() resets it when the
     * screen is opened again.
     */
    public static boolean isOpen = false;

    /**
     * Created in initScanLoginPresenter and used by analyzeCallback for each decoded code.
     */
    private ScanLoginPresenter scanLoginPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        // Binding must come before init(), which writes to the bound title, menu and flash views.
        ButterKnife.bind(this);
        PermissionUtil.requestPermission(this, REQUEST_CAMERA, permissionGrant);
        init();
        // The presenter is set up before the capture fragment is added, so analyzeCallback finds
        // it ready.
        initScanLoginPresenter();
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);   //设置分析二维码的回调
        // replace() swaps any fragment already in the container for this one; the commit runs
        // asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_qrcode_container, captureFragment).commit();  //显示扫描二维码框容器
    }

    private void initScanLoginPresenter() {
        scanLoginPresenter = new ScanLoginPresenter(this);
        // The activity is attached as the ScanLoginView that receives this presenter's login
        // results.
        scanLoginPresenter.attachView(this);
        scanLoginPresenter.onCreate();
    }

    private void init() {
        isOpen = false;
        textTitle.setText("扫描二维码");
        txtRightMenu.setVisibility(View.GONE);
        llOpenFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isOpen, passes the new value to CodeUtils.isLightEnable and swaps
                // the label and icon. For example, on the first tap after init isOpen goes from
                // false to true, the light is enabled and the label offers to close the flash.
                if (isOpen) {
                    isOpen = false;
                    CodeUtils.isLightEnable(isOpen);
                    txtOpenFlash.setText("打开闪光灯");
                    imvOpenFlash.setImageResource(R.drawable.ic_flash_open);
                } else {
                    isOpen = true;
                    CodeUtils.isLightEnable(isOpen);
                    txtOpenFlash.setText("关闭闪光灯");
                    imvOpenFlash.setImageResource(R.drawable.ic_flash_opened);
                }
            }
        });
        // Manual entry of a code is not offered on this login screen.
        llWriteByHand.setVisibility(View.GONE);
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Log.d("###", "onAnalyzeSuccess: " + result);
            // The dialog stays up until a presenter callback or onDestroy dismisses it.
            LoadingDialogManager.getInstance().show(QRCodeScanLoginActivity.this, "正在登录...");
            // The decoded text is passed on unchanged as the login payload.
            scanLoginPresenter.scanLogin(result);
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode only shows a toast; the screen stays open.
            Toast.makeText(QRCodeScanLoginActivity.this, "二维码解析失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * A granted permission is only logged; the scanner needs no extra step here.
     */
    private PermissionUtil.PermissionGrant permissionGrant = new PermissionUtil.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            Log.e(TAG, "onPermissionGranted: ");
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtil handles the result first, then the loop looks for the camera entry among
        // the results.
        PermissionUtil.requestPermissionsResult(this, requestCode, permissions, grantResults, permissionGrant);
        for (int i = 0; i < permissions.length; i++) {
            if (PERMISSIONS_CAMERA[0].equals(permissions[i])) {
                // A denied camera entry opens a dialog whose button leads to this app's system
                // settings page; the return stops the loop, so at most one dialog appears.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(this)
                            .setTitle("温馨提示")
                            .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A package URI built from this app's package name makes the
                                    // settings screen open this app's details page.
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            })
                            .show();
                    return;
                }
            }
        }
    }

    /**
     * A login still running when the screen goes away leaves its loading dialog open; it is closed
     * with the screen.
     */
    @Override
    protected void onDestroy() {
        LoadingDialogManager.getInstance().dismiss();
        super.onDestroy();
    }

    /**
     * Both the back icon and the last-menu text close the screen.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onScanLoginSuccess(ScanLoginEntity result) {
        LoadingDialogManager.getInstance().dismiss();
        // The code "200" means success and shows getData(); any other code shows getMsg(). For
        // example, a result of "500" shows the server message. The screen then closes in both
        // cases.
        if ("200".equals(result.getResult())) {
            Toast.makeText(QRCodeScanLoginActivity.this, result.getData(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(QRCodeScanLoginActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void onScanLoginError(String errorMsg) {
        LoadingDialogManager.getInstance().dismiss();
        // Unlike the success path, a request error leaves the screen open.
        Toast.makeText(QRCodeScanLoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
