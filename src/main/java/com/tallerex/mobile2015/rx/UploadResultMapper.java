/*
 * Final upload step: stamps the returned image id onto the logged-in user and republishes that
 * user with the SERVER role. It then publishes a file Uri for the cache file that matches the
 * updated contact. It returns null, because the Void stream carries no value.
 */
package com.tallerex.mobile2015.rx;

import java.io.File;

import android.net.Uri;

import com.tallerex.mobile2015.model2.PeerRole;
import com.tallerex.mobile2015.contacts.model.ContactDraft;

import rx.functions.Func1;

class UploadResultMapper implements Func1<String, Void> {

    final UploadRequest request;

    UploadResultMapper(UploadRequest request) {
        this.request = request;
    }

    @Override
    public Void call(String imageId) {
        ContactDraft contact = request.presenceManager.getLoggedInUser();
        // The first lookup uses the contact before its image id changes; this is the file passed
        // to isValid.
        File file = request.cacheFileStore.getCacheFile(contact);
        contact.setImageID(imageId);
        request.cacheFileStore.isValid(file, contact);
        // Looked up again after setImageID; this second file is the one published via setImageUri.
        file = request.cacheFileStore.getCacheFile(contact);
        request.presenceManager.setLoggedInUser(contact, PeerRole.SERVER);
        request.presenceManager.setImageUri(String.valueOf(Uri.fromFile(file)));
        return null;
    }
}
