/*
 * Converts any Drawable into a newly allocated ARGB_8888 bitmap by drawing it once onto a canvas.
 */
package com.tallerex.mobile2015.views.roundedimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Turns drawables into bitmaps, e.g. for RemoteViews, which take bitmaps only.
 */
public final class RoundedImageUtils {

    private RoundedImageUtils() {
    }

    /**
     * Draws the drawable at its intrinsic size (at least 1 x 1) into a new ARGB bitmap.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables without a natural size,
        // and createBitmap rejects sizes below 1, hence the floor of 1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are changed to this size and stay that way after the call.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
