/*
 * Marker interface with no methods whose type parameter must extend BaseView.
 */
package com.tallerex.mobile2015.presenter2;

import com.tallerex.mobile2015.view.BaseView;

public interface Presenter<T extends BaseView> {
}
