/*
 * Contract for reading a cached file into a ByteBuffer, given a file size that the caller has
 * already rounded.
 */
package com.tallerex.mobile2015.cache;

import com.tallerex.mobile2015.exceptions.WrappedSwyxException;

import java.io.File;
import java.nio.ByteBuffer;

public interface BufferReader {
    ByteBuffer readBuffer(File fileToCache, int filesizeRounded) throws WrappedSwyxException;
}
