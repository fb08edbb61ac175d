/*
 * Hosts the contact-choosing screen, handing its lifecycle to an injected CallScreenPresenter that
 * keeps the return intent and saved state. Injection must run before super.onCreate because
 * presenter2 is used straight after. DetailView callbacks set up the toolbar, add the contacts
 * list fragment and reload the brand image. Views are bound only when refresh runs.
 */
package com.tallerex.mobile2015.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.helper.IntentParcelCodec;
import com.tallerex.mobile2015.di.component.ContactChooseMembersInjector;
import com.tallerex.mobile2015.fragments.ContactsFragment;
import com.tallerex.mobile2015.fragments.ContactsListFragment;
import com.tallerex.mobile2015.model.ContactAction;
import com.tallerex.mobile2015.presenter2.CallScreenPresenter;
import com.tallerex.mobile2015.view.DetailView;

/**
 * Start for Contact-Chooser Activities
 */
public class ContactChooseActivity extends BaseActivity implements DetailView, IntentHolder {

  View rootView;

  CallScreenPresenter presenter2;

  ImageView brandview;

  Toolbar settingToolbar;

  /**
   * Fills presenter2 from the dependency component; every method that touches presenter2 depends
   * on this having run first in onCreate.
   */
  private void initInjection() {
    ((ContactChooseMembersInjector) getComponent()
        .getInstance(ContactChooseMembersInjector.class))
        .injectContactChooseActivity(this);
  }

  @Override
  public Intent getIntent2() {
    return presenter2.getReturnIntent();
  }

  @Override
  public void reload() {
    getWindow()
        .setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  @Override
  public void finish() {
    // onBackPressed calls super.onBackPressed and then finish again, so this guard keeps
    // returnResult from running twice for one exit.
    if (isFinishing()) return;
    // The presenter returns its result before the activity is marked finishing.
    presenter2.returnResult();
    super.finish();
  }

  @Override
  public void clear() {
    loadAvatar(brandview);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    this.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    initInjection();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contactchoose);
    // The presenter gets the saved bundle only after the layout is set, so it can restore the
    // state written by saveState.
    presenter2.onCreate(this, savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter2.attachView(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    presenter2.saveState(outState);
  }

  @Override
  public void showInfo(ContactAction info) {
    // Each call adds a new ContactsListFragment to the frame without removing earlier ones, all
    // under the tag ContactsFragment's simple name.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(R.id.activity_contactchoose_frame,
        ContactsListFragment.newInstance(info), ContactsFragment.class.getSimpleName());
    transaction.commit();
  }

  @Override
  public void setIntent2(Intent intent) {
    presenter2.setReturnIntent(intent);
  }

  /**
   * A null action is sent as ContactAction.UNDEFINED, and the return intent travels as a string
   * produced by IntentParcelCodec.
   */
  public static void start(Activity activity, ContactAction action, Intent ri) {
    Intent intent = new Intent(activity, ContactChooseActivity.class);
    intent.putExtra("paramMode", action == null ? ContactAction.UNDEFINED : action);
    intent.putExtra("paramReturnIntent", IntentParcelCodec.encodeIntent(ri));
    activity.startActivity(intent);
  }

  @Override
  public void refresh() {
    // settingToolbar and brandview stay null until this binding runs, so the toolbar setup below
    // must come after it.
    ButterKnife.bind(this);
    setSupportActionBar(settingToolbar);
    ActionBar actionBar = getSupportActionBar();
    // The back-navigation listener is attached only when an action bar exists, so without one the
    // toolbar arrow has no handler.
    if(actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      settingToolbar.setNavigationOnClickListener(new ContactChooseBackClickListener(this));
    }
  }
}
