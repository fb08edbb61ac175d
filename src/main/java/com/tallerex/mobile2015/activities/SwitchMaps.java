package com.tallerex.mobile2015.activities;

import com.tallerex.mobile2015.common.presence.model.PresenceStatus;
import com.tallerex.mobile2015.dialogs.PasswordDialog;
import com.tallerex.mobile2015.input.TextInput;

/** Ordinal lookup tables for switch statements over these enums. */
class SwitchMaps {

  /**
   * Each table maps an enum ordinal to a switch case number; entries left at 0 fall through to the
   * default branch.
   */
  static final int[] $SwitchMap$com$swyx$mobile2015$input$TextInput$Result =
      new int[TextInput.Result.values().length];
  static final int[] $SwitchMap$com$swyx$mobile2015$dialogs$PasswordDialog$Reason;
  static final int[] $SwitchMap$com$swyx$mobile2015$common$presence$model$PresenceStatus;

  static {
    try {
      // A NoSuchFieldError is swallowed, so a constant missing at runtime leaves its entry 0
      // instead of failing class initialisation.
      $SwitchMap$com$swyx$mobile2015$input$TextInput$Result[TextInput.Result.NO_TEXT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$swyx$mobile2015$input$TextInput$Result[TextInput.Result.USER_CANCEL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    // Each array is sized from values(), so every ordinal of the enum is a valid index.
    $SwitchMap$com$swyx$mobile2015$dialogs$PasswordDialog$Reason =
        new int[PasswordDialog.Reason.values().length];
    try {
      $SwitchMap$com$swyx$mobile2015$dialogs$PasswordDialog$Reason[PasswordDialog.Reason.EXPIRED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$swyx$mobile2015$dialogs$PasswordDialog$Reason[PasswordDialog.Reason.BADPASSWORD.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$swyx$mobile2015$common$presence$model$PresenceStatus =
        new int[PresenceStatus.values().length];
    try {
      $SwitchMap$com$swyx$mobile2015$common$presence$model$PresenceStatus[PresenceStatus.AVAILABLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$swyx$mobile2015$common$presence$model$PresenceStatus[PresenceStatus.AWAY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$swyx$mobile2015$common$presence$model$PresenceStatus[PresenceStatus.DO_NOT_DISTURB.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$swyx$mobile2015$common$presence$model$PresenceStatus[PresenceStatus.LOGGEDOFF.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
