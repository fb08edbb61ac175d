/*
 * Click handler that passes a tap on its view to the held SettingsActivity's onBackPressed,
 * matching the Back key.
 */
package com.tallerex.mobile2015.activities;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsBackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
