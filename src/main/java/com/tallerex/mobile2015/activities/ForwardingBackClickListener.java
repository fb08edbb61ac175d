/*
 * Click handler that sends a tap on its view to the held ForwardingActivity's onBackPressed, the
 * same path as the Back key.
 */
package com.tallerex.mobile2015.activities;

import android.view.View;

class ForwardingBackClickListener implements View.OnClickListener {

    final ForwardingActivity activity;

    ForwardingBackClickListener(ForwardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
