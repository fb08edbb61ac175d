/*
 * Binds a TermsAndConditionsFragment's logo image and web view fields, plus the close button's
 * click listener, from a view source using ButterKnife's Finder, and returns an Unbinder. The
 * close button view is kept in TermsAndConditionsBindings so unbind can detach its listener after
 * nulling the two fields. unbind works once and throws on a second call.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;

public class TermsAndConditionsFragment$$ViewBinder<T extends TermsAndConditionsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TermsAndConditionsBindings<T> bindings = createBindings(target);
    View view;
    // A required lookup: an id missing under source raises an error that names this field.
    view = finder.findRequiredView(source, R.id.frag_termsandconditions_swyx_logo, "field 'mLogoImage'");
    finder.castView(view, R.id.frag_termsandconditions_swyx_logo, "field 'mLogoImage'");
    target.mLogoImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.frag_termsandconditions_htmlview, "field 'mWebView'");
    finder.castView(view, R.id.frag_termsandconditions_htmlview, "field 'mWebView'");
    target.mWebView = (WebView) view;
    // Stored in bindings and view together, so the listener set on the next line is the one
    // clearFields removes.
    bindings.closeButtonView = view = finder.findRequiredView(source, R.id.frag_termsandconditions_close_btn, "method 'backButtonClicked'");
    view.setOnClickListener(new TermsBackClickListener(this, target));
    return bindings;
  }

  protected TermsAndConditionsBindings<T> createBindings(T target) {
    return new TermsAndConditionsBindings<T>(target);
  }

  protected static class TermsAndConditionsBindings<T extends TermsAndConditionsFragment> implements Unbinder {
    View closeButtonView;
    private T target;

    protected TermsAndConditionsBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled below, this check rejects any repeated unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Leaves the web view and logo unreferenced by the fragment, then detaches the close listener
     * that holds the fragment.
     */
    protected void clearFields(T target) {
      target.mLogoImage = null;
      target.mWebView = null;
    closeButtonView.setOnClickListener(null);
    }
  }
}
