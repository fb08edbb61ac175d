/*
 * Butter Knife binder for ForwardingActivity. bind finds the required logo image and toolbar by id
 * and assigns them to the activity's mBrandImage and mToolbar fields. The returned unbinder sets
 * both back to null.
 */
package com.tallerex.mobile2015.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

public class ForwardingActivity$$ViewBinder<T extends ForwardingActivity> implements ViewBinder<T> {

      @Override
      public Unbinder bind(final Finder finder, final T target, Object source) {
        ForwardingUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing view or a view of the wrong type fails here, with the field description in the
        // error.
        view = finder.findRequiredView(source, R.id.frag_forwarding_swyx_logo, "field 'mBrandImage'");
        finder.castView(view, R.id.frag_forwarding_swyx_logo, "field 'mBrandImage'");
        target.mBrandImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.forwarding_toolbar, "field 'mToolbar'");
        finder.castView(view, R.id.forwarding_toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;
        return unbinder;
      }

    /**
     * Protected factory so a subclass binder can supply its own unbinder.
     */
    protected ForwardingUnbinder<T> createUnbinder(T target)
    {
      return new ForwardingUnbinder<>(target);
    }

  protected static class ForwardingUnbinder<T extends ForwardingActivity> implements Unbinder {
    private T target;

    protected ForwardingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after release, so calling unbind a second time throws.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mBrandImage = null;
      target.mToolbar = null;
    }
  }
}
