/*
 * Turns contact data, given as raw bytes or as a base64 string, into a ByteBuffer by first writing
 * it to a cache file. Both readBuffer overloads share one path. The writer stores the data and
 * returns the file, the sizer measures it, the size policy rounds that size, and the buffer reader
 * reads the file using the rounded size.
 */
package com.tallerex.mobile2015.cache;

import android.content.Context;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.exceptions.WrappedSwyxException;

import java.io.File;
import java.nio.ByteBuffer;

public class CachedFileReader {

    /**
     * Used only to hand to the file writer; the reading steps never touch it.
     */
    private final Context context;
    private final FileCacheWriter fileWriter;
    private final FileSizer fileSizer;
    private final BufferReader bufferReader;
    private final SizePolicy sizePolicy;

    public CachedFileReader(Context context, FileCacheWriter fileWriter, FileSizer fileSizer, BufferReader bufferReader, SizePolicy sizePolicy) {
        this.context = context;
        this.fileWriter = fileWriter;
        this.fileSizer = fileSizer;
        this.bufferReader = bufferReader;
        this.sizePolicy = sizePolicy;
    }

    /**
     * If the writer throws, the exception passes straight out unwrapped, because only
     * readFileBuffer wraps.
     */
    public ByteBuffer readBuffer(byte[] bytes, Contact contact) throws WrappedSwyxException {
        File fileToCache = fileWriter.cacheFile(context, bytes, contact);
        return readFileBuffer(fileToCache);
    }

    public ByteBuffer readBuffer(String base64, Contact contact) throws WrappedSwyxException {
        File fileToCache = fileWriter.cacheFile(context, base64, contact);
        return readFileBuffer(fileToCache);
    }

    /**
     * A WrappedSwyxException from sizing or reading is wrapped in a new one, so callers find the
     * original one level deeper in the cause chain.
     */
    private ByteBuffer readFileBuffer(File fileToCache) throws WrappedSwyxException {
        try {
            int filesize = fileSizer.sizeOf(fileToCache);
            int filesizeRounded = sizePolicy.round(filesize);
            return bufferReader.readBuffer(fileToCache, filesizeRounded);
        } catch (WrappedSwyxException e) {
            throw new WrappedSwyxException(e);
        }
    }
}
