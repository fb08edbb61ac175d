/*
 * Binds the views of SwyxActivity's layout into its fields, attaches click listeners to the
 * profile image and the forward image, and returns an unbinder that reverses the binding. bind
 * looks up each required view in source through the finder and casts it where the field has a
 * narrower type than View. It also records the two clickable views in the unbinder, so that unbind
 * can detach their listeners before it nulls every bound field of the target.
 */
package com.tallerex.mobile2015.activities;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.views.ContactPresenceImage;
import com.tallerex.mobile2015.views.CustomViewPager;

public class SwyxActivity$$ViewBinder<T extends SwyxActivity> implements butterknife.internal.ViewBinder<T> {
    /**
     * The unbinder is created first because the two clickable views are stored in it while binding
     * proceeds. Each description string names the field, and where relevant the click method, that
     * the view serves; the finder uses it when it reports a lookup or cast problem.
     */
    @Override public Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
        SwyxActivity$$ViewBinder.ViewBinderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The root view comes from the platform content id in android.R, not from the app's own
        // resources.
        view = finder.findRequiredView(source, android.R.id.content, "field 'mRootView'");
        target.mRootView = view;
        view = finder.findRequiredView(source, R.id.swyx_view_pager, "field 'mViewPager'");
        finder.castView(view, R.id.swyx_view_pager, "field 'mViewPager'");
        target.mViewPager = (CustomViewPager) view;
        view = finder.findRequiredView(source, R.id.navigation_bar_tab_layout, "field 'mTabLayout'");
        finder.castView(view, R.id.navigation_bar_tab_layout, "field 'mTabLayout'");
        target.mTabLayout = (TabLayout) view;
        view = finder.findRequiredView(source, R.id.profile_bar_wrapper, "field 'profileBarWrapper'");
        target.profileBarWrapper = view;
        view = finder.findRequiredView(source, R.id.profile_bar_profile_image, "field 'profileBarProfileImage' and method 'profileImageClicked'");
        finder.castView(view, R.id.profile_bar_profile_image, "field 'profileBarProfileImage'");
        target.profileBarProfileImage = (ContactPresenceImage) view;
        unbinder.profileImageView = view;
        // The description pairs this view with profileImageClicked; the listener receives both
        // this binder and the target.
        view.setOnClickListener(new ProfileImageListener(this, target));
        view = finder.findRequiredView(source, R.id.profile_bar_forward_image, "field 'profileBarForwardImage' and method 'forwardImageClicked'");
        finder.castView(view, R.id.profile_bar_forward_image, "field 'profileBarForwardImage'");
        target.profileBarForwardImage = (ImageView) view;
        unbinder.forwardImageView = view;
        view.setOnClickListener(new ForwardImageListener(this, target));
        view = finder.findRequiredView(source, R.id.profile_bar_status_text, "field 'statusBarTextView'");
        finder.castView(view, R.id.profile_bar_status_text, "field 'statusBarTextView'");
        target.statusBarTextView = (TextView) view;
        return unbinder;
    }

    protected SwyxActivity$$ViewBinder.ViewBinderUnbinder<T> createUnbinder(T target) {
        return new SwyxActivity$$ViewBinder.ViewBinderUnbinder<>(target);
    }

    /**
     * Holds the target until the first unbind; a second unbind finds it null and throws
     * IllegalStateException instead of clearing twice.
     */
    protected static class ViewBinderUnbinder<T extends SwyxActivity> implements Unbinder {
        private T target;

        View profileImageView;

        View forwardImageView;

        protected ViewBinderUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.mRootView = null;
            target.mViewPager = null;
            target.mTabLayout = null;
            target.profileBarWrapper = null;
            // Listeners are removed through the views kept at bind time, because the matching
            // target fields are being nulled here.
            profileImageView.setOnClickListener(null);
            target.profileBarProfileImage = null;
            forwardImageView.setOnClickListener(null);
            target.profileBarForwardImage = null;
            target.statusBarTextView = null;
        }
    }
}
