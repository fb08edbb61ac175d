/*
 * Binds ProfileFragment's slogan input: bind assigns the view to userMessageText and attaches a
 * ProfileStatusTextWatcher, and the returned ProfileEditBinding detaches that watcher and clears
 * the field when unbound.
 */
package com.tallerex.mobile2015.fragments;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tallerex.mobile2015.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment>
  implements butterknife.internal.ViewBinder<T>
{

  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source)
  {
    ProfileEditBinding<T> unbinder = createBinding(target);
    View view = (View) finder.findRequiredView(source, R.id.profile_slogan_input, "field 'userMessageText', method 'beforeStatusTextChanged', and method 'afterStatusTextChanged'");
    finder.castView(view, R.id.profile_slogan_input, "field 'userMessageText'");
    target.userMessageText = (EditText)view;
    // The view and the watcher are kept on the binding because removeTextChangedListener needs the
    // very instance that was added.
    unbinder.sloganInput = view;
    unbinder.sloganWatcher = new ProfileStatusTextWatcher(this, target, finder);
    ((TextView)view).addTextChangedListener(unbinder.sloganWatcher);
    return unbinder;
  }

  protected ProfileEditBinding<T> createBinding(T target)
  {
    return new ProfileEditBinding<>(target);
  }

  protected static class ProfileEditBinding<T extends ProfileFragment>
    implements Unbinder
  {
    private T target;
    View sloganInput;
    TextWatcher sloganWatcher;

    protected ProfileEditBinding(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      T target = this.target;
      // Unbinding twice throws, since target is cleared after the first pass.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target)
    {
      ((TextView)sloganInput).removeTextChangedListener(sloganWatcher);
      target.userMessageText = null;
    }
  }
}
