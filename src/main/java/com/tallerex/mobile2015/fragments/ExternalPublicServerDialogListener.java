package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

class ExternalPublicServerDialogListener implements DialogInterface.OnClickListener {
  final SettingsMoreFragment fragment;
  final EditText textInput;

  ExternalPublicServerDialogListener(SettingsMoreFragment fragment, EditText textInput) {
    this.fragment = fragment;
    this.textInput = textInput;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    // setExternalMaster receives the trimmed text, while the label shows the text as typed, including
    // whitespace.
    fragment.settings.setExternalMaster(textInput.getText().toString().trim());
    fragment.mExternalPublicServerValue.setText(textInput.getText().toString());
  }
}
