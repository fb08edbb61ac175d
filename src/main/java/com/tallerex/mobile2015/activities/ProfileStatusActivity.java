/*
 * Profile status screen. It injects before BaseActivity.onCreate reads the injected fields, sets
 * its layout, and lets Butter Knife fill mRootView through the generated binder. On finish it
 * clears the settings' current display intent.
 */
package com.tallerex.mobile2015.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.di.component.ProfileStatusInjector;

public class ProfileStatusActivity extends BaseActivity
{
    private static final Log2 LOG = Log2.forClass(ProfileStatusActivity.class);

    View mRootView;

    private void injectDependencies()
    {
        ProfileStatusInjector injector = (ProfileStatusInjector) getComponent().getInstance(ProfileStatusInjector.class);
        injector.injectProfileStatusActivity(this);
    }

    @Override
    public void finish()
    {
        super.finish();
        // Runs after super.finish, so the stored intent is cleared even though this screen never
        // sets it.
        settings.setCurrentDisplayActivityIntent(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        injectDependencies();
        LOG.debug("onCreate()");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_status);
        ButterKnife.bind(this);
    }
}
