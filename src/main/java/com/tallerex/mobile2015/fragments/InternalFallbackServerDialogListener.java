package com.tallerex.mobile2015.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

class InternalFallbackServerDialogListener implements DialogInterface.OnClickListener {
  final SettingsMoreFragment fragment;
  final EditText textInput;

  InternalFallbackServerDialogListener(SettingsMoreFragment fragment, EditText textInput) {
    this.fragment = fragment;
    this.textInput = textInput;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    // setInternalSlave receives the trimmed text, while the label shows the text as typed, including
    // whitespace.
    fragment.settings.setInternalSlave(textInput.getText().toString().trim());
    fragment.mInternalFallbackServerValue.setText(textInput.getText().toString());
  }
}
