/*
 * Shows a relogin form as a DialogFragment. Callers preset username, password and reason through
 * the setters and then show it; onCreateDialog inflates the form, prefills the fields and builds
 * an AlertDialog with a single Done button. The dialog, the form views and this fragment go to a
 * ReloginShowListener that runs once the dialog is shown. The host activity becomes
 * reloginListener in onAttach when it implements ReloginListener, and the three Toast helpers show
 * password messages through the attached activity.
 */
package com.tallerex.mobile2015.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tallerex.mobile2015.R;

public class ReloginDialog extends android.support.v4.app.DialogFragment
{
	/**
	 * Stays null unless the attached activity implements ReloginListener.
	 */
	ReloginListener reloginListener;

    /**
     * Drops the listener before delegating, so the dialog keeps no reference to the activity
     * picked up in onAttach(Activity).
     */
    @Override
    public void onDetach() {
        reloginListener = null;
        super.onDetach();
    }


    public enum ReloginReason {EXPIRED, BADPASSWORD, MANUALCHANGE}

	/**
	 * Stays BADPASSWORD until setReason is called.
	 */
	ReloginReason reason = ReloginReason.BADPASSWORD;
	
	/**
	 * Null means not preset. The setters must run before the dialog is created so that
	 * onCreateDialog can prefill the fields.
	 */
	String username=null;
	String password=null;
	
	public ReloginReason getReason() {
		return reason;
	}

	public String getPassword() {
		// Turns an unset password into an empty string, so callers never get null; getUsername
		// works the same way.
		return password!=null ? password : "";
	}

	public String getUsername() {
		return username!=null ? username : "";
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated without a parent because the AlertDialog receives the view through setView.
		View loginView = inflater.inflate(R.layout.dialog_relogin, null);
		final TextView textViewDescr = (TextView) loginView.findViewById(R.id.login_descr);
		final EditText editTextUsername = (EditText) loginView.findViewById(R.id.login_username);
		final EditText editTextPassword = (EditText) loginView.findViewById(R.id.login_password);
        final EditText editTextPassword2 = (EditText) loginView.findViewById(R.id.login_password2);
	
		// Only preset values are written, so an unset name or password leaves the field as the
		// layout defines it.
		if (username!=null) editTextUsername.setText(username);
		if (password!=null) editTextPassword.setText(password);
		// Build dialog
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.dialog_relogin_title);
		builder.setView(loginView);
        // The builder attaches no click handler to Done. The dialog and the four views are handed
        // to ReloginShowListener below, before the dialog is returned.
        builder.setPositiveButton(R.string.done, null);

		android.support.v7.app.AlertDialog dialog = builder.create();
        // Taps outside the window do not cancel the form.
        dialog.setCanceledOnTouchOutside(false);

        // Runs when the fragment shows the dialog, not at creation, and receives this fragment
        // along with the dialog and all four form views.
        dialog.setOnShowListener(
                new ReloginShowListener(this, dialog, textViewDescr, editTextUsername, editTextPassword, editTextPassword2)
        );

        dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

	public void setReason(ReloginReason reason) {
		this.reason = reason;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Activities that don't implement the interface leave the listener null, so every use of
		// it needs a null check.
		if (activity instanceof ReloginListener) {
			reloginListener = (ReloginListener) activity;
		}
	}

    final void showPasswordSameAsBefore() {
        // Each helper uses getActivity() as the Toast context, so it must only be called while the
        // fragment is attached.
        Toast.makeText(getActivity(), R.string.password_same_as_before, Toast.LENGTH_SHORT).show();
    }

    final void showPasswordRules() {
        // Uses LENGTH_LONG, unlike the other two messages, which use LENGTH_SHORT.
        Toast.makeText(getActivity(), R.string.password_rules, Toast.LENGTH_LONG).show();
    }

    final void showPasswordNotMatch() {
        Toast.makeText(getActivity(), R.string.password_not_match, Toast.LENGTH_SHORT).show();
    }


	/**
	 * Implemented by the host activity so onAttach can pick it up. The dialog is passed back so
	 * its username, password and reason can be read through the getters.
	 */
	public interface ReloginListener
	{
		void onReloginDismissed(ReloginDialog dlg);
	}
}
