/*
 * Keeps RecentsAdapter's selection set in step with one row's checkbox. It adds or removes the
 * entry's type value, then reports the new count. Entries that share a type share one slot in the
 * set.
 */
package com.tallerex.mobile2015.adapters;

import android.widget.CompoundButton;

import com.tallerex.mobile2015.model.ContactEntry;

class RecentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final RecentsAdapter adapter;
    final ContactEntry contact;

    RecentCheckedChangeListener(RecentsAdapter adapter, ContactEntry contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onCheckedChanged (CompoundButton buttonView , boolean isChecked){
        if (isChecked) {
            adapter.selectedIds.add(contact.type);
        } else {
            adapter.selectedIds.remove(contact.type);
        }
        adapter.notifySelectionChanged();
    }
}
