/*
 * A ContactsFragment variant created through newInstance with a ContactAction in its arguments. It
 * injects itself through the activity's SwyxActivityInjector component before the base class's
 * onCreate runs.
 */
package com.tallerex.mobile2015.fragments;

import android.os.Bundle;

import com.tallerex.mobile2015.di.component.SwyxActivityInjector;
import com.tallerex.mobile2015.model.ContactAction;

public class ContactsModeFragment extends ContactsFragment {

    public static ContactsFragment newInstance(final ContactAction contactAction) {
        final ContactsModeFragment instance = new ContactsModeFragment();
        final Bundle args = new Bundle();
        // The action is stored under this exact key string, and whatever reads the arguments must
        // use the same spelling.
        args.putSerializable("contansListMode", contactAction);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so the injected fields are already set when the
        // base class's onCreate code runs.
        resolveComponent(SwyxActivityInjector.class).injectContactsModeFragment(this);
        super.onCreate(savedInstanceState);
    }

}
