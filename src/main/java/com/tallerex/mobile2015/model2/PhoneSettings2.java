/*
 * Mutable phone settings: a retry count, mute, auto-answer and debug flags, a list of CallOptions
 * entries held as contacts, and string tags. Each is null until set.
 */
package com.tallerex.mobile2015.model2;

import java.util.List;

public class PhoneSettings2 {

    private Integer retryCount = null;
    private Boolean muted = null;
    private Boolean autoAnswer = null;
    private Boolean debug = null;
    private List<CallOptions> contacts = null;
    private List<String> tags = null;

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public void setAutoAnswer(Boolean autoAnswer) {
        this.autoAnswer = autoAnswer;
    }

    public void setDebug(Boolean debug) {
        this.debug = debug;
    }

    public void setMuted(Boolean muted) {
        this.muted = muted;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Stores the list reference as given; its entries are CallOptions objects, not a separate
     * contact type.
     */
    public void setContacts(List<CallOptions> contacts) {
        this.contacts = contacts;
    }
}
