/*
 * Builds the missed-call notification from a list of calls. The text counts the list, and tapping
 * opens the recents tab in a fresh task flagged as coming from a notification. A single call-back
 * action is offered only when the list reports all its entries equal.
 */
package com.tallerex.mobile2015.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.activities.ChooserTrigger;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.platform.notification.NotificationAction;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.calls.CallValueList;

import java.util.ArrayList;
import java.util.List;

public class MissedCallNotification extends BaseNotification {
  private CallValueList call;
  private String text;
  private PendingIntent pendingIntent;

  public MissedCallNotification(Context context, CallValueList call) {
    super(context, 4674);
    this.call = call;
    // Computed once here, so later changes to the list do not alter the text; a list of three
    // gives "3 " followed by the localized missed-calls string.
    text = call.size() + " " + context.getString(R.string.recents_notification_missed);
    buildIntent(context);
  }

  private void buildIntent(Context context) {
    final Intent intent = SwyxActivity.createIntent(context, MainTab.RECENTS, null);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("PARAM_FROM_NOTIFICATION", true);
    pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
  }

  @Override
  public PendingIntent getIntent() {
    return pendingIntent;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public List<NotificationAction> getActions() {
    // A fresh PendingIntent and list are built on every call; the call-back dials the first entry
    // and tags the intent with the recents trigger source.
    if (call.isAllEqual()) {
      final String title = getContext().getString(R.string.notification_action_call);
      final Intent callIntent = CallActivity.createOutgoingCallIntent(getContext(), call.first());
      callIntent.putExtra(ChooserTrigger.TRIGGER_SOURCE.toString(), ChooserTrigger.RECENTS_TRIGGER.getValue());

      PendingIntent intent = PendingIntent.getActivity(
          getContext(), 0, callIntent, PendingIntent.FLAG_CANCEL_CURRENT);
      final NotificationAction action = new NotificationAction(
          R.drawable.contact_detail_call_grey,
          title,
          intent);

      final ArrayList<NotificationAction> actions = new ArrayList<>();
      actions.add(action);
      return actions;
    }
    return new ArrayList<>();
  }
}
