/*
 * Declares two entry points that fill the injected members of a ProfileActivity or a
 * ProfileFragment.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.ProfileActivity;
import com.tallerex.mobile2015.fragments.ProfileFragment;

public interface ProfileInjector {
    void injectProfileActivity(ProfileActivity profileActivity);

    void injectProfileFragment(ProfileFragment profileFragment);
}
