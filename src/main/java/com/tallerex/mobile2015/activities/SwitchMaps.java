/*
 * Holds three int tables, filled once in the static initializer, that map enum ordinals to small
 * case numbers starting at 1. The first is sized by DisclaimerResult values, the second by
 * ReloginReason values and the third by PresenceState values. Unlisted constants keep the default
 * 0.
 */
package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.dialogs.ReloginDialog;
import com.tallerex.mobile2015.dialing.DisclaimerLoader;

/** Ordinal lookup tables for switch statements over these enums. */
class SwitchMaps {

  /**
   * NO_TEXT maps to 1 and USER_CANCEL to 2; any other DisclaimerResult ordinal reads 0.
   */
  static final int[] $SwitchMap$com$swyx$mobile2015$input$TextInput$Result =
      new int[DisclaimerLoader.DisclaimerResult.values().length];
  static final int[] $SwitchMap$com$swyx$mobile2015$dialogs$PasswordDialog$Reason;
  static final int[] $SwitchMap$com$swyx$mobile2015$common$presence$model$PresenceStatus;

  static {
    // Each store is wrapped so a constant missing at runtime raises NoSuchFieldError, which is
    // swallowed, leaving that slot 0 while later entries are still filled.
    try {
      $SwitchMap$com$swyx$mobile2015$input$TextInput$Result[DisclaimerLoader.DisclaimerResult.NO_TEXT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$swyx$mobile2015$input$TextInput$Result[DisclaimerLoader.DisclaimerResult.USER_CANCEL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    // EXPIRED maps to 1 and BADPASSWORD to 2.
    $SwitchMap$com$swyx$mobile2015$dialogs$PasswordDialog$Reason =
        new int[ReloginDialog.ReloginReason.values().length];
    try {
      $SwitchMap$com$swyx$mobile2015$dialogs$PasswordDialog$Reason[ReloginDialog.ReloginReason.EXPIRED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$swyx$mobile2015$dialogs$PasswordDialog$Reason[ReloginDialog.ReloginReason.BADPASSWORD.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    // AVAILABLE, AWAY, DO_NOT_DISTURB and LOGGEDOFF map to 1 through 4 in that order.
    $SwitchMap$com$swyx$mobile2015$common$presence$model$PresenceStatus =
        new int[PresenceState.values().length];
    try {
      $SwitchMap$com$swyx$mobile2015$common$presence$model$PresenceStatus[PresenceState.AVAILABLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$swyx$mobile2015$common$presence$model$PresenceStatus[PresenceState.AWAY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$swyx$mobile2015$common$presence$model$PresenceStatus[PresenceState.DO_NOT_DISTURB.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$swyx$mobile2015$common$presence$model$PresenceStatus[PresenceState.LOGGEDOFF.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
