/*
 * Fills the four view fields of a DialPadMoreContactsAdapter.ContactViewHolder from a row layout
 * and returns an Unbinder that nulls them again. For each field, bind looks up the id with
 * findRequiredView, checks the view's type with castView, and then assigns it. A missing id or a
 * wrong view type fails the lookup before the holder can use the field.
 */
package com.tallerex.mobile2015.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.views.ContactPresenceImage;

public class DialPadMoreContactsAdapter$ContactViewHolder$$ViewBinder<T extends DialPadMoreContactsAdapter.ContactViewHolder>
      implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps the target, so releaseTarget can later clear exactly
    // the fields assigned below.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.elem_dialpad_autocomplete_moreentry, "field 'container'");
    finder.castView(view, R.id.elem_dialpad_autocomplete_moreentry, "field 'container'");
    target.container = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.dialpad_autocomplete_moreentry_fullname, "field 'tvFullName'");
    finder.castView(view, R.id.dialpad_autocomplete_moreentry_fullname, "field 'tvFullName'");
    target.tvFullName = (TextView) view;
    view = finder.findRequiredView(source, R.id.dialpad_autocomplete_moreentry_sub, "field 'tvPhoneTextView'");
    finder.castView(view, R.id.dialpad_autocomplete_moreentry_sub, "field 'tvPhoneTextView'");
    target.tvPhoneTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.dialpad_autocomplete_moreentry_image, "field 'imContactImage'");
    finder.castView(view, R.id.dialpad_autocomplete_moreentry_image, "field 'imContactImage'");
    target.imContactImage = (ContactPresenceImage) view;

    return unbinder;
  }

  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<>(target);
  }

  protected static class ViewHolderUnbinder<T extends DialPadMoreContactsAdapter.ContactViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Works once: the target reference is dropped afterwards, so a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseTarget(target);
      target = null;
    }

    /**
     * Subclasses may override this to clear more fields. It is reached only through unbind.
     */
    protected void releaseTarget(T target) {
      target.container = null;
      target.tvFullName = null;
      target.tvPhoneTextView = null;
      target.imContactImage = null;
    }
  }
}
