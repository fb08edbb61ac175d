/*
 * Plain record of presence settings: appointment text and its expiration, away text and an away
 * flag, a do-not-disturb flag, a general expiration and a login device type code. Every field
 * starts null and has a getter and a setter. toString lists all seven values.
 */
package com.tallerex.mobile2015.model2;

public class PresenceConfiguration {
    /**
     * Both expiration fields are plain strings; no format is parsed or checked here.
     */
    private String appointmentExpiration = null;
    private String appointmentText = null;
    private String awayText = null;
    private Boolean doNotDisturb = null;
    private String expiration = null;
    private Boolean isAway = null;
    /**
     * Kept as a raw Integer; this class does no mapping to named device types.
     */
    private Integer loginDeviceType = null;

    public String getAppointmentExpiration() {
        return appointmentExpiration;
    }

    public String getAppointmentText() {
        return appointmentText;
    }

    public String getAwayText() {
        return awayText;
    }

    public String getExpiration() {
        return expiration;
    }

    public Integer getLoginDeviceType() {
        return loginDeviceType;
    }

    public Boolean getDoNotDisturb() {
        return doNotDisturb;
    }

    public Boolean getIsAway() {
        return isAway;
    }

    @Override
    public String toString() {
        // Labels carry an m prefix, as in mAwayText, which differs from the field names. String
        // values are wrapped in single quotes, while the two flags and the device type are not. A
        // null value prints as the word null.
        return "PresenceConfiguration{" +
                "mAppointmentExpiration='" + appointmentExpiration + '\'' +
                ", mAppointmentText='" + appointmentText + '\'' +
                ", mAwayText='" + awayText + '\'' +
                ", mDoNotDisturb=" + doNotDisturb +
                ", mExpiration='" + expiration + '\'' +
                ", mIsAway=" + isAway +
                ", mLoginDeviceType=" + loginDeviceType +
                '}';
    }

    public void setAppointmentExpiration(String appointmentExpiration) {
        this.appointmentExpiration = appointmentExpiration;
    }

    public void setAppointmentText(String appointmentText) {
        this.appointmentText = appointmentText;
    }

    public void setAwayText(String awayText) {
        this.awayText = awayText;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setDoNotDisturb(Boolean doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    public void setIsAway(Boolean isAway) {
        this.isAway = isAway;
    }

    public void setLoginDeviceType(Integer loginDeviceType) {
        this.loginDeviceType = loginDeviceType;
    }
}
