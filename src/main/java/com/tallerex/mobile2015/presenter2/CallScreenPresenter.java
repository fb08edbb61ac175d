/*
 * Keeps a detail screen's contact mode and return intent across recreation. onCreate reads them
 * from the launching intent and then from saved state, saveState writes them back under the same
 * keys, and returnResult relaunches the stored intent.
 */
package com.tallerex.mobile2015.presenter2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tallerex.mobile2015.helper.IntentParcelCodec;
import com.tallerex.mobile2015.model.ContactAction;
import com.tallerex.mobile2015.view.DetailView;

public class CallScreenPresenter implements Presenter<DetailView> {
  private final Activity activity;
  ContactAction mode;
  Intent returnIntent;

  public CallScreenPresenter(Activity activity) {
    this.activity = activity;
  }

  public void onCreate(DetailView view, Bundle data) {
    mode = ContactAction.UNDEFINED;

    // Once an intent exists, its extra replaces the UNDEFINED default; a missing extra yields
    // null.
    if (activity.getIntent() != null) {
      mode = (ContactAction) activity.getIntent().getSerializableExtra("paramMode");
      returnIntent = IntentParcelCodec.decodeIntent(activity.getIntent().getStringExtra("paramReturnIntent"));
    }

    // Saved state wins over the launching intent; info is shown only on a fresh start, while
    // refresh runs either way.
    if (data != null) {
      mode = (ContactAction) data.getSerializable("paramMode");
      returnIntent = IntentParcelCodec.decodeIntent(data.getString("paramReturnIntent"));
    }

    if (data == null) {
      view.showInfo(mode);
    }

    view.refresh();
  }

  public void attachView(DetailView view) {
    view.reload();
    view.clear();
  }

  public void saveState(Bundle data) {
    data.putSerializable("paramMode", mode);
    data.putString("paramReturnIntent", IntentParcelCodec.encodeIntent(returnIntent));
  }

  public void returnResult() {
    if (activity.isFinishing()) return;

    if (returnIntent != null) {
      activity.startActivity(returnIntent);
    }
  }

  public Intent getReturnIntent() {
    return returnIntent;
  }

  public void setReturnIntent(Intent intent) {
    returnIntent = intent;
  }
}
