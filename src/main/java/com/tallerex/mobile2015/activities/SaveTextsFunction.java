/*
 * Rx map step that writes the terms text and the privacy text to their files through the
 * activity's termsDialog. Each save catches and logs its own IOException, so a failed first save
 * does not skip the second. It returns true whenever it completes.
 */
package com.tallerex.mobile2015.activities;

import java.io.IOException;

import rx.functions.Func1;

class SaveTextsFunction implements Func1<Void, Boolean> {
    final TermsDialogController owner;

    SaveTextsFunction(TermsDialogController termsController) {
      this.owner = termsController;
    }

    @Override
    public Boolean call(Void aVoid) {
      try {
        owner.activity.termsDialog.saveTermsText(owner.activity, "disclaimer.txt");
      }
      catch (IOException e) {
        SwyxActivity.LOG6.debug("Unable to save disclaimertext.", e);
      }
      try {
        owner.activity.termsDialog.savePrivacyText(owner.activity, "privacy.txt");
      }
      catch (IOException e) {
        SwyxActivity.LOG6.debug("Unable to save privacytext.", e);
      }
      return true;
    }
  }
