/*
 * Support-library fragment base whose resolveComponent hands subclasses a typed DI component from
 * the host activity, which must implement ComponentHolder.
 */
package com.tallerex.mobile2015.fragments;

import android.support.v4.app.Fragment;

import com.tallerex.mobile2015.di.factory.ComponentHolder;

public class InjectableFragment extends Fragment {

    protected <C> C resolveComponent(Class<C> componentClass) {
        // The fragment must be attached when this is called, and the activity must implement
        // ComponentHolder, or this cast throws.
        ComponentHolder app = (ComponentHolder) getActivity();
        return componentClass.cast(app.getComponent().resolve(componentClass));
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onReady() {
    }
}
