/*
 * Decodes a drawable resource in two passes, first for its size and then for its pixels at a
 * reduced sample size.
 */
package com.tallerex.mobile2015.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes bitmap resources no larger than needed.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Decodes the resource subsampled by the largest power of two that keeps both sides at least
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource only fills outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sampleSize = 1;
        // Doubling stops once the next halving would drop either side below the request: a 1000 x
        // 800 image asked for 200 x 200 goes 1, 2, 4 and stops before 8 (1000 / 8 = 125 < 200), so
        // it decodes at about 250 x 200.
        while ((options.outWidth / (sampleSize * 2)) >= reqWidth && (options.outHeight / (sampleSize * 2)) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
