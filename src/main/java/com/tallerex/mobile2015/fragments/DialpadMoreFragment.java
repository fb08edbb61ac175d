/*
 * Dialpad fragment variant that has the host activity's SwyxActivityInjector fill its fields at
 * the start of onCreate.
 */
package com.tallerex.mobile2015.fragments;

import android.os.Bundle;

import com.tallerex.mobile2015.di.component.SwyxActivityInjector;

public class DialpadMoreFragment extends DialpadFragment {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so the injected fields are already set while the
    // superclass's onCreate executes.
    resolveComponent(SwyxActivityInjector.class).injectDialpadMoreFragment(this);
    super.onCreate(savedInstanceState);
  }
}
