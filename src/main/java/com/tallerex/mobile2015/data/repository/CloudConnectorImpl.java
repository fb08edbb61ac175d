/*
 * Manages a TLS session held in native code. login records the server, ports and credentials, gets
 * a client certificate through the REST data store (cached on disk, with its passcode kept in
 * AccountSettings) and passes both to the native layer. The callbacks onPortsChanged,
 * onTLSStatusChanged and onSipCertificateErrorCallback update port and ready state, signal a TLS
 * loss, or delete the certificate and log in again with the saved arguments. Connection states go
 * out through the PublishSubject that login returns, and setConnectionState emits only when the
 * value changes.
 */
package com.tallerex.mobile2015.data.repository;

import android.content.Context;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.repository.CloudSessionService;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.contactimage.VersionChecks;
import com.tallerex.mobile2015.support.io.stream.util.StreamUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class CloudConnectorImpl implements CloudSessionService {
    public static Log2 log = Log2.forClass(CloudConnectorImpl.class);
    private final AccountSettings accountSettings;
    private final PublishSubject<ConnectionState> connectionStateSubject;
    /**
     * Last state set by setConnectionState. login checks it for CONNECTING so that it does not
     * start a second native session.
     */
    ConnectionState connectionState;
    private DataStore restConnector;
    private final String filesDir;
    private List<Integer> ports;
    /**
     * Set only by onPortsChanged. login, logout and a TLS loss clear it.
     */
    boolean ready;
    private final Provider<DataStore> restConnectorProvider;
    private final PublishSubject<Boolean> tlsStatusSubject;
    /**
     * Starts at defaultPort(). onPortsChanged replaces it and falls back to defaultPort() when it
     * is given 0.
     */
    private int port;
    private PresenceManager presenceManager;
    /**
     * sipServer, ports, userName and password keep the arguments of the last login so that
     * onSipCertificateErrorCallback can repeat the call.
     */
    private String sipServer;
    private String userName;
    private String password;

    static {
        // Runs once when the class is initialized, before any instance exists, so createTLSNative
        // and stopTLSNative have their implementations loaded.
        log.debug("loading native");
        System.loadLibrary("data");
    }

    public CloudConnectorImpl(Provider<DataStore> connectorProvider, AccountSettings accountSettings, Context context, PresenceManager presenceManager) {
        this.tlsStatusSubject = PublishSubject.create();
        this.connectionStateSubject = PublishSubject.create();
        this.connectionState = ConnectionState.UNDEFINED;
        this.accountSettings = accountSettings;
        this.presenceManager = presenceManager;
        filesDir = context.getFilesDir().getAbsolutePath();
        restConnectorProvider = connectorProvider;
        // defaultPort() reads accountSettings and presenceManager, so it must run after both are
        // assigned.
        port = defaultPort();
    }

    /**
     * A fixed file under the app's files directory; loadCertificate, login and deleteCertificate must all
     * use this same path.
     */
    private String certificatePath() {
        return filesDir + "/foobar1234.pfx";
    }

    private int defaultPort() {
        // When VersionChecks.isEligible returns true the port is 5096, otherwise 5060.
        return VersionChecks.isEligible(this.accountSettings, this.presenceManager) ? 5096 : 5060;
    }

    private void loadCertificate() {
        // The cached file is reused only when it exists and getCertPasscode() is non-null. Otherwise
        // a certificate is downloaded under a fresh random name.
        if (!new File(certificatePath()).exists() || this.accountSettings.getCertPasscode() == null) {
            log.debug("Connectivity: loadCertificate() certificate cache miss. Download new certificate");
            // 20 random bytes become a 20-character passcode. For example, byte 47 is below '0'
            // and becomes 95, which lies between 'Z' and 'a' and becomes 101 ('e'). A negative
            // byte such as -3 is masked with 'z' to 120 ('x').
            byte[] randStr = new byte[20];
            new SecureRandom().nextBytes(randStr);
            // Map the random bytes onto the characters 0-9, A-Z and a-z
            int i = 0;
            while (i < 20) {
                if (randStr[i] < 0 || randStr[i] > 'z') {
                    randStr[i] = (byte) (randStr[i] & 'z');
                }
                if (randStr[i] < '0') {
                    randStr[i] = (byte) (randStr[i] + '0');
                }
                if (randStr[i] > '9') {
                    if (randStr[i] < 'A') {
                        randStr[i] = (byte) (randStr[i] + 7);
                    }
                    if (randStr[i] > 'Z' && randStr[i] < 'a') {
                        randStr[i] = (byte) (randStr[i] + 6);
                    }
                }
                i += 1;
            }
            String randomString = new String(randStr);
            // The passcode is saved before the download. login later passes this same value to
            // createTLSWrapper as the certificate secret.
            accountSettings.setCertPasscode(randomString);
            try {
                // The passcode travels with the certificate request and is URL-encoded for that.
                // restConnector must already be set, which login does just before calling this
                // method.
                String encodedCertificateURL = URLEncoder.encode(randomString, "UTF-8");
                byte[] clientCertificate = restConnector.getClientCertificate(encodedCertificateURL);
                // A null result from getClientCertificate, which covers both unsuccessful
                // responses and IOExceptions there, means no new file is written.
                if (clientCertificate == null) {
                    log.error("Connectivity: Unable to get client cert.");
                    return;
                }
                ByteArrayInputStream clientCertificateStream = new ByteArrayInputStream(clientCertificate);
                FileOutputStream clientCertificateFileOutputStream = new FileOutputStream(new File(certificatePath()));
                BufferedOutputStream clientCertificateBufferedOutputStream = new BufferedOutputStream(clientCertificateFileOutputStream);
                // FileOutputStream is opened without append, so any existing file at
                // certificatePath() is overwritten.
                StreamUtil.copy(clientCertificateStream, clientCertificateBufferedOutputStream);
                StreamUtil.closeQuietly(clientCertificateStream);
                StreamUtil.closeQuietly(clientCertificateBufferedOutputStream);
            } catch (Exception e) {
                log.error("Connectivity: Unable to get client cert.", e);
            }
        } else {
            log.debug("Connectivity: loadCertificate() certificate cache hit. Get certificate from cache");
        }
    }

    @Override
    public Observable<Boolean> observeTlsConnectionLost() {
        return tlsStatusSubject.asObservable();
    }

    @Override
    public void deleteCertificate() {
        log.debug("deleteCertificate()");
        File certFile = new File(certificatePath());
        // The delete result is not checked. Clearing the passcode still makes the next
        // loadCertificate download a new certificate.
        certFile.delete();
        accountSettings.setCertPasscode(null);
    }

    public void resetState() {
        setConnectionState(ConnectionState.UNDEFINED);
    }

    public void stopTLS() {
        stopTLSNative();
    }

    public void onPortsChanged(boolean ready, int port) {
        log.debug("Connectivity: onPortsChanged - ready:" + ready + " sipPort:" + port);
        int defaultPort = defaultPort();
        log.debug("Connectivity: defaultPort:" + defaultPort);
        // For example, onPortsChanged(true, 0) on an eligible account sets port 5096. A nonzero
        // port is taken as given.
        this.port = (port == 0 ? defaultPort() : port);
        this.ready = ready;
    }

    public void onSipCertificateErrorCallback(boolean error) {
        log.debug("sipCertificateErrorCallback: There was a problem with the certificate");
        // Resetting to UNDEFINED first keeps login from treating the session as already
        // CONNECTING. Deleting the certificate forces a fresh download with the saved arguments.
        resetState();
        deleteCertificate();
        login(sipServer, ports, userName, password);
    }

    /**
     * Only a loss is handled and connected == true is ignored, so observeTlsConnectionLost emits true when
     * TLS drops.
     */
    public void onTLSStatusChanged(boolean connected) {
        log.error("Connectivity: onTLSStatusChanged connected: " + connected);
        if (!connected) {
            resetState();
            tlsStatusSubject.onNext(true);
            ready = false;
        }
    }

    @Override
    public int getPort() {
        return port;
    }

    final void setConnectionState(ConnectionState connectionState) {
        // Repeated values are dropped, so subscribers see each change once.
        if (this.connectionState != connectionState) {
            this.connectionState = connectionState;
            connectionStateSubject.onNext(this.connectionState);
        }
    }

    @Override
    public Observable<ConnectionState> login(String sipServer, List<Integer> ports, String userName, String password) {
        log.error("Connectivity: startCloudConnector()");
        this.sipServer = sipServer;
        this.ports = ports;
        this.userName = userName;
        this.password = password;
        // ready is cleared even when an attempt is already in progress.
        this.ready = false;

        // While CONNECTING, no new certificate or native session is created. The saved arguments
        // are still replaced, and another timeout ticker is still started below.
        if (this.connectionState == ConnectionState.CONNECTING) {
            log.debug("Connectivity: cloudConnector already 'Connecting' -> proceed ongoing request");
        } else {
            setConnectionState(ConnectionState.CONNECTING);
            // Each fresh attempt takes a new data store from the provider, and loadCertificate
            // depends on it.
            restConnector = restConnectorProvider.get();
            loadCertificate();
            createTLSWrapper(certificatePath(), sipServer, ports, userName, accountSettings.getCertPasscode(), password);
        }
        // Ticks every second on the IO scheduler until timeoutStopSubject emits. Only
        // CloudConnectorTimeoutObserver holds that subject, so the observer decides when the
        // ticker ends.
        Observable<Long> timeoutObservable = Observable.interval(1, TimeUnit.SECONDS);
        PublishSubject<Boolean> timeoutStopSubject = PublishSubject.create();
        timeoutObservable.takeUntil(timeoutStopSubject).subscribeOn(Schedulers.io()).subscribe(new CloudConnectorTimeoutObserver(this, timeoutStopSubject));
        // Because this is a PublishSubject, the stream carries only states set after subscription;
        // the CONNECTING set above has already been emitted.
        return this.connectionStateSubject.asObservable();
    }

    @Override
    public void logout() {
        log.error("Connectivity: stopCloudConnector()");
        // The state moves to UNDEFINED, and subscribers are told, before the native session is
        // stopped.
        resetState();
        stopTLS();
        ready = false;
    }

    public void createTLSWrapper(String certificateFile, String server, List<Integer> portList, String user, String certificateSecret, String userPassword) {
        // The native call takes an int array, so the list is unboxed in iteration order; for
        // example, [5061, 5062] becomes {5061, 5062}.
        int[] ports = new int[portList.size()];
        {
            int i = 0;
            for (int port : portList) {
                ports[i] = port;
                i++;
            }
        }
        log.debug("Connectivity: createTLSWrapper - server:" + server + " ports:" + portList.toString());
        createTLSNative(certificateFile, server, ports, user, certificateSecret, userPassword);
    }

    private native void createTLSNative(String certificateFile, String server, int[] ports, String user, String certificateSecret, String userPassword);
    private native void stopTLSNative();
}
