/*
 * Connection lifecycle states, each paired with a fixed integer code from 0 to 3.
 */
package com.tallerex.mobile2015.model2;

public enum ConnectionState {
    UNDEFINED(0),
    NOTCONNECTED(1),
    CONNECTING(2),
    CONNECTED(3);

    private final int code;

    ConnectionState(int code) {
        this.code = code;
    }
}
