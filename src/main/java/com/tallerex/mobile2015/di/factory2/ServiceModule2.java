/*
 * Links two objects: a ConditionalAction is wrapped in an ActionDelegate that serves as a
 * CallStateListener, and such a listener is wrapped in a VolumeKeyPresenter. Both methods share
 * one name, and the argument's static type picks which one runs.
 */
package com.tallerex.mobile2015.di.factory2;

import com.tallerex.mobile2015.domain.call.CallStateListener;
import com.tallerex.mobile2015.dialing.ActionDelegate;
import com.tallerex.mobile2015.dialing.ConditionalAction;
import com.tallerex.mobile2015.m.keys.VolumeKeyPresenter;

public class ServiceModule2 {

    public CallStateListener createCallPresenter(ConditionalAction action) {
        return new ActionDelegate(action);
    }

    public VolumeKeyPresenter createCallPresenter(CallStateListener callState) {
        return new VolumeKeyPresenter(callState);
    }
}
