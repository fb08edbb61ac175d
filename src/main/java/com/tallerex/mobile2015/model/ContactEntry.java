/*
 * Holds one labelled phone number with its call direction and outcome, used as the items of the
 * details screen's phone number adapter. Equality is based on the field values.
 */
package com.tallerex.mobile2015.model;

/**
 * Domain POJO representing a Contact and details
 */
public class ContactEntry {
    public String label;
    public String number;
    public CallDirection category;
    public CallOutcome status;
    public int type;

    /**
     * Compares label, number, category and status but leaves out type, so entries differing only
     * in type are equal and hash the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ContactEntry.class != o.getClass()) return false;

        ContactEntry that = (ContactEntry) o;

        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        if (number != null ? !number.equals(that.number) : that.number != null) return false;
        if (category != that.category) return false;
        return status == that.status;

    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, each null counting as 0.
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (number != null ? number.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }
}
