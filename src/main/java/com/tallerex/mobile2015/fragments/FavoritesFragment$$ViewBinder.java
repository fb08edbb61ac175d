/*
 * Binds FavoritesFragment's views for Butter Knife: bind finds the grid list, progress bar and
 * edit-mode toggle in source by resource id, stores them in the fragment's fields and attaches a
 * FavoritesEditModeListener to the toggle. It returns a BindingUnbinder that later nulls those
 * fields and removes the toggle's click listener, and that works exactly once.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.views.AutofitRecyclerView;

public class FavoritesFragment$$ViewBinder<T extends FavoritesFragment>
        implements ViewBinder<T>
{
    public FavoritesFragment$$ViewBinder() {}
    
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        BindingUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is absent from source, so a layout lacking any of
        // these three ids fails during bind.
        View recyclerView = (View)finder.findRequiredView(source, R.id.favorite_grid_list, "field 'favoriteRecyclerView'");
        finder.castView(recyclerView, R.id.favorite_grid_list, "field 'favoriteRecyclerView'");
        target.favoriteRecyclerView = ((AutofitRecyclerView)recyclerView);
        target.progressView = ((View)finder.findRequiredView(source, R.id.favorite_progress_bar, "field 'progressView'"));
        View toggleView = (View)finder.findRequiredView(source, R.id.favorites_edit_bar_editmode_toggle, "field 'mEditModeToggleButtonView' and method 'editModeClicked'");
        finder.castView(toggleView, R.id.favorites_edit_bar_editmode_toggle, "field 'mEditModeToggleButtonView'");
        target.mEditModeToggleButtonView = ((ToggleButton)toggleView);
        // The unbinder keeps the toggle view itself, so clearFields can still remove its listener
        // after nulling the fragment's field.
        unbinder.editModeToggleView = toggleView;
        toggleView.setOnClickListener(new FavoritesEditModeListener(this, target));
        return unbinder;
    }
    
    /**
     * Protected so a subclass can supply an unbinder whose clearFields clears more fields.
     */
    protected BindingUnbinder<T> createUnbinder(T target)
    {
        return new BindingUnbinder<>(target);
    }
    
    protected static class BindingUnbinder<T extends FavoritesFragment>
            implements Unbinder
    {
        View editModeToggleView;
        private T target;
        
        protected BindingUnbinder(T target)
        {
            this.target = target;
        }
        
        @Override
        public final void unbind()
        {
            // target is nulled after the first unbind, so a second call throws
            // IllegalStateException.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            target = null;
        }
        
        protected void clearFields(T target)
        {
            target.favoriteRecyclerView = null;
            target.progressView = null;
            editModeToggleView.setOnClickListener(null);
            target.mEditModeToggleButtonView = null;
        }
    }
}
