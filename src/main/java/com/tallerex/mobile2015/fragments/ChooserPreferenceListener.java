/*
 * Handles a click on a forwarding preference by opening ChooseChooserActivity. It passes the
 * hosting activity's intent along, with the number mode set to the all-calls forwarding type.
 */
package com.tallerex.mobile2015.fragments;

import android.content.Intent;
import android.preference.Preference;

import com.tallerex.mobile2015.activities.ChooseChooserActivity;
import com.tallerex.mobile2015.model.ForwardingType;

class ChooserPreferenceListener implements Preference.OnPreferenceClickListener {

    final ForwardingFragment fragment;

    ChooserPreferenceListener(ForwardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // This is the host activity's own Intent object, so the extra added below stays on that
        // intent after the click.
        Intent it = fragment.getActivity().getIntent();
        // The mode is always ForwardingType.ALL, whichever preference the listener is attached to.
        it.putExtra("PARAM_NUMBERMODE", ForwardingType.ALL.getValue());
        ChooseChooserActivity.start(fragment.getActivity(), it);
        // Returning true marks the click as handled.
        return true;
    }
}
