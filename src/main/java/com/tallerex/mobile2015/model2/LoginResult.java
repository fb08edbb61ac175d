/*
 * Login outcomes, each tied to an integer code: 0 undefined, 1 ok, 2 bad password.
 */
package com.tallerex.mobile2015.model2;

public enum LoginResult {
    UNDEFINED(0),
    OK(1),
    BADPASSWORD(2);

    private final int code;

    LoginResult(int code) {
        this.code = code;
    }
}
