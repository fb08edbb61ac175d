/*
 * Gives a file's size as an int, which CachedFileReader then rounds.
 */
package com.tallerex.mobile2015.cache;

import com.tallerex.mobile2015.exceptions.WrappedSwyxException;

import java.io.File;

public interface FileSizer {
    int sizeOf(File fileToCache) throws WrappedSwyxException;
}
