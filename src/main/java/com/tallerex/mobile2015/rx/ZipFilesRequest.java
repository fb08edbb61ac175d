/*
 * Holds the path list and archive path shared with ZipFilesOnSubscribe, and provides its stream
 * helpers; setFilePaths stores the list and starts the zip run at once. Each entry is named by the
 * text after the last slash of its path. Two files with the same name in different folders
 * therefore give a duplicate entry name. putNextEntry then throws a ZipException, and the run ends
 * with false.
 */
package com.tallerex.mobile2015.rx;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.tallerex.mobile2015.logging.Log2;

import rx.Observable;

public class ZipFilesRequest extends BaseRequest {

    static final Log2 log = Log2.forClass(ZipFilesRequest.class);

    List<String> filePaths;
    String zipFilePath;

    public ZipFilesRequest(SchedulerProvider schedulers) {
        super(schedulers);
    }

    @Override
    protected Observable<Boolean> createObservable() {
        return Observable.create(new ZipFilesOnSubscribe(this));
    }

    /**
     * Copies one file into the open zip stream in 8 KB chunks. i indexes filePaths, and the caller
     * supplies the buffer so no new one is made per entry.
     */
    final void addFileToZip(ZipOutputStream zos, byte[] data, int i) throws IOException {
        BufferedInputStream origin = null;
        FileInputStream fi = null;
        try {
            fi = new FileInputStream(filePaths.get(i));
            origin = new BufferedInputStream(fi, 8192);
            // Example: /sdcard/logs/app.log becomes entry app.log. A path with no slash is used
            // whole, because lastIndexOf gives -1 and substring starts at 0.
            zos.putNextEntry(
                    new ZipEntry(filePaths.get(i).substring(filePaths.get(i).lastIndexOf("/") + 1)));

            int count;
            while ((count = origin.read(data, 0, 8192)) != -1) {
                zos.write(data, 0, count);
            }
        } catch (IOException ex) {
            log.error("Error adding entry to zip", ex);
            // Rethrown after logging so that ZipFilesOnSubscribe catches it and emits false.
            throw ex;
        } finally {
            if (fi != null) {
                try {
                    fi.close();
                } catch (IOException ex) {
                    log.error("Error closing input stream", ex);
                }
            }

            if (origin != null) {
                try {
                    origin.close();
                } catch (IOException ex) {
                    log.error("Error closing origin stream", ex);
                }
            }

            // closeEntry runs even after a failed copy; its own failure is only logged, so it
            // cannot replace the original exception.
            try {
                zos.closeEntry();
            } catch (IOException ex) {
                log.error("Error closing entry", ex);
            }
        }
    }

    /**
     * Close failures are logged, not thrown, since this runs in a finally block after the result
     * has been sent.
     */
    void closeOutputStream(FileOutputStream fos) {
        try {
            if (fos != null) {
                fos.close();
            }
        } catch (IOException ex) {
            log.error("Error closing output stream", ex);
        }
    }

    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
        // The run starts immediately, so the subscriber must already be set.
        super.resubscribe();
    }

    /**
     * Catches any Exception, not only IOException, so closing never escapes the finally block in
     * ZipFilesOnSubscribe.
     */
    void closeZipStream(final ZipOutputStream zos) {
        if (zos != null) {
            try {
                zos.close();
            } catch (final Exception e) {
                log.debug("Close ZipOutputStream Exception: ", e);
            }
        }
    }
}
