/*
 * Binds the views of a ContactDetailsFragment layout into the fragment's package-private fields
 * and attaches click listeners to the two back-bar views. It returns an Unbinder that later
 * reverses this. bind looks up each view by id on the source and assigns it to the target. The two
 * back-bar views have no fragment field, so the unbinder records them instead. The unbinder keeps
 * the target until unbind runs once: it then nulls the eight fields, detaches both listeners and
 * drops the target, so a second unbind throws.
 */
package com.tallerex.mobile2015.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;

import com.tallerex.mobile2015.R;

/**
 * Looks up each fragment view by id, passes it to finder.castView with the same id and description, then
 * casts it into the field.
 */
public class ContactDetailsFragment$$ViewBinder<T extends ContactDetailsFragment> implements butterknife.internal.ViewBinder<T> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        // Created before any lookup so the back-bar views found below can be stored on it as they
        // are bound; subclasses can override createUnbinder to supply their own Unbinder subclass.
        ContactDetailsViewBinderUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // One local is reused for every lookup; each Java cast below throws ClassCastException if
        // the layout holds a different view type under that id.
        view = (View) finder.findRequiredView(source, R.id.contact_details_numbers_list, "field 'mDetailListView'");
        finder.castView(view, R.id.contact_details_numbers_list, "field 'mDetailListView'");
        target.mDetailListView = (RecyclerView) view;

        view = (View) finder.findRequiredView(source, R.id.contact_details_recents_list, "field 'mRecentListView'");
        finder.castView(view, R.id.contact_details_recents_list, "field 'mRecentListView'");
        target.mRecentListView = (RecyclerView) view;

        view = (View) finder.findRequiredView(source, R.id.contact_details_pager_tab, "field 'numberRecentsTabLayout'");
        finder.castView(view, R.id.contact_details_pager_tab, "field 'numberRecentsTabLayout'");
        target.numberRecentsTabLayout = (TabLayout) view;

        view = (View) finder.findRequiredView(source, R.id.contact_details_delete_recents_panel, "field 'deleteRecentsPanel'");
        finder.castView(view, R.id.contact_details_delete_recents_panel, "field 'deleteRecentsPanel'");
        target.deleteRecentsPanel = (ViewGroup) view;

        view = (View) finder.findRequiredView(source, R.id.contact_details_view_pager, "field 'numberRecentsViewPager'");
        finder.castView(view, R.id.contact_details_view_pager, "field 'numberRecentsViewPager'");
        target.numberRecentsViewPager = (ViewPager) view;

        view = (View) finder.findRequiredView(source, R.id.contact_details_recents_cancel_selection_button, "field 'cancelSelectionButton'");
        finder.castView(view, R.id.contact_details_recents_cancel_selection_button, "field 'cancelSelectionButton'");
        target.cancelSelectionButton = (Button) view;

        view = (View) finder.findRequiredView(source, R.id.contact_details_recents_select_all_button, "field 'selectAllButton'");
        finder.castView(view, R.id.contact_details_recents_select_all_button, "field 'selectAllButton'");
        target.selectAllButton = (Button) view;

        view = (View) finder.findRequiredView(source, R.id.contact_details_recents_delete_selection_button, "field 'deleteSelectionButton'");
        finder.castView(view, R.id.contact_details_recents_delete_selection_button, "field 'deleteSelectionButton'");
        target.deleteSelectionButton = (AppCompatImageButton) view;

        // This view and the next one only get click listeners, not fragment fields; the unbinder
        // keeps them so unbind can detach those listeners again.
        view = (View) finder.findRequiredView(source, R.id.back_bar_icon, "method 'backButtonClicked'");
        unbinder.backBarIcon = view;
        view.setOnClickListener(new ContactDetailsBackClickListener(this, target));

        view = (View) finder.findRequiredView(source, R.id.back_bar_text_screen_name, "method 'backButtonClicked'");
        unbinder.backBarTextScreenName = view;
        view.setOnClickListener(new ContactDetailsBackClickListener2(this, target));

        // The returned unbinder is the only handle that can clear these bindings, so the caller
        // must keep it if it wants to unbind later.
        return unbinder;
    }

    /**
     * Hook for subclasses of this binder; the default returns an unbinder tied only to this
     * target.
     */
    protected ContactDetailsViewBinderUnbinder<T> createUnbinder(T target) {
        return new ContactDetailsViewBinderUnbinder<>(target);
    }

    /**
     * Holds the target between bind and unbind, plus the two back-bar views that bind stores on it
     * directly.
     */
    protected static class ContactDetailsViewBinderUnbinder<T extends ContactDetailsFragment> implements Unbinder {
        View backBarIcon;

        View backBarTextScreenName;

        private T target;

        protected ContactDetailsViewBinderUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails here instead of
            // clearing fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbindFields(target);

            // Cleared only after unbindFields returns, so if that call throws, the target is kept.
            this.target = null;
        }

        /**
         * Resets only the eight view fields assigned in bind; presenter, mode and the keys on the
         * fragment are left untouched.
         */
        protected void unbindFields(T target) {
            target.mDetailListView = null;
            target.mRecentListView = null;
            target.numberRecentsTabLayout = null;
            target.deleteRecentsPanel = null;
            target.numberRecentsViewPager = null;
            target.cancelSelectionButton = null;
            target.selectAllButton = null;
            target.deleteSelectionButton = null;

            // Removes the listeners set in bind. These views are not nulled because they are not
            // fragment fields.
            backBarIcon.setOnClickListener(null);
            backBarTextScreenName.setOnClickListener(null);
        }
    }
}
