/*
 * Links a text field to ProfileFragment. Before a change, the text goes to
 * beforeStatusTextChanged; after a change, the Editable goes to afterStatusTextChanged.
 * onTextChanged does nothing.
 */
package com.tallerex.mobile2015.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import butterknife.internal.Finder;

class ProfileStatusTextWatcher implements TextWatcher {
  final Finder watcher;

  final ProfileFragment$$ViewBinder binder;

  final ProfileFragment fragment;

  ProfileStatusTextWatcher(ProfileFragment$$ViewBinder binder, ProfileFragment fragment,
      Finder watcher) {
    this.binder = binder;
    this.fragment = fragment;
    this.watcher = watcher;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    this.fragment.afterStatusTextChanged(editable);
  }

  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    ProfileFragment fragment = this.fragment;
    // The value castParam returns is not kept. The cast on the next line is what turns sequence
    // into an Editable, and it throws ClassCastException for any other CharSequence.
    this.watcher.castParam(sequence, "beforeTextChanged", 0, "beforeStatusTextChanged", 0);
    fragment.beforeStatusTextChanged(((Editable) sequence));
  }

  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count) {
  }
}
