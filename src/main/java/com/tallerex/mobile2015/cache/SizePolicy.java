/*
 * A single int-to-int mapping; CacheKeyGenerator implements it for EXIF orientations.
 */
package com.tallerex.mobile2015.cache;

/**
 * Turns the value FileSizer reports for a file into the value BufferReader is given for it
 * (CachedFileReader.readFileBuffer).
 */
public interface SizePolicy {
    int round(int filesize);
}
