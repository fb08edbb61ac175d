/*
 * Turns an image file into a small JPEG thumbnail. ImageLoader decodes, scales and rotates the
 * image, the bitmap is compressed at quality 90, and the bytes overwrite the original file. The
 * same bytes are returned wrapped in a ByteBuffer, and I/O failures are rethrown as
 * WrappedSwyxException.
 */
package com.tallerex.mobile2015.platform;

import android.graphics.Bitmap;

import com.tallerex.mobile2015.cache.BufferReader;
import com.tallerex.mobile2015.contactimage.ImageLoader;
import com.tallerex.mobile2015.contactimage.StreamUtils;
import com.tallerex.mobile2015.exceptions.WrappedSwyxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ThumbnailEncoder implements BufferReader {
    @Override
    public ByteBuffer readBuffer(File file, int rotation) throws WrappedSwyxException {
        byte[] bytes;
        try {
            Bitmap thumbnail = new ImageLoader(rotation).load(file);
            ByteArrayOutputStream encoded = new ByteArrayOutputStream();

            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, encoded);
            bytes = encoded.toByteArray();
            // The bitmap is recycled once its encoded bytes have been copied out.
            thumbnail.recycle();

            // The source file is replaced in place, so a later call reads the thumbnail rather
            // than the original image.
            StreamUtils.writeBytes(bytes, file);
        } catch (IOException e) {
            throw new WrappedSwyxException(e);
        }

        return ByteBuffer.wrap(bytes);
    }
}
