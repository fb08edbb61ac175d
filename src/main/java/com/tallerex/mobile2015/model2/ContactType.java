/*
 * Contact kinds with int values. fromValue(2) returns BUSINESS by scanning values(), and toString
 * prints the number in brackets.
 */
package com.tallerex.mobile2015.model2;

/*
 * enumeration for contact types
 */
public enum ContactType {
    UNKNOWN(0),
    PRIVATE(1),
    BUSINESS(2),
    REQUEST(3);

    private final int value;

    ContactType(int value) {
        this.value = value;
    }

    public static ContactType fromValue(int value) {
        for (ContactType contactType : values())
            if (contactType.value == value)
                return contactType;

        // Returns null, not UNKNOWN, when no constant has the given value.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String toString() {
        return "[Server=" + value + "]";
    }
}
