/*
 * Shows a non-cancelable yes/no dialog whose text depends on the user's current presence state.
 * The caller sets the state with setPresenceState before showing. onSaveInstanceState stores it
 * under "presenceState", so onCreateDialog can restore it when the fragment is recreated and the
 * field is empty. The host activity becomes the listener only if it implements
 * PresenceStateListener, and onDetach clears it.
 */
package com.tallerex.mobile2015.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.contacts.model.PresenceState;

public class UserPresenceStateDialog extends DialogFragment {

    private PresenceState presenceState;

    public interface PresenceStateListener {
        void onPresenceChanged(UserPresenceStateDialog dialog);
    }

    PresenceStateListener listener;

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_userpresencestate, null);
        TextView presenceText = (TextView) dialogView.findViewById(R.id.dialog_userpresencestate_text);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The field takes priority over the saved bundle; the bundle is read only when the field
        // is empty, as after recreation.
        if (presenceState == null && savedInstanceState != null) {
            presenceState = (PresenceState) savedInstanceState.getSerializable("presenceState");
        }
        // Only AWAY and DO_NOT_DISTURB replace the text; any other state keeps the text from the
        // layout.
        switch (presenceState) {
            case AWAY:
                presenceText.setText(getString(R.string.dialog_changeFromBusy));
                break;
            case DO_NOT_DISTURB:
                presenceText.setText(getString(R.string.dialog_changeFromNotDistrub));
                break;
        }
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.confirm_yes, new ReloginClickListener(this));
        builder.setNegativeButton(R.string.confirm_no, new NoOpClickListener(this));
        return builder.create();
    }

    /**
     * Must be called before the dialog is created, because onCreateDialog reads the field once
     * when it builds the text.
     */
    public void setPresenceState(PresenceState presenceState) {
        this.presenceState = presenceState;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("presenceState", presenceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PresenceStateListener) {
            listener = (PresenceStateListener) activity;
        }
    }

}
