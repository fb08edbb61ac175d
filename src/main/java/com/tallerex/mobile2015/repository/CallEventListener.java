package com.tallerex.mobile2015.repository;

/**
 * Each callback receives a single int; listeners are added and removed through SipService.
 */
public interface CallEventListener {
    public void setVolume(int i);

    public void setMuted(int i);

    public void setHold(int i);

    public void setRinging(int i);

    public void setDuration(int i);
}
