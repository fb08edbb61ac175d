/*
 * Profile screen that hands its logic to a ProfileImageController. It injects before
 * super.onCreate, inflates the layout through data binding, and forwards view creation, activity
 * results, resume and finish to the controller. Its ErrorView methods set up the toolbar and put
 * an ErrorInfo into the binding's profile variable.
 */
package com.tallerex.mobile2015.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.binding.ProfileBinding;
import com.tallerex.mobile2015.di.component.ProfileInjector;
import com.tallerex.mobile2015.model.ErrorInfo;
import com.tallerex.mobile2015.profile.ProfileImageController;
import com.tallerex.mobile2015.view.ErrorView;

public class ProfileActivity extends BaseActivity implements ErrorView
{
    ProfileImageController navigator;

    private ProfileBinding binding;

    private void injectDependencies()
    {
        ProfileInjector profileInjector = (ProfileInjector) getComponent().getInstance(ProfileInjector.class);
        profileInjector.injectProfileActivity(this);
    }

    @Override
    public void refresh()
    {
        // Uses the binding, so it only works after onCreate has set the content view.
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null)
        {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
            binding.toolbar.setNavigationOnClickListener(new ProfileBackClickListener(this));
        }
    }

    @Override
    public void finish()
    {
        // onBackPressed reaches finish twice: once through super.onBackPressed, which finishes the
        // activity, and once directly. The second call returns here, so navigator.onFinish runs
        // only once.
        if (isFinishing()) return;
        super.finish();
        navigator.onFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        navigator.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Injection comes first because BaseActivity.onCreate reads settings and presence.
        injectDependencies();
        super.onCreate(bundle);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_profile);
        navigator.onViewCreated(this, bundle);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The view model is refilled on every resume, including a return from an activity started
        // for a result.
        navigator.fillViewModelFromProfile(this);
    }

    @Override
    public void showErrorInfo(ErrorInfo errorInfo)
    {
        binding.setProfile(errorInfo);
    }
}
