/*
 * Holds one CallTracker per holder, created lazily in the NOT_IN_CALL state. Incoming and outgoing
 * call ids are registered into that single tracker and later removed by id.
 */
package com.tallerex.mobile2015.domain.call;

import com.tallerex.mobile2015.model2.CallState2;
import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.logging.Log2;

public class CallContextHolder {
	private static final Log2 LOG = Log2.forClass(CallContextHolder.class);

	private CallTracker callContext;

	/**
	 * Creates the tracker only on first need, so every later caller shares the same instance.
	 */
	private void ensureCallContext() {
		if (callContext == null) {
			callContext = new CallTracker(CallState2.NOT_IN_CALL);
		}
	}

	public CallTracker getCallContext() {
		ensureCallContext();
		return callContext;
	}

	/**
	 * Does not create the tracker itself, so getCallContext or one of the create methods must have
	 * run first on this holder.
	 */
	public void removeCallContext(final int callId) {
		LOG.debug("removeCallContext() " + callId);
		callContext.removeCall(callId);
	}

	public void createIncomingCallContext(final int callId) {
		LOG.debug("createIncomingCallContext() " + callId);
		ensureCallContext();
		callContext.addIncomingCall(callId);
	}

	public void createOutgoingCallContext(final int callId) {
		LOG.debug("createOutgoingCallContext() " + callId);
		ensureCallContext();
		callContext.addOutgoingCall(callId);
	}
}
