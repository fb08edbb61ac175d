package com.tallerex.mobile2015.repository;

import com.tallerex.mobile2015.helper.ObservableLinkedMap;
import com.tallerex.mobile2015.model2.SwyxCall;

public interface SettingsStore {
    boolean hasPendingOutgoingCall();

    int getPendingOutgoingCallId();

    void setPendingOutgoingCallId(int callId);

    /**
     * Calls are keyed by Integer; the pending outgoing call id is set separately through setPendingOutgoingCallId.
     */
    ObservableLinkedMap<Integer, SwyxCall> getCache();
}
