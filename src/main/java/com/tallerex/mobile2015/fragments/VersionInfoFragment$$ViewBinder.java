/*
 * Butter Knife view binder for VersionInfoFragment. bind looks up the version text, the logo image
 * and the close button in the layout, assigns the first two to the fragment's fields and wires the
 * close button to backButtonClicked through VersionInfoBackClickListener. It returns a
 * FragmentUnbinder that later nulls those fields and removes the click listener. An unbinder can
 * be used only once.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

public class VersionInfoFragment$$ViewBinder<T extends VersionInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target,
      Object source) {
    // The unbinder is created before the lookups so that it can hold the close button, which has
    // no field on the fragment.
    FragmentUnbinder<T> unbinder = createBinding(target);
    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted description names
    // the field in that error.
    view = (View) finder.findRequiredView(source, R.id.frag_versioninfo_version, "field 'mVersionText'");
    finder.castView(view, R.id.frag_versioninfo_version, "field 'mVersionText'");
    target.mVersionText = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.frag_versioninfo_swyx_logo, "field 'mLogoImage'");
    finder.castView(view, R.id.frag_versioninfo_swyx_logo, "field 'mLogoImage'");
    target.mLogoImage = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.frag_versioninfo_close_btn, "method 'backButtonClicked'");
    // The button is kept so that clearFields can later detach its click listener.
    unbinder.closeButton = view;
    view.setOnClickListener(new VersionInfoBackClickListener(this, target));
    return unbinder;
  }

  protected FragmentUnbinder<T> createBinding(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends VersionInfoFragment> implements Unbinder {
    private T target;

    View closeButton;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws, which is why BaseFragment clears
      // its unbinder list after unbinding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      // Setting the target to null marks this unbinder as used and drops its reference to the
      // fragment.
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mVersionText = null;
      target.mLogoImage = null;

      // Removing the listener releases the VersionInfoBackClickListener, which holds the fragment.
      closeButton.setOnClickListener(null);
    }
  }
}
