/*
 * Empty generic marker interface; it declares no members for implementers.
 */
package com.tallerex.mobile2015.di.factory;

public interface ComponentScope<C> {
}
