/*
 * Fetches privacy and terms HTML over HTTP in the background, caches both in static fields and in
 * AccountSettings, and shows the terms in a WebView dialog whose buttons decide acceptance. The
 * constructor starts a silent preload when isAccepted is false, and show() either reuses the
 * cached terms or starts a load that opens the dialog when it is done. The confirm and cancel
 * listeners write the package-private lastSeen fields and then call the abstract onAccepted or
 * onDeclined, while a null terms text leads to onLoadFailed. The save methods write whichever text
 * is cached to a private app file.
 */
package com.tallerex.mobile2015.dialing;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ProxyResolver;
import com.tallerex.mobile2015.logging.Log2;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/**
 * Handles Terms and Conditions.
 */
public abstract class DisclaimerLoader {
    static final Log2 LOG = Log2.forClass(DisclaimerLoader.class);
    final String version;
    final int versionCode;
    final AccountSettings settings;
    private final String termsUrl;
    private final String privacyUrl;
    /**
     * Last accepted version, read from settings in the constructor; the confirm and cancel
     * listeners overwrite it directly, and only the name feeds isAccepted.
     */
    String lastSeenVersionName = null;
    int lastSeenVersionCode = 0;

    /**
     * Static, so text loaded by one instance is reused by every later instance in the process, and
     * show() skips the network once it is set.
     */
    private static String termsText = null;
    private static String privacyText = null;

    /**
     * The preload started by the constructor; because its showOnLoad is false, it never opens the
     * dialog even when it finishes.
     */
    private LoadDisclaimerTask initialLoadTask = null;
    /**
     * Load started by show() when nothing is cached; it opens the dialog on completion.
     */
    private LoadDisclaimerTask showTask = null;
    /**
     * Weak, so a background load does not keep a closed activity alive; showDialog checks for a
     * cleared or destroyed activity before building any view.
     */
    private final WeakReference<Activity> activityRef;

    public DisclaimerLoader(Activity activity, AccountSettings settings, String version, int versionCode, String termsUrl, String privacyUrl) {
        activityRef = new WeakReference<>(activity);
        this.settings = settings;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
        this.version = version;
        this.versionCode = versionCode;
        // Values persisted by an earlier confirm; they decide just below whether a preload is
        // needed.
        lastSeenVersionName = settings.getAcceptedTermsVersionName();
        lastSeenVersionCode = settings.getAcceptedTermsVersionCode();
        LOG.debug("Terms and Conditions for version " + version + " (" + versionCode + "), last seen version " + lastSeenVersionName + "(" + lastSeenVersionCode + ")");
        if (!isAccepted()) {
            // Preloads with showOnLoad false, so the text is cached for a later show() without a
            // dialog appearing now.
            this.initialLoadTask = new LoadDisclaimerTask(false);
            this.initialLoadTask.execute("");
        }
    }


    public enum DisclaimerResult {
        NO_TEXT, USER_CANCEL
    }

    private void showDialog(String termsText) {
        // A failed load reaches here as null; the subclass reacts through onLoadFailed and no
        // dialog appears.
        if (null == termsText) {
            LOG.debug("callOnFail: No Text Available, activity is " + activityRef.get());
            onLoadFailed();
            return;
        }

        final Activity ctx = activityRef.get();
        // The activity may be gone by the time a background load finishes; the method then returns
        // with no callback at all, so none of onAccepted, onDeclined or onLoadFailed fires.
        if (null == ctx || ctx.isDestroyed()) {
            LOG.debug("Activity not existed");
            return;
        }
        final WebView webView = new WebView(ctx);
        webView.setWebViewClient(new DisclaimerWebViewClient(DisclaimerLoader.this));
        // The terms are rendered as inline HTML, and links inside them go through
        // DisclaimerWebViewClient and stay in this WebView.
        webView.loadData(termsText, "text/html", "utf-8");
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setView(webView);
        builder.setPositiveButton(R.string.confirm_yes, new DisclaimerConfirmListener(DisclaimerLoader.this));
        builder.setNegativeButton(R.string.confirm_no, new DisclaimerCancelListener(DisclaimerLoader.this));
        AlertDialog dialog = builder.create();
        // Only outside touches are blocked; the dialog otherwise stays cancelable, and a cancel
        // that bypasses the two buttons calls neither listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * True once any accepted version name is stored and the current version is non-null. The
     * stored name and code are not compared with the current version, so any stored name counts as
     * accepted whatever its value.
     */
    public boolean isAccepted() {
        return null != lastSeenVersionName && null != version;
    }

    public void show() {
        // Uses the static cache when any instance has loaded terms; otherwise each call starts a
        // new load task, even if an earlier one is still running.
        if (null != termsText) {
            showDialog(termsText);
        } else {
            showTask = new LoadDisclaimerTask(true);
            showTask.execute("");
        }
    }

    protected abstract void onAccepted();

    protected abstract void onDeclined();

    protected abstract void onLoadFailed();

    /**
     * Writes whatever text is cached; if nothing has been loaded yet the text is null, and
     * PrintWriter then writes the word null.
     */
    public void savePrivacyText(Activity activity, String fileName) throws IOException {
        writeFile(activity, privacyText, fileName);
    }

    public void saveTermsText(Activity activity, String fileName) throws IOException {
        writeFile(activity, termsText, fileName);
    }

    /**
     * Writes into the app's private files directory, replacing any file of that name. IOExceptions
     * pass through unchanged, and any other failure is wrapped in one.
     */
    private static void writeFile(Activity activity, String text, String fileName) throws IOException {
        PrintWriter out = null;
        try {
            FileOutputStream fileOutputStream = activity.openFileOutput(fileName, Activity.MODE_PRIVATE);
            out = new PrintWriter(fileOutputStream);
            out.println(text);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Unable to save.", e);
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (Exception e) {
                    throw new IOException("Unable to save.", e);
                }
            }
        }
    }

