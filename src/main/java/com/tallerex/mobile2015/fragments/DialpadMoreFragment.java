package com.tallerex.mobile2015.fragments;

import android.os.Bundle;

import com.tallerex.mobile2015.di.components.activity.ActivityComponent;

public class DialpadMoreFragment extends DialpadFragment {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so the fields are already set when DialpadFragment's
    // onCreate runs.
    resolveComponent(ActivityComponent.class).inject(this);
    super.onCreate(savedInstanceState);
  }
}
