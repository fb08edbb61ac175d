/*
 * Contact origins, each tied to a fixed integer code. fromCode finds a source by linear search and
 * returns UNKNOWN (code -1) for any code that is not listed, so fromCode(4) gives SWYX_GLOBAL and
 * fromCode(5) gives UNKNOWN. The static arrays group the sources into fixed sets.
 */
package com.tallerex.mobile2015.contacts.model;

public enum ContactSource {
    ALL_SORUCES(10001), SWYX(1), LOCAL(2), XING(3), SWYX_GLOBAL(4), UNKNOWN(-1);

    public static ContactSource fromCode(int code) {
        for (ContactSource value : ContactSource.values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }

    private final int code;

    private ContactSource(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static final ContactSource[] STANDARD_SOURCES = {SWYX, SWYX_GLOBAL, LOCAL, XING};
    public static final ContactSource[] SWYX_SOURCES = {SWYX, SWYX_GLOBAL};
    public static final ContactSource[] SWYX_AND_XING_SOURCES = {SWYX, SWYX_GLOBAL, XING};

    public static final ContactSource[] XING_AND_LOCAL_SOURCES = {XING, LOCAL};
}
