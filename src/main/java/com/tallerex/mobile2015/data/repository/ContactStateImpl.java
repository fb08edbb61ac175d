/*
 * Keeps in-memory call state: a map of call objects keyed by integer id, and the id of a pending
 * outgoing call. Nothing here is stored or synchronized.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.SwyxCall;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.helper.ObservableLinkedMap;

public class ContactStateImpl implements SettingsStore {

    private static final Log2 log = Log2.forClass(ContactStateImpl.class);

    /**
     * getCache returns this map itself, so callers read and change the shared instance directly.
     */
    private final ObservableLinkedMap<Integer, SwyxCall> callsById =
            new ObservableLinkedMap<>();
    /**
     * -1 means no outgoing call is pending, and hasPendingOutgoingCall tests for exactly that value.
     */
    private int pendingOutgoingCallId = -1;

    @Override
    public int getPendingOutgoingCallId() {
        return pendingOutgoingCallId;
    }

    @Override
    public boolean hasPendingOutgoingCall() {
        return pendingOutgoingCallId != -1;
    }

    @Override
    public ObservableLinkedMap<Integer, SwyxCall> getCache() {
        return callsById;
    }

    @Override
    public void setPendingOutgoingCallId(int callId) {
        pendingOutgoingCallId = callId;
    }
}
