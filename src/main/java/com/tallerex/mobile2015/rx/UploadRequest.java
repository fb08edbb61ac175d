/*
 * Uploads an image for the logged-in user: the image is read into a buffer, stored on the server
 * to get an image id, and then the id and the cached file location are recorded. Setting bytes or
 * a URL snapshots the logged-in contact and restarts the chain at once, cancelling any upload in
 * progress. The helper classes read the package-private fields at subscribe time.
 */
package com.tallerex.mobile2015.rx;

import com.tallerex.mobile2015.cache.CacheFileStore;
import com.tallerex.mobile2015.cache.CachedFileReader;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;

import rx.Observable;

public class UploadRequest extends BaseRequest {

    final CachedFileReader reader;
    final Provider<DataStore> storeProvider;
    final PresenceManager presenceManager;
    final CacheFileStore cacheFileStore;

    /**
     * Set by both setters just before resubscribe; the reader uses it for the image being read.
     */
    Contact contact;
    byte[] imageBytes;
    String imageUrl;

    public UploadRequest(SchedulerProvider schedulers, CachedFileReader reader,
                         Provider<DataStore> storeProvider, PresenceManager presenceManager,
                         CacheFileStore cacheFileStore) {
        super(schedulers);
        this.reader = reader;
        this.storeProvider = storeProvider;
        this.presenceManager = presenceManager;
        this.cacheFileStore = cacheFileStore;
    }

    @Override
    protected Observable<Void> createObservable() {
        return Observable
                .create(new ReadImageOnSubscribe(this))
                .flatMap(new SaveImageFunc(this))
                .map(new UploadResultMapper(this));
    }

    public void setImageBytes(byte[] imageBytes) {
        // imageUrl is left as it is; while imageBytes is non-null the bytes win over it.
        this.imageBytes = imageBytes;
        this.contact = presenceManager.getLoggedInUser();
        super.resubscribe();
    }

    public void setImageUrl(String imageUrl) {
        // Cleared so that ReadImageOnSubscribe falls back to the URL instead of reusing bytes from
        // an earlier call.
        this.imageBytes = null;
        this.imageUrl = imageUrl;
        this.contact = presenceManager.getLoggedInUser();
        super.resubscribe();
    }
}
