/*
 * Builds Baidu map marker icons as BitmapDescriptor values. Device icons come from drawable
 * resources whose names are built from a kind string and a status word, then turned into bitmaps
 * by getBitmapByFileName. Light icons are picked from fixed mipmap resources by type, an open flag
 * and a status. Each lookup comes in a plain and a selected variant, which MyMarker stores side by
 * side. One shared instance, holding the first Context passed to getInstance, serves every caller.
 */
package com.garrora.universalthingssystem.utils.BaiduMarkerUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.utils.EnumUtils;

public class BaiduMarkerUtils {
    /**
     * Shared instance, created lazily on the first getInstance call and never replaced afterwards.
     */
    private static BaiduMarkerUtils mBaiduMarkerUtils;
    private Context mContext;

    private BaiduMarkerUtils(Context context) {
        mContext = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument, so resources
     * always resolve against the first context given.
     */
    public static BaiduMarkerUtils getInstance(Context context) {
        if (mBaiduMarkerUtils == null)
            mBaiduMarkerUtils = new BaiduMarkerUtils(context);
        return mBaiduMarkerUtils;
    }

    /**
     * 根据设备种类和设备状态获取未选中的 Bitmap
     *
     * @param kind   设备种类
     * @param status 状态
     */
    public BitmapDescriptor getBitmapByKind(String kind, int status) {
        // With kind "Lamp" and a status word "offline", the name becomes
        // vector_drawable_lamp_offline_unselect; the kind is lower-cased, but the status word is
        // used exactly as EnumUtils returns it.
        String filename = "vector_drawable_" + kind.toLowerCase() + "_" + EnumUtils.getDeviceStatusByEn(status) + "_unselect";
        Bitmap bitmap = getBitmapByFileName(mContext, filename);
        BitmapDescriptor bitmapDescription = BitmapDescriptorFactory.fromBitmap(bitmap);
        return bitmapDescription;
    }

    /**
     * 根据设备种类和设备状态获取选中的 Bitmap
     *
     * @param kind   设备种类
     * @param status 状态
     */
    public BitmapDescriptor getDeepBitmapByKind(String kind, int status) {
        // Uses the same naming as getBitmapByKind but with a _select suffix, so each plain icon
        // needs a matching selected drawable or goes through the same fallback below.
        String filename = "vector_drawable_" + kind.toLowerCase() + "_" + EnumUtils.getDeviceStatusByEn(status) + "_select";
        Bitmap bitmap = getBitmapByFileName(mContext, filename);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public BitmapDescriptor getLightBitmap(int type, boolean open, int status) {
        BitmapDescriptor bitmapDescriptor;
        // A status of 1 picks the first resource of each pair, and any other status picks its
        // 2-suffixed twin. Only type 0 looks at open, and types outside 0–4 get the same icons as
        // type 4.
        switch (type) {
            case 0:
                if (open) {
                    bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                            .fromResource(R.mipmap.ic_map_open) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_open2);
                } else {
                    bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                            .fromResource(R.mipmap.ic_map_close) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_close2);
                }
                break;
            case 1:
                bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_map_bad) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_bad2);
                break;
            case 2:
                bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_map_offline) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_offline2);
                break;
            case 3:
                bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_map_lose) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_lose2);
                break;
            case 4:
                bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_map_waiting) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_waiting2);
                break;
            default:
                bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_map_waiting) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_waiting2);
        }
        return bitmapDescriptor;
    }

    public BitmapDescriptor getLightBitmapSelect(int type, boolean open, int status) {
        BitmapDescriptor bitmapDescriptor;
        // Mirrors getLightBitmap case for case but returns the _big resources, which serve as the
        // selected marker icon.
        switch (type) {
            case 0:
                if (open) {
                    bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                            .fromResource(R.mipmap.ic_map_open_big) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_open_big2);
                } else {
                    bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                            .fromResource(R.mipmap.ic_map_close_big) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_close_big2);
                }
                break;
            case 1:
                bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_map_bad_big) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_bad_big2);
                break;
            case 2:
                bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_map_offline_big) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_offline_big2);
                break;
            case 3:
                bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_map_lose_big) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_lose_big2);
                break;
            case 4:
                bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_map_waiting_big) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_waiting_big2);
                break;
            default:
                bitmapDescriptor = status == 1 ? BitmapDescriptorFactory
                        .fromResource(R.mipmap.ic_map_waiting_big) : BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_waiting_big2);
        }
        return bitmapDescriptor;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static Bitmap getBitmapByFileName(Context context, String fileName) {
        // Looks the name up among the drawables of the fixed package; getIdentifier returns 0 when
        // no such resource exists.
        int id = context.getResources().getIdentifier(fileName, "drawable", "com.garrora.universalthingssystem");
        if (id == 0) {
            // 找不到对应状态的图标时，退回到 normal 状态的图标
            String[] content = fileName.split("_");
            // The rebuilt name keeps the first two and last two underscore-separated parts and
            // puts normal between them. For example, vector_drawable_lamp_offline_unselect becomes
            // vector_drawable_normal_offline_unselect, and every part of a multi-part kind is
            // dropped along with it.
            String newFileName = content[0] + "_" +
                    content[1] + "_" +
                    "normal" + "_" +
                    content[content.length - 2] + "_" +
                    content[content.length - 1];
            id = context.getResources().getIdentifier(newFileName, "drawable", "com.garrora.universalthingssystem");
        }
        Drawable vectorDrawable = ContextCompat.getDrawable(context, id);
        // Bitmap resources are returned as the drawable's own bitmap, while vector resources are
        // drawn into a new ARGB_8888 bitmap at their intrinsic size.
        if (vectorDrawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) vectorDrawable).getBitmap();
        } else if (vectorDrawable instanceof VectorDrawable || vectorDrawable instanceof VectorDrawableCompat) {
            Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must cover the whole canvas before draw, because a drawable paints only
            // inside its bounds.
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
            return bitmap;
        } else {
            // Any other drawable type, such as a shape or a layer list, is rejected rather than
            // turned into a bitmap.
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }
}
