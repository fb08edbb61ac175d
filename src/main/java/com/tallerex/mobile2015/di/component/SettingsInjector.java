/*
 * Declares three injection entry points: one for the settings activity and one for each of two
 * settings fragments. An implementation must supply all three.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.SettingsActivity;
import com.tallerex.mobile2015.fragments.SettingsFragment;
import com.tallerex.mobile2015.fragments.SettingsMoreFragment;

public interface SettingsInjector {
    void injectSettingsActivity(SettingsActivity settingsActivity);

    void injectSettingsFragment(SettingsFragment settingsFragment);

    void injectSettingsMoreFragment(SettingsMoreFragment settingsMoreFragment);
}
