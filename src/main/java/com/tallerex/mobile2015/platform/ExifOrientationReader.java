/*
 * Reads the EXIF orientation tag of an image file and returns the raw ExifInterface orientation
 * constant, not an angle, defaulting to ORIENTATION_NORMAL when the tag is absent. I/O errors are
 * rethrown wrapped in WrappedSwyxException.
 */
package com.tallerex.mobile2015.platform;

import android.media.ExifInterface;

import com.tallerex.mobile2015.cache.FileSizer;
import com.tallerex.mobile2015.exceptions.WrappedSwyxException;

import java.io.File;
import java.io.IOException;

public class ExifOrientationReader implements FileSizer {
    @Override
    public int sizeOf(File file) throws WrappedSwyxException {
        int rotationAngle;
        try {
            // Concatenating with an empty string passes the file's path string to ExifInterface.
            ExifInterface exif = new ExifInterface(file + "");
            rotationAngle = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException ex) {
            throw new WrappedSwyxException(ex);
        }

        return rotationAngle;
    }
}
