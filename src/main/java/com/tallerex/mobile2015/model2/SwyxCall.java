/*
 * Tracks one call by id: its state, media state, remote info, conference flag, direction and start
 * time. setState drives the derived fields: it sets direction for incoming and outgoing states and
 * stamps the start time on the first CONFIRMED. Duration and formatted duration are then computed
 * from that stamp against the current clock, and both stay empty or zero until the call has been
 * confirmed.
 */
package com.tallerex.mobile2015.model2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Represents a phone call.
 */
public class SwyxCall {

	/**
	 * Denotes the type of a call event.
	 */
	public enum CallEventType {
		/**
		 * A call state change occurred.
		 */
		TYPE_CALLSTATECHANGE,

		/**
		 * An incoming call is ringing.
		 */
        TYPE_INCOMINGCALL,

		/**
		 * The ringback has started.
		 */
        TYPE_RINGBACKSTART,

		/**
		 * The ring sound has started.
		 */
		TYPE_RINGSTART,

		/**
		 * The ring sound has to stop.
		 */
		TYPE_RINGSTOP,

		/**
		 * A remote info has become available.
		 */
		TYPE_REMOTEINFO
	}

	/**
	 * The constructor always overwrites this initial -1 with the given id.
	 */
	private int callId = -1;

	private CallState state = CallState.UNDEFINED;

	private CallMediaState mediaState = CallMediaState.UNDEFINED;

	private String remoteInfo = null;

	private boolean inConference = false;

	private CallDirection direction = CallDirection.UNKNOWN;

	/**
	 * Zero means the call has not been confirmed yet. The duration methods rely on this sentinel.
	 */
	private long startTimeMillis = 0;

    public SwyxCall(final int callId) {
        super();
        this.callId = callId;
    }


    /**
     * Null is stored as UNDEFINED, so the switch never sees null. States other than the three
     * cases leave direction and start time untouched.
     */
    public void setState(final CallState newState) {
        this.state = newState != null ? newState : CallState.UNDEFINED;

        switch (state) {
            case INCOMINGCALL:
                this.direction = CallDirection.INCOMING;
                break;

            case CALLING:
                this.direction = CallDirection.OUTGOING;
                break;

            // Only the first CONFIRMED stamps the time. A later return to CONFIRMED, for example
            // after HOLDINGCALL, keeps the original start, so the duration covers the whole call.
            case CONFIRMED:
                if (this.startTimeMillis == 0) {
                    this.startTimeMillis = System.currentTimeMillis();
                }
                break;
        }
    }

    public int getCallId() {
        return this.callId;
    }

    public CallMediaState getMediaState() {
        return this.mediaState;
    }

    public CallState getState() {
        return this.state;
    }

    /**
     * Live value: it grows on every call while the call lasts. For example, a call confirmed
     * 65,000 ms ago returns 65000.
     */
    public long getDurationMillis() {
        if (this.startTimeMillis == 0)
            return 0;

        return System.currentTimeMillis() - this.startTimeMillis;
    }

    public String getRemoteInfo() {
        return this.remoteInfo;
    }

    public boolean isInConference() {
        return this.inConference;
    }

    @Override
    public String toString() {
        return "SwyxCall{" +
                "mCallID=" + this.callId +
                ", mState=" + this.state +
                ", mMediaState=" + this.mediaState +
                ", mRemoteInfo='" + this.remoteInfo + '\'' +
                ", mInConference=" + this.inConference +
                ", mDirection=" + this.direction +
                ", mStartTimeMillis=" + this.startTimeMillis +
                '}';
    }

    public void setMediaState(final CallMediaState newMediaState) {
        // Null becomes UNDEFINED, so getMediaState never returns null.
        this.mediaState = newMediaState != null ? newMediaState : CallMediaState.UNDEFINED;
    }

    public CallDirection getDirection() {
        return this.direction;
    }

    public void setRemoteInfo(final String remoteInfo) {
        this.remoteInfo = remoteInfo;
    }

    public void setInConference(boolean inConference) {
        this.inConference = inConference;
    }

    public String formatDuration(final SimpleDateFormat format) {
        // An unconfirmed call formats as the empty string, not as a zero time.
        if (startTimeMillis == 0) {
            return "";
        }

        Date date = new Date();
        // Subtracting the default zone's raw offset makes a duration print as a clock time when
        // the format uses that zone. With 65,000 ms at UTC+1, the time is 65,000 − 3,600,000 =
        // −3,535,000 ms, which reads 00:01:05 under "HH:mm:ss".
        date.setTime(getDurationMillis() - TimeZone.getDefault().getRawOffset());

        return format.format(date);
    }
}
