package com.tallerex.mobile2015.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.dialing.DisclaimerLoader;
import com.tallerex.mobile2015.dialogs.LocalContactsPermissions;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.RxUtils;
import com.tallerex.mobile2015.service.SwyxMobileService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Links DisclaimerLoader's outcome callbacks to SwyxActivity. Listeners reach the activity through
 * the package-private activity field. On acceptance it checks local-contacts permissions, offers
 * the follow-up dialogs, and saves the texts on an io thread. On decline or load failure it stops
 * SwyxMobileService and shows a modal dialog whose only button quits the app.
 */
class TermsDialogController extends DisclaimerLoader {

  final SwyxActivity activity;

  /**
   * activity receives the callbacks, while dialoghostactivity is passed on to the loader. The two
   * may be different objects.
   */
  TermsDialogController(SwyxActivity activity, Activity dialoghostactivity, AccountSettings accountSettings, String disclaimerFilename, int disclaimerTextLength, String privacyFilename, String gdprFilename) {
    super(dialoghostactivity, accountSettings, disclaimerFilename, disclaimerTextLength, privacyFilename, gdprFilename);
    this.activity = activity;
  }

  private void showTermsFailedDialog(DisclaimerResult termsResult) {
    SwyxActivity.LOG6.debug("offerTermsAndConditionDialog(): notifyTermsFailed");
    final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
    // Together with setCanceledOnTouchOutside(false) below, this leaves the OK button, which
    // quits, as the only way out.
    builder.setCancelable(false);
    builder.setPositiveButton(R.string.ok, new RejectedDialogQuitListener(this));
    // NO_TEXT and USER_CANCEL each set their own title and message. Any other result gives a
    // dialog with only the OK button.
    switch (termsResult) {
      case NO_TEXT:
        builder.setTitle(R.string.disclaimer_unloadable_title);
        builder.setMessage(R.string.disclaimer_unloadable_message);
        break;
      case USER_CANCEL:
        builder.setTitle(R.string.disclaimer_cancelled_title);
        builder.setMessage(R.string.disclaimer_cancelled_message);
        break;
      default: // nothing to do
        break;
    }
    final Dialog alertDialog = builder.create();
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }

  @Override
  protected void onAccepted() {
    // here only on success
    SwyxActivity.LOG6.debug("offerTermsAndConditionDialog(): callOnAccept");
    SwyxActivity.LOG6.debug("offerTermsAndConditionDialog(): offer the other dialogs");
    LocalContactsPermissions.checkLocalContacts(activity.settings, activity);
    activity.offerXingDialog2();
    activity.showBusyDisturbDialog();
    // The file writes run on an io thread, so the UI thread is not blocked. The true result is
    // delivered on the main thread, and nothing uses it.
    RxUtils.emptyVoid().map(new SaveTextsFunction(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();


  }

  @Override
  protected void onDeclined() {
    SwyxActivity.LOG6.debug("offerTermsAndConditionDialog(): callOnCancel");
    // The service is stopped before the dialog appears, so it is already down when the user
    // presses OK to quit.
    activity.stopService(new Intent(activity, SwyxMobileService.class));
    showTermsFailedDialog(DisclaimerResult.USER_CANCEL);
  }

  @Override
  protected void onLoadFailed() {
    SwyxActivity.LOG6.debug("offerTermsAndConditionDialog(): callOnFail");
    activity.stopService(new Intent(activity, SwyxMobileService.class));
    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
    builder.setTitle(R.string.disclaimer_cancelled_title);
    builder.setMessage(R.string.disclaimer_cancelled_message);
    builder.setCancelable(false);
    // This dialog quits through FailedDialogQuitListener, which does the same as the declined
    // dialog's listener.
    builder.setPositiveButton(R.string.ok, new FailedDialogQuitListener(this));
    Dialog alertDialog = builder.create();
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }
}
