/*
 * On a long press with nothing selected, selects the pressed entry's type and switches selection
 * mode on. Once a selection exists, the press is not consumed and the method returns false.
 */
package com.tallerex.mobile2015.adapters;

import android.view.View;

class RecentLongClickListener implements View.OnLongClickListener {
    final RecentsAdapter adapter;
    final int position;

    RecentLongClickListener(RecentsAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.selectedIds.isEmpty()) {
            adapter.selectedIds.add(adapter.contacts.get(position).type);
            adapter.setSelectionMode(true);
            adapter.notifySelectionChanged();
            return true;
        }
        return false;
    }
}
