/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tallerex.mobile2015.contacts.binding;

class PresenceSwitchMap {}
