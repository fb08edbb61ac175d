/*
 * Fills and clears the ringtoneButton field of a RingtoneViewHolder for ButterKnife. bind looks up
 * the required view with id elem_ringtones_entry_name in the source, passes it through
 * finder.castView and assigns it as a RadioButton. It then returns an unbinder that keeps the
 * holder. unbind nulls the field once and drops the holder, and a second call throws
 * IllegalStateException.
 */
package com.tallerex.mobile2015.dialogs;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

public class ChooseRingtoneDialog$RingtoneViewHolder$$ViewBinder<T extends ChooseRingtoneDialog.RingtoneViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RingtoneViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.elem_ringtones_entry_name, "field 'ringtoneButton'");
    finder.castView(view, R.id.elem_ringtones_entry_name, "field 'ringtoneButton'");
    target.ringtoneButton = (RadioButton) view;
    return unbinder;
  }

  /**
   * A protected hook, so a subclass can return its own unbinder subclass with more fields to
   * release.
   */
  protected RingtoneViewHolderUnbinder<T> createUnbinder(T target) {
    return new RingtoneViewHolderUnbinder<T>(target);
  }

  protected static class RingtoneViewHolderUnbinder<T extends ChooseRingtoneDialog.RingtoneViewHolder> implements Unbinder {
    private T target;

    protected RingtoneViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseTarget(target);
      target = null;
    }

    protected void releaseTarget(T target) {
      target.ringtoneButton = null;
    }
  }
}
