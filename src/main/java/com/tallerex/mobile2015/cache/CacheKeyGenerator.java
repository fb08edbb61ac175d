/*
 * Turns an EXIF orientation tag into a rotation in degrees; for example, ORIENTATION_ROTATE_270
 * gives 270.
 */
package com.tallerex.mobile2015.cache;

import android.media.ExifInterface;

/**
 * The SizePolicy ActivityModule2 hands to CachedFileReader: the FileSizer bound there
 * (ExifOrientationReader) reports a picture's EXIF orientation, and the BufferReader
 * (ThumbnailEncoder, through ImageLoader) rotates the picture clockwise by a number of degrees.
 */
public class CacheKeyGenerator implements SizePolicy {
    @Override
    public int round(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                // Every other value, including the mirrored orientations and unknown tags, gives
                // 0, so the picture is not rotated.
                return 0;
        }
    }
}
