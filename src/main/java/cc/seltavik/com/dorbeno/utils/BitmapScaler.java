/*
 * Decodes an image file in two passes. The first pass reads only the bounds and picks a
 * power-of-two sample size from them. The second pass decodes the pixels at that reduced size. A
 * final exact scale-down then makes the image fit inside width by height.
 */
package cc.seltavik.com.dorbeno.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picture no larger than it is shown, so that a camera photo fits in memory.
 */
public class BitmapScaler {

    public enum ImageScaleType {
        /** The whole picture fits inside the given size, keeping its proportions. */
        FIT
    }

    /** The picture at path scaled to fit width x height; null when the file is no picture. */
    public static Bitmap decodeScaledBitmap(String path, int width, int height, ImageScaleType scaleType) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A width or height of zero or less means the decoder could not read the file as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        options.inSampleSize = 1;
        // Doubles the sample size as long as the next halving would still be at least the target
        // size in both directions. Example: for 4000x3000 into 1000x1000 it stops at 2, because 4
        // would give 1000x750, which is less than 1000 tall. The decode is then 2000x1500.
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        // Continuing the example: min(1000/2000, 1000/1500) = 0.5, so the result is 1000x750. A
        // scale of 1 or more returns the decoded bitmap as it is, so the image is never enlarged.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
