/*
 * Writes a zip archive from the request's path list: the first path names the archive and each
 * later path becomes one entry. It emits true when all entries were written. It emits false on an
 * IOException or when the list has fewer than two paths, and reports those cases through onNext,
 * not onError.
 */
package com.tallerex.mobile2015.rx;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

import rx.Observable;
import rx.Subscriber;

class ZipFilesOnSubscribe implements Observable.OnSubscribe<Boolean>{

    final ZipFilesRequest request;

    ZipFilesOnSubscribe(ZipFilesRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        // Only in case there are files to zip
        if (request.filePaths.size() > 1) {
            FileOutputStream fos = null;
            ZipOutputStream zos = null;
            try {
                // Stored on the request so the archive location can be read later;
                // FileOutputStream overwrites any existing file at that path.
                request.zipFilePath = request.filePaths.get(0);
                fos = new FileOutputStream(request.zipFilePath);
                zos = new ZipOutputStream(new BufferedOutputStream(fos));
                // One 8 KB buffer is reused for every entry, matching the read size in
                // addFileToZip.
                byte data[] = new byte[8192];
                for (int i = 1; i < request.filePaths.size(); i++) {
                    ZipFilesRequest.log.trace("Adding: " + request.filePaths.get(i));
                    request.addFileToZip(zos, data, i);
                }
                // Notify the file is created
                subscriber.onNext(true);
            } catch (IOException e) {
                ZipFilesRequest.log.debug("Zip files failed: ", e);
                // Notify the file is not created
                subscriber.onNext(false);
            } finally {
                // The zip stream is closed first so it can flush and write its directory into fos
                // before fos itself is closed.
                request.closeZipStream(zos);
                request.closeOutputStream(fos);
            }
        } else {
            // Notify the file is no need to be created
            subscriber.onNext(false);
        }
    }
}
