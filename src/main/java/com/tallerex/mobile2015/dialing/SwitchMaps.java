/*
 * Builds lookup tables that map each CallDirection and CallState ordinal to a fixed case number
 * starting at 1, so a switch can branch on table[value.ordinal()]. A constant that is not listed
 * keeps the entry 0. Each assignment has its own try, so a constant missing at runtime raises
 * NoSuchFieldError only for its own entry. That error is swallowed and the remaining entries still
 * fill.
 */
package com.tallerex.mobile2015.dialing;

import com.tallerex.mobile2015.calls.CallDirection;
import com.tallerex.mobile2015.calls.CallState;

/**
 * Ordinal lookup tables used to switch over the call enums.
 */
class SwitchMaps {

    /**
     * Sized from values(), so every ordinal has a slot; for example, OUTGOING's slot holds 2.
     */
    static final int[] callDirectionIndex = new int[CallDirection.values().length];

    /**
     * Assigned inside the static block before any of its entries are written.
     */
    static final int[] callResultIndex;

    static {
        try {
            callDirectionIndex[CallDirection.INCOMING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            callDirectionIndex[CallDirection.OUTGOING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            callDirectionIndex[CallDirection.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            callDirectionIndex[CallDirection.UNDEFINED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        callResultIndex = new int[CallState.values().length];
        try {
            callResultIndex[CallState.ACCEPTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            callResultIndex[CallState.NOT_ACCEPTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            callResultIndex[CallState.FORWARDED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            callResultIndex[CallState.BUSY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            callResultIndex[CallState.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            callResultIndex[CallState.FORWARDED_TO_VOICEMAIL.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            callResultIndex[CallState.UNDEFINED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            callResultIndex[CallState.UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
    }

}
