/*
 * Turns a spinner selection into the contact source of a ContactsViewModel, clears that view
 * model's loaded list and asks its delegate to react. The view model creates this listener in its
 * constructor and exposes it as contactsSourceSelectedListener.
 */
package com.tallerex.mobile2015.model;

import android.view.View;
import android.widget.AdapterView;

import com.tallerex.mobile2015.contacts.model.ContactSource;

import java.util.ArrayList;

class ContactsSourceSelectedListener implements AdapterView.OnItemSelectedListener {

    final ContactsViewModel contactsViewModel;

    ContactsSourceSelectedListener(ContactsViewModel contactsViewModel){
        this.contactsViewModel = contactsViewModel;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions 1 to 4 each pick one source; for example, position 3 sets LOCAL. Position 0
        // and any position above 4 select all sources.
        switch (position) {
            case 1:
                contactsViewModel.contactsSource.set(ContactSource.SWYX);
                break;

            case 2:
                contactsViewModel.contactsSource.set(ContactSource.SWYX_GLOBAL);
                break;

            case 3: // Local Contacts
                contactsViewModel.contactsSource.set(ContactSource.LOCAL);
                break;

            case 4: // Xing Contacts
                contactsViewModel.contactsSource.set(ContactSource.XING);
                break;

            default: // All
                contactsViewModel.contactsSource.set(ContactSource.ALL_SORUCES);
        }

        // Drops the list loaded for the previous source. contactAdapter is not updated here.
        contactsViewModel.contactList = new ArrayList<>();

        // The delegate is optional here, so a selection made before it is assigned only changes
        // the source.
        if(contactsViewModel.delegate != null) {
            contactsViewModel.delegate.onSourceChanged();
        }
    }

    /**
     * Nothing is done when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
