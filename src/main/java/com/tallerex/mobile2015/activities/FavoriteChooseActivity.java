/*
 * Lets the user pick favorites in a FavoritesListFragment, then opens a follow-up intent on
 * leaving. createIntent stores a selection mode as an int and the return intent as an encoded
 * string. onCreate decodes both and prefers saved state over the launch intent. It also binds
 * views, registers a receiver for user, connection, favorites and contacts changes, and adds or
 * recovers the fragment. The receiver passes each broadcast to the fragment, and onDestroy
 * unregisters it. finish starts the stored return intent once, then closes the activity.
 */
package com.tallerex.mobile2015.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.data.entity.intents.ContactsModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.FavoritesModifiedIntent;
import com.tallerex.mobile2015.data.entity.intents.UserModifiedIntent;
import com.tallerex.mobile2015.di.component.FavoritesInjector;
import com.tallerex.mobile2015.helper.IntentParcelCodec;
import com.tallerex.mobile2015.fragments.FavoritesFragment;
import com.tallerex.mobile2015.fragments.FavoritesListFragment;
import com.tallerex.mobile2015.model.ContactSelectionMode;

public class FavoriteChooseActivity extends BaseActivity implements IntentHolder
{

  /**
   * Both view fields are package-private because the generated ViewBinder assigns and clears them
   * directly.
   */
  ImageView brandview;
  Toolbar settingToolbar;

  /**
   * Passes every matching broadcast on to the favorites fragment that onCreate added or found.
   */
  private class FavoriteChooseReceiver extends BroadcastReceiver
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      // The fragment can be null when the tag lookup after a restore found nothing.
      if (favoritesFragment != null)
      {
        favoritesFragment.launch(context, intent);
      }
    }
  }

  private final FavoriteChooseReceiver receiver = new FavoriteChooseReceiver();

  private FavoritesFragment favoritesFragment = null;

  @Override
  public void onDestroy()
  {
    unregisterReceiver(receiver);
    super.onDestroy();
  }

  private ContactSelectionMode mode = ContactSelectionMode.UNDEFINED;

  private static final String PARAM_MODE = "PARAM_MODE";

  /**
   * The intent that finish starts. It can be replaced through setIntent2.
   */
  private Intent returnIntent = null;

  private static final String PARAM_RETURNINTENT = "PARAM_RETURNINTENT";

  /**
   * Create a new intent for opening this activity
   *
   * @param activity     the calling activity
   * @param action       the selection mode
   * @param returnintent the intent to start when this activity finishes
   */
  public static Intent createIntent(Activity activity, ContactSelectionMode action, Intent returnintent)
  {
    final Intent intent = new Intent(activity, FavoriteChooseActivity.class);
    // A null action is stored as UNDEFINED, so onCreate never has to parse a missing mode.
    intent.putExtra(PARAM_MODE, (action == null) ? ContactSelectionMode.UNDEFINED.getValue() : action.getValue());
    intent.putExtra(PARAM_RETURNINTENT, IntentParcelCodec.encodeIntent(returnintent));
    return intent;
  }

  private void injectDependencies()
  {
    ((FavoritesInjector) getComponent().getInstance(FavoritesInjector.class)).inject(this);
  }

  @Override
  public Intent getIntent2()
  {
    return returnIntent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    if (getIntent() != null)
    {
      mode = ContactSelectionMode.fromValue(getIntent().getIntExtra(PARAM_MODE, ContactSelectionMode.UNDEFINED.getValue()));
      returnIntent = IntentParcelCodec.decodeIntent(getIntent().getStringExtra(PARAM_RETURNINTENT));

    }
    // Saved state is read after the launch intent, so after recreation its values win.
    if (savedInstanceState != null)
    {
      mode = ContactSelectionMode.fromValue(savedInstanceState.getInt(PARAM_MODE, ContactSelectionMode.UNDEFINED.getValue()));
      returnIntent = IntentParcelCodec.decodeIntent(savedInstanceState.getString(PARAM_RETURNINTENT));

    }

    injectDependencies();

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_favoritechoose);

    // Binding must follow setContentView, because settingToolbar is null until then and the next
    // line uses it.
    ButterKnife.bind(this);

    setSupportActionBar(settingToolbar);

    final ActionBar actionBar = getSupportActionBar();

    // Enable the Up button
    if (actionBar != null)
    {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      settingToolbar.setNavigationOnClickListener(new FavoriteChooseBackClickListener(this));
    }

    IntentFilter filter = new IntentFilter();
    filter.addAction(UserModifiedIntent.ACTION);
    filter.addAction("com.tallerex.mobile2015.ACTION_CONNECTION_MODIFIED");
    filter.addAction(FavoritesModifiedIntent.ACTION);
    filter.addAction(ContactsModifiedIntent.ACTION);

    registerReceiver(receiver, filter);

    // On recreation the fragment manager restores the fragment by itself. Adding it again would
    // create a duplicate, so a restore looks it up by the tag used when it was added.
    if (savedInstanceState == null)
    {
      favoritesFragment = FavoritesListFragment.newInstance(mode);
      final android.support.v4.app.FragmentTransaction fragments = getSupportFragmentManager().beginTransaction();
      fragments.add(R.id.activity_frame, favoritesFragment, FavoritesListFragment.class.getSimpleName());
      fragments.commit();
    }
    else
    {
      favoritesFragment = (FavoritesFragment) getSupportFragmentManager().findFragmentByTag(FavoritesListFragment.class.getSimpleName());
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // The logo is loaded on each resume, after the bindings from onCreate exist.
    loadAvatar(brandview);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // If mode is null, nothing is saved, and a restore falls back to UNDEFINED and a null encoded
    // string.
    if (mode != null)
    {
      outState.putInt(PARAM_MODE, mode.getValue());
      outState.putString(PARAM_RETURNINTENT, IntentParcelCodec.encodeIntent(returnIntent));
    }
  }

  @Override
  public void finish()
  {
    // super.onBackPressed may already have called this override. When onBackPressed then calls
    // finish again, this guard returns, so the return intent is started only once.
    if (isFinishing()) return;
    final Intent intent = getIntent2();
    // With no return intent the activity just closes.
    if (intent != null)
    {
      startActivity(intent);
    }
    super.finish();
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    finish();
  }

  @Override
  public void setIntent2(Intent pIntent)
  {
    returnIntent = pIntent;
  }

  public static int startFavoriteChoose(Activity activity, ContactSelectionMode action, Intent returnintent)
  {
    activity.startActivity(FavoriteChooseActivity.createIntent(activity, action, returnintent));
    // The activity is started with startActivity, so this constant is not linked to any result
    // from it.
    return 2354;
  }

}
