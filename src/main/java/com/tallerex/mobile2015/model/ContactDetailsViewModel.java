/*
 * Backs a contact details screen: observable fields hold the contact's name, company, presence and
 * image, while two adapters hold the contact's detail list and its phone number entries.
 * setDetails wires each detail to detailDelegate before handing the list to the details adapter.
 * The phone number adapter reports selection changes through a ViewModelForwarder to
 * forwardingController. That adapter's selection state is read back through hasItems and
 * getSelectedPositions.
 */
package com.tallerex.mobile2015.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.tallerex.mobile2015.adapters.ContactDetailsAdapter;
import com.tallerex.mobile2015.adapters.RecentsAdapter;
import com.tallerex.mobile2015.callbacks.completion.ReloadListener;
import com.tallerex.mobile2015.callbacks.completion.ValueListener;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PresenceState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Domain POJO representing a ContactDetailsViewModel
 */
public class ContactDetailsViewModel {
    /**
     * Starts with an empty Contact rather than null, so bindings can read it before any data is
     * loaded.
     */
    public ObservableField<Contact> contact = new ObservableField<>(new Contact());
    public ObservableField<String> fullName = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<PresenceState> contactType = new ObservableField<>();
    public ObservableField<String> company = new ObservableField<>();
    public ObservableField<String> department = new ObservableField<>();
    public ObservableField<String> imageUri = new ObservableField<>();
    public ContactDetailsMode detailsMode = ContactDetailsMode.UNDEFINED;
    public transient ContactDetailsAdapter detailsAdapter;
    public transient RecentsAdapter phoneNumberAdapter;

    /**
     * Copied into every detail by setDetails, so it must be assigned before that call. Details
     * handed over earlier keep the old value.
     */
    public transient ContactDetail.ContactDetailDelegate detailDelegate;
    public transient ReloadListener callController;
    /**
     * Receives selection mode and selection count changes from the phone number adapter via
     * ViewModelForwarder. It must be set before the adapter reports its first change.
     */
    public transient ValueListener forwardingController;
    public ObservableBoolean isContentVisible = new ObservableBoolean(false);
    public ObservableBoolean isEmptyVisible = new ObservableBoolean(false);

    public ContactDetailsViewModel() {
        initAdapters();
    }

    /**
     * Both adapters start with empty lists, so the screen can bind before any data arrives.
     */
    private void initAdapters() {
        this.detailsAdapter = new ContactDetailsAdapter();
        detailsAdapter.setItems(new ArrayList<ContactDetail>());

        this.phoneNumberAdapter = new RecentsAdapter();
        phoneNumberAdapter.setItems(new ArrayList<ContactEntry>());
        phoneNumberAdapter.setSelectionListener(new ViewModelForwarder(this));
    }

    /**
     * Set list of contact details
     *
     * @param details List of contact details
     */
    public void setDetails(List<ContactDetail> details) {
        // Mutates the caller's ContactDetail objects in place. A null list throws on iteration.
        for (ContactDetail detail : details) {
            detail.delegate = detailDelegate;
        }
        detailsAdapter.setItems(details);
    }

    public void setPhoneNumbers(List<ContactEntry> entries) {
        phoneNumberAdapter.setItems(entries);
        // An empty list shows the empty state. isContentVisible is not changed here.
        isEmptyVisible.set(entries.isEmpty());
    }

    public void refresh() {
        phoneNumberAdapter.selectAll();
    }

    @Override
    public String toString() {
        return "ContactDetailsViewModel{" +
                "contact=" + contact +
                ", detailsMode=" + detailsMode +
                ", fullName=" + fullName.get() +
                '}';
    }

    /**
     * Returns the adapter's selection mode flag, the same flag that setHeaderVisible writes.
     */
    public boolean hasItems() {
        return phoneNumberAdapter.isSelectionMode();
    }

    public void setHeaderVisible(boolean visible) {
        phoneNumberAdapter.setSelectionMode(visible);
    }

    public HashSet<Integer> getSelectedPositions() {
        return phoneNumberAdapter.getSelectedIds();
    }

}
