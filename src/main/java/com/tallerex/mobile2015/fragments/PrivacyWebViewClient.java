/*
 * Loads every requested URL into the same WebView itself and returns true, which tells WebView the
 * navigation has already been handled.
 */
package com.tallerex.mobile2015.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivacyWebViewClient extends WebViewClient {
  final PrivacyFragment fragment;

  PrivacyWebViewClient(PrivacyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
