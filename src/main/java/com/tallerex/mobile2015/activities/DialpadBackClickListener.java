/*
 * Turns a click on its view into the dialpad activity's onBackPressed, the handler the back key
 * uses.
 */
package com.tallerex.mobile2015.activities;

import android.view.View;

class DialpadBackClickListener implements View.OnClickListener {
    final DialpadActivity activity;

    DialpadBackClickListener(DialpadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
