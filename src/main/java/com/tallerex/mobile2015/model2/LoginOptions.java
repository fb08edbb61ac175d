/*
 * Mutable login preferences: a username plus auto-login and remember-me flags. All are null until
 * their setters are called, and no getters are defined.
 */
package com.tallerex.mobile2015.model2;

public class LoginOptions {
    private String username = null;
    private Boolean autoLogin = null;
    private Boolean rememberMe = null;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRememberMe(Boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setAutoLogin(Boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
