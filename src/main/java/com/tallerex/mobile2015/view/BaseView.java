package com.tallerex.mobile2015.view;

/**
 * Root interface for views; refresh is the one shared callback.
 */
public interface BaseView {

    /**
     * Refreshes the view.
     */
    void refresh();

}
