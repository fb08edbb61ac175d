/*
 * Binds contactRecyclerView and searchView of a ContactsFragment by id and returns an Unbinder
 * that nulls both fields. The unbinder keeps the target until unbind; a second unbind throws
 * IllegalStateException because the target is then null. No listeners are attached, so unbinding
 * only clears the two fields.
 */
package com.tallerex.mobile2015.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;

import com.tallerex.mobile2015.R;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements butterknife.internal.ViewBinder<T> {
    @Override
    public Unbinder bind(butterknife.internal.Finder finder, T target, Object source) {
        // Created before the lookups so subclasses overriding createUnbinder get their own
        // unbinder for this target.
        ContactsViewBinderUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = (View) finder.findRequiredView(source, R.id.alphabetical_list_table, "field 'contactRecyclerView'");
        // The cast on the next line throws ClassCastException if the view under this id is not a
        // RecyclerView.
        finder.castView(view, R.id.alphabetical_list_table, "field 'contactRecyclerView'");
        target.contactRecyclerView = (RecyclerView) view;

        view = (View) finder.findRequiredView(source, R.id.contact_search_bar_search, "field 'searchView'");
        finder.castView(view, R.id.contact_search_bar_search, "field 'searchView'");
        target.searchView = (SearchView) view;

        return unbinder;
    }

    protected ContactsViewBinderUnbinder<T> createUnbinder(T target) {
        return new ContactsViewBinderUnbinder<>(target);
    }

    protected static class ContactsViewBinderUnbinder<T extends ContactsFragment> implements Unbinder {
        private T target;

        protected ContactsViewBinderUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbindFields(target);

            this.target = null;
        }

        /**
         * Clears only the two fields assigned in bind; the presenter and binding on the fragment
         * stay as they are.
         */
        protected void unbindFields(T target) {
            target.contactRecyclerView = null;
            target.searchView = null;

        }
    }
}
