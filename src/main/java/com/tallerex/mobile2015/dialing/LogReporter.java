/*
 * Gathers the app's log files into a zip-and-share flow and manages the on-disk log folders.
 * sendErrorReport2 builds a path list whose first entry is the zip to create, appends a freshly
 * written diagnostics file, hands the list and an ErrorReportObserver to the ZipFilesRequest, and
 * shows a blocking progress dialog. When the request reports success, the observer shares the zip
 * through a chooser. The fields context, zipFilePath and reportPending carry state between these
 * steps, so sendErrorReport2 must run before the observer fires. The delete methods prune or wipe
 * the logs folders and then reload the logback configuration.
 */
package com.tallerex.mobile2015.dialing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.core.android.AndroidContextUtil;
import ch.qos.logback.core.joran.spi.JoranException;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.rx.BaseSubscriber;
import com.tallerex.mobile2015.rx.ZipFilesRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.slf4j.LoggerFactory;

public class LogReporter {
    private static final Log2 LOG = Log2.forClass(LogReporter.class);

    /**
     * Receives the subscriber and the file list in sendErrorReport2.
     */
    private final ZipFilesRequest settingsStore;
    private final String separator = "******************";
    private final String footerSeparator = "******************";
    private Context logContext;
    /**
     * Set by sendErrorReport2 and checked by the observer before sharing.
     */
    private boolean reportPending;
    /**
     * The zip target path, copied from the first list entry; set only when at least one log file
     * was found.
     */
    private String zipFilePath;
    private Context context;

    /**
     * Decides where a diagnostics block goes in the written file: START places it right after the
     * header line, END at the end after a separator, OFF leaves it out.
     */
    private enum LogPhase {
        OFF, START, END
    }

    private LogPhase deviceInfoPhase = LogPhase.OFF;
    private LogPhase osInfoPhase = LogPhase.OFF;
    private LogPhase appInfoPhase = LogPhase.OFF;
    private ProgressDialog progressDialog;

    public LogReporter(ZipFilesRequest settingsStore) {
        super();
        this.settingsStore = settingsStore;
    }

    public void sendErrorReport2(Context context) {
        LOG.debug("sendErrorReport()");
        this.context = context;
        reportPending = true;

        try {

            ArrayList<String> fileList = collectLogFiles();
            settingsStore.setSubscriber(new ErrorReportObserver());
            settingsStore.setFilePaths(fileList);
            // The dialog cannot be cancelled by the user and is only dismissed in
            // ErrorReportObserver.onNext.
            showProgressDialog();
        } catch (IOException ex) {
            LOG.error("Error zipping the files", ex);
        }

    }

