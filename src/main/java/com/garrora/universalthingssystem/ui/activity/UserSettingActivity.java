/*
 * Settings screen that saves two switches through SPUtils and runs a chain of activity results
 * that capture or pick a picture and crop it into a fixed file. Switch states are restored before
 * their listeners are attached. The message switch writes straight through. The page-load switch
 * asks for confirmation before turning off, and posts a "refreshList" MessageEvent on EventBus
 * only when the stored value really changes. In the image flow, a granted camera permission leads
 * to TakePhoto (code 1). From API 24 that is followed by the gallery picker (2); below 24 it goes
 * straight to crop (0). Fields such as origUri and protraitPath carry data between the steps.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.app.BaseActivity;
import com.garrora.universalthingssystem.common.AppManager;
import com.garrora.universalthingssystem.http.entity.MessageEvent;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.garrora.universalthingssystem.utils.StringUtils;
import com.garrora.universalthingssystem.utils.T;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class UserSettingActivity extends BaseActivity {
    /**
     * Request code checked in onRequestPermissionsResult; a granted camera permission under this
     * code starts TakePhoto.
     */
    private static final int REQUEST_CAMERA = 11;
    public static final int REQUEST_IMAGE = 112;
    /**
     * Path and File of the crop output, both set by getUploadTempFile and read when the crop
     * returns under request code 0.
     */
    private String protraitPath;
    private File protraitFile;
    @BindView(R.id.switch_messageTalk)
    Switch switchMessageTalk;
    @BindView(R.id.switch_page_load)
    Switch switchPageLoad;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;

    /**
     * File the camera writes its photo to. origUri is the file URI for it, which the crop step
     * reads below API 24.
     */
    private File mOut;
    public Uri origUri;
    private Uri cropUri;
    /**
     * Computed once when the class loads. The trailing slash lets file names be appended directly,
     * as getUploadTempFile does.
     */
    private static final String FILE_SAVEPATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/SmartCovers/UserIcon/";

    //运行时权限
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_usersetting);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // window.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        textTitle.setText("通用管理");

        // Both keys default to true when unset. The switches are set before their listeners are
        // attached, so restoring the state writes nothing and posts no event.
        switchMessageTalk.setChecked(SPUtils.getBoolean("messageTalk", true));
        switchPageLoad.setChecked(SPUtils.getBoolean("pageLoad", true));
        switchMessageTalk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setMessageTalk(isChecked);
            }
        });

        switchPageLoad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning paging on is stored, and followed by a list refresh when it was off.
                // Turning it off is stored only once the dialog confirms it.
                if (isChecked) {
                    // Reading the old value first limits the refresh to a real off-to-on change.
                    // For example, with false stored after a confirmed turn-off, checking the
                    // switch gives wasOn false, stores true and posts refreshList.
                    boolean wasOn = SPUtils.getBoolean("pageLoad", true);
                    SPUtils.putBoolean("pageLoad", true);
                    if (!wasOn) {
                        EventBus.getDefault().post(new MessageEvent("refreshList"));
                    }
                }
            }
        });
        switchPageLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch has already toggled when this click listener runs, so unchecked means
                // paging was just turned off. Nothing is stored until the dialog is answered.
                if (!switchPageLoad.isChecked()) {
                    AlertDialog alert = new AlertDialog.Builder(UserSettingActivity.this)
                            .setPositiveButton("仍要关闭",
                                    new DialogInterface.OnClickListener() {//添加确定按钮
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                int which) {//确定按钮的响应事件
                                            dialog.dismiss();
                                            // The switch is already unchecked, so this call
                                            // triggers no change event. This branch is the only
                                            // place that stores false.
                                            switchPageLoad.setChecked(false);
                                            SPUtils.putBoolean("pageLoad", false);
                                            EventBus.getDefault().post(new MessageEvent("refreshList"));
                                        }
                                    }).setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {//添加取消
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                int which) {//响应事件
                                            dialog.dismiss();
                                            // Turning it back on fires the change listener, which
                                            // stores true and, as paging was never off, posts no
                                            // refresh.
                                            switchPageLoad.setChecked(true);
                                        }
                                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            // Dismissing by back or by an outside touch is treated
                                            // like the negative button: the switch returns to on
                                            // through the change listener.
                                            switchPageLoad.setChecked(true);
                                        }
                                    }).setMessage("关闭分页加载后，当一次性加载大量数据时，可能会出现加载时间超时，程序异常退出等现象，确定要关闭吗？")
                            .create();
                    alert.show();
                }
            }
        });
    }

    private void setMessageTalk(boolean isOpen) {
        SPUtils.putBoolean("messageTalk", isOpen);
    }

    private void setAutoUpdateVersion(boolean isOpen) {
        SPUtils.putBoolean("autoUpdateVersion", isOpen);
    }

    /**
     * The numeric choice is stored as its decimal string, so 2 becomes "2"; the voice and speed
     * setters below do the same.
     */
    private void setAudioSpeaker(int p) {
        SPUtils.putString("audioSpeaker", p + "");
    }

    private void setAudioVoice(int p) {
        SPUtils.putString("audioVoice", p + "");
    }

    private void setAudioSpeed(int p) {
        SPUtils.putString("audioSpeed", p + "");
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void Exit(View view) {
        finish();
    }

    //拍照
    private void TakePhoto() {
        String savePath = "";
        // savePath stays empty unless external storage is mounted; the empty check below turns
        // that case into a toast and an early return.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/DCIM/Camera/";
            File saveDir = new File(savePath);
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
        }
        if (StringUtils.isEmpty(savePath)) {
            Toast.makeText(this, "无法保存照片，请检查SD卡是否挂载", Toast.LENGTH_LONG)
                    .show();
            return;
        }

        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        // The yyyyMMddHHmmss pattern yields a 14-digit stamp, so the file name changes once per
        // second.
        String filename = "IMG_" + timeStampFormat.format(new Date()) + ".jpg";
        mOut = new File(savePath, filename);
        Uri out = Uri.fromFile(mOut);// 拍照之后，设置文件保存的地址，未处理的原照片。

        origUri = out;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        // From API 24, handing a file URI to another app raises FileUriExposedException, so a
        // FileProvider content URI is sent instead. Its authority, the package name plus
        // ".provider", must match the provider the app declares.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mOut));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        }
        // Request code 1 marks the camera result in onActivityResult.
        startActivityForResult(intent, 1);
    }

    //打开相册
    private void OpenAlbum() {
        // Asks for a media scan of FILE_SAVEPATH before the picker opens.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + FILE_SAVEPATH)));
        // Below API 19 a generic image GET_CONTENT intent is used; from 19 on it is ACTION_PICK
        // over the external image store. Both go through a chooser and report back under request
        // code 2.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled or failed step ends the chain here without
        // changing any state.
        if (resultCode != -1) {
            return;
        }

        // The codes chain the flow: camera (1) leads to the picker from API 24 or straight to crop
        // below it, picker (2) leads to crop, and crop (0) sets this activity's own result.
        switch (requestCode) {
            case 0:
                //图像裁切返回
                if (!StringUtils.isEmpty(protraitPath) && protraitFile.exists()) {
                    setResult(-1);//返回成功-1
                }
                break;
            case 1:
                //拍照
                if (Build.VERSION.SDK_INT >= 24) {
                    OpenAlbum();//启动默认相册选取图片
                } else {
                    // 裁切图片
                    startActionCrop(origUri);
                }
                break;
            case 2:
                // 裁切图片
                startActionCrop(data.getData());
                break;
        }
    }

    /**
     * 调用系统图片裁切
     *
     * @param data 已选择的图片Uri
     */
    public void startActionCrop(Uri data) {
        // EXTRA_OUTPUT can be null here when storage is not mounted, because getUploadTempFile
        // then returns null after its toast.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");// data是已经选择的图片Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(data));
        intent.putExtra("crop", "true");
        // The 4:9 frame matches the 480x1080 output exactly: 480/4 and 1080/9 are both 120, so
        // scaling keeps the ratio.
        intent.putExtra("aspectX", 4);// 裁剪框比例
        intent.putExtra("aspectY", 9);
        intent.putExtra("outputX", 480);// 输出图片大小
        intent.putExtra("outputY", 1080);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);// 去黑边
        // Request code 0 brings the result to the crop branch of onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * 创建临时文件
     *
     * @param data 已选择的图片Uri
     * @return 裁切输出文件的Uri，无法保存时为null
     */
    private Uri getUploadTempFile(Uri data) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            Toast.makeText(this, "无法保存图像，请检查SD卡是否挂载", Toast.LENGTH_LONG)
                    .show();
            return null;
        }

        // 裁切后的图片Uri路径，成功拿到后返回
        protraitPath = FILE_SAVEPATH + "MyBackGround.jpg";
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);
        return this.cropUri;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA: {
                // An empty grantResults, as when the request is interrupted, is handled as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //具有拍照权限，直接调用相机拍照
                    TakePhoto();
                } else {
                    //不具有获取权限，拍照功能无法使用
                    T.showShort(this, "无法获取拍照权限，拍照暂无法使用");
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().finishActivity();
        super.onDestroy();
    }
}
