/*
 * Three values marking a call as having no location, a local one, or a remote one.
 */
package com.tallerex.mobile2015.model2;

public enum CallLocation {
  NONE,
  LOCAL,
  REMOTE,
}
