/*
 * Binds the profile status layout to a ProfileStatusFragment. bind looks up the status box and
 * four toggle buttons in the given source, stores them in the fragment's fields and gives each
 * button a click listener holding this binder and the fragment. The button views are also recorded
 * in a bindings object, which bind returns as the Unbinder. Its unbind clears the fragment's
 * fields and the button listeners, and a second call throws IllegalStateException.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

public class ProfileStatusFragment$$ViewBinder<T extends ProfileStatusFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each button view can be recorded in it as soon as it is found;
    // releaseFields later needs those views to remove the listeners.
    ProfileStatusBindings<T> viewBinding = createBindings(target);
    View view2;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // layout without any of these five ids cannot be bound.
    view2 = (View) finder.findRequiredView(source, R.id.profile_setting_panels_status_box, "field 'statusBar'");
    target.statusBar = view2;
    view2 = (View) finder.findRequiredView(source, R.id.profile_status_available_button, "field 'mAvailableButton' and method 'availableStateClicked'");
    // castView checks the view against the field type and reports a mismatch with the description;
    // its return value is not used, and the plain cast below does the assignment.
    finder.castView(view2, R.id.profile_status_available_button, "field 'mAvailableButton'");
    target.mAvailableButton = (ToggleButton) view2;
    viewBinding.availableButtonView = view2;
    view2.setOnClickListener(new ProfileStatusAvailableClickListener(this, target));
    view2 = (View) finder.findRequiredView(source, R.id.profile_status_busy_button, "field 'mAwayButton' and method 'busyStateClicked'");
    finder.castView(view2, R.id.profile_status_busy_button, "field 'mAwayButton'");
    target.mAwayButton = (ToggleButton) view2;
    viewBinding.busyButtonView = view2;
    view2.setOnClickListener(new ProfileStatusBusyClickListener(this, target));
    view2 = (View) finder.findRequiredView(source, R.id.profile_status_donotdisturb_button, "field 'mDonotDisturbButton' and method 'dnnotdisturbStateClicked'");
    finder.castView(view2, R.id.profile_status_donotdisturb_button, "field 'mDonotDisturbButton'");
    target.mDonotDisturbButton = (ToggleButton) view2;
    viewBinding.doNotDisturbButtonView = view2;
    view2.setOnClickListener(new ProfileStatusDndClickListener(this, target));
    view2 = (View) finder.findRequiredView(source, R.id.profile_status_offline_button, "field 'mLoggedOffButton' and method 'loggedoffStateClicked'");
    finder.castView(view2, R.id.profile_status_offline_button, "field 'mLoggedOffButton'");
    target.mLoggedOffButton = (ToggleButton) view2;
    viewBinding.loggedOffButtonView = view2;
    view2.setOnClickListener(new ProfileStatusLoggedOffClickListener(this, target));
    // The caller must keep this unbinder and call unbind() on it exactly once.
    return viewBinding;
  }

  /**
   * Overridable factory, so a subclass binder can return a subclass of ProfileStatusBindings that
   * releases more fields.
   */
  protected ProfileStatusBindings<T> createBindings(T target) {
    return new ProfileStatusBindings<T>(target);
  }

  protected static class ProfileStatusBindings<T extends ProfileStatusFragment> implements Unbinder {
    private T target;

    View availableButtonView;

    View busyButtonView;

    View doNotDisturbButtonView;

    View loggedOffButtonView;

    protected ProfileStatusBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks a used unbinder, so releaseFields runs at most once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the views stored at bind time, not through the fragment's
     * fields, which are set to null in the same pass.
     */
    protected void releaseFields(T target) {
      target.statusBar = null;
      availableButtonView.setOnClickListener(null);
      target.mAvailableButton = null;
      busyButtonView.setOnClickListener(null);
      target.mAwayButton = null;
      doNotDisturbButtonView.setOnClickListener(null);
      target.mDonotDisturbButton = null;
      loggedOffButtonView.setOnClickListener(null);
      target.mLoggedOffButton = null;
    }
  }
}
