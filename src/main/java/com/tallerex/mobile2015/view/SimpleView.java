/*
 * Adds nothing to BaseView, so implementers offer only refresh.
 */
package com.tallerex.mobile2015.view;

public interface SimpleView extends BaseView {
}
