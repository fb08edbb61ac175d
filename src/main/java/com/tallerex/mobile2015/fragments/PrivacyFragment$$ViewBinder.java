/*
 * Connects PrivacyFragment to its inflated layout: bind looks up the logo image, the web view and
 * the close button through the finder, stores the first two in the fragment and routes close
 * clicks to backButtonClicked. The returned PrivacyPolicyBinding undoes all of this, and it can do
 * so only once.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.tallerex.mobile2015.R;

public class PrivacyFragment$$ViewBinder<T extends PrivacyFragment>
  implements butterknife.internal.ViewBinder<T>
{

  @Override
  public Unbinder bind(butterknife.internal.Finder finder, T target, Object source)
  {
    PrivacyPolicyBinding<T> unbinder = createBinding(target);
    // findRequiredView fails with the quoted description if the id is missing; the cast into the
    // field happens two lines down.
    View logoView = (View) finder.findRequiredView(source, R.id.frag_privacy_swyx_logo, "field 'mLogoImage'");
    finder.castView(logoView, R.id.frag_privacy_swyx_logo, "field 'mLogoImage'");
    target.mLogoImage = (ImageView) logoView;
    View webView = (View) finder.findRequiredView(source, R.id.frag_privacy_htmlview, "field 'mWebView'");
    finder.castView(webView, R.id.frag_privacy_htmlview, "field 'mWebView'");
    target.mWebView = (WebView) webView;
    View view;
    view = (View) finder.findRequiredView(source, R.id.frag_privacy_close_btn, "method 'backButtonClicked'");
    // Kept on the binding so unbind can detach the click listener.
    unbinder.closeButton = view;
    view.setOnClickListener(new PrivacyBackClickListener(this, target));
    return unbinder;
  }

  /**
   * Overridable hook for a subclass to supply its own binding type.
   */
  protected PrivacyPolicyBinding<T> createBinding(T target)
  {
    return new PrivacyPolicyBinding<>(target);
  }

  protected static class PrivacyPolicyBinding<T extends PrivacyFragment>
    implements Unbinder
  {
    private T target;
    View closeButton;

    protected PrivacyPolicyBinding(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      T target = this.target;
      // A second unbind throws, because target is nulled after the first.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseFields(target);
      this.target = null;
    }

    protected void releaseFields(T target)
    {
      target.mLogoImage = null;
      target.mWebView = null;
      closeButton.setOnClickListener(null);
    }
  }
}
