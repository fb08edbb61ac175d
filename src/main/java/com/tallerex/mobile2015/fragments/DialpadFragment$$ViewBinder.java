/*
 * Wires a DialpadFragment's view fields and listeners to the views of a bound layout, and returns
 * an object that can undo that wiring. bind looks up each required view by its resource id through
 * the Finder, stores it in the target's field, and attaches listener objects built from this
 * binder and the target. Every view that gets a listener is also kept on the unbinder. unbind
 * later uses those kept views to detach the listeners and null the target's fields, and it may run
 * only once per bind.
 */
package com.tallerex.mobile2015.fragments;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

/**
 * Implements Butter Knife's ViewBinder for any DialpadFragment subtype, so one binder serves the
 * abstract fragment and its subclasses.
 */
public class DialpadFragment$$ViewBinder<T extends DialpadFragment> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails binding with an
   * error naming the field or method in the description string. The local view variable is reused
   * and holds each view only until the next lookup.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    DialpadFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dialpad_backspace_button, "field 'backspaceView', method 'onBackspaceClick', and method 'onLongBackspaceClick'");
    // castView checks that the view has the expected type and reports the field name on a
    // mismatch; the plain cast on the next line then stores it.
    finder.castView(view, R.id.dialpad_backspace_button, "field 'backspaceView'");
    target.backspaceView = (ImageButton) view;
    // The unbinder keeps its own reference because the target field is nulled during unbind, and
    // the button is still needed to remove both of its listeners.
    unbinder.backspaceButton = view;
    view.setOnClickListener(new BackspaceClickListener(this, target));
    view.setOnLongClickListener(new DialpadBackspaceLongClickListener(this, target));
    // This view is stored only as a plain View, so no type check is made before assigning it.
    view = finder.findRequiredView(source, R.id.dialpad_key_switch, "field 'autoCompleteArea' and method 'switchToAbc'");
    target.autoCompleteArea = view;
    unbinder.keySwitchButton = view;
    view.setOnClickListener(new DialpadSwitchToAbcClickListener(this, target));
    // Bound without a listener, so the unbinder keeps no reference to it.
    target.keypadButtonChoose = finder.findRequiredView(source, R.id.dialpad_dialpad_auto_complete_suggestion, "field 'keypadButtonChoose'");
    view = finder.findRequiredView(source, R.id.dialpad_call_button, "field 'callButtonView' and method 'decideCallingAction'");
    finder.castView(view, R.id.dialpad_call_button, "field 'callButtonView'");
    target.callButtonView = (ImageButton) view;
    unbinder.callButton = view;
    view.setOnClickListener(new DialpadCallingActionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.dialpad_number_input, "field 'inputView', method 'changeBackspaceAndCallButtonAfterUserInput', and method 'searchNumber'");
    finder.castView(view, R.id.dialpad_number_input, "field 'inputView'");
    target.inputView = (EditText) view;
    unbinder.numberInputView = view;
    // The watcher instance is stored before it is added because removeTextChangedListener in
    // clearFields removes only that same instance.
    unbinder.numberInputWatcher = new DialpadSearchTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(unbinder.numberInputWatcher);
    view = finder.findRequiredView(source, R.id.elem_call_button_choose, "field 'callButtonChoose' and method 'decideCallingAction'");
    finder.castView(view, R.id.elem_call_button_choose, "field 'callButtonChoose'");
    target.callButtonChoose = (Button) view;
    unbinder.callChooseButton = view;
    view.setOnClickListener(new DialpadCallingActionSecondClickListener(this, target));
    // Layout containers that need only a field, with no listeners to track.
    view = finder.findRequiredView(source, R.id.elem_dialpad_keys, "field 'elemDialPadKeys'");
    finder.castView(view, R.id.elem_dialpad_keys, "field 'elemDialPadKeys'");
    target.elemDialPadKeys = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.elem_dialpad_abc_keys, "field 'elemDialPadAbcKeys'");
    finder.castView(view, R.id.elem_dialpad_abc_keys, "field 'elemDialPadAbcKeys'");
    target.elemDialPadAbcKeys = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.dialpad_autocomplete_suggestion_image, "field 'contactImage'");
    finder.castView(view, R.id.dialpad_autocomplete_suggestion_image, "field 'contactImage'");
    target.contactImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dialpad_autocomplete_suggestion_fullname, "field 'fullNameView'");
    finder.castView(view, R.id.dialpad_autocomplete_suggestion_fullname, "field 'fullNameView'");
    target.fullNameView = (TextView) view;
    view = finder.findRequiredView(source, R.id.dialpad_autocomplete_suggestion_sub, "field 'phoneTextView'");
    finder.castView(view, R.id.dialpad_autocomplete_suggestion_sub, "field 'phoneTextView'");
    target.phoneTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.dialpad_contact_suggestion_more_button, "field 'more' and method 'showContactsFoundDialog'");
    finder.castView(view, R.id.dialpad_contact_suggestion_more_button, "field 'more'");
    target.more = (TextView) view;
    unbinder.moreButton = view;
    view.setOnClickListener(new DialpadShowContactsClickListener(this, target));
    // This view has no target field, so the unbinder's reference is the only one kept, and it is
    // needed to clear the listener later.
    view = finder.findRequiredView(source, R.id.dialpad_abc_key_switch, "method 'switchToNumbers'");
    unbinder.abcSwitchButton = view;
    view.setOnClickListener(new DialpadSwitchToNumbersClickListener(this, target));
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own unbinder subtype with extra state.
   */
  protected DialpadFragmentUnbinder<T> createUnbinder(T target) {
    return new DialpadFragmentUnbinder<>(target);
  }

  /**
   * Holds the target and each view that carries a listener, so the bindings can still be undone
   * after the target's own fields are nulled.
   */
  protected static class DialpadFragmentUnbinder<T extends DialpadFragment> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private T target;

    View backspaceButton;
    View keySwitchButton;
    View callButton;
    View numberInputView;
    TextWatcher numberInputWatcher;
    View callChooseButton;
    View moreButton;
    View abcSwitchButton;

    protected DialpadFragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses can change only clearFields. A second call throws IllegalStateException
     * instead of working on a null target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Detaches each listener set in bind and nulls the matching target fields, grouped by the view
     * that carried them.
     */
    protected void clearFields(T target) {
      backspaceButton.setOnClickListener(null);
      backspaceButton.setOnLongClickListener(null);
      target.backspaceView = null;

      keySwitchButton.setOnClickListener(null);
      target.autoCompleteArea = null;
      target.keypadButtonChoose = null;

      callButton.setOnClickListener(null);
      target.callButtonView = null;

      ((TextView) numberInputView).removeTextChangedListener(numberInputWatcher);
      target.inputView = null;

      callChooseButton.setOnClickListener(null);
      target.callButtonChoose = null;
      target.elemDialPadKeys = null;
      target.elemDialPadAbcKeys = null;
      target.contactImage = null;
      target.fullNameView = null;
      target.phoneTextView = null;
      moreButton.setOnClickListener(null);
      target.more = null;

      abcSwitchButton.setOnClickListener(null);
    }
  }
}
