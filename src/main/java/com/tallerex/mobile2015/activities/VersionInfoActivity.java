/*
 * Shows the version info screen and keeps the settings' current-display intent in step with it.
 * onCreate injects, inflates and binds the layout, then records its own intent; finish clears that
 * intent and starts SwyxActivity with MainTab.UNDEFINED.
 */
package com.tallerex.mobile2015.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.di.component.VersionInfoInjector;
import com.tallerex.mobile2015.model2.MainTab;

public class VersionInfoActivity extends BaseActivity {

    private void injectComponent() {
        ((VersionInfoInjector) getComponent().getInstance(VersionInfoInjector.class)).injectVersionInfoActivity(VersionInfoActivity.this);
    }

    @Override
    public void finish() {
        super.finish();
        settings.setCurrentDisplayActivityIntent((Intent) null);
        SwyxActivity.start(this, MainTab.UNDEFINED, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first so that injected fields, such as the settings used below, are in place before
        // the rest of onCreate.
        injectComponent();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_versioninfo);
        ButterKnife.bind(this);

        settings.setCurrentDisplayActivityIntent(getIntent());
    }
}
