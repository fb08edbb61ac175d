/*
 * Writes data to a file, either by copying an input stream or by writing a byte array;
 * FileOutputStream truncates the target, so earlier content is replaced.
 */
package com.tallerex.mobile2015.contactimage;

import com.tallerex.mobile2015.logging.Log2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    private static final Log2 LOG = Log2.forClass(StreamUtils.class);

    public static void copy(InputStream in, File target) throws IOException {
        // Wraps the stream only when it isn't already buffered, which avoids a second buffer
        // layer.
        if (!(in instanceof BufferedInputStream)) {
            in = new BufferedInputStream(in);
        }
        // The input stream is a resource of this try block, so copy closes the caller's stream
        // too, even when writing fails.
        try (InputStream inputStream = in;
             OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(target))) {
            int read;
            byte[] buffer = new byte[1024];
            // read may fill only part of the buffer, so exactly read bytes are written; -1 marks
            // the end of the stream.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        }
    }

    public static void writeBytes(byte[] bytes, File target) throws IOException {
        try(OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(target))) {
            outputStream.write(bytes);
        }
    }
}
