package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

class ExternalFallbackServerDialogListener implements DialogInterface.OnClickListener {
  final SettingsMoreFragment fragment;
  final EditText textInput;

  ExternalFallbackServerDialogListener(SettingsMoreFragment fragment, EditText textInput) {
    this.fragment = fragment;
    this.textInput = textInput;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    // setExternalSlave receives the trimmed text, while the label shows the text as typed, including
    // whitespace.
    fragment.settings.setExternalSlave(textInput.getText().toString().trim());
    fragment.mExternalFallbackServerValue.setText(textInput.getText().toString());
  }
}
