/*
 * Opens a local file in another app through an ACTION_VIEW intent. The MIME type comes from the
 * file's extension, and the Uri is a FileProvider content Uri on API 24 and above or a file Uri
 * below that.
 */
package com.garrora.universalthingssystem.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

/**
 * 用其它应用打开本地文件（按扩展名确定类型）
 */
public class OpenFileByIntentUtils {

    private Context mContext;

    public OpenFileByIntentUtils(Context context) {
        this.mContext = context;
    }

    public void openFile(String filePath) {
        File file = new File(filePath);
        // MimeTypeMap keys are lowercase extensions, so "PDF" must be lowered before the lookup.
        String extension = FileUtils.getFileFormat(file.getName()).toLowerCase(Locale.getDefault());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = "*/*";
        }

        Uri uri;
        // 7.0 起不能把 file:// 交给其它应用，改用 FileProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared as packageName + ".provider", or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the receiving app open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
