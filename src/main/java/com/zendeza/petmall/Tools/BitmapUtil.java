/*
 * Shrinks a picture by a power-of-two sample before re-encoding it, so a large photo is never
 * decoded at full size. The caller always gets a File back: either the new one or the original
 * path.
 */
package com.zendeza.petmall.Tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zendeza.petmall.MyAPP;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * Scales the picture at path down to at most 1280 px a side and writes it as JPEG (quality 80)
     * to a new file in the cache folder whose name ends with fileName. A file that does not decode
     * is returned as is.
     */
    public static File compressImage(String path, String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the size into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longer side fits. For example, 4000 px gives 2000 at sample
        // 2, still too large, then 1000 at sample 4, which fits. If the bounds pass fails, the
        // sides are -1 and the sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        try {
            // createTempFile puts a unique part between "img" and the suffix, so repeated calls
            // with the same fileName never overwrite each other.
            File file = File.createTempFile("img", "_" + fileName, MyAPP.getAppContext().getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file;
        } catch (IOException e) {
            return new File(path);
        }
    }
}
