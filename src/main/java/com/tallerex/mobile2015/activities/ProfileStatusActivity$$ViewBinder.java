/*
 * Butter Knife binder for ProfileStatusActivity. bind looks up the window's content root
 * (android.R.id.content) and stores it in mRootView. The returned unbinder clears that field once
 * and drops its target, so a second unbind throws IllegalStateException.
 */
package com.tallerex.mobile2015.activities;

import android.view.View;

import butterknife.Unbinder;

public class ProfileStatusActivity$$ViewBinder<T extends ProfileStatusActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    ProfileStatusViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the view is missing; the string names the field in that error.
    view = (View) finder.findRequiredView(source, android.R.id.content, "field 'mRootView'");
    target.mRootView = view;
    return unbinder;
  }

  protected ProfileStatusViewUnbinder<T> createUnbinder(T target) {
    return new ProfileStatusViewUnbinder<>(target);
  }

  protected static class ProfileStatusViewUnbinder<T extends ProfileStatusActivity> implements Unbinder {
    private T target;

    protected ProfileStatusViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);
      // Dropping the target makes any later unbind fail at the null check.
      this.target = null;
    }

    protected void clearViews(T target) {
      target.mRootView = null;
    }
  }
}
