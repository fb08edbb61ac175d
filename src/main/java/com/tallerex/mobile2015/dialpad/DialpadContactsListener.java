/*
 * Callback told that contacts changed; DialpadPresenter implements it to rerun its search.
 */
package com.tallerex.mobile2015.dialpad;

public interface DialpadContactsListener {
    void onContactsModified();
}
