/*
 * Tracks call states by integer id in an Android SparseArray and keeps one overall current state.
 * Adding an incoming or outgoing call records it under its id and makes it the current state.
 * Removing a call resets the current state to NOT_IN_CALL only once no calls remain.
 */
package com.tallerex.mobile2015.model2;

import android.util.SparseArray;

public class CallTracker {
    public CallState2 currentState;
    public SparseArray<CallState2> callStates = new SparseArray<>();

    public CallTracker(CallState2 currentState)
    {
        this.currentState = currentState;
    }

    public void addIncomingCall(int id)
    {
        callStates.put(id, CallState2.INCOMING_CALL);
        currentState = CallState2.INCOMING_CALL;
    }

    public void addOutgoingCall(int id)
    {
        callStates.put(id, CallState2.OUTGOING_CALL);
        currentState = CallState2.OUTGOING_CALL;
    }

    public CallState2 getCallState(int id)
    {
        // An unknown id yields NOT_IN_CALL rather than null.
        return callStates.get(id, CallState2.NOT_IN_CALL);
    }

    public void removeCall(int id)
    {
        callStates.remove(id);
        if(callStates.size() == 0)
        {
            currentState = CallState2.NOT_IN_CALL;
        }
    }

    public CallState2 getCurrentState(){
        return currentState;
    }
}
