/*
 * Shows one contact's details in a ContactDetailsFragment and, when closed, opens an optional
 * return intent. onCreate reads mode, return intent, contact key, number and name from the launch
 * intent and then overwrites them from the saved bundle. Both steps run before super.onCreate so
 * that onAttachFragment, which fires while fragments are attached, can pass the key and mode on.
 * ContactDetailsLauncher builds launch intents with the same extra keys, and onSaveInstanceState
 * writes them back.
 */
package com.tallerex.mobile2015.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.helper.IntentParcelCodec;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.di.component.ContactDetailsMembersInjector;
import com.tallerex.mobile2015.fragments.ContactDetailsFragment;
import com.tallerex.mobile2015.model.ContactAction;
import com.tallerex.mobile2015.model.ContactDetailsMode;

public class ContactDetailsActivity extends BaseActivity implements IntentHolder {

  private static final Log2 LOG3 = Log2.forClass(ContactDetailsActivity.class);

  /**
   * Stays UNDEFINED when neither the intent nor the saved state gives a mode.
   */
  private ContactDetailsMode mode = ContactDetailsMode.UNDEFINED;
  private Intent returnIntent;
  private String contactKey;
  private String contactNumber;
  private String contactName;

  private void initInjection() {
    ((ContactDetailsMembersInjector) getComponent()
        .getInstance(ContactDetailsMembersInjector.class))
        .injectContactDetailsActivity(this);
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    LOG3.debug("onAttachFragment: " + contactKey);
    // Fragments of other types are ignored; only a ContactDetailsFragment receives the key or
    // fallback plus the mode.
    if(fragment instanceof ContactDetailsFragment) {
      final ContactDetailsFragment f = (ContactDetailsFragment) fragment;
      // The contact key wins; the number is used as fallback only when the key is null. launch
      // always sends an empty number, so a null key there yields "" as the fallback.
      if(contactKey != null) {
        f.setContactKey(contactKey);
      }
      else {
        f.setFallbackKey(contactNumber);
      }
      f.setMode(mode);
    }
    LOG3.debug("onAttachFragment done");
  }

  @Override
  public Intent getIntent2() {
    return returnIntent;
  }

  @Override
  public void finish() {
    // onBackPressed calls finish a second time after super.onBackPressed, so this guard stops the
    // settings reset and return launch from repeating.
    if (isFinishing()) return;
    super.finish();
    // Clears the intent recorded in onCreate, and the return intent is started after this activity
    // is marked finishing.
    settings.setCurrentDisplayActivityIntent((Intent)null);
    if(returnIntent != null) {
      startActivity(returnIntent);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    this.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    LOG3.debug("onCreate: " + getIntent());

    // Runs before super.onCreate so injected members such as settings are ready for the fragment
    // callbacks and for the last line of onCreate.
    initInjection();

    // Called from outside (not onSaveInstanceState)
    if(getIntent() != null) {
      mode = ContactDetailsMode.fromValue(getIntent()
          .getIntExtra("PARAM_MODE", ContactDetailsMode.UNDEFINED.getValue()));
      returnIntent = IntentParcelCodec.decodeIntent(getIntent().getStringExtra("PARAM_RETURNINTENT"));
      contactKey = getIntent().getStringExtra("PARAM_CONTACTKEY");
      contactNumber = getIntent().getStringExtra("PARAM_CONTACTNUMBER");
      contactName = getIntent().getStringExtra("PARAM_CONTACTNAME");
    }
    // Called from onSaveInstanceState (overwrite)
    if(savedInstanceState != null) {
      mode = ContactDetailsMode.fromValue(savedInstanceState
          .getInt("PARAM_MODE", ContactDetailsMode.UNDEFINED.getValue()));
      returnIntent = IntentParcelCodec
          .decodeIntent(savedInstanceState.getString("PARAM_RETURNINTENT"));
      contactKey = savedInstanceState.getString("PARAM_CONTACTKEY");
      contactNumber = savedInstanceState.getString("PARAM_CONTACTNUMBER");
      contactName = savedInstanceState.getString("PARAM_CONTACTNAME");
    }
    // Fields are set before this call because restored fragments reach onAttachFragment during it.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contact_details);
    settings.setCurrentDisplayActivityIntent(getIntent());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // A null mode is written as the integer of ContactAction.UNDEFINED.
    outState.putInt("PARAM_MODE",
        mode == null ? ContactAction.UNDEFINED.getValue() : mode.getValue());
    outState.putString("PARAM_RETURNINTENT", IntentParcelCodec.encodeIntent(returnIntent));
    outState.putString("PARAM_CONTACTKEY", contactKey);
    outState.putString("PARAM_CONTACTNUMBER", contactNumber == null ? "" : contactNumber);
    outState.putString("PARAM_CONTACTNAME", contactName == null ? "" : contactName);
  }

  @Override
  public void setIntent2(Intent intent) {
    returnIntent = intent;
  }

  public static class ContactDetailsLauncher {

    /**
     * Number and name are sent as empty strings, and a null mode becomes ContactAction.UNDEFINED's
     * integer.
     */
    public void launch(Activity activity, String contactKey1, ContactDetailsMode mode,
        Intent returnIntent) {
      Intent intent = new Intent(activity, ContactDetailsActivity.class);
      intent.putExtra("PARAM_CONTACTKEY", contactKey1);
      intent.putExtra("PARAM_MODE",
          mode == null ? ContactAction.UNDEFINED.getValue() : mode.getValue());
      intent.putExtra("PARAM_CONTACTNUMBER", "");
      intent.putExtra("PARAM_CONTACTNAME", "");
      intent.putExtra("PARAM_RETURNINTENT", IntentParcelCodec.encodeIntent(returnIntent));
      activity.startActivity(intent);
    }

    /**
     * Null number or name are sent as "", so the activity always reads non-null strings for them
     * from this intent.
     */
    public void launchWithContact(Activity activity, String contactKey1, ContactDetailsMode mode,
        String contactNumber, String contactName, Intent returnIntent) {
      Intent intent = new Intent(activity, ContactDetailsActivity.class);
      intent.putExtra("PARAM_CONTACTKEY", contactKey1);
      intent.putExtra("PARAM_MODE",
          mode == null ? ContactAction.UNDEFINED.getValue() : mode.getValue());
      intent.putExtra("PARAM_CONTACTNUMBER", contactNumber == null ? "" : contactNumber);
      intent.putExtra("PARAM_CONTACTNAME", contactName == null ? "" : contactName);
      intent.putExtra("PARAM_RETURNINTENT", IntentParcelCodec.encodeIntent(returnIntent));
      activity.startActivity(intent);
    }
  }
}
