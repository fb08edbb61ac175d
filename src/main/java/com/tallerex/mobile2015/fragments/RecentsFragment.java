/*
 * The presenter must be injected in onCreate before onViewCreated passes it the fragment and saved
 * state, and it is attached to the fragment only between onResume and onPause. Intents launched
 * through this fragment and presence changes are logged and forwarded to it unchanged. The
 * inflated layout is bound with Butter Knife for the progress bar and kept, so showDialog can bind
 * the presenter's view model to it. closeDialog builds a confirm-or-cancel alert whose two
 * listeners receive this fragment.
 */
package com.tallerex.mobile2015.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.binding.RecentsFragmentBinding;
import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.calls.recent.RecentCallsViewModel;
import com.tallerex.mobile2015.callbacks.PresenceChangeListener;
import com.tallerex.mobile2015.di.component.SwyxActivityInjector;
import com.tallerex.mobile2015.recents2.RecentCallsPresenter;
import com.tallerex.mobile2015.view.ActivityHostView;

/**
 * Recent calls screen. Lifecycle events and received intents are handed to the presenter, which
 * renders through showDialog.
 */
public class RecentsFragment extends AbstractAppFragment implements ActivityHostView, PresenceChangeListener, IntentLauncher {

    RecentCallsPresenter presenter;

    private int page = 1;

    ProgressBar progressBar;

    private View view;

    private void injectDependencies() {
        resolveComponent(SwyxActivityInjector.class).injectRecentsFragment(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is called while the fragment is not yet destroyed, before the superclass
        // call.
        presenter.refreshSelectionState();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onAttach in onResume; keep both so every attach is matched by a detach.
        presenter.onDetach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onAttach(this);
    }

    /**
     * Both loading methods only forward to the presenter; neither touches progressBar itself.
     */
    public void startLoading() {
        presenter.toggleAutoSelect();
    }

    public void stopLoading() {
        presenter.refreshAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        // savedState is null on a first creation and is passed to the presenter as is.
        presenter.onCreate(this, savedState);
    }

    @Override
    public void onCreate(Bundle onSavedInstance) {
        // Injection comes before the superclass call so presenter is set before onViewCreated
        // calls presenter.onCreate.
        injectDependencies();
        super.onCreate(onSavedInstance);
    }

    @Override
    public void onSaveInstanceState(Bundle onSavedInstance) {
        super.onSaveInstanceState(onSavedInstance);
    }

    @Override
    public void closeDialog() {
        // The dialog is built and shown in one go; no reference to it is kept.
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle(com.tallerex.mobile2015.R.string.recents_delete_dialog_title);
        alert.setMessage(com.tallerex.mobile2015.R.string.recents_delete_dialog_message);
        alert.setPositiveButton(android.R.string.ok, new RecentsDeleteConfirmListener(this));
        alert.setNegativeButton(android.R.string.cancel, new RecentsDeleteCancelListener(this));
        alert.create().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.tallerex.mobile2015.R.layout.fragment_recents, container, false);
        unbinders.add(ButterKnife.bind(this, v));
        // Kept for showDialog, which binds its model to this view. Before this runs, view is
        // null.
        this.view = v;
        return v;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showDialog(RecentCallsViewModel recentCallsViewModel) {
        // Each call binds the stored view again and sets the model, so the latest model replaces
        // any previous one.
        RecentsFragmentBinding recentsFragmentBinding = RecentsFragmentBinding.bind(view);
        recentsFragmentBinding.setModel(recentCallsViewModel);
    }

    @Override
    public void launch(Context context, Intent intent) {
        // The fragment takes no action on the intent itself; the context argument is not passed
        // on.
        logger.debug("processReceivedIntent " + intent);
        presenter.onIntentReceived(intent);
    }

    @Override
    public void onPresenceChanged(RecentCall call) {
        logger.debug("onDirectCall()");
        presenter.onPresenceChanged(call);
    }
}
