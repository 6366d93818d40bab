/*
 * Turns image Uris returned by the gallery or a document picker into file-system paths, and loads
 * scaled, cropped thumbnails from a path. getImageAbsolutePath picks a branch by the document
 * provider's authority or by the Uri scheme. Branches that need a lookup go through getDataColumn,
 * which queries the DATA column of the first matching MediaStore row. loadImgThumbnail first reads
 * only the image bounds, then decodes at a reduced sample size before cropping.
 */
package com.garrora.universalthingssystem.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 图片路径和缩略图工具
 */
public class ImageUtils {

    /**
     * 由相册或文件选择返回的 Uri 得到图片的绝对路径，取不到时返回 null
     */
    @SuppressLint("NewApi")
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        // A missing context or Uri yields null rather than an exception.
        if (context == null || imageUri == null) {
            return null;
        }
        // Document Uris from the storage access framework carry an opaque document ID, so they are
        // resolved per provider; any other Uri falls through to the scheme checks below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {
            String authority = imageUri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/xxx.jpg"
                String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
                // Only the primary volume is mapped to a path; other volume IDs, or an ID with no
                // colon, fall through to the final null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                String id = DocumentsContract.getDocumentId(imageUri);
                try {
                    // Download document IDs are numeric row IDs in public downloads; a non-numeric
                    // ID makes Long.valueOf throw, and that case returns null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:1234"
                String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
                // contentUri stays null for any other media type, and getDataColumn returns null
                // for a null Uri.
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // _ID is the shared "_id" column, so the same selection works for the image, video
                // and audio tables, matched against the number after the colon.
                return getDataColumn(context, contentUri, MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            // A plain content Uri is queried directly with no selection.
            return getDataColumn(context, imageUri, null, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        return null;
    }

    /**
     * Queries uri for the DATA column and returns the first row's value, or null when there is no
     * row, no cursor, or the column is absent.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider lacks
                // the column; the catch below turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (IllegalArgumentException e) {
            return null;
        } finally {
            // The finally block closes the cursor even when a value is returned from inside the
            // try.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 非标准 Uri（file://）的文件路径；其它 Uri 返回 ""
     */
    public static String getAbsolutePathFromNoStandardUri(Uri mUri) {
        // A null Uri, another scheme, or a null path all give "".
        if (mUri != null && "file".equalsIgnoreCase(mUri.getScheme()) && mUri.getPath() != null) {
            return mUri.getPath();
        }
        return "";
    }

    /**
     * 读取图片缩略图（按目标尺寸采样后裁剪为 width × height）
     */
    public static Bitmap loadImgThumbnail(String filePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode fills only outWidth and outHeight without allocating pixels; a file
        // that cannot be decoded leaves them at -1, so the loop never runs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // Doubles the sample size while the next halving still covers both target sides, so the
        // decoded bitmap is never smaller than width × height. For example, a 4000×3000 image with
        // a 200×150 target stops at 16, decoding about 250×187.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        // extractThumbnail scales and centre-crops to exactly width × height;
        // OPTIONS_RECYCLE_INPUT recycles the intermediate bitmap, so only the returned one stays
        // usable.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
