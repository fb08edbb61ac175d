/*
 * Known provider kinds, each with an integer code; the codes are not contiguous.
 */
package com.tallerex.mobile2015.model2;

public enum ProviderType {
    UNDEFINED(0),
    SWYX(1),
    XING(30);

    private final int code;

    ProviderType(int code) {
        this.code = code;
    }

    /**
     * Scans all values for a matching code; any code without a match, such as 2, returns null.
     */
    public static ProviderType fromCode(final int code) {
        for(ProviderType item : ProviderType.values())
        {
            if(item.code == code) {
                return item;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }
}
