/*
 * Profile screen that shows and changes the user's own presence with four toggle buttons used as
 * one choice group. refreshView derives the checked button and the enabled state from the
 * ConnectionPresenter's current contact and its offline and retry flags; it runs on resume, on
 * restart and when a connection-modified or matching user-modified broadcast arrives. The
 * onResume4, onPause4, onStop4 and onDestroy4 callbacks pick a state directly and pass it to
 * notifySelfPresenceChanged, which hands it to the presenter and broadcasts it. The presenter is
 * injected in onCreate and attached to this fragment in onCreateView.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.data.entity.intents.UserModifiedIntent;
import com.tallerex.mobile2015.di.component.ProfileStatusInjector;
import com.tallerex.mobile2015.intents.PresenceConfigIntent;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.presenter2.ConnectionPresenter;
import com.tallerex.mobile2015.view.NavigationView;

public class ProfileStatusFragment extends BaseFragment implements NavigationView {

    private static final Log2 LOG = Log2.forClass(ProfileStatusFragment.class);
    /**
     * A single receiver instance is kept so that the object unregistered in onPause is the same one
     * registered in onResume.
     */
    private final StatusReceiver statusReceiver = new StatusReceiver();

    /**
     * These view fields are filled by the generated view binder in onCreateView and set back to
     * null on unbind, so the methods that touch them must only run while the view exists.
     */
    View     statusBar;
    ToggleButton mAvailableButton;
    ToggleButton mAwayButton;
    ToggleButton mDonotDisturbButton;
    ToggleButton mLoggedOffButton;

    ConnectionPresenter presenter;

    Context     context;

    /**
     * Used to register and unregister the receiver and to send the presence broadcast, so it must
     * be non-null by the time onResume runs.
     */
    Activity activity;

    /**
     * Every path that checks a button calls this first, which keeps at most one of the four
     * checked.
     */
    private void clearStatusButtons() {
        mAvailableButton.setChecked(false);
        mAwayButton.setChecked(false);
        mDonotDisturbButton.setChecked(false);
        mLoggedOffButton.setChecked(false);
    }

    /**
     * States without a case here, such as UNKNOWN or MANUAL_OFFLINE, leave all buttons unchecked
     * after clearStatusButtons; a null state throws NullPointerException from the switch.
     */
    private void checkStatusButton(PresenceState state) {
        switch (state) {
            case AVAILABLE:
                mAvailableButton.setChecked(true);
                break;
            case AWAY:
                mAwayButton.setChecked(true);
                break;
            case DO_NOT_DISTURB:
                mDonotDisturbButton.setChecked(true);
                break;
            case LOGGEDOFF:
                mLoggedOffButton.setChecked(true);
                break;
        }
    }




    /**
     * Refreshes the status buttons from the presenter's current state.
     */
    private void refreshView() {

        LOG.debug("refreshView()");

        boolean stopRetryConnection = presenter.isStopRetryConnection();
        boolean manualOfflineMode = presenter.isManualOfflineMode();
        presenter.isConnected();

        clearStatusButtons();
        Contact contact = presenter.currentCall();

        // Example: contact AWAY and not in manual offline mode checks the away button and enables
        // all four; the same contact in manual offline mode checks logged off instead, still with
        // all four enabled.
        if (contact != null && contact.getPresenceState() != PresenceState.UNKNOWN && contact.getPresenceState() != PresenceState.LOGGEDOFF) {
            if (manualOfflineMode)
                mLoggedOffButton.setChecked(true);
            else
                checkStatusButton(contact.getPresenceState());

            setStatusButtonsEnabled(true);
        }
        else {
            // Own presence unknown or logged off
            mLoggedOffButton.setChecked(true);
            // The buttons stay usable only in manual offline mode or while connection retries are
            // stopped; otherwise all four are disabled.
            setStatusButtonsEnabled(manualOfflineMode || stopRetryConnection);
        }
    }

    /**
     * One flag for all four buttons, so they are never partly enabled.
     */
    private void setStatusButtonsEnabled(boolean setEnabled) {
        mAvailableButton.setEnabled(setEnabled);
        mAwayButton.setEnabled(setEnabled);
        mDonotDisturbButton.setEnabled(setEnabled);
        mLoggedOffButton.setEnabled(setEnabled);
    }


    /**
     * The presenter is stopped only here, not in onPause, so it stays active while the fragment is
     * merely paused.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onStop();
    }

    @Override
    public void onPause() {

        LOG.debug("onPause()");

        super.onPause();
        // Must stay paired with the registration in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        activity.unregisterReceiver(statusReceiver);
    }

    @Override
    public void onResume() {

        LOG.debug("onResume()");

        super.onResume();
        // onReceive handles exactly these two actions, so an action added here needs a matching
        // branch there.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tallerex.mobile2015.ACTION_CONNECTION_MODIFIED");
        intentFilter.addAction(UserModifiedIntent.ACTION);

        activity.registerReceiver(statusReceiver, intentFilter);
        // State is re-read on every resume because broadcasts sent while paused were not received.
        refreshView();
    }

    /**
     * Called when the AWAY button is clicked.
     */
    public void busyStateClicked() {
        presenter.showCallQueue();
    }

    @Override
    public void onCreate(Bundle onSavedInstance) {
        // Injection runs before the superclass call so presenter is set before onCreateView calls
        // attachView on it.
        resolveComponent(ProfileStatusInjector.class).injectProfileStatusFragment(this);

        super.onCreate(onSavedInstance);
    }

    /**
     * Called when DO NOT DISTURB button is clicked.
     */
    public void dnnotdisturbStateClicked() {
        presenter.hideCallQueue();
    }

    /**
     * Called when LOGGED OFF button is clicked.
     */
    public void loggedoffStateClicked() {
        presenter.showPresence();
    }

    /**
     * The buttons are updated before the state is reported, so the new selection shows even if the
     * hosting activity is finished afterwards.
     */
    @Override
    public void onResume4() {
        clearStatusButtons();
        mAvailableButton.setChecked(true);
        notifySelfPresenceChanged(PresenceState.AVAILABLE);
    }

    @Override
    public void onRestart() {
        refreshView();

        // After the refresh, an activity started with the presence-change request action is
        // closed; the null checks cover a detached fragment or a missing intent.
        if(getActivity() != null && getActivity().getIntent() != null && "com.tallerex.mobile2015.ACTION_REQUEST_PRESENCE_CHANGE".equals(getActivity().getIntent().getAction())){
            getActivity().finish();
        }
    }

    @Override
    public void onPause4() {
        clearStatusButtons();
        mAwayButton.setChecked(true);
        notifySelfPresenceChanged(PresenceState.AWAY);
    }

    @Override
    public void onStop4() {
        clearStatusButtons();
        mDonotDisturbButton.setChecked(true);
        notifySelfPresenceChanged(PresenceState.DO_NOT_DISTURB);
    }

    /**
     * The only one of these callbacks whose reported state, MANUAL_OFFLINE, differs from the case
     * of the button it checks.
     */
    @Override
    public void onDestroy4() {
        clearStatusButtons();
        mLoggedOffButton.setChecked(true);
        notifySelfPresenceChanged(PresenceState.MANUAL_OFFLINE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LOG.debug("onCreateView()");

        View v = inflater.inflate(com.tallerex.mobile2015.R.layout.frag_profile_status, container, false);
        // Binding fills the button fields before attachView, so the presenter can reach a complete
        // view.
        unbinders.add(ButterKnife.bind(this, v));

        presenter.attachView(this);

        return v;
    }

    /**
     * Called when the available button has been clicked.
     */
    public void availableStateClicked() {
        presenter.hideAllCalls();
    }

    /**
     * A broadcast with a null action throws NullPointerException at the first equals call.
     */
    private class StatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.tallerex.mobile2015.ACTION_CONNECTION_MODIFIED")) {
                LOG.debug("onConnectionModifiedIntent");
                refreshView();
            } else if (intent.getAction().equals(UserModifiedIntent.ACTION)) {
                LOG.debug("onUserModifiedIntent");
                String contactKey = UserModifiedIntent.getContactKey(intent);
                Contact ch = presenter.currentCall();

                // A user-modified broadcast refreshes only for the current contact;
                // TextUtils.equals also counts two nulls as equal, so a key-less intent refreshes
                // when the contact has no internal id.
                if (ch != null && TextUtils.equals(contactKey, ch.getInternalContactId())) {
                    LOG.debug("onUserModified " + contactKey + " change view");
                    refreshView();
                }
            }
        }
    }

    /**
     * Sets the own presence state and broadcasts it.
     *
     * @param presenceState the new presence state
     */
    private void notifySelfPresenceChanged(final PresenceState presenceState) {
        LOG.debug("notifySelfPresenceChanged() " + presenceState.toString());
        // The presenter is told first and its current contact read afterwards.
        presenter.startCall(presenceState);
        Contact ch = presenter.currentCall();
        if (ch != null) {
            ch.getInternalContactId();
        }

        // The broadcast carries the chosen state and is sent through the hosting activity
        // regardless of what the presenter did with it.
        PresenceConfigIntent presenceConfigIntent = new PresenceConfigIntent(presenceState);
        presenceConfigIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.sendBroadcast(presenceConfigIntent);

        // Same close rule as in onRestart.
        if(getActivity()!=null && getActivity().getIntent()!=null && "com.tallerex.mobile2015.ACTION_REQUEST_PRESENCE_CHANGE".equals(getActivity().getIntent().getAction())){
            getActivity().finish();
        }
    }

}
