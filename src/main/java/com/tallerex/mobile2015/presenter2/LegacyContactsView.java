/*
 * Deprecated marker interface with no methods, implemented by ConnectionPresenter and
 * ToolbarPresenter.
 */
package com.tallerex.mobile2015.presenter2;

@Deprecated
public interface LegacyContactsView {

}
