/*
 * Labels a call as unknown, incoming or outgoing, each with an int code.
 */
package com.tallerex.mobile2015.model2;

public enum CallDirection {
	UNKNOWN(0),
    INCOMING(1),
    OUTGOING(2);

    private final int code;

    CallDirection(int code) {
        this.code = code;
    }
}
