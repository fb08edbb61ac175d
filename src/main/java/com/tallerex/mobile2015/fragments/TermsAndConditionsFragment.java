/*
 * Shows the terms and conditions screen: a brand logo and an HTML page taken from account
 * settings. onCreate injects the logo provider, settings and activity. onCreateView inflates the
 * layout and binds the views. Each onResume loads the logo with Glide and reloads the HTML into
 * the web view. The close button hands control to the activity's back handling.
 */
package com.tallerex.mobile2015.fragments;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.di.component.TermsAndConditionsMembersInjector;
import com.tallerex.mobile2015.helper.AccountSettings;

public class TermsAndConditionsFragment extends BaseFragment {

    BrandLogoProvider themeManager;
    AccountSettings settings;
    Activity activity;

    ImageView mLogoImage;
    WebView mWebView;

    //region builtin

    private void loadContent() {

        // Glide is tied to this fragment, so the image load follows the fragment's lifecycle.
        Glide.with(this)
                .load(themeManager.getBrandLogoResource())
                .into(mLogoImage);

        mWebView.setScrollContainer(false);
        // The value is a percentage of the page's default scale, so 150 opens the page at one and
        // a half times that size.
        mWebView.setInitialScale(150);
        WebViewClient client = new TermsWebViewClient(this);
        mWebView.setWebViewClient(client);

        // The page HTML is the string from getTermsAndConditionsHtml, loaded as inline data with no base URL.
        String dataHTML = settings.getTermsAndConditionsHtml();
        // This runs on every resume, so returning to the screen reloads the page.
        mWebView.loadData(dataHTML,"text/html","utf-8");
    }

//endregion

    //region framework overrides

    @Override
    public void onResume() {
        super.onResume();
        loadContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frag_termsandconditions, container, false);
        unbinders.add(ButterKnife.bind(this, contentView));
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, as in the other fragments, so loadContent finds
        // themeManager and settings already set.
        resolveComponent(TermsAndConditionsMembersInjector.class).injectTermsAndConditionsFragment(this);
        super.onCreate(savedInstanceState);
    }

    //endregion

    //region Event listener
    //OnCloseIconClick
    public void backButtonClicked() {
        // Closing behaves exactly like pressing back, so the activity decides what is shown next.
        activity.onBackPressed();
    }
    //endregion
}
