/*
 * Registration outcomes, each tied to an integer code from 0 to 10, with lookup from code and
 * back.
 */
package com.tallerex.mobile2015.model2;

public enum RegistrationStatus {
    UNDEFINED(0),
    OK(1),
    BAD_PASSWORD(2),
    EXPIRED_PASSWORD(3),
    ACCOUNT_ACCESS_CHANGED(4),
    ACCOUNT_IDENTITY_CHANGED(5),
    BAD_SERVERNAME_OR_PORT(6),
    WAIT_RETRY_CONFIRMATION(7),
    BAD_CERTIFICATE(8),
    NEW_SERVER_TYPE(9),
    CLEAR_ACCOUNT(10);

    private final int code;

    RegistrationStatus(int code) {
        this.code = code;
    }

    /**
     * Linear scan over the values; codes outside 0 to 10, such as 11 or -1, return null rather
     * than UNDEFINED, so callers must check for null.
     */
    public static RegistrationStatus fromCode(final int code) {
        for(RegistrationStatus item : RegistrationStatus.values())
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
