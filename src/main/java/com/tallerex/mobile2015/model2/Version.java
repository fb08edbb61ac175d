/*
 * Serializable four-part version number whose parts may be null. toString prints
 * major.minor.build.revision, showing each null part as 0. isOlderThan compares against another
 * version by major and minor only.
 */
package com.tallerex.mobile2015.model2;

import java.io.Serializable;

public class Version implements Serializable  {
    private Integer build = null;
    private Integer major = null;
    private Integer minor = null;
    private Integer revision = null;

    /**
     * Turns a missing part into 0 for printing and comparison.
     */
    private int valueOrZero(Integer value) {
        return value == null ? 0 : value;
    }

    public Version() {
    }

    /**
     * Parameters come in build, major, minor, revision order, which differs from the order
     * toString prints; for example, (7, 2, 1, 3) prints as 2.1.7.3.
     */
    public Version(Integer build, Integer major, Integer minor, Integer revision) {
        this.build = build;
        this.major = major;
        this.minor = minor;
        this.revision = revision;
    }

    public void setBuild(Integer build) {
        this.build = build;
    }

    public void setMajor(Integer major) {
        this.major = major;
    }

    public void setMinor(Integer minor) {
        this.minor = minor;
    }

    public void setRevision(Integer revision) {
        this.revision = revision;
    }

    @Override
    public String toString() {
        return "" + valueOrZero(major) + "." + valueOrZero(minor) + "." + valueOrZero(build) + "." + valueOrZero(revision);
    }

    public Integer getMajor() {
        return major;
    }

    public Integer getMinor() {
        return minor;
    }

    public Integer getRevision() {
        return revision;
    }

    @Deprecated
    public boolean isOlderThan(Version m) {
        // A null other version, or a null major on either side, yields false instead of an
        // exception.
        if (m == null) {
            return false;
        }

        if (getMajor() == null || m.getMajor() == null) {
            return false;
        }

        return (getMajor() < m.getMajor() || (getMajor().equals(m.getMajor()) && valueOrZero(getMinor()) <= valueOrZero(m.getMinor())));
    }
}
