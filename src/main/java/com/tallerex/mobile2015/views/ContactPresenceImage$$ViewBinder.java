/*
 * Binds the three image views of a ContactPresenceImage from its inflated layout, looking each one
 * up by id and storing it in the matching package-visible field. findRequiredView fails when an id
 * is missing, so all three views must exist in the layout. The returned unbinder clears those
 * fields again and can be used only once.
 */
package com.tallerex.mobile2015.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

public class ContactPresenceImage$$ViewBinder<T extends ContactPresenceImage> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the target field for error messages raised when the lookup or
    // cast fails.
    view = (View) finder.findRequiredView(source, R.id.ivProfileImage, "field 'ivPhoto'");
    finder.castView(view, R.id.ivProfileImage, "field 'ivPhoto'");
    target.ivPhoto = (ImageView) view;
    view =  (View) finder.findRequiredView(source, R.id.ivPresence, "field 'ivPresence'");
    finder.castView(view, R.id.ivPresence, "field 'ivPresence'");
    target.ivPresence = (ImageView) view;
    view =  (View) finder.findRequiredView(source, R.id.in_call_bullet, "field 'iVCallBullet'");
    finder.castView(view, R.id.in_call_bullet, "field 'iVCallBullet'");
    target.iVCallBullet = (ImageView) view;
    return unbinder;
  }

  /**
   * Being protected, this can be overridden by a subclass binder to supply an unbinder that clears
   * further fields.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  protected static class ViewBinderUnbinder<T extends ContactPresenceImage> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call throws, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }

    protected void clearViews(T target) {
      target.ivPhoto = null;
      target.ivPresence = null;
      target.iVCallBullet = null;
    }
  }
}
