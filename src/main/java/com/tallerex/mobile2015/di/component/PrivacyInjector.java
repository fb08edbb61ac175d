/*
 * Declares the two entry points, for the privacy activity and fragment, that PrivacyComponent
 * implements and its Builder returns.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.PrivacyActivity;
import com.tallerex.mobile2015.fragments.PrivacyFragment;

public interface PrivacyInjector {
    void injectPrivacyActivity(PrivacyActivity privacyActivity);

    void injectPrivacyFragment(PrivacyFragment privacyFragment);
}
