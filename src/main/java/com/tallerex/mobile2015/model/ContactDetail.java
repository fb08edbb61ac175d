/*
 * Holds one phone number of a contact with primary, visible and editable flags, and hands add and
 * remove requests for that number to a delegate assigned by the owner. Equality and hashing cover
 * the number and the three flags but not the delegate.
 */
package com.tallerex.mobile2015.model;

import com.tallerex.mobile2015.contacts.model.PhoneNumber;

import java.io.Serializable;

/**
 * Domain POJO representing a Contact details
 */

public class ContactDetail implements Serializable {

    public PhoneNumber detailsMode;
    public boolean isPrimary;
    public boolean isVisible;
    public boolean isEditable;

    /**
     * Transient, so it is null after deserialization. It must be assigned again, as
     * ContactDetailsViewModel.setDetails does, before addDetail or removeDetail is called.
     */
    public transient ContactDetailDelegate delegate;

    public interface ContactDetailDelegate {
        public void onDetailAdded(PhoneNumber detailsMode);
        public void onDetailRemoved(PhoneNumber detailsMode);
        public boolean isDetailSelected(PhoneNumber detailsMode);
        public void onDetailChanged(PhoneNumber detailMode);
    }

    public void removeDetail() {
        delegate.onDetailRemoved(this.detailsMode);
    }

    public void addDetail() {
        delegate.onDetailAdded(this.detailsMode);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This is an exact class check, so a subclass instance never equals a ContactDetail.
        if (o == null || ContactDetail.class != o.getClass()) return false;

        ContactDetail that = (ContactDetail) o;

        if (isPrimary != that.isPrimary) return false;
        if (isVisible != that.isVisible) return false;
        if (isEditable != that.isEditable) return false;
        // Two null numbers count as equal; otherwise PhoneNumber.equals decides.
        return !(detailsMode != null ? !detailsMode.equals(that.detailsMode) : that.detailsMode != null);

    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination. A null number contributes 0, consistent with
        // equals treating two null numbers as equal.
        int result = detailsMode != null ? detailsMode.hashCode() : 0;
        result = 31 * result + (isPrimary ? 1 : 0);
        result = 31 * result + (isVisible ? 1 : 0);
        result = 31 * result + (isEditable ? 1 : 0);
        return result;
    }
}
