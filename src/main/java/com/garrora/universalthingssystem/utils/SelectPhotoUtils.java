/*
 * Launches the camera or the gallery from an Activity; the caller reads the result in
 * onActivityResult by request code. takePhoto creates a timestamped file in DCIM/Camera and keeps
 * it in the static outputImage, which the camera writes to. saveOutputImage and restoreOutputImage
 * carry that path across Activity recreation. Gallery results are turned into paths through
 * ImageUtils.
 */
package com.garrora.universalthingssystem.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照和从相册选图。拍照结果的请求码为 1，照片写入 outputImage；相册的请求码为 2，结果在 data.getData()。
 */
public class SelectPhotoUtils {

    /**
     * The caller's onActivityResult must compare against these values, 1 and 2.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;

    /**
     * 最近一次拍照的输出文件
     */
    public static File outputImage;

    /**
     * 保存拍照输出文件的路径，进程重启后 restoreOutputImage 可据此读回照片
     */
    public static void saveOutputImage(Bundle outState) {
        // Call from onSaveInstanceState; nothing is written before the first takePhoto.
        if (outputImage != null) {
            outState.putString("outputImage", outputImage.getAbsolutePath());
        }
    }

    public static void restoreOutputImage(Bundle savedInstanceState) {
        // Call from onCreate; a null Bundle or a Bundle without the path leaves outputImage as it
        // is.
        if (savedInstanceState != null && savedInstanceState.getString("outputImage") != null) {
            outputImage = new File(savedInstanceState.getString("outputImage"));
        }
    }

    public static void takePhoto(Activity activity) {
        //判断sd卡是否存在
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(activity, "无法保存照片，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //照片名称
        String fileName = "IMG_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        // The name has one-second resolution, taken from the current time.
        outputImage = new File(dir, fileName);

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This uses the same ".provider" authority as OpenFileByIntentUtils, so both rely on
            // one FileProvider declaration.
            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full photo to this file, so the result Intent
        // may carry no data; read outputImage instead.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    public static void openAlbum(Activity activity) {
        // ACTION_PICK on the images table returns a content Uri in the result Intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * 相册 Uri 对应的文件路径，与 ImageUtils.getImageAbsolutePath 相同
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        return ImageUtils.getImageAbsolutePath(context, contentUri);
    }
}
