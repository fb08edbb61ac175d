/*
 * Supplies the CallPreferences that ViewPresenter maps onto a view model.
 */
package com.tallerex.mobile2015.cache;

import com.tallerex.mobile2015.model2.CallPreferences;

public interface ViewModelProvider {

    CallPreferences getViewModel();

}
