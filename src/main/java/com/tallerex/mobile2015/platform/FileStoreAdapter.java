/*
 * Adapts CacheFileStore to ContactImageUtils. getCacheFile returns the image file
 * ContactImageUtils assigns to a contact, and isValid copies the source image for that contact and
 * returns the copy's boolean result, so calling it has a side effect on storage.
 */
package com.tallerex.mobile2015.platform;

import android.content.Context;

import com.tallerex.mobile2015.cache.CacheFileStore;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.data.repository.local.ContactImageUtils;

import java.io.File;

public class FileStoreAdapter implements CacheFileStore {

    private final Context context;

    public FileStoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public File getCacheFile(Contact key) {
        return ContactImageUtils.getImageFile(context, key);
    }

    @Override
    public boolean isValid(File source, Contact target) {
        return ContactImageUtils.copyImageFile(context, source, target);
    }
}
