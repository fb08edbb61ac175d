/*
 * Terms and conditions screen. It injects before BaseActivity.onCreate, sets its layout and stores
 * its launch intent in settings. On finish it clears that intent and reopens SwyxActivity with
 * MainTab.UNDEFINED.
 */
package com.tallerex.mobile2015.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.di.component.TermsAndConditionsMembersInjector;
import com.tallerex.mobile2015.model2.MainTab;

public class TermsAndConditionsActivity extends BaseActivity
{

    private void injectDependencies()
    {
        ((TermsAndConditionsMembersInjector) getComponent().getInstance(TermsAndConditionsMembersInjector.class)).injectTermsAndConditionsActivity(this);
    }

    @Override
    public void finish()
    {
        super.finish();
        settings.setCurrentDisplayActivityIntent(null);
        // Started after finish, so leaving this screen always lands on the main screen.
        SwyxActivity.start(this, MainTab.UNDEFINED, null);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        injectDependencies();
        super.onCreate(bundle);
        setContentView(R.layout.activity_termsandconditions);
        ButterKnife.bind(this);

        // Stored after the layout is set and cleared again in finish.
        settings.setCurrentDisplayActivityIntent(getIntent());
    }
}
