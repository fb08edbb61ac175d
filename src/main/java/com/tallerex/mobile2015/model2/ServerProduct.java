/*
 * Product kinds with int values. fromValue(3) returns NETPHONE by a linear scan over values(), and
 * toString renders the value as "[Server=3]".
 */
package com.tallerex.mobile2015.model2;

/**
 * enumeration for Product Type
 */

public enum ServerProduct {
    UNKNOWN(0),
    SWYXWARE(1),
    SWYXWAREADVANCE(2),
    NETPHONE(3),
    DEUTSCHLANDLANSWYX(4);

    private final int value;

    ServerProduct(int value) {
        this.value = value;
    }

    public static ServerProduct fromValue(int value) {
        for (ServerProduct serverProduct : values())
            if (serverProduct.value == value)
                return serverProduct;

        // Unmatched values, for example 7, give null rather than UNKNOWN.
        return null;
    }

    public int getValue() {
        return value;
    }

    public String toString() {
        return "[Server=" + value + "]";
    }


}
