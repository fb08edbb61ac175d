/*
 * Maps a contact to its cache file and tells whether a given file is valid for that contact.
 */
package com.tallerex.mobile2015.cache;

import com.tallerex.mobile2015.contacts.model.Contact;

import java.io.File;

public interface CacheFileStore {
    File getCacheFile(Contact contact);

    boolean isValid(File file, Contact contact);
}
