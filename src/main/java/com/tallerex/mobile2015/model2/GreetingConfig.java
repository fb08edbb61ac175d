/*
 * Holds greeting settings: a welcome file, a list of greeting files, a recording switch, a maximum
 * length, and three TimeRange windows for the welcome, closed and holiday periods. Setters return
 * this so calls can be chained. Getters return the stored objects themselves rather than copies.
 */
package com.tallerex.mobile2015.model2;

import java.util.ArrayList;
import java.util.List;

public class GreetingConfig {
    private String welcomeFile = null;
    private Boolean recordingEnabled = null;
    private Integer maxLength = null;
    private TimeRange closedTiming = null;
    private List<String> greetingFiles = new ArrayList<>();
    private TimeRange holidayTiming = null;
    private TimeRange welcomeTiming = null;

    /**
     * Replaces the null field defaults with three fresh empty TimeRange objects, so the timing
     * getters return non-null ranges until a setter replaces them. It also sets a default welcome
     * file name, a new empty greeting list and recording off; maxLength stays null.
     */
    public GreetingConfig() {
        setWelcomeTiming(new TimeRange());
        setClosedTiming(new TimeRange());
        setHolidayTiming(new TimeRange());
        setWelcomeFile("Default Welcome without recording.wav");
        setGreetingFiles(new ArrayList<String>());
        setRecordingEnabled(false);
    }

    public String getWelcomeFile() {
        return welcomeFile;
    }

    public TimeRange getWelcomeTiming() {
        return welcomeTiming;
    }

    public Boolean getRecordingEnabled() {
        return recordingEnabled;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public TimeRange getClosedTiming() {
        return closedTiming;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * config.
     */
    public List<String> getGreetingFiles() {
        return greetingFiles;
    }

    public TimeRange getHolidayTiming() {
        return holidayTiming;
    }

    public GreetingConfig setWelcomeFile(String welcomeFile) {
        this.welcomeFile = welcomeFile;
        return this;
    }

    public GreetingConfig setClosedTiming(TimeRange closedTiming) {
        this.closedTiming = closedTiming;
        return this;
    }

    public GreetingConfig setHolidayTiming(TimeRange holidayTiming) {
        this.holidayTiming = holidayTiming;
        return this;
    }

    public GreetingConfig setWelcomeTiming(TimeRange welcomeTiming) {
        this.welcomeTiming = welcomeTiming;
        return this;
    }

    public GreetingConfig setRecordingEnabled(Boolean recordingEnabled) {
        this.recordingEnabled = recordingEnabled;
        return this;
    }

    public GreetingConfig setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    /**
     * Stores the given list reference as is; passing null makes getGreetingFiles return null.
     */
    public GreetingConfig setGreetingFiles(List<String> greetingFiles) {
        this.greetingFiles = greetingFiles;
        return this;
    }
}
