/*
 * Handles a choice in the remote connector mode dialog: it stores the chosen ConnectorType in the
 * fragment's settings and shows the matching label in the settings row.
 */
package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.model2.ConnectorType;

class RemoteConnectorModeDialogListener implements DialogInterface.OnClickListener {
  final SettingsMoreFragment fragment;

  RemoteConnectorModeDialogListener(SettingsMoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The position of the chosen item maps to a mode: 0 is AUTOMATIC, 1 LOCAL and 2 CLOUD, so the
    // dialog's items must be listed in that order. Any other value, such as a negative
    // dialog-button constant, changes nothing.
    switch (which) {
      case 0:
        fragment.settings.setRemoteConnectorMode(ConnectorType.AUTOMATIC);
        fragment.mRemoteConnectorModeValue.setText(R.string.autoselect);
        break;
      case 1:
        fragment.settings.setRemoteConnectorMode(ConnectorType.LOCAL);
        fragment.mRemoteConnectorModeValue.setText(R.string.local);
        break;
      case 2:
        fragment.settings.setRemoteConnectorMode(ConnectorType.CLOUD);
        fragment.mRemoteConnectorModeValue.setText(R.string.cloud);
        break;
    }
  }
}
