/*
 * Butter Knife binder for SettingsActivity. It finds and casts the toolbar and the title TextView,
 * and loads the two title strings from resources once at bind time. The unbinder clears only the
 * two views; the strings stay set. A second unbind throws IllegalStateException.
 */
package com.tallerex.mobile2015.activities;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tallerex.mobile2015.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    SettingsViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.setting_toolbar, "field 'mToolbar'");
    // castView checks the type and throws with the field name if the view is of the wrong class.
    finder.castView(view, R.id.setting_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = (View) finder.findRequiredView(source, R.id.settings_toolbar_title, "field 'mTitleView'");
    finder.castView(view, R.id.settings_toolbar_title, "field 'mTitleView'");
    target.mTitleView = (TextView) view;
    // Resources come from the source's context, so the strings match the current locale at bind
    // time.
    Resources resources = finder.getContext(source).getResources();
    target.mSettingsTitle = resources.getString(R.string.action_settings);
    target.mSettingsMoreTitle = resources.getString(R.string.title_more);
    return unbinder;
  }

  protected SettingsViewUnbinder<T> createUnbinder(T target) {
    return new SettingsViewUnbinder<>(target);
  }

  protected static class SettingsViewUnbinder<T extends SettingsActivity> implements Unbinder {
    private T target;

    protected SettingsViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);
      this.target = null;
    }

    protected void clearViews(T target) {
      target.mToolbar = null;
      target.mTitleView = null;
    }
  }
}
