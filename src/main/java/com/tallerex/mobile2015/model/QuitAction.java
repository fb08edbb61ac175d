package com.tallerex.mobile2015.model;

public enum QuitAction {
    UNKNOWN(0),  	// unknown action code
    ASKFORQUIT(1),  // ask user to confirm quit
    DOQUIT(2);      // quit without asking the user

    private final int code;

    QuitAction(int code) {
        this.code = code;
    }

    /**
     * Linear scan over values; any code other than 1 or 2 yields UNKNOWN, never null.
     */
    public static QuitAction fromCode(int code) {
        for(QuitAction action : values()) {
            if (action.code == code) { return action; }
        }

        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }

}
