/*
 * Click handler that closes the held GroupsActivity by calling finish directly, not going through
 * onBackPressed like the back listeners.
 */
package com.tallerex.mobile2015.activities;

import android.view.View;

class GroupsFinishClickListener implements View.OnClickListener {

    final GroupsActivity activity;

    GroupsFinishClickListener(GroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
