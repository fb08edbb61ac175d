/*
 * Binds a FavoritesViewModel onto the favorites list, progress bar and empty text. The item list
 * and one boolean are observed as local fields 0 and 1 (bits 0x1 and 0x2), setModel adds 0x4 and
 * invalidateAll sets 0x8. executeBindings snapshots and clears the bits, recomputes the
 * visibilities that changed and applies them. The one boolean drives the list and the progress bar
 * in opposite directions, so after a pass that updates them one is VISIBLE and the other
 * INVISIBLE.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;

import com.tallerex.mobile2015.R;

public class FavoritesBindingImpl extends FavoritesBinding {

    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;
    private static final android.util.SparseIntArray SPARSE_VIEW_IDS;
    private final android.widget.TextView emptyText;
    private long dirtyFlags = -1L;

    static {
        SPARSE_VIEW_IDS = new android.util.SparseIntArray();
        // Slots 4 and 5 are filled by these ids and passed to the base class as contentLayout and
        // editModeToggle. Nothing below binds them.
        SPARSE_VIEW_IDS.put(R.id.elem_favorites_edit_bar, 4);
        SPARSE_VIEW_IDS.put(R.id.favorites_edit_bar_editmode_toggle, 5);
    }

    public FavoritesBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Six slots: 0 to 3 come from binding markers and 4 to 5 from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, NO_INCLUDES, SPARSE_VIEW_IDS));
    }

    private FavoritesBindingImpl(android.databinding.DataBindingComponent bindingComponent,
                                 android.view.View root, Object[] bindings) {
        // Two observable local fields, ids 0 and 1. Slot 0 is the root, passed as editBarLayout.
        super(bindingComponent, root, 2
                , (android.widget.RelativeLayout) bindings[4], (com.tallerex.mobile2015.views.AutofitRecyclerView) bindings[1]
                , (android.widget.ProgressBar) bindings[2], (android.widget.ToggleButton) bindings[5]
                , (android.widget.LinearLayout) bindings[0]);
        this.favoritesList.setTag(null);
        this.progressBar.setTag(null);
        this.editBarLayout.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[3];
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside 0xf, 0xd, 0xc and 0xe, so every value is recomputed. The tint runs
            // only for this bit.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.tallerex.mobile2015.BR.model:
                setModel((com.tallerex.mobile2015.model.FavoritesViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(com.tallerex.mobile2015.model.FavoritesViewModel Model) {
        this.searchModel = Model;
        synchronized (this) {
            // 0x4 is in every recompute mask but not in the tint mask 0x8.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the item list and case 1 the boolean, matching the ids used by
        // updateRegistration. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeModelItems(
                        (android.databinding.ObservableField<java.util.List<com.tallerex.mobile2015.model.FavoriteContact>>) object,
                        fieldId);
            case 1:
                return onChangeModelEditMode(
                        (android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelItems(
            android.databinding.ObservableField<java.util.List<com.tallerex.mobile2015.model.FavoriteContact>> ModelItems,
            int fieldId) {
        // Only fieldId 0, the whole-value notification, marks the bit. The handler below does the
        // same for 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelEditMode(
            android.databinding.ObservableBoolean ModelEditMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so changes that arrive mid-pass trigger another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field name declarations
        com.tallerex.mobile2015.model.FavoritesViewModel searchModel = this.searchModel;
        int favoritesAndroidDatabindingViewAdapterCommonVisibleInvisible = 0;
        int modelItemsGetBooleanEmptyTextAndroidDatabindingViewAdapterCommonVisibleGone = 0;
        com.tallerex.mobile2015.adapters.FavoritesAdapter searchModelAdapter = null;
        int modelItemsGetBooleanProgressBarAndroidDatabindingViewAdapterCommonVisibleInvisible = 0;

        // read favorites model
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                android.databinding.ObservableField<java.util.List<com.tallerex.mobile2015.model.FavoriteContact>> modelItems = null;
                if (searchModel != null) {
                    // read favorites.model.items
                    modelItems = searchModel.favorites;
                }
                // Registering even when the field is null replaces whatever observable was tracked
                // under id 0 before.
                updateRegistration(0, modelItems);
                java.util.List<com.tallerex.mobile2015.model.FavoriteContact> modelItemsGet = null;
                if (modelItems != null) {
                    modelItemsGet = modelItems.get();
                }
                // the empty text is shown only when the list holds exactly one item
                boolean modelItemsSingle = ((modelItemsGet != null ? modelItemsGet.size() : 0) == 1);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (modelItemsSingle) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Example: a null list counts as size 0 and gives GONE. One item gives VISIBLE,
                // and two items give GONE.
                modelItemsGetBooleanEmptyTextAndroidDatabindingViewAdapterCommonVisibleGone = ((modelItemsSingle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The adapter is a plain field, so item or boolean changes never re-read it. Only a
            // model change or invalidation (0xc) does, and a null model yields a null adapter.
            if ((dirtyFlags & 0xcL) != 0 && searchModel != null) {
                // read favorites.model.adapter
                searchModelAdapter = searchModel.favoritesAdapter;
            }
            // Example: true gives progressBar VISIBLE and list INVISIBLE. False, or a null model
            // or field, gives progressBar INVISIBLE and list VISIBLE.
            if ((dirtyFlags & 0xeL) != 0) {
                android.databinding.ObservableBoolean modelEditMode = null;
                if (searchModel != null) {
                    // read favorites.model.editMode
                    modelEditMode = searchModel.isProgressVisible;
                }
                updateRegistration(1, modelEditMode);
                boolean editMode = false;
                if (modelEditMode != null) {
                    editMode = modelEditMode.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (editMode) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                boolean notEditMode = !editMode;
                // read favorites.model.editMode ? View.VISIBLE : View.INVISIBLE
                modelItemsGetBooleanProgressBarAndroidDatabindingViewAdapterCommonVisibleInvisible = ((editMode) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                if ((dirtyFlags & 0xeL) != 0) {
                    if (notEditMode) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read favorites.model.editMode ? View.INVISIBLE : View.VISIBLE
                favoritesAndroidDatabindingViewAdapterCommonVisibleInvisible = ((notEditMode) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Both setters share mask 0xe, so the two views always switch together. The guard also
        // keeps the locals' default 0, which equals View.VISIBLE, from being written when nothing
        // was computed.
        if ((dirtyFlags & 0xeL) != 0) {
            this.favoritesList.setVisibility(favoritesAndroidDatabindingViewAdapterCommonVisibleInvisible);
            this.progressBar.setVisibility(modelItemsGetBooleanProgressBarAndroidDatabindingViewAdapterCommonVisibleInvisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.favoritesList.setAdapter(searchModelAdapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The progress tint needs no model value, so it is applied only on full invalidation.
            com.tallerex.mobile2015.contacts.binding.ListViewBinder.tintProgress(this.progressBar, getColorFromResource(this.progressBar, R.color.Cerulean_Blue_25));
        }
        // The empty-text visibility is written only when items, the model or invalidation flagged
        // it (0xd).
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyText.setVisibility(modelItemsGetBooleanEmptyTextAndroidDatabindingViewAdapterCommonVisibleGone);
        }
    }
}
