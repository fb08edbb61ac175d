/*
 * Named range of hours with a nullable start and end. Setters return this, so a range can be built
 * in one chained expression, as in new TimeRange().setName(n).setStartHour(8).setEndHour(17).
 * Nothing here orders or bounds the hours.
 */
package com.tallerex.mobile2015.model2;

public class TimeRange {
    private String name = null;
    private Integer startHour = null;
    private Integer endHour = null;

    public String getName() {
        return name;
    }

    public Integer getStartHour() {
        return startHour;
    }

    public Integer getEndHour() {
        return endHour;
    }

    public TimeRange setName(String name) {
        this.name = name;
        return this;
    }

    public TimeRange setEndHour(Integer endHour) {
        this.endHour = endHour;
        return this;
    }

    public TimeRange setStartHour(Integer startHour) {
        this.startHour = startHour;
        return this;
    }
}
