/*
 * Passes a click on a dial pad result row to the adapter's contact click listener, with the
 * contact at the captured position. The contact is read from the adapter's current list at click
 * time, and a listener must already be set.
 */
package com.tallerex.mobile2015.adapters;

import android.view.View;

 class MoreContactClickListener implements View.OnClickListener {

    final DialPadMoreContactsAdapter adapter;
    final int position;

    MoreContactClickListener(DialPadMoreContactsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onContactClick(adapter.contacts.get(position));
    }
}
