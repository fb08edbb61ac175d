/*
 * Declares one entry point that fills the injected members of an existing ChooseChooserActivity.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.activities.ChooseChooserActivity;

public interface ChooseChooserInjector {
    void injectChooseChooserActivity(ChooseChooserActivity chooserActivity);

}
