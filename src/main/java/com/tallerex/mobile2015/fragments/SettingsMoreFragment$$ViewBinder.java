/*
 * Binds a SettingsMoreFragment's four value TextViews and four clickable rows from a view source
 * through ButterKnife's Finder, and returns an Unbinder that reverses the binding. bind looks up
 * each required view by id, casts it into the target's field and gives each row a click listener.
 * The row views are kept on the returned SettingsMoreBindings because clearFields needs them to
 * detach those listeners. unbind may run only once; a second call throws.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

public class SettingsMoreFragment$$ViewBinder<T extends SettingsMoreFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The bindings object is created first so that each row view can be recorded in it as soon as
    // that row is looked up.
    SettingsMoreBindings<T> bindings = createBindings(target);
    View view;
    // This is a required lookup, so an id missing under source raises an error, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.settings_more_fallback_server_value, "field 'mInternalFallbackServerValue'");
    finder.castView(view, R.id.settings_more_fallback_server_value, "field 'mInternalFallbackServerValue'");
    target.mInternalFallbackServerValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.settings_more_remote_connector_mode_value, "field 'mRemoteConnectorModeValue'");
    finder.castView(view, R.id.settings_more_remote_connector_mode_value, "field 'mRemoteConnectorModeValue'");
    target.mRemoteConnectorModeValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.settings_more_remote_connector_public_server_value, "field 'mExternalPublicServerValue'");
    finder.castView(view, R.id.settings_more_remote_connector_public_server_value, "field 'mExternalPublicServerValue'");
    target.mExternalPublicServerValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.settings_more_remote_connector_public_fallback_server_value, "field 'mExternalFallbackServerValue'");
    finder.castView(view, R.id.settings_more_remote_connector_public_fallback_server_value, "field 'mExternalFallbackServerValue'");
    target.mExternalFallbackServerValue = (TextView) view;
    // The chained assignment stores the row both in bindings and in view, so the view that gets
    // the listener on the next line is the same one clearFields later detaches.
    bindings.fallbackServerView = view = finder.findRequiredView(source, R.id.settings_more_fallback_server, "method 'internalFallbackServerClicked'");
    view.setOnClickListener(new InternalFallbackServerClickListener(this, target));
    bindings.publicServerView = view = finder.findRequiredView(source, R.id.settings_more_remote_connector_public_server, "method 'externalPublicServerClicked'");
    view.setOnClickListener(new ExternalPublicServerClickListener(this, target));
    bindings.publicFallbackServerView = view = finder.findRequiredView(source, R.id.settings_more_remote_connector_public_fallback_server, "method 'externalFallbackServerClicked'");
    view.setOnClickListener(new ExternalFallbackServerClickListener(this, target));
    bindings.remoteConnectorModeView = view = finder.findRequiredView(source, R.id.settings_more_remote_connector_mode, "method 'remoteConnectorModeClicked'");
    view.setOnClickListener(new RemoteConnectorModeClickListener(this, target));
    // The caller keeps this Unbinder; the fragment adds it to its unbinders list in onCreateView.
    return bindings;
  }

  /**
   * Protected, so a subclass binder can return its own SettingsMoreBindings subclass that clears
   * extra fields.
   */
  protected SettingsMoreBindings<T> createBindings(T target) {
    return new SettingsMoreBindings<T>(target);
  }

  /**
   * Holds the target and the four row views needed to undo bind. A non-null target also means the
   * bindings are still active.
   */
  protected static class SettingsMoreBindings<T extends SettingsMoreFragment> implements Unbinder {
    View fallbackServerView;
    View publicServerView;
    View publicFallbackServerView;
    View remoteConnectorModeView;
    private T target;

    protected SettingsMoreBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled right after clearing, so a repeated unbind throws here instead of
      // touching views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls the four TextView fields on the fragment, then removes the row listeners. The
     * listeners hold the fragment, so removing them also drops the views' references to it.
     */
    protected void clearFields(T target) {
      target.mInternalFallbackServerValue = null;
      target.mRemoteConnectorModeValue = null;
      target.mExternalPublicServerValue = null;
      target.mExternalFallbackServerValue = null;
    fallbackServerView.setOnClickListener(null);
    publicServerView.setOnClickListener(null);
    publicFallbackServerView.setOnClickListener(null);
    remoteConnectorModeView.setOnClickListener(null);
    }
  }
}
