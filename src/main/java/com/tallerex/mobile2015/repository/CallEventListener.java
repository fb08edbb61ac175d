/*
 * Callbacks for ring tone starts and stops, each keyed by an int call id; SipService adds and
 * removes these listeners.
 */
package com.tallerex.mobile2015.repository;

public interface CallEventListener {
    public void onRingStop(int callId);

    public void onRingHangupStart(int callId);

    public void onRingBusyStart(int callId);

    public void onRingBackStart(int callId);

    public void onRingStart(int callId);
}
