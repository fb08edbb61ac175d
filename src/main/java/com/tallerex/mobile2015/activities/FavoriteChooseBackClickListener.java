/*
 * Click handler that passes a tap on its view to the held FavoriteChooseActivity's onBackPressed,
 * the method the system calls for the Back key.
 */
package com.tallerex.mobile2015.activities;

import android.view.View;

class FavoriteChooseBackClickListener implements View.OnClickListener {

    final FavoriteChooseActivity activity;

    FavoriteChooseBackClickListener(FavoriteChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
