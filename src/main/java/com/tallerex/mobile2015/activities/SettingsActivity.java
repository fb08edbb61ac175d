/*
 * Settings screen hosting SettingsFragment, or SettingsMoreFragment pushed on the back stack, in
 * one container. The toolbar title follows the attached fragment. Back handling pops the stack
 * before leaving. The launching intent is stored in settings while the screen is open. Finishing
 * clears that intent and starts SwyxActivity with MainTab.UNDEFINED. A relogin dialog's dismissal
 * is forwarded to the SettingsFragment.
 */
package com.tallerex.mobile2015.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.di.component.SettingsInjector;
import com.tallerex.mobile2015.dialogs.ReloginDialog;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.fragments.InjectableFragment;
import com.tallerex.mobile2015.fragments.SettingsFragment;
import com.tallerex.mobile2015.fragments.SettingsMoreFragment;

public class SettingsActivity extends BaseActivity implements ReloginDialog.ReloginListener
{
    Toolbar mToolbar;
    TextView mTitleView;
    String mSettingsTitle;
    String mSettingsMoreTitle;

    private SettingsFragment settingsFragment = null;

    private void injectDependencies()
    {
        SettingsInjector injector = (SettingsInjector) getComponent().getInstance(SettingsInjector.class);
        injector.injectSettingsActivity(this);
    }

    @Override
    public void onAttachFragment(android.support.v4.app.Fragment fragment)
    {
        // Fragments restored from saved state attach during super.onCreate, before
        // ButterKnife.bind, so mTitleView can still be null and is guarded below.
        if (fragment instanceof SettingsFragment)
        {
            settingsFragment = (SettingsFragment) fragment;
        }
        if (mTitleView == null)
        {
            return;
        }
        if (fragment instanceof SettingsMoreFragment)
        {
            mTitleView.setText(mSettingsMoreTitle);
        }
        else
        {
            mTitleView.setText(mSettingsTitle);
        }
    }

    @Override
    public void finish()
    {
        super.finish();
        settings.setCurrentDisplayActivityIntent(null);
        // Finishing always reopens the main screen.
        SwyxActivity.start(this, MainTab.UNDEFINED, null);
    }

    @Override
    public void onBackPressed()
    {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null)
        {
            android.support.v4.app.Fragment fragment = fragmentManager.findFragmentById(R.id.activity_settings_fragment);
            if (fragment != null && fragment instanceof InjectableFragment)
            {
                InjectableFragment injectableFragment = (InjectableFragment) fragment;
                // With a back-stack entry, for example SettingsMoreFragment shown, the stack is
                // popped and the title reset. With no entry, the default back runs, which finishes
                // the activity. onReady is called on the fragment in both cases.
                if (fragmentManager.getBackStackEntryCount() > 0)
                {
                    injectableFragment.onReady();
                    fragmentManager.popBackStackImmediate();
                    mTitleView.setText(mSettingsTitle);
                    return;
                }
                else
                {
                    super.onBackPressed();
                    injectableFragment.onReady();
                    return;
                }
            }
        }
        // Reached only when the container holds no InjectableFragment.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        injectDependencies();
        super.onCreate(bundle);

        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        // Stored while settings are open and cleared again in finish.
        settings.setCurrentDisplayActivityIntent(getIntent());

        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null)
        {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
            mToolbar.setNavigationOnClickListener(new SettingsBackClickListener(this));
        }

        showFragment(R.id.activity_settings_fragment, new SettingsFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // The toolbar home button goes through the same back logic.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onReloginDismissed(ReloginDialog reloginDialog)
    {
        // settingsFragment stays null until a SettingsFragment attaches, so an earlier dismissal
        // is dropped.
        if (settingsFragment != null)
        {
            settingsFragment.onPasswordChangeRequested(reloginDialog);
        }
    }
}
