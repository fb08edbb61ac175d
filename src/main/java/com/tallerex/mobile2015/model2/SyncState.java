/*
 * Synchronisation states with int values, serializable as an enum.
 */
package com.tallerex.mobile2015.model2;

import java.io.Serializable;

public enum SyncState implements Serializable {

    UNKNOWN(0), SETBYSERVER(1), SETBYCLIENT(2),SENDTOSERVER(3), CONFIMEDBYSERVER(4), LOCAL_ONLY(5);

    private final int value;

    SyncState(int value) {
        this.value = value;
    }

    public static SyncState fromValue(int value) {
        for (SyncState syncState : values())
            if (syncState.value == value)
                return syncState;

        // Unlike the other value lookups here, an unmatched value such as 9 falls back to UNKNOWN
        // instead of null.
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }

}
