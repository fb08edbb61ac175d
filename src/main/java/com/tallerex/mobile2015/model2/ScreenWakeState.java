/*
 * Screen wake behaviors, each carrying an integer code from 0 to 5, with no lookup method.
 */
package com.tallerex.mobile2015.model2;

public enum ScreenWakeState {
    UNDEFINED(0),
    TURNON(1),
    TURNOFF(2),
    SWITCHED(3),
    KEEPON(4),
    KEEPOFF(5);

    private final int code;

    ScreenWakeState(int code) {
        this.code = code;
    }
}
