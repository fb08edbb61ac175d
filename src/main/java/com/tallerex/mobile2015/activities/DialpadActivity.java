/*
 * Hosts the dialpad screen in a DialpadFragment. The call mode and an optional return intent come
 * from the launch intent, then from saved state, before super.onCreate so the attached fragment
 * gets the mode. Connection-change and quit-all-calls broadcasts are received while the activity
 * exists and forwarded to that fragment. They are registered in onCreate and unregistered in
 * onDestroy. Finishing opens the return intent if one was given.
 */
package com.tallerex.mobile2015.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.data.entity.intents.QuitAllCallsIntent;
import com.tallerex.mobile2015.helper.IntentParcelCodec;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.di.component.DialpadInjector;
import com.tallerex.mobile2015.fragments.DialpadFragment;
import com.tallerex.mobile2015.model.CallMode;

public class DialpadActivity extends BaseActivity implements IntentHolder {

  private static final Log2 LOG4 = Log2.forClass(DialpadActivity.class);

  /**
   * One final instance is needed so that onDestroy unregisters the same receiver object that
   * onCreate registered.
   */
  private final DialpadReceiver receiver = new DialpadReceiver();
  private CallMode mode = CallMode.UNDEFINED;

  private Intent returnIntent;

  /**
   * Null until onAttachFragment sees a DialpadFragment; until then broadcasts are dropped.
   */
  private DialpadFragment fragment;

  Toolbar settingToolbar;

  private void initInjection() {
    ((DialpadInjector) getComponent()
        .getInstance(DialpadInjector.class))
        .inject(this);
  }

  @Override
  public Intent getIntent2() {
    return returnIntent;
  }

  @Override
  public void finish() {
    // The return intent is started only on the first finish, since later calls see isFinishing
    // true.
    if(returnIntent != null && !isFinishing()) {
      startActivity(returnIntent);
    }
    super.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    initInjection();

    if(getIntent() != null) {
      mode = CallMode.fromValue(getIntent()
          .getIntExtra("PARAM_MODE", CallMode.UNDEFINED.getValue()));
      returnIntent = IntentParcelCodec.decodeIntent(getIntent().getStringExtra("PARAM_RETURNINTENT"));
    }
    // Saved state overwrites the intent values, and a missing mode falls back to UNDEFINED.
    if(savedInstanceState != null) {
      mode = CallMode.fromValue(savedInstanceState
          .getInt("PARAM_MODE", CallMode.UNDEFINED.getValue()));
      returnIntent = IntentParcelCodec
          .decodeIntent(savedInstanceState.getString("PARAM_RETURNINTENT"));
    }
    // Mode must be set before this call, because fragments attached during it read mode in
    // onAttachFragment.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dialpad);
    ButterKnife.bind(this);
    setSupportActionBar(settingToolbar);
    ActionBar actionBar = getSupportActionBar();
    if(actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      // The back listener is attached only if setSupportActionBar produced an action bar.
      settingToolbar.setNavigationOnClickListener(new DialpadBackClickListener(this));
    }
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.tallerex.mobile2015.ACTION_CONNECTION_MODIFIED");
    filter.addAction(QuitAllCallsIntent.ACTION);
    // Registered without a handler, so onReceive runs on the main thread alongside the lifecycle
    // methods that set fragment.
    registerReceiver(receiver, filter);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("PARAM_MODE", (mode != null ? mode : CallMode.UNDEFINED).getValue());
    outState.putString("PARAM_RETURNINTENT", IntentParcelCodec.encodeIntent(returnIntent));
  }

  @Override
  public void onDestroy() {
    unregisterReceiver(receiver);
    super.onDestroy();
  }

  /**
   * A null mode is sent as UNDEFINED. The returned integer is fixed and does not depend on the
   * arguments.
   */
  public static int start(Activity activity, CallMode mode1, Intent returnIntent) {

    Intent intent = new Intent(activity, DialpadActivity.class);
    intent.putExtra("PARAM_MODE", (mode1 != null ? mode1 : CallMode.UNDEFINED).getValue());
    intent.putExtra("PARAM_RETURNINTENT", IntentParcelCodec.encodeIntent(returnIntent));
    activity.startActivity(intent);
    return 3726;
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    LOG4.debug("onAttachFragment: " + mode + " " + fragment);
    if(fragment instanceof DialpadFragment) {
      this.fragment = (DialpadFragment)fragment;
      this.fragment.setDialpadMode(mode);
    }
  }

  @Override
  public void setIntent2(Intent intent) {
    returnIntent = intent;
  }

  private class DialpadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Every matching broadcast, whether a connection change or quit-all-calls, is passed
      // unchanged to the fragment's launch method.
      if(fragment != null) {
        fragment.launch(context, intent);
      }
    }
  }
}
