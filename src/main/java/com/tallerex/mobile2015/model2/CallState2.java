/*
 * Four call states: incoming, outgoing, in a call, and not in a call; CallTracker stores these per
 * call id.
 */
package com.tallerex.mobile2015.model2;

public enum  CallState2 {
    INCOMING_CALL,
    OUTGOING_CALL,
    NOT_IN_CALL,
    IN_CALL}
