/*
 * On a preference click, puts the no-reply forwarding mode into the hosting activity's intent
 * under PARAM_NUMBERMODE and hands that intent to ChooseChooserActivity.start; returning true
 * consumes the click.
 */
package com.tallerex.mobile2015.fragments;

import android.content.Intent;
import android.preference.Preference;

import com.tallerex.mobile2015.activities.ChooseChooserActivity;
import com.tallerex.mobile2015.model.ForwardingType;

class ForwardingNoReplyListener implements Preference.OnPreferenceClickListener {

    final ForwardingFragment fragment;

    ForwardingNoReplyListener(ForwardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean onPreferenceClick(Preference preference) {
        // The activity's own intent is modified here, so this key is shared with the busy listener
        // and the last click wins.
        Intent intent = fragment.getActivity().getIntent();
        intent.putExtra("PARAM_NUMBERMODE", ForwardingType.NOREPLY.getValue());
        ChooseChooserActivity.start(fragment.getActivity(), intent);
        return true;
    }

}
