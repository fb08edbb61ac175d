/*
 * View contract for a host screen that shows or closes a dialog for a recent-calls model and
 * exposes its Activity.
 */
package com.tallerex.mobile2015.view;

import android.app.Activity;

import com.tallerex.mobile2015.calls.recent.RecentCallsViewModel;

public interface ActivityHostView extends BaseView {

    void showDialog(final RecentCallsViewModel recentCallsViewModel);
    void closeDialog();
    Activity getActivity();

}
