/*
 * Forwards a long press on the dialpad backspace view to DialpadFragment.onLongBackspaceClick,
 * keeping the fragment and view binder passed in at construction.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;

class DialpadBackspaceLongClickListener
  implements View.OnLongClickListener
{
  final DialpadFragment fragment;
  final DialpadFragment$$ViewBinder viewBinder;
  DialpadBackspaceLongClickListener(DialpadFragment$$ViewBinder paramDialpadFragment$$ViewBinder, DialpadFragment paramDialpadFragment)
  {
    this.viewBinder = paramDialpadFragment$$ViewBinder;
    this.fragment = paramDialpadFragment;
  }

  public boolean onLongClick(View paramView)
  {
    // Returning true tells Android the long press was consumed.
    return fragment.onLongBackspaceClick();
  }
}
