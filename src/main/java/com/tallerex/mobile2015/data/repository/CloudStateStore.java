/*
 * Reads and replaces one ConnectionState for the cloud connector.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.model2.ConnectionState;

public interface CloudStateStore {
    ConnectionState getState();
    void setState(ConnectionState cloudConnectorState);

}
