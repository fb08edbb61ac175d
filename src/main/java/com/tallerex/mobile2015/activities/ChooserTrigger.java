/*
 * Names the sources that can open the chooser, each with a fixed int from -1 (UNDEFINED) to 4.
 */
package com.tallerex.mobile2015.activities;

public enum ChooserTrigger {
    UNDEFINED(-1),
    TRIGGER_SOURCE(0),
    DIALPAD_TRIGGER(1),
    RECENTS_TRIGGER(2),
    CONTACTS_TRIGGER(3),
    FAVORITES_TRIGGER(4);

    private final int value;

    ChooserTrigger(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
