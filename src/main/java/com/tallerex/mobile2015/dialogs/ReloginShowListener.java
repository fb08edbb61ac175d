/*
 * Sets up the relogin dialog each time it is shown, according to ReloginDialog.reason, then takes
 * over its positive button. BADPASSWORD leaves the username editable, prefills the previous
 * password and hides the confirmation field. EXPIRED and MANUALCHANGE lock the username, clear
 * both password fields, show the confirmation field and focus the password. The view references
 * are kept so ReloginConfirmClickListener can read the fields later.
 */
package com.tallerex.mobile2015.dialogs;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tallerex.mobile2015.R;

class ReloginShowListener implements DialogInterface.OnShowListener {

    final ReloginDialog dialog;
    final AlertDialog alertDialog;
    final TextView descriptionView;
    final EditText usernameField;
    final EditText passwordField;
    final EditText confirmPasswordField;

    ReloginShowListener(ReloginDialog dialog, AlertDialog alertDialog, TextView descriptionView, EditText usernameField, EditText passwordField, EditText confirmPasswordField) {
        this.dialog = dialog;
        this.alertDialog = alertDialog;
        this.descriptionView = descriptionView;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.confirmPasswordField = confirmPasswordField;
    }

    @Override
    public void onShow(DialogInterface dlg) {
        switch (dialog.reason) {
            case BADPASSWORD:
                alertDialog.setTitle(R.string.dialog_relogin_title);
                descriptionView.setText(R.string.dialog_relogin_descr);
                usernameField.setEnabled(true);
                // Prefills only when a password is known; a null password leaves whatever the
                // field already holds.
                if (dialog.password != null)
                    passwordField.setText(dialog.password);
                confirmPasswordField.setVisibility(View.GONE);
                break;
            case EXPIRED:
                alertDialog.setTitle(R.string.dialog_relogin_expired_title);
                descriptionView.setText(R.string.dialog_relogin_expired_descr);
                // The username stays visible but cannot be edited, and ReloginConfirmClickListener
                // still reads it back.
                usernameField.setEnabled(false);
                passwordField.setText("");
                confirmPasswordField.setVisibility(View.VISIBLE);
                confirmPasswordField.setText("");
                passwordField.requestFocus();
                break;
            case MANUALCHANGE:
                alertDialog.setTitle(R.string.dialog_relogin_title);
                descriptionView.setText(R.string.dialog_relogin_changepwd_descr);
                usernameField.setEnabled(false);
                passwordField.setText("");
                confirmPasswordField.setVisibility(View.VISIBLE);
                confirmPasswordField.setText("");
                passwordField.requestFocus();
                break;
        }

        // we have to overwrite default listener to prevent dismiss, if there are any input failures.
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // This is done in onShow because getButton returns the button only once the dialog has
        // been created. It is set again on every show.
        button.setOnClickListener(new ReloginConfirmClickListener(this));
    }
}
