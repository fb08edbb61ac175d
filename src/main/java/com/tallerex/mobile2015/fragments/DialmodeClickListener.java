/*
 * Hands each click that Butter Knife's DebouncingOnClickListener passes to doClick on to
 * SettingsFragment.dialmodeClicked; the clicked view argument plays no part.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class DialmodeClickListener
        extends butterknife.internal.DebouncingOnClickListener
{
    final SettingsFragment$$ViewBinder binder;
    final SettingsFragment fragment;
    
    DialmodeClickListener(SettingsFragment$$ViewBinder viewBinder, SettingsFragment settingsFragment)
    {
        super();
        binder = viewBinder;
        fragment = settingsFragment;
    }
    
    @Override
    public void doClick(View view)
    {
        fragment.dialmodeClicked();
    }
}
