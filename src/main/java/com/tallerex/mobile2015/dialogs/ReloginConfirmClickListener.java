/*
 * Handles the relogin dialog's positive button and is installed by ReloginShowListener in place of
 * the default handler. It reads the fields through the show listener and writes the trimmed
 * username and password back into the ReloginDialog. It then notifies the dialog's reloginListener
 * and dismisses. For a password change it validates first, and on failure it shows a message and
 * keeps the dialog open.
 */
package com.tallerex.mobile2015.dialogs;

import android.view.View;

import com.tallerex.mobile2015.dialing.PasswordStrengthChecker;

class ReloginConfirmClickListener implements View.OnClickListener {
    final ReloginShowListener dialogListener;

    ReloginConfirmClickListener(ReloginShowListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View v) {
        switch (dialogListener.dialog.reason) {
            // The re-entered credentials are not validated: the trimmed values are stored and the
            // dialog closes.
            case BADPASSWORD: {
                String password = dialogListener.passwordField.getText().toString().trim();
                dialogListener.dialog.username = dialogListener.usernameField.getText().toString().trim();
                dialogListener.dialog.password = password;
                if (dialogListener.dialog.reloginListener != null) {
                    dialogListener.dialog.reloginListener.onReloginDismissed(dialogListener.dialog);
                }
                dialogListener.alertDialog.dismiss();
                break;
            }
            case EXPIRED:
            case MANUALCHANGE: {
                String password = dialogListener.passwordField.getText().toString().trim();
                String confirmed = dialogListener.confirmPasswordField.getText().toString().trim();
                // Checks run in order and the first failure wins: same as the stored old password,
                // confirmation differs, too weak. For example, with old password "abc1", typing "
                // abc1 " trims to "abc1" and gets the same-as-before message before the
                // confirmation is compared.
                if (dialogListener.dialog.password != null && dialogListener.dialog.password.equals(password)) {
                    // same password as before
                    dialogListener.dialog.showPasswordSameAsBefore();
                } else if (!password.equals(confirmed)) {
                    // not the same password twice
                    dialogListener.dialog.showPasswordNotMatch();
                } else if (!PasswordStrengthChecker.isStrongPassword(password)) {
                    // password of certain complexity
                    dialogListener.dialog.showPasswordRules();
                } else {
                    dialogListener.dialog.username = dialogListener.usernameField.getText().toString().trim();
                    dialogListener.dialog.password = password;
                    if (dialogListener.dialog.reloginListener != null) {
                        dialogListener.dialog.reloginListener.onReloginDismissed(dialogListener.dialog);
                    }
                    dialogListener.alertDialog.dismiss();
                }
                break;
            }
        }
    }
}
