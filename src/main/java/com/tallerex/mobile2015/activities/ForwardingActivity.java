/*
 * Hosts the forwarding screen and, on leaving, reopens SwyxActivity at a main tab. The tab is
 * taken from the PARAM_MAINTAB_POS launch extra. onBackPressed lets the ForwardingFragment run
 * onEmptyHook before finishing. finish starts SwyxActivity only when a tab was passed.
 */
package com.tallerex.mobile2015.activities;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.di.component.ForwardingInjector;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.fragments.ForwardingFragment;

public class ForwardingActivity extends BaseActivity {

  private static final Log2 LOG5 = Log2.forClass(ForwardingActivity.class);

  private MainTab mainTab;

  ImageView mBrandImage;
  Toolbar mToolbar;

  private void injectDependencies() {
    ((ForwardingInjector) getComponent().getInstance(ForwardingInjector.class)).inject(this);
  }

  @Override
  public void finish() {
    // super.onBackPressed may already have run this override, so the explicit finish call after it
    // returns here. Without the guard SwyxActivity would be started twice.
    if (isFinishing()) return;
    super.finish();
    if (mainTab != null) {
      SwyxActivity.start(this, mainTab,null);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // This is the framework fragment manager, not the support one, so the fragment is looked up by
    // its layout id.
    final FragmentManager fm= getFragmentManager();
    if (fm!=null) {
      ForwardingFragment forwardingFragment = (ForwardingFragment) fm.findFragmentById(R.id.forwarding_fragment);
      if (forwardingFragment != null) {
        forwardingFragment.onEmptyHook();
      }
    }
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    injectDependencies();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forwarding);

    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);

    final ActionBar actionBar = getSupportActionBar();

    // Enable the Up button
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      mToolbar.setNavigationOnClickListener(new ForwardingBackClickListener(this));
    }
    // Without the extra, mainTab stays null and finish opens no tab. With the extra but no value,
    // fromIndex gets UNDEFINED's index.
    if (getIntent().hasExtra( "PARAM_MAINTAB_POS")) {
      this.mainTab = MainTab.fromIndex(getIntent().getIntExtra( "PARAM_MAINTAB_POS", MainTab.UNDEFINED.getIndex()));
    }
  }

  @Override
  public void onResume() {
    LOG5.debug("onResume()");
    super.onResume();
    loadAvatar(mBrandImage);
  }

  @Override
  public void onDestroy() {
    LOG5.debug("onDestroy()");
    super.onDestroy();
  }
}
