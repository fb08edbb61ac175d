package com.tallerex.mobile2015.preferences;

/**
 * Package-private class with no members or behavior.
 */
class PreferenceMarker {}
