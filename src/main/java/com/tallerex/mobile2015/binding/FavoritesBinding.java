/*
 * Abstract base for the favorites screen binding. It holds final references to the list, progress
 * bar, edit toggle and layouts, plus the model field that the concrete subclass sets and binds
 * through its own setModel.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.tallerex.mobile2015.model.FavoritesViewModel;
import com.tallerex.mobile2015.views.AutofitRecyclerView;

public abstract class FavoritesBinding extends ViewDataBinding {

    public final RelativeLayout contentLayout;
    public final AutofitRecyclerView favoritesList;
    public final ProgressBar progressBar;
    public final ToggleButton editModeToggle;
    public final LinearLayout editBarLayout;
    /**
     * Null until the subclass's setModel assigns it. executeBindings reads it once into a local.
     */
    protected FavoritesViewModel searchModel;

    protected FavoritesBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                               RelativeLayout contentLayout, AutofitRecyclerView favoritesList, ProgressBar progressBar,
                               ToggleButton editModeToggle, LinearLayout editBarLayout) {
        // The views come already cast from the subclass's mapped array and are stored without any
        // lookup here.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.favoritesList = favoritesList;
        this.progressBar = progressBar;
        this.editModeToggle = editModeToggle;
        this.editBarLayout = editBarLayout;
    }

    public abstract void setModel(FavoritesViewModel model);
}
