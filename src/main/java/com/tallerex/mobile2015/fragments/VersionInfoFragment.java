/*
 * Screen showing the brand logo and a version line. onCreate injects the host activity and a
 * BrandLogoProvider, onCreateView inflates the layout and binds the views, and every onResume
 * loads the logo with Glide and rebuilds the version text. The close button calls
 * backButtonClicked, which passes a back press to the activity.
 */
package com.tallerex.mobile2015.fragments;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.dialing.BrandLogoProvider;
import com.tallerex.mobile2015.di.component.VersionInfoInjector;

import javax.inject.Inject;

public class VersionInfoFragment extends BaseFragment {

    /**
     * Both views are set by VersionInfoFragment$$ViewBinder and set back to null when the view is
     * destroyed.
     */
    TextView mVersionText;

    ImageView mLogoImage;

    @Inject
    Activity activity;

    @Inject
    BrandLogoProvider presenter;

    /**
     * Produces "Version <name> (<code>) 97c6a0050"; for versionName "1.0" and versionCode 5 this
     * gives "Version 1.0 (5) 97c6a0050".
     */
    private String buildVersionText() {
        StringBuilder textBuilder = new StringBuilder();

        // Version name
        textBuilder.append("Version");
        try {
            final PackageInfo packageInfo
                    = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            final String versioName = packageInfo.versionName;
            final int versionCode = packageInfo.versionCode;

            textBuilder.append(" ");
            textBuilder.append(versioName);
            textBuilder.append(" (");
            textBuilder.append(versionCode);
            textBuilder.append(")");
            textBuilder.append(" ");
            textBuilder.append("97c6a0050");
        } catch (Exception e) {
            logger.error("refreshView Exception: ", e);
            textBuilder.append(" ");
            textBuilder.append("97c6a0050");
        }
        return textBuilder.toString();
    }

    private void updateViews() {
        // Glide.with(this) ties the image load to this fragment's lifecycle, and the logo comes
        // from whatever resource the presenter returns.
        Glide.with(this)
                .load(presenter.getBrandLogoResource())
                .into(mLogoImage);
        mVersionText.setText(buildVersionText());
    }

    /**
     * The logo and version text are rebuilt every time onResume runs, after the base class has logged
     * "onResume()".
     */
    @Override
    public void onResume() {
        super.onResume();
        updateViews();
    }

    public void backButtonClicked() {
        // Closing passes a back press to the injected activity, which decides what going back
        // does.
        activity.onBackPressed();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        final View fragment = inflater.inflate(R.layout.frag_versioninfo, container, false);
        // The unbinder is kept so that BaseFragment.onDestroyView can clear these bindings when it runs.
        unbinders.add(ButterKnife.bind(this, fragment));
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The activity and logo provider are injected before super.onCreate, so they are in place
        // before any later lifecycle step uses them.
        resolveComponent(VersionInfoInjector.class).injectVersionInfoFragment(this);
        super.onCreate(savedInstanceState);
    }

}
