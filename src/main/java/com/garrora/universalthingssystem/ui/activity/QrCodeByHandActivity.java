/*
 * Lets the user type an 8-character device model and an 8-character device number when a QR code
 * cannot be scanned. It returns both values, joined, to the calling screen. A confirm dialog shows
 * both values before setResult and finish run. The flash button switches the camera torch on and
 * off through the android.hardware.Camera API. m_Camera holds the open camera, and it is shared by
 * onCreate, openFlash, closeFlash, isFlashOpen and onDestroy.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.ui.widgets.AutoEditView;

/**
 * 二维码扫描不了的情况下手动填写设备型号和设备编号
 */
public class QrCodeByHandActivity extends BaseActivity {

    /**
     * The extra key under which the joined model and number are returned to the caller.
     */
    public static final String QR_CODE_BY_HAND_RESULT = "qrCodeByHandResult";

    @BindView(R.id.at_edt_device_model)
    AutoEditView atEdtDeviceModel;
    @BindView(R.id.at_edt_device_no)
    AutoEditView atEdtDeviceNo;
    @BindView(R.id.img_flash)
    ImageView imgFlash;

    /**
     * Null whenever no camera is held, either because opening failed or because closeFlash
     * released it.
     */
    private Camera m_Camera;
    private Camera.Parameters mParameters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_by_hand);
        ButterKnife.bind(this);
        // Opens the first back-facing camera. isFlashOpen() reads this instance until closeFlash()
        // releases it. A camera that is busy, refused or missing leaves m_Camera null, and typing
        // the numbers still works; the flash button tries the camera again.
        try {
            m_Camera = Camera.open();
            mParameters = m_Camera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_ok, R.id.img_back, R.id.img_flash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                final String deviceModel = atEdtDeviceModel.getText().toString();
                final String deviceNo = atEdtDeviceNo.getText().toString();
                // Each value must be exactly 8 characters long. The model is checked first, so
                // input such as "1234567" shows only the model warning.
                if (deviceModel.length() != 8) {
                    Toast.makeText(this, "请输入8位完整的设备型号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (deviceNo.length() != 8) {
                    Toast.makeText(this, "请输入8位完整的设备编号！", Toast.LENGTH_SHORT).show();
                    return;
                }

                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("确认设备信息")
                        .setMessage("设备型号：" + deviceModel + "\n设备编号：" + deviceNo)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The result is the model followed by the number, so "ABCDEFGH"
                                // and "12345678" give "ABCDEFGH12345678". deviceType is copied
                                // from the starting intent, and it is null if that intent carried
                                // none.
                                setResult(Activity.RESULT_OK, new Intent().putExtra(QR_CODE_BY_HAND_RESULT, deviceModel + deviceNo)
                                        .putExtra("deviceType", getIntent().getStringExtra("deviceType")));
                                finish();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                alertDialog.show();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_flash:
                // A device without a flash only gets a warning; the toggle below is still
                // attempted.
                if (!getPackageManager()
                        .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    Toast.makeText(this, "你的手机没有闪光灯!", Toast.LENGTH_LONG).show();
                }
                // Camera failures while toggling are caught and logged, so the tap never crashes
                // the screen.
                try {
                    if (isFlashOpen()) {
                        closeFlash();
                        imgFlash.setImageResource(R.drawable.ic_flash_open);
                    } else {
                        openFlash();
                        imgFlash.setImageResource(R.drawable.ic_flash_opened);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 打开闪关灯
     */
    private void openFlash() {
        try {
            // If this open fails, a toast is shown and m_Camera keeps whatever instance it held
            // before, and that instance is used below.
            m_Camera = Camera.open();
        } catch (Exception e) {
            Toast.makeText(QrCodeByHandActivity.this, "Camera被占用，请先关闭", Toast.LENGTH_SHORT).show();
        }
        if (m_Camera != null) {
            // The preview is started, and then the torch mode is set on a Parameters object that
            // is written back to the camera.
            m_Camera.startPreview();
            Camera.Parameters params = m_Camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            m_Camera.setParameters(params);
            Log.d("smile", "闪光灯打开");
        }
    }

    /**
     * 关闭闪光灯
     */
    private void closeFlash() {
        // After the preview stops and the camera is released, m_Camera is set to null. isFlashOpen
        // then reports false, and the next tap opens the camera again.
        if (m_Camera != null) {
            m_Camera.getParameters().setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            m_Camera.setParameters(m_Camera.getParameters());
            m_Camera.stopPreview();
            m_Camera.release();
            m_Camera = null;
        }
    }
    //判断闪光灯是否打开

    private boolean isFlashOpen() {
        // Any failure, such as a null m_Camera or a null flash mode, counts as the flash being
        // off.
        try {
            String flashMode = m_Camera.getParameters().getFlashMode();
            if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera if one is still held when the screen goes away.
        if (null != m_Camera)
            m_Camera.release();
    }
}
