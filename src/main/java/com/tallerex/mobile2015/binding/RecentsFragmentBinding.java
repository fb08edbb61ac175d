/*
 * Abstract base for the recent-calls fragment binding. It holds final view references and the
 * model field, while the static bind methods produce the concrete binding for an already inflated
 * fragment_recents root. setModel is left to the subclass.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.calls.recent.RecentCallsViewModel;

public abstract class RecentsFragmentBinding extends ViewDataBinding {

    public final ToggleButton filterToggle;
    public final LinearLayout headerLayout;
    public final ToggleButton editToggle;
    public final ProgressBar progressBar;
    public final RecyclerView recentsList;
    /**
     * Null until the subclass's setModel assigns it.
     */
    protected RecentCallsViewModel recentsModel;

    protected RecentsFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     ToggleButton filterToggle, LinearLayout headerLayout, ToggleButton editToggle,
                                     ProgressBar progressBar, RecyclerView recentsList) {
        // Views are stored as handed in by the subclass, with no lookup here.
        super(bindingComponent, root, localFieldCount);
        this.filterToggle = filterToggle;
        this.headerLayout = headerLayout;
        this.editToggle = editToggle;
        this.progressBar = progressBar;
        this.recentsList = recentsList;
    }

    /**
     * The result of ViewDataBinding.bind for fragment_recents is cast to this type. The cast
     * assumes the root was inflated from that layout.
     */
    @Deprecated
    public static RecentsFragmentBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        return (RecentsFragmentBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_recents);
    }

    /**
     * Binds with the default component that DataBindingUtil returns.
     */
    public static RecentsFragmentBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setModel(RecentCallsViewModel model);
}
