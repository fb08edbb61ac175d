/*
 * Forwards every call-state change to a ConditionalAction, so each change runs its fire check.
 */
package com.tallerex.mobile2015.dialing;

import com.tallerex.mobile2015.domain.call.CallStateListener;

public class ActionDelegate implements CallStateListener {

    private final ConditionalAction target;


    public ActionDelegate(ConditionalAction target) {
        this.target = target;
    }


    @Override
    public void onStateChanged() {
        target.fire();
    }
}
