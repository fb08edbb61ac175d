package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.rx.BaseSubscriber;

class CallStateSubscriber extends BaseSubscriber<Object> {
    final CallActivity activity;

    CallStateSubscriber(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The emitted value is ignored and each emission re-checks. getAppComponent (which finishes the call screen) can therefore
        // run again on every emission while both conditions hold.
        if( activity.callManager.getCache().isEmpty() && !activity.callManager.hasPendingOutgoingCall() ) {
            activity.getAppComponent();
        }
    }
}
