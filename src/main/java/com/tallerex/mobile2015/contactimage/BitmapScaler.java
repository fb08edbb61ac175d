/*
 * Shrinks bitmaps so that neither side exceeds 100 pixels and the aspect ratio is kept. scaleToFit
 * picks a single factor, and scale applies it through a Matrix and logs the sizes before and
 * after.
 */
package com.tallerex.mobile2015.contactimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.tallerex.mobile2015.logging.Log2;

public class BitmapScaler {
    private static final Log2 LOG = Log2.forClass(BitmapScaler.class);

    public static Bitmap scaleToFit(Bitmap source) {
        int maxCollector = 100;
        // Images already within 100x100 come back as the same object, so callers can compare
        // references to tell whether a new bitmap was made.
        if (source.getHeight() <= maxCollector && source.getWidth() <= maxCollector) {
            return source;
        }
        float scaleH = (float) maxCollector / (float) source.getHeight();
        float scaleW = (float) maxCollector / (float) source.getWidth();
        // The smaller factor bounds the longer side. A 400x200 bitmap gives scaleW 0.25 and scaleH
        // 0.5, so 0.25 is used and the result is 100x50.
        float scale = Math.min(scaleH, scaleW);
        return scale(source, scale);
    }

    public static Bitmap scale(Bitmap source, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        int height = source.getHeight();
        int width = source.getWidth();
        // The whole source area is transformed, and filter false means no bilinear smoothing while
        // scaling.
        Bitmap result = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);

        LOG.debug("scale " + scale);
        LOG.debug("height " + height + "->" + result.getHeight());
        LOG.debug("width " + width + "->" + result.getWidth());

        return result;
    }
}