    private ArrayList<String> collectLogFiles() throws IOException {

        ArrayList<String> fileList = new ArrayList<>();

        try {
            // mkdirs returns false when the folder already exists, which is fine because only
            // exists and isDirectory are checked next.
            File fileDir = new File(context.getFilesDir(), "logs");
            fileDir.mkdirs();
            int fileCounter = 0;

            if (fileDir.exists() && fileDir.isDirectory()) {
                File[] files = fileDir.listFiles();
                final String date_laufzettel = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
                // The zip path goes in first, so index 0 is the output and the rest are inputs;
                // the name carries the current day in day-month-year form, so two reports on one
                // day share a path.
                fileList.add(new File(fileDir, "swyx-android-" + date_laufzettel + ".log.zip").getAbsolutePath());
                for (File file : files) {
                    // Leaves out the previous diagnostics file and any zip, so earlier reports are
                    // not packed into the new one and the diagnostics file is added at most once.
                    if (file.exists() && file.isFile() && !file.getName().contains("swyxlogcat.txt") && !file.getName().contains(".zip")) {
                        fileList.add(file.getAbsolutePath());
                        fileCounter++;
                    }
                }

            }
            // Without any log file only a toast is shown; the returned list then holds just the
            // zip path, or nothing if the folder could not be made.
            if (fileCounter != 0) {
                boolean dumpResult = dumpAllLogs(context);
                if (dumpResult) {
                    File logcatFile = new File(fileDir, "swyxlogcat.txt");
                    if (logcatFile.exists()) {
                        fileList.add(logcatFile.getAbsolutePath());
                        fileCounter++;
                    }
                }
                LOG.debug("prepareZipLogs: file number = " + fileCounter);
                zipFilePath = fileList.get(0);
            } else {
                Toast.makeText(context, context.getString(R.string.none_logs), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ex) {
            // Any failure here is only logged, so the caller gets whatever list was built up to
            // that point.
            LOG.debug("prepareZipLogs Exception: ", ex);
        }
        return fileList;
    }

    private boolean dumpAllLogs(Context context) {

        try {

            // Putting all three phases at END makes writeLogFile emit device, OS and app info as a
            // footer after the date header.
            setDeviceInfoPhase(LogPhase.END);
            setOsInfoPhase(LogPhase.END);
            setAppInfoPhase(LogPhase.END, context);
            // Returns true even when writeLogFile returns null for a missing logs folder; the
            // caller checks that the file exists before adding it.
            writeLogFile();
            return true;
        } catch (IOException ex) {
            LOG.error("dumpLogcatLog failed: ", ex);
        }
        return false;
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getString(R.string.zip_logs));
        progressDialog.setMessage(context.getString(R.string.pls_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void setDeviceInfoPhase(LogPhase phase) {
        this.deviceInfoPhase = phase;
    }

    private void setAppInfoPhase(LogPhase phase, Context context) {
        this.appInfoPhase = phase;
        this.logContext = context;
    }

    private void setOsInfoPhase(LogPhase phase) {
        this.osInfoPhase = phase;
    }

    class ErrorReportObserver extends BaseSubscriber<Boolean> {
        @Override
        public void onNext(Boolean success) {
            LOG.debug("on next: " + success);
            // On success the zip is shared only while reportPending is set; on failure a toast
            // says there are no logs. The dialog is dismissed in both cases.
            if (success) {
                if (reportPending) {
                    shareLogs(zipFilePath);
                }
            } else {
                Toast.makeText(context, context.getString(R.string.none_logs), Toast.LENGTH_SHORT).show();
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    private void shareLogs(String filePath) {
        try {
            File file = new File(filePath);

            if (file.exists() && file.isFile()) {
                // The authority must match a FileProvider declared in the app manifest, otherwise
                // getUriForFile throws and the error is only logged.
                Uri uri = FileProvider.getUriForFile(context, "com.tallerex.mobile2015.fileprovider", file);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("application/zip");
                context.startActivity(Intent.createChooser(shareIntent, "Share"));
            }

        } catch (Exception ex) {
            LOG.error("Can't share logs ", ex);
        }


    }

    private void configureLogback(final Context context) {
        // Get JoranConfigurator and clear old configuration
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        // reset drops the existing appenders and logger settings so the assets configuration
        // replaces the old one; setupProperties then defines the Android-specific properties the
        // config file may refer to.
        lc.reset();
        new AndroidContextUtil().setupProperties(lc);
        JoranConfigurator jc = new JoranConfigurator();
        jc.setContext(lc);

        // inputstream for log configuration (loaded from assets)
        AssetManager am = context.getAssets();
        try (InputStream configStream = am.open("logback.xml")) {
            jc.doConfigure(configStream);
        } catch (JoranException | IOException je) {
            // Configuration errors are only logged; logging stays as reset and any partial
            // configuration left it.
            LOG.error("Error configuring logback: " + je + " " + je.getMessage());
        }

    }

    private File writeLogFile() throws IOException {
        File fileDir = new File(context.getFilesDir(), "logs");
        // Returns null without writing when the logs folder is missing.
        if (fileDir.exists()) {
            File logFile = new File(fileDir, "swyxlogcat.txt");
            LOG.debug("Create logfile " + logFile.getName() + " : " + logFile.getAbsolutePath());

            // Try-with-resources closes the writer before the stream, so the writer's buffer is
            // flushed first.
            try (FileOutputStream outputStream = new FileOutputStream(logFile); PrintWriter writer = new PrintWriter(outputStream)) {
                writer.println("****** SWYX ****** " + new Date());
                if (deviceInfoPhase == LogPhase.START) {
                    writeDeviceInfo(writer);
                    writer.println(separator);
                }

                if (osInfoPhase == LogPhase.START) {
                    writeOsInfo(writer);
                    writer.println(separator);
                }

                if (appInfoPhase == LogPhase.START && logContext != null) {
                    writeAppInfo(writer, logContext);
                    writer.println(separator);
                }

                if (deviceInfoPhase == LogPhase.END) {
                    writer.println(footerSeparator);
                    writeDeviceInfo(writer);
                }

                if (osInfoPhase == LogPhase.END) {
                    writer.println(footerSeparator);
                    writeOsInfo(writer);
                }

                if (appInfoPhase == LogPhase.END && logContext != null) {
                    writer.println(footerSeparator);
                    writeAppInfo(writer, logContext);
                }

                writer.println(footerSeparator); // End
                writer.flush();

                return logFile;
            } catch (IOException e) {
                // IOExceptions pass through unchanged while other exceptions are wrapped, so
                // callers only need to catch IOException.
                throw e;
            } catch (Exception e) {
                throw new IOException("Kann log nicht lesen und speichern.", e);
            }

        }
        return null;

    }

    private static void writeDeviceInfo(PrintWriter writer) {

        writeLine(writer, "MANUFACTURER", Build.MANUFACTURER);

        writeLine(writer, "MODEL", Build.MODEL);

        writeLine(writer, "PRODUCT", Build.PRODUCT);

        writeLine(writer, "DEVICE", Build.DEVICE);

        writeLine(writer, "BRAND", Build.BRAND);

        writeLine(writer, "BOARD", Build.BOARD);

        writeLine(writer, "SERIAL", Build.SERIAL);

        writeLine(writer, "CPU_ABI", Build.CPU_ABI);

        writeLine(writer, "CPU_ABI2", Build.CPU_ABI2);

        writeLine(writer, "DISPLAY", Build.DISPLAY);

    }

    private static void writeAppInfo(PrintWriter writer, Context context) {
        if (context == null) {
            return;
        }
        PackageInfo packageInfo;
        try {
            // Any failure stops the block and is logged, leaving the lines already written in
            // place.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            writeLine(writer, "PACKAGENAME ", context.getPackageName());
            writeLine(writer, "VERSIONAME ", packageInfo.versionName);
            writeLine(writer, "VERSIONCODE", "" + packageInfo.versionCode);
            writeLine(writer, "VERSIONRELEASE", "558fa32");
            writeLine(writer, "SHAREDUSERID", packageInfo.sharedUserId);
            // baseRevisionCode exists only from API level 22 onward, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                writeLine(writer, "BASEREVISION", "" + packageInfo.baseRevisionCode);
            }

        } catch (Exception e) {
            LOG.error("dumpPackageInfo Exception: ", e);
        }
    }

    private static void writeOsInfo(PrintWriter writer) {
        writeLine(writer, "USER", Build.USER);
        writeLine(writer, "HOST", Build.HOST);
        // OS name and version come from JVM system properties rather than Build.
        writeLine(writer, "OS NAME", System.getProperty("os.name"));
        writeLine(writer, "OS VERSION", System.getProperty("os.version"));
        writeLine(writer, "OS VERSION INCREMENTAL", Build.VERSION.INCREMENTAL);
        writeLine(writer, "OS VERSION CODENAME", Build.VERSION.CODENAME);
        writeLine(writer, "OS VERSION RELEASE", Build.VERSION.RELEASE);
        writeLine(writer, "OS VERSION API LEVEL", "" + Build.VERSION.SDK_INT);
    }

    public void deleteOldFiles(Context context) {
        LOG.debug("delete OldFiles");
        try {
            File logs = new File(context.getFilesDir().getAbsolutePath(), "logs");
            if (logs.isDirectory()) {
                deleteOldFile(logs);
            }

            // The external folder is created first so the isDirectory check can pass when external
            // storage is available.
            File logExternal = new File(context.getExternalFilesDir(null), "logs");
            logExternal.mkdirs();
            if (logExternal.isDirectory()) {
                deleteOldFile(logExternal);
            }
        } catch (Exception ex) {
            LOG.error("error: " + ex + " message:" + ex.getMessage());
        } finally {
            // Runs in finally, so logging is reconfigured from assets even when deleting throws.
            configureLogback(context);
        }
    }

    private static void writeLine(PrintWriter writer, String line, String content) {
        // Null or empty values are skipped, so unknown fields leave no blank labelled line.
        if (content != null && content.length() != 0) {
            writer.println(line + ": \t" + content);
        }
    }

    public void deleteAllFiles(Context context) {
        LOG.debug("delete AllFiles");
        try {
            File logs = new File(context.getFilesDir().getAbsolutePath(), "logs");
            // The folder is created if missing and then deleted recursively, the folder itself
            // included.
            boolean mkdirs = logs.mkdirs();
            LOG.debug("mkdirs: " + mkdirs);
            if (logs.isDirectory()) {
                deleteFileRecursively(logs);
            }

            File logExternal = new File(context.getExternalFilesDir(null), "logs");
            logExternal.mkdirs();
            if (logExternal.isDirectory()) {
                deleteFileRecursively(logExternal);
            }
        } catch (Exception ex) {
            LOG.error("Error deleting all files: " + ex + " " + ex.getMessage());
        } finally {
            configureLogback(context);
        }
    }

    private void deleteOldFile(File dir) {
        // The cutoff is seven days before now; a file last changed ten days ago is older than the
        // cutoff and is deleted, while one changed three days ago stays.
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_YEAR, -7);
        if (dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                // Only entries older than the cutoff are visited, so a recent file inside an old
                // folder stays, and that folder then survives because File.delete does not remove
                // non-empty directories.
                if (file.lastModified() < weekAgo.getTimeInMillis()) {
                    deleteOldFile(file);
                }
            }
        }
        LOG.debug("delete file: " + dir.getAbsolutePath() + " " + dir.getName());
        // This also applies to the top logs folder itself, which is removed when it is old and
        // empty.
        if (dir.lastModified() < weekAgo.getTimeInMillis()) {
            dir.delete();
        }

    }

    private void deleteFileRecursively(File dir) {
        // Children go first so each directory is empty when its own delete runs.
        if (dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                deleteFileRecursively(file);
            }
        }
        LOG.debug("delete file: " + dir.getAbsolutePath() + " " + dir.getName());
        // The delete result is ignored, so entries that cannot be removed stay without notice.
        dir.delete();
    }

}
