/*
 * Writes a contact's data to a cache file, from raw bytes or a base64 string, and returns that
 * file for CachedFileReader to read back.
 */
package com.tallerex.mobile2015.cache;

import android.content.Context;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.exceptions.WrappedSwyxException;

import java.io.File;

public interface FileCacheWriter {
    File cacheFile(Context ctx, byte[] bytes, Contact contact) throws WrappedSwyxException;

    File cacheFile(Context ctx, String base64, Contact contact) throws WrappedSwyxException;
}
