/*
 * Declares a package-private class that has no fields or methods.
 */
package com.tallerex.mobile2015.di.component;

class EmptyComponentHolder {}
