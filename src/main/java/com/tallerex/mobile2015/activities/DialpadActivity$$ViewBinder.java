/*
 * Binds the Toolbar with id dialpad_toolbar into a DialpadActivity's settingToolbar field and
 * returns an Unbinder that nulls it again. The lookup is required, so binding fails if the layout
 * lacks the toolbar.
 */
package com.tallerex.mobile2015.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

public class DialpadActivity$$ViewBinder<T extends DialpadActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    DialpadUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.dialpad_toolbar, "field 'settingToolbar'");
    finder.castView(view, R.id.dialpad_toolbar, "field 'settingToolbar'");
    target.settingToolbar = (Toolbar) view;
    return unbinder;
  }

  protected DialpadUnbinder<T> createUnbinder(T target) {
    return new DialpadUnbinder<>(target);
  }

  protected static class DialpadUnbinder<T extends DialpadActivity> implements Unbinder {
    private T target;

    protected DialpadUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.settingToolbar = null;
    }
  }
}
