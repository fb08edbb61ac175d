/*
 * Butter Knife binder for GroupsActivity. It stores the window's content root,
 * android.R.id.content, in mRootView. The returned unbinder clears the field once; a second unbind
 * throws.
 */
package com.tallerex.mobile2015.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GroupsActivity$$ViewBinder<T extends GroupsActivity> implements ViewBinder<T> {

      @Override
      public Unbinder bind(final Finder finder, final T target, Object source) {
        GroupsUnbinder<T> unbinder = createUnbinder(target);
        // android.R.id.content is the parent view of whatever setContentView inflated.
        target.mRootView = finder.findRequiredView(source, android.R.id.content, "field 'mRootView'");
        return unbinder;
      }

    /**
     * Protected so a subclass binder can return its own unbinder.
     */
    protected GroupsUnbinder<T> createUnbinder(T target)
    {
      return new GroupsUnbinder<>(target);
    }

  protected static class GroupsUnbinder<T extends GroupsActivity> implements Unbinder {
    private T target;

    protected GroupsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mRootView = null;
    }
  }
}
