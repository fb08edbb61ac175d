/*
 * Two static helpers for byte streams: a buffered copy loop and a close that never throws.
 */
package com.tallerex.mobile2015.support.io.stream.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers for CloudConnectorImpl, which writes the downloaded client certificate to a file.
 */
public final class StreamUtil {

    private StreamUtil() {
    }

    /**
     * Copies everything left in {@code in} to {@code out} and flushes {@code out}; closes neither.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // One 8 KB buffer is reused for every read, so memory use stays fixed whatever the
        // stream's length.
        byte[] buffer = new byte[8192];
        int read;
        // A read may fill less than the buffer, so only the first read bytes are written; -1 marks
        // end of stream, and a stream already at its end copies nothing but still flushes.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /**
     * Closes the stream, ignoring a null argument and any IOException.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the caller has finished with the stream
        }
    }
}
