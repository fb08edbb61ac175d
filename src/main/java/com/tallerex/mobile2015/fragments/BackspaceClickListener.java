/*
 * Hands each click that Butter Knife's DebouncingOnClickListener passes to doClick on to
 * DialpadFragment.onBackspaceClick, keeping the view binder and fragment it was built with; the
 * clicked view plays no part.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class BackspaceClickListener
        extends butterknife.internal.DebouncingOnClickListener
{
    final DialpadFragment$$ViewBinder binder;
    final DialpadFragment fragment;
    
    BackspaceClickListener(DialpadFragment$$ViewBinder viewBinder, DialpadFragment dialpadFragment)
    {
        super();
        binder = viewBinder;
        fragment = dialpadFragment;
    }
    
    @Override
    public void doClick(View view)
    {
        fragment.onBackspaceClick();
    }
}
