/*
 * Works as the configuration screen for a favorite-contact home screen widget by reusing the
 * favorite chooser in contact-and-number mode. It starts with a cancelled result. On finish, if
 * the intent carries a contact key and a number, both are stored per widget id, the result becomes
 * OK and an update broadcast is sent to the widget provider.
 */
package com.tallerex.mobile2015.activities;

import android.content.Intent;
import android.os.Bundle;

import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.model.ContactSelectionMode;
import com.tallerex.mobile2015.widget.FavoriteAppWidgetProvider;

/**
 * The configuration screen for the {@link FavoriteAppWidgetProvider FavoriteAppWidgetProvider} AppWidget.
 */
public class FavoriteAppWidgetConfigureActivity extends FavoriteChooseActivity {

  @Override
  public void finish() {
    Intent intent = getIntent();
    if(intent != null) {
      Bundle extras = intent.getExtras();
      if(extras != null) {
        String name = extras.getString("com.tallerex.mobile2015.EXTRA_CONTACT_KEY");
        String number = extras.getString("com.tallerex.mobile2015.EXTRA_NUMBER", ContactNameFormatter.EMPTY_VALUE);
        // A missing number yields the EMPTY_VALUE default instance itself, which skips the save,
        // so the widget is stored only with both a contact key and a number.
        if(name != null && number != ContactNameFormatter.EMPTY_VALUE) {
          // If the widget id extra is absent, 0 is used and settings are stored under id 0.
          final int appWidgetId = extras.getInt("appWidgetId", 0);
          settings.setFavoriteWidgetContactKey(appWidgetId, name);
          settings.setFavoriteWidgetNumber(appWidgetId, number);
          // propagate change
          intent.putExtra("appWidgetIds", new int[]{appWidgetId});
          setResult(RESULT_OK, intent);
          Intent i = new Intent(FavoriteAppWidgetConfigureActivity.this,
              FavoriteAppWidgetProvider.class);
          i.setAction("com.tallerex.mobile2015.ACTION_UPDATE_ALARM");
          sendBroadcast(i);
        }
      }
    }
    super.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The mode is put into the intent before super.onCreate, so any reading of PARAM_MODE during
    // the parent's creation sees contact-and-number selection.
    getIntent().putExtra("PARAM_MODE", ContactSelectionMode.SELECT_CONTACT_AND_NUMBER.getValue());
    super.onCreate(savedInstanceState);
    // set RESULT_CANCELED as default
    setResult(RESULT_CANCELED);
  }
}
