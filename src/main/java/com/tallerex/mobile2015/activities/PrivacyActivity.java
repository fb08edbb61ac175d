/*
 * Shows the privacy layout and records its launch intent in settings as the current display
 * activity while it is open. finish clears that record and reopens SwyxActivity with an UNDEFINED
 * tab.
 */
package com.tallerex.mobile2015.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.di.component.PrivacyInjector;
import com.tallerex.mobile2015.model2.MainTab;

public class PrivacyActivity extends BaseActivity {

  private void injectDependencies() {
    ((PrivacyInjector) getComponent().getInstance(PrivacyInjector.class)).injectPrivacyActivity(this);
  }

  @Override
  public void finish() {
    super.finish();
    // The record is cleared before SwyxActivity starts, so the privacy screen is no longer listed
    // as current.
    settings.setCurrentDisplayActivityIntent(null);
    SwyxActivity.start(this, MainTab.UNDEFINED,null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    injectDependencies();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy);
    ButterKnife.bind(this);
    settings.setCurrentDisplayActivityIntent(getIntent());
  }
}