    /**
     * Runs both fetches off the main thread; onPostExecute then runs on the main thread, where
     * showing the dialog is allowed.
     */
    private class LoadDisclaimerTask extends AsyncTask<String, Void, String> {
        private final boolean showOnLoad;

        public LoadDisclaimerTask(boolean showOnLoad) {
            this.showOnLoad = showOnLoad;
        }

        @Override
        protected String doInBackground(String... uri) {
            // Privacy text is fetched first, and its failure is only logged, so the terms still
            // load when the privacy URL fails.
            try {
                LOG.debug("Load privacy conditions from " + privacyUrl);
                String text = fetchText(privacyUrl);
                if (text != null) {
                    DisclaimerLoader.this.settings.setPrivacyHtml(text);
                    privacyText = text;
                }
            } catch (Exception ex) {
                LOG.error("Unable to load  privacy conditions from " + privacyUrl, ex);
            }
            try {
                LOG.debug("Load terms and conditions from " + termsUrl);
                String text = fetchText(termsUrl);
                // Only non-null text replaces the cached value and the setting; a failed fetch
                // throws instead and leaves any earlier text in place.
                if (text != null) {
                    DisclaimerLoader.this.settings.setTermsAndConditionsHtml(text);
                    termsText = text;
                }
                return text;
            } catch (Exception ex) {
                LOG.error("Unable to load terms and conditions from " + termsUrl, ex);
            }
            return null;
        }

        /**
         * Returns the body of a GET as text, follows at most one redirect by hand, and throws
         * IOException for any final status other than 200.
         */
        private String fetchText(String url) throws IOException {
            BufferedReader reader = null;
            try {
                URL uri = new URL(url);
                LOG.debug("Load text from " + uri);
                HttpURLConnection uRLConnection;
                Proxy proxy = ProxyResolver.findProxyFor(url);
                // A proxy from ProxyResolver is used unless none is found or the host is
                // localhost.
                if (null == proxy || uri.getHost().equalsIgnoreCase("localhost")) {
                    uRLConnection = (HttpURLConnection) uri.openConnection();
                } else {
                    uRLConnection = (HttpURLConnection) uri.openConnection(proxy);
                }
                // Automatic following does not switch between http and https, so such redirects
                // still arrive as 301, 302 or 303 and are handled below.
                uRLConnection.setInstanceFollowRedirects(true);
                // The connect timeout of 4 s and the read timeout of 10 s apply to this first
                // connection only; the redirect connection below keeps the defaults.
                uRLConnection.setConnectTimeout(4000);
                uRLConnection.setReadTimeout(10000);
                uRLConnection.setDoOutput(false);
                uRLConnection.setDoInput(true);
                uRLConnection.setRequestMethod("GET");
                uRLConnection.setRequestProperty("Accept", "text/html");
                uRLConnection.setRequestProperty("Connection", "close");
                int resultCode = uRLConnection.getResponseCode();
                String resultMessage = uRLConnection.getResponseMessage();
                LOG.debug("Disclaimer loaded: " + resultCode + " " + resultMessage);
                // Follow one redirect manually, passing on the cookies that came with it.
                if (resultCode != HttpURLConnection.HTTP_OK &&
                        (resultCode == HttpURLConnection.HTTP_MOVED_TEMP
                                || resultCode == HttpURLConnection.HTTP_MOVED_PERM
                                || resultCode == HttpURLConnection.HTTP_SEE_OTHER)) {
                    String newUrl = uRLConnection.getHeaderField("Location");
                    // getHeaderField returns only the last Set-Cookie value, so just that one
                    // cookie is forwarded.
                    String cookies = uRLConnection.getHeaderField("Set-Cookie");
                    uri = new URL(newUrl);
                    if (null == proxy || uri.getHost().equalsIgnoreCase("localhost")) {
                        uRLConnection = (HttpURLConnection) uri.openConnection();
                    } else {
                        uRLConnection = (HttpURLConnection) uri.openConnection(proxy);
                    }
                    // Only the cookie is set on the new connection, and no second manual redirect
                    // is taken; any status other than 200 from here fails the check below.
                    uRLConnection.setRequestProperty("Cookie", cookies);
                    LOG.debug("Disclaimer redirect to URL : " + newUrl);
                    resultCode = uRLConnection.getResponseCode();
                    resultMessage = uRLConnection.getResponseMessage();
                    LOG.debug("Disclaimer loaded after redirect: " + resultCode + " " + resultMessage);
                }

                if (resultCode != HttpURLConnection.HTTP_OK) {
                    LOG.error("Unable to load disclaimer from " + url + ", resultcode " + resultCode);
                    throw new IOException("Unable to load disclaimer from " + url + ", resultcode " + resultCode);
                }
                // Bytes are decoded with the platform default charset, whatever the response
                // declares.
                reader = new BufferedReader(new InputStreamReader(uRLConnection.getInputStream()));
                StringBuffer buffer = new StringBuffer("");
                String line;
                // Each line, the last one included, gets the platform line separator, so the
                // returned text always ends with one.
                String NL = System.getProperty("line.separator");
                while ((line = reader.readLine()) != null) {
                    buffer.append(line).append(NL);
                }
                reader.close();
                return buffer.toString();
            } finally {
                if (null != reader) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        LOG.error("loadUrl Exception: ", e);
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(String text) {
            if (showOnLoad) {
                // Shows the static termsText rather than the returned text. An earlier cached text
                // is therefore still shown when this fetch failed, and null, which leads to
                // onLoadFailed, appears only when nothing was ever loaded.
                showDialog(termsText);
            }
        }

        @Override
        protected void onCancelled() {
        }
    }
}
