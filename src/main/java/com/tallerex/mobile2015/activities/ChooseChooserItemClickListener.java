/*
 * Passes list item clicks to the chooser activity's numberOptionChoosed with the clicked position
 * and row id; the parent adapter view and the clicked view are not forwarded.
 */
package com.tallerex.mobile2015.activities;

import android.view.View;
import android.widget.AdapterView;

class ChooseChooserItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseChooserActivity$$ViewBinder binder;
    final ChooseChooserActivity activity;

    ChooseChooserItemClickListener(ChooseChooserActivity$$ViewBinder binder, ChooseChooserActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.numberOptionChoosed(position, id);
    }
}
