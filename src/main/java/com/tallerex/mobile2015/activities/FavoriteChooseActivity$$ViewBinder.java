/*
 * Butter Knife binder for FavoriteChooseActivity. bind looks up the logo image and the toolbar by
 * id and stores them in the activity's package-private fields. It then returns an unbinder that
 * sets those fields back to null.
 */
package com.tallerex.mobile2015.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

public class FavoriteChooseActivity$$ViewBinder<T extends FavoriteChooseActivity> implements ViewBinder<T> {

        @Override
        public Unbinder bind(final Finder finder, final T target, Object source) {
          FavoriteChooseUnbinder<T> unbinder = createUnbinder(target);
          View view;
          // findRequiredView and castView take the field description that Butter Knife puts in its
          // error when the view is missing or has the wrong type.
          view = finder.findRequiredView(source, R.id.favoritechoose_swyx_logo, "field 'brandview'");
          finder.castView(view, R.id.favoritechoose_swyx_logo, "field 'brandview'");
          target.brandview = (ImageView) view;
          view = finder.findRequiredView(source, R.id.favoritechoose_toolbar, "field 'settingToolbar'");
          finder.castView(view, R.id.favoritechoose_toolbar, "field 'settingToolbar'");
          target.settingToolbar = (Toolbar) view;
          return unbinder;
        }

      /**
       * createUnbinder is protected so that a subclass binder can return its own unbinder
       * subclass.
       */
      protected FavoriteChooseUnbinder<T> createUnbinder(T target)
    {
      return new FavoriteChooseUnbinder<>(target);
    }

  protected static class FavoriteChooseUnbinder<T extends FavoriteChooseActivity> implements Unbinder {
    private T target;

    protected FavoriteChooseUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // An unbinder works once: it nulls its target after releasing the views, so a second unbind
      // throws.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.brandview = null;
      target.settingToolbar = null;
    }
  }
}
