/*
 * Click handler that sends a tap on its view to the held ProfileActivity's onBackPressed, the same
 * path as Back.
 */
package com.tallerex.mobile2015.activities;

import android.view.View;

class ProfileBackClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    ProfileBackClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
