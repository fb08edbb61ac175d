/*
 * Declares an empty package-private class with no members.
 */
package com.tallerex.mobile2015.presenter2;

class CallModeSwitchMap {
}
