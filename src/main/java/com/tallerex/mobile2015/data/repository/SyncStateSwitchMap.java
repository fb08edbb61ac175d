/*
 * Maps each SyncState constant's ordinal to a fixed case number from 1 to 6. A switch can then
 * branch on these numbers instead of on ordinals, which shift when the enum is reordered.
 */
package com.tallerex.mobile2015.data.repository;

import com.tallerex.mobile2015.model2.SyncState;

// Ordinal lookup table for switches over SyncState
class SyncStateSwitchMap {

  /**
   * The array is sized from SyncState.values() at class load; any ordinal not assigned below keeps
   * the default 0.
   */
  static final int[] $SwitchMap$com$swyx$mobile2015$domain$model$SyncState = new int[SyncState.values().length];

  static {
    // Each assignment sits in its own try block. If a constant is absent from the loaded enum, the
    // NoSuchFieldError affects only that slot, which stays 0, while the other slots are still
    // filled.
    try {
      $SwitchMap$com$swyx$mobile2015$domain$model$SyncState[SyncState.UNKNOWN.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$swyx$mobile2015$domain$model$SyncState[SyncState.SETBYCLIENT.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$swyx$mobile2015$domain$model$SyncState[SyncState.SETBYSERVER.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$swyx$mobile2015$domain$model$SyncState[SyncState.CONFIMEDBYSERVER.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$swyx$mobile2015$domain$model$SyncState[SyncState.LOCAL_ONLY.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      $SwitchMap$com$swyx$mobile2015$domain$model$SyncState[SyncState.SENDTOSERVER.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
