/*
 * Binds ChooseChooserActivity's views. bind finds the list, toolbar and brand image by id, casts
 * them, assigns the target's fields and attaches an item-click listener to the list. The returned
 * ChooserUnbinder undoes this: it removes the listener, nulls the fields and refuses a second
 * unbind.
 */
package com.tallerex.mobile2015.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

public class ChooseChooserActivity$$ViewBinder<T extends ChooseChooserActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ChooserUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is absent from the layout.
    view = (View) finder.findRequiredView(source, R.id.number_choose_list, "field 'mListView' and method 'numberOptionChoosed'");
    finder.castView(view, R.id.number_choose_list, "field 'mListView'");
    target.mListView = (ListView) view;
    unbinder.listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new ChooseChooserItemClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.number_choose_toolbar, "field 'mToolbar'");
    finder.castView(view, R.id.number_choose_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = (View) finder.findRequiredView(source, R.id.number_choose_swyx_logo, "field 'mBrandImage'");
    finder.castView(view, R.id.number_choose_swyx_logo, "field 'mBrandImage'");
    target.mBrandImage = (ImageView) view;
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected ChooserUnbinder<T> createUnbinder(T target) {
    return new ChooserUnbinder<>(target);
  }

  protected static class ChooserUnbinder<T extends ChooseChooserActivity> implements Unbinder {
    private T target;

    /**
     * The list view is kept so clearFields can remove its click listener.
     */
    View listView;

    protected ChooserUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * The click listener is detached before the fields are cleared, so the list keeps no reference
     * to the target.
     */
    protected void clearFields(T target) {
      ((AdapterView<?>) listView).setOnItemClickListener(null);
      target.mListView = null;
      target.mToolbar = null;
      target.mBrandImage = null;
    }
  }
}
