/*
 * Decodes an image file into a small bitmap rotated by the constructor's angle. load reads the
 * file twice, first for the bounds only and then for the pixels, subsampled when a side exceeds
 * 200. BitmapScaler then caps each side at 100, and a rotation Matrix is applied last. Each
 * intermediate bitmap is recycled once a distinct replacement exists.
 */
package com.tallerex.mobile2015.contactimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoader {
    /**
     * Angle in degrees passed to Matrix.postRotate; 90 and 270 also swap the width and height used
     * for the size check.
     */
    private final int rotation;

    public ImageLoader(int rotation) {
        this.rotation = rotation;
    }

    public Bitmap load(File sourceFile) throws IOException {
        int width;
        int height;

        try (InputStream inputStream = new FileInputStream(sourceFile)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Only the dimensions are decoded into outWidth and outHeight, so no pixel memory is
            // allocated; the stream is opened again for the real decode.
            opts.inJustDecodeBounds = true;
            opts.inPurgeable = true;
            BitmapFactory.decodeStream(inputStream, null, opts);
            inputStream.close();

            if (rotation == 90 || rotation == 270) {
                width = opts.outHeight;
                height = opts.outWidth;
            } else {
                width = opts.outWidth;
                height = opts.outHeight;
            }
        }

        // Decode the bitmap, subsampling it when it exceeds the maximum size
        Bitmap source = null;
        int maxCollector = 200;

        try {
            try (InputStream inputStream2 = new FileInputStream(sourceFile)) {
                if (width <= maxCollector && height <= maxCollector) {
                    source = BitmapFactory.decodeStream(inputStream2);
                    if (source == null) {

                        System.out.println("Image info no resample  " + width + " x " + height + " " + rotation + "Â°");
                        throw new IOException("Unable to load image.");
                    }
                } else {
                    // The ratio of the longer side to 200 is truncated into inSampleSize. For
                    // 800x400 it gives 4, and the image decodes at 200x100. For 300x300 it gives
                    // 1.5, truncated to 1, so the image decodes at full size and BitmapScaler
                    // shrinks it. The decoder only applies powers of two, so a ratio of 5 acts as
                    // 4.
                    float ratio = Math.max(width / (float) maxCollector, height / (float) maxCollector);
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = (int) ratio;
                    opts.inPurgeable = true;
                    source = BitmapFactory.decodeStream(inputStream2, null, opts);

                    if (source == null) {
                        System.out.println("Image info resample " + width + " x " + height + " " + rotation + "Â°");
                        throw new IOException("Unable to load image.");
                    }
                }
            }

        } catch (Exception ex) {
            System.gc();
            Log.e("SR_IMAGE_LOADER", "loadImage Exception: ", ex);
            throw new IOException("Unable to load image.");
        }

        // Scale the bitmap to match given maxsize
        Bitmap scaled = BitmapScaler.scaleToFit(source);
        // scaleToFit returns the same object when no scaling was needed, so the source is recycled
        // only when a new bitmap replaced it.
        if (scaled != source) {
            source.recycle();
        }

        Bitmap bitmap = scaled;
        // Only positive angles rotate. filter true smooths the rotated pixels, and the identity
        // check keeps a bitmap that createBitmap returned unchanged from being recycled.
        if (rotation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
            if (bitmap != scaled) {
                scaled.recycle();
            }
        }
        return bitmap;
    }
}
