// Small working replacement for the Luban image compressor (top.zibin.luban): not the real library.
// Luban.with(context).load(paths).get() compresses each image synchronously, in input order:
// BitmapFactory decodes it with an inSampleSize that brings the longer side to at most 1280 px,
// and Bitmap.compress writes a JPEG (quality 60) into <external or internal cache>/luban_disk_cache.
// A file that cannot be decoded as an image is returned unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<String> paths;

    private Luban(Builder builder) {
        this.context = builder.context;
        this.paths = builder.paths;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private File getTargetDir() throws IOException {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, DEFAULT_DISK_CACHE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    private List<File> compressAll() throws IOException {
        List<File> results = new ArrayList<>();
        File targetDir = getTargetDir();
        for (String path : paths) {
            results.add(compress(new File(path), targetDir));
        }
        return results;
    }

    private static File compress(File source, File targetDir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return source;
        }
        int sampleSize = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return source;
        }
        File target = new File(targetDir, System.nanoTime() + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /** Compresses every loaded image now; the files come back in load order. */
        public List<File> get() throws IOException {
            return new Luban(this).compressAll();
        }
    }
}
