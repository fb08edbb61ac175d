/*
 * Keeps link navigation inside the disclaimer WebView: every clicked URL is loaded in the same
 * view, and returning true tells WebView the app has handled it, so no other app is launched.
 */
package com.tallerex.mobile2015.dialing;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DisclaimerWebViewClient extends WebViewClient {
    final DisclaimerLoader disclaimer;

    DisclaimerWebViewClient(DisclaimerLoader disclaimer) {
        this.disclaimer = disclaimer;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
