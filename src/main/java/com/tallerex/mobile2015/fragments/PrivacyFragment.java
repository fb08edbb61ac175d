/*
 * Shows the privacy policy screen: onCreate injects settings and the logo provider, onCreateView
 * inflates the layout and binds the views, and every onResume loads the brand logo and the policy
 * HTML into them. The close button goes back through the host activity's back handling.
 */
package com.tallerex.mobile2015.fragments;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.di.component.PrivacyInjector;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;

public class PrivacyFragment extends BaseFragment {

    AccountSettings privacyRepository;
    BrandLogoProvider brandProvider;
    Activity hostActivity;
    ImageView mLogoImage;
    WebView mWebView;

    /**
     * Runs on every onResume, so the logo and page are reloaded each time, not once per view.
     */
    private void loadContent()
    {
        // Glide.with(this) ties the image request to this fragment's lifecycle; the resource id is
        // boxed for Glide's load call.
        Glide.with(this).load(Integer.valueOf(brandProvider.getBrandLogoResource())).into(mLogoImage);
        mWebView.setScrollContainer(false);
        // The scale is in percent, so the page opens at 150% zoom.
        mWebView.setInitialScale(150);
        mWebView.setWebViewClient(new PrivacyWebViewClient(this));
        // The policy comes from AccountSettings as an HTML string, not a URL.
        mWebView.loadData(privacyRepository.getPrivacyHtml(), "text/html", "utf-8");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        loadContent();
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(com.tallerex.mobile2015.R.layout.frag_privacy, viewgroup, false);
        // The Unbinder is added to the inherited unbinders list instead of being dropped.
        unbinders.add(ButterKnife.bind(this, view));
        return view;
    }

    public void backButtonClicked()
    {
        hostActivity.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Injection comes before super.onCreate. loadContent and backButtonClicked read fields that are
        // set here.
        resolveComponent(PrivacyInjector.class).injectPrivacyFragment(this);
        super.onCreate(bundle);
    }
}
