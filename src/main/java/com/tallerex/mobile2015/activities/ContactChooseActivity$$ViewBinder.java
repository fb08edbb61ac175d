/*
 * Binds three views of a ContactChooseActivity (the window content root, an ImageView and a
 * Toolbar) into its fields, and returns an Unbinder that sets those same fields back to null. Each
 * lookup uses findRequiredView, so binding fails at once if the layout lacks one of the ids.
 */
package com.tallerex.mobile2015.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

public class ContactChooseActivity$$ViewBinder<T extends ContactChooseActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target, so unbind later clears
    // exactly the fields assigned below.
    ContactChooseUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // android.R.id.content is the platform's content frame, so rootView is the container of
    // whatever layout was set, not a view from this app's layout.
    view = (View) finder.findRequiredView(source, android.R.id.content, "field 'rootView'");
    target.rootView = view;
    view = (View) finder.findRequiredView(source, R.id.frag_contactchoose_swyx_logo, "field 'brandview'");
    finder.castView(view, R.id.frag_contactchoose_swyx_logo, "field 'brandview'");
    target.brandview = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.contactchoose_toolbar, "field 'settingToolbar'");
    finder.castView(view, R.id.contactchoose_toolbar, "field 'settingToolbar'");
    target.settingToolbar = (Toolbar) view;
    return unbinder;
  }

  protected ContactChooseUnbinder<T> createUnbinder(T target) {
    return new ContactChooseUnbinder<>(target);
  }

  protected static class ContactChooseUnbinder<T extends ContactChooseActivity> implements Unbinder {
    private T target;

    protected ContactChooseUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one nulls the target reference after clearing
      // the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.rootView = null;
      target.brandview = null;
      target.settingToolbar = null;
    }
  }
}
