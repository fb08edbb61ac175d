/*
 * Loads every requested URL into the same WebView and returns true, which tells WebView the
 * navigation is already handled.
 */
package com.tallerex.mobile2015.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TermsWebViewClient extends WebViewClient {
  final TermsAndConditionsFragment fragment;

  TermsWebViewClient(TermsAndConditionsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
