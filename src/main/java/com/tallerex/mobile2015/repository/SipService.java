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

    void setHeader(int i, String clientId);

    /**
     * Both configure overloads take four arguments; this one takes only strings, the other takes a
     * force flag.
     */
    void configure(String pin, String phoneLine, String server, String password);

    /**
     * LocalLoginStep calls this with the SIP domain name, server URL, proxy and port.
     */
    Observable<RegistrationStatus> register(String ipAddress, String SwxaddressValue, CallLocation groupName, int port);

    Observable<Boolean> observeRegistrationLost();

    int getCurrentCallId();

    void setPort(int sipUdpPort);

    void reconnect();

    void setRetry(int i, int retryTime);

    void setTransport(int i);

    int getLastModifiedCallId();

    void setParam(int i, String s);

    void removeListener(CallEventListener listener);

    void addListener(CallEventListener listener);

    void unregister();

    void configure(String user, String domain, boolean force, String password);

    boolean isMicrophoneOn();

    void unmuteMicrophone();

    void setEnabled(boolean sipRegistration);

    void setLevel(int sipIsTurnout);

    void setProxy(String name);

    void setRange(int i, int localPort);

    void holdCall(int i);
}
