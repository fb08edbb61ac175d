/*
 * Drives the SIP stack: setup and teardown, registration, connection state, microphone, and
 * per-call control such as answer, hold, transfer, conference, DTMF and hang-up. Ring events go to
 * the added CallEventListeners.
 */
package com.tallerex.mobile2015.repository;

import com.tallerex.mobile2015.model2.CallLocation;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.model2.RegistrationStatus;

import rx.Observable;

public interface SipService {
    Observable<ConnectionState> observeConnectionState();

    ConnectionState getConnectionState();

    void resetConnectionState();

    void muteMicrophone();

    void hangUpAll();

    void transferCallToSipUrl(int callId, String sipUrl);

    void initSipStack(String pin, String phoneLine, String server, String password);

    /**
     * LocalLoginStep calls this with the server name, the server URL, the proxy location and the
     * cloud session's port.
     */
    Observable<RegistrationStatus> register(String sipDomainName, String serverUrl, CallLocation location, int port);

    Observable<Boolean> observeRegistrationLost();

    /**
     * getCurrentCallId and getLastModifiedCallId return separate ids, and either can be fed to the
     * per-call methods.
     */
    int getCurrentCallId();

    void unholdCall(int callId);

    void reconnect();

    /**
     * Moves callId onto another existing call, while transferCallToSipUrl targets an address
     * instead.
     */
    void transferCallToCall(int callId, int destinationCallId);

    void answerCall(int callId);

    int getLastModifiedCallId();

    void sendDtmf(int callId, String digits);

    void removeListener(CallEventListener listener);

    void addListener(CallEventListener listener);

    void unregister();

    void makeCall(String user, String domain, boolean force, String password);

    boolean isMicrophoneOn();

    void unmuteMicrophone();

    void destroySipStack(boolean blocking);

    void hangUpCall(int callId);

    void setPushSipRegisterId(String pushSipRegisterId);

    /**
     * Joins two existing calls, identified by their ids, into a conference.
     */
    void makeConferenceCall(int callId1, int callId2);

    void holdCall(int callId);
}
