// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker image, held as a Bitmap or as a
// drawable resource id that the map view loads when it draws; not the real library.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /** The image, loading a resource image on first use; null once recycled or when it cannot load. */
    Bitmap getBitmap(Resources resources) {
        if (bitmap == null && resId != 0) {
            try {
                bitmap = BitmapFactory.decodeResource(resources, resId);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
        return bitmap == null || bitmap.isRecycled() ? null : bitmap;
    }

    /** Frees a held bitmap; an image from a resource id stays loadable. */
    public void recycle() {
        if (bitmap != null && resId == 0) {
            bitmap.recycle();
        }
    }
}
