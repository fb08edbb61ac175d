/*
 * Shows a non-cancelable yes/no dialog asking whether to log in to Xing. onAttach creates an
 * AccountPreferences from the context to serve as the presenter. LoginXingAcceptListener uses it
 * to store YES and start the login, and LoginXingDeclineListener uses it to store NO. onDetach
 * nulls it, after which both listeners do nothing.
 */
package com.tallerex.mobile2015.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.prefs.AccountPreferences;

public class XingLoginDialog extends DialogFragment {

    AccountSettings presenter;

    @Override
    public void onDetach() {
        super.onDetach();
        presenter = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.login_xing);
        builder.setMessage(R.string.login_xing_request);
        builder.setPositiveButton(R.string.confirm_yes, new LoginXingAcceptListener(this));
        builder.setNegativeButton(R.string.confirm_no, new LoginXingDeclineListener(this));
        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new AccountPreferences(context);
    }
}
