/*
 * Applies the item picked in an edition list dialog to SettingsFragment. which decides the
 * ServerProduct stored in accountSettings, the label shown, and which account option rows are
 * visible. Indexes 0 to 3 must match the order of the dialog's items; any other index changes
 * nothing. Every handled case calls updateErrorReportVisibility last, after the edition has been
 * stored and the rows updated.
 */
package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;
import android.view.View;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.model2.ServerProduct;

class SettingsSwyxwareTypeListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    SettingsSwyxwareTypeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Indexes 0 and 1 produce the same layout: the connection-mode row is hidden and the
            // more-options row is shown, while the server, username, password and
            // remember-password rows stay visible.
            case 0:
                fragment.accountSettings.setEdition(ServerProduct.SWYXWARE);
                fragment.mSwyxwareTypeValue.setText(R.string.swyxware);
                
                fragment.mAccountWrapperLayout.setVisibility(View.VISIBLE);
                fragment.mAccountOptConnectionMode.setVisibility(View.GONE);
                fragment.mAccountOptServer.setVisibility(View.VISIBLE);
                fragment.mAccountOptUsername.setVisibility(View.VISIBLE);
                fragment.mAccountOptPassword.setVisibility(View.VISIBLE);
                fragment.mAccountOptRememberPassword.setVisibility(View.VISIBLE);
                fragment.mAccountOptMoreLayout.setVisibility(View.VISIBLE);

                fragment.updateErrorReportVisibility();
                break;
            case 1:
                fragment.accountSettings.setEdition(ServerProduct.NETPHONE);
                fragment.mSwyxwareTypeValue.setText(R.string.netphone);
                
                fragment.mAccountWrapperLayout.setVisibility(View.VISIBLE);
                fragment.mAccountOptConnectionMode.setVisibility(View.GONE);
                fragment.mAccountOptServer.setVisibility(View.VISIBLE);
                fragment.mAccountOptUsername.setVisibility(View.VISIBLE);
                fragment.mAccountOptPassword.setVisibility(View.VISIBLE);
                fragment.mAccountOptRememberPassword.setVisibility(View.VISIBLE);
                fragment.mAccountOptMoreLayout.setVisibility(View.VISIBLE);
                                
                fragment.updateErrorReportVisibility();
                break;
            // Indexes 2 and 3 swap those two rows. For example, tapping the third item (which = 2)
            // stores that edition, shows the connection-mode row and hides the more-options row.
            case 2:
                fragment.accountSettings.setEdition(ServerProduct.SWYXWAREADVANCE);
                fragment.mSwyxwareTypeValue.setText(R.string.swyxware_advance);

                fragment.mAccountWrapperLayout.setVisibility(View.VISIBLE);
                fragment.mAccountOptConnectionMode.setVisibility(View.VISIBLE);
                fragment.mAccountOptServer.setVisibility(View.VISIBLE);
                fragment.mAccountOptUsername.setVisibility(View.VISIBLE);
                fragment.mAccountOptPassword.setVisibility(View.VISIBLE);
                fragment.mAccountOptRememberPassword.setVisibility(View.VISIBLE);
                fragment.mAccountOptMoreLayout.setVisibility(View.GONE);

                fragment.updateErrorReportVisibility();
                break;
            case 3:
                fragment.accountSettings.setEdition(ServerProduct.DEUTSCHLANDLANSWYX);
                fragment.mSwyxwareTypeValue.setText(R.string.deutschlandlan_swyx);

                fragment.mAccountWrapperLayout.setVisibility(View.VISIBLE);
                fragment.mAccountOptConnectionMode.setVisibility(View.VISIBLE);
                fragment.mAccountOptServer.setVisibility(View.VISIBLE);
                fragment.mAccountOptUsername.setVisibility(View.VISIBLE);
                fragment.mAccountOptPassword.setVisibility(View.VISIBLE);
                fragment.mAccountOptRememberPassword.setVisibility(View.VISIBLE);
                fragment.mAccountOptMoreLayout.setVisibility(View.GONE);

                fragment.updateErrorReportVisibility();
                break;

        }
    }

}
