/*
 * Fills a caller-supplied view model from CallPreferences. Each present call asks the provider
 * again and passes the preferences and the given view model to the mapper's map2.
 */
package com.tallerex.mobile2015.cache;

import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.model2.CallPreferences;

public class ViewPresenter<VIEWMODEL> {

    private final ViewModelProvider provider;
    private final ViewModelMapper<VIEWMODEL, CallPreferences> presenter;

    public ViewPresenter(ViewModelProvider provider, ViewModelMapper<VIEWMODEL, CallPreferences> presenter) {
        this.provider = provider;
        this.presenter = presenter;
    }

    public void present(VIEWMODEL viewModel) {
        // Nothing is cached; every call reads the preferences fresh.
        CallPreferences callPreferences = provider.getViewModel();
        presenter.map2(callPreferences, viewModel);
    }

}
