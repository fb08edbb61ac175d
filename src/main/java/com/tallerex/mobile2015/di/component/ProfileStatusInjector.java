/*
 * Declares two entry points that fill the injected members of an existing ProfileStatusActivity or
 * ProfileStatusFragment.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.ProfileStatusActivity;
import com.tallerex.mobile2015.fragments.ProfileStatusFragment;

public interface ProfileStatusInjector {
    void injectProfileStatusActivity(ProfileStatusActivity profileStatusActivity);

    void injectProfileStatusFragment(ProfileStatusFragment profileStatusFragment);
}
