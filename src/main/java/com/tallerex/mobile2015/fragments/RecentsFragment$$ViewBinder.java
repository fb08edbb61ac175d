/*
 * Binds RecentsFragment's progress bar from the recents layout and returns an Unbinder that sets
 * that field back to null. No listener is attached, so the bindings object stores only the
 * fragment; unbind may run once, and a second call throws IllegalStateException.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

public class RecentsFragment$$ViewBinder<T extends RecentsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    RecentsBindings<T> viewBinding = createBindings(target);
    View view2;
    view2 = (View) finder.findRequiredView(source, R.id.recents_progress_bar, "field 'progressBar'");
    finder.castView(view2, R.id.recents_progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view2;
    return viewBinding;
  }

  /**
   * Overridable, so a subclass binder can supply a bindings subclass that releases more fields.
   */
  protected RecentsBindings<T> createBindings(T target) {
    return new RecentsBindings<T>(target);
  }

  protected static class RecentsBindings<T extends RecentsFragment> implements Unbinder {
    private T target;

    protected RecentsBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target) {
      target.progressBar = null;
    }
  }
}
