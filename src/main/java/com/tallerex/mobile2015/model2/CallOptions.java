/*
 * Mutable holder of per-call options: mute, hold, recording, transfer and conference flags, caller
 * number and display name, call id, duration, priority and timeout. Every field starts null and
 * changes only through its setter; the class defines no getters or other behavior.
 */
package com.tallerex.mobile2015.model2;

public class CallOptions {
    /**
     * Boxed types let each option stay null, distinct from false or zero, until it is set.
     */
    private Boolean muted = null;
    private String displayName = null;
    private String number = null;
    private Integer duration = null;
    private Boolean conference = null;
    private Boolean held = null;
    private Boolean recorded = null;
    private Boolean transferred = null;
    private String callId = null;
    private Integer priority = null;
    private Integer timeoutSeconds = null;

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setHeld(Boolean held) {
        this.held = held;
    }

    public void setRecorded(Boolean recorded) {
        this.recorded = recorded;
    }

    public void setTransferred(Boolean transferred) {
        this.transferred = transferred;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setConference(Boolean conference) {
        this.conference = conference;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setTimeoutSeconds(Integer timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * Takes a primitive int, so null cannot be passed here; the value is autoboxed into the
     * Integer field, unlike setDuration and setTimeoutSeconds, which accept null.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }
}
