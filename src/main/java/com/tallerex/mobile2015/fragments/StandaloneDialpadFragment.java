/*
 * A DialpadFragment that injects itself through the DialpadInjector component before calling the
 * parent's onCreate, so injected fields are set by the time that code runs.
 */
package com.tallerex.mobile2015.fragments;

import android.os.Bundle;

import com.tallerex.mobile2015.di.component.DialpadInjector;

public class StandaloneDialpadFragment extends DialpadFragment {

    @Override public void onCreate(Bundle savedInstanceState) {
        resolveComponent(DialpadInjector.class).inject(this);
        super.onCreate(savedInstanceState);
    }
}
