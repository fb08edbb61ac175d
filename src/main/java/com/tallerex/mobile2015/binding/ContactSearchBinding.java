/*
 * Abstract base for the contact search screen binding. It holds final references to the screen's
 * views and the protected model field that a concrete subclass fills and binds. The subclass
 * implements setModel and decides through localFieldCount how many observable fields it tracks.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tallerex.mobile2015.model.ContactsViewModel;
import com.tallerex.mobile2015.views.BackSearchView;

public abstract class ContactSearchBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final TextView emptyText;
    public final LinearLayout resultsLayout;
    public final RecyclerView resultsList;
    public final BackSearchView searchView;
    public final Spinner filterSpinner;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout toolbarLayout;
    /**
     * Null until the subclass's setModel assigns it. The subclass's executeBindings reads it into
     * a local before binding.
     */
    protected ContactsViewModel searchModel;

    protected ContactSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout contentLayout,
                                   TextView emptyText, LinearLayout resultsLayout, RecyclerView resultsList, BackSearchView searchView,
                                   Spinner filterSpinner, LinearLayout headerLayout, LinearLayout footerLayout, LinearLayout toolbarLayout) {
        // The views arrive already cast by the subclass from the array that mapBindings filled.
        // This class does no lookup of its own.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.resultsLayout = resultsLayout;
        this.resultsList = resultsList;
        this.searchView = searchView;
        this.filterSpinner = filterSpinner;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setModel(ContactsViewModel model);
}
