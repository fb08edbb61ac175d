/*
 * Field injection entry points for the terms and conditions screen, one filling the activity and
 * one filling the fragment.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.TermsAndConditionsActivity;
import com.tallerex.mobile2015.fragments.TermsAndConditionsFragment;

public interface TermsAndConditionsMembersInjector {

    void injectTermsAndConditionsActivity(TermsAndConditionsActivity termsAndConditionsActivity);

    void injectTermsAndConditionsFragment(TermsAndConditionsFragment termsAndConditionsFragment);
}
