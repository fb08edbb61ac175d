/*
 * Manages the cloud TLS session. Login emits connection states, getPort supplies the port
 * LocalLoginStep registers with, and loss of the TLS connection can be observed.
 */
package com.tallerex.mobile2015.repository;

import com.tallerex.mobile2015.model2.ConnectionState;

import java.util.List;

import rx.Observable;

public interface CloudSessionService {
    Observable<ConnectionState> login(String address, List<Integer> ports, String model, String domain);
    void logout();
    void deleteCertificate();
    int getPort();
    Observable<Boolean> observeTlsConnectionLost();
}
