/*
 * Binds a ContactsViewModel onto the search screen: the visibility of the content layout, results
 * layout and list, the empty-text message, the list adapter, the search and spinner listeners, and
 * a one-time progress tint. Four model observables report through onFieldChange as bits 0x1 to
 * 0x8, setModel adds 0x10 and invalidateAll sets 0x20. executeBindings snapshots and clears those
 * bits, reads only what the set bits call for, re-registers the observables and applies the
 * matching view updates. The adapter and listeners are plain fields, so they are re-read only when
 * the model is replaced or everything is invalidated.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;

import com.tallerex.mobile2015.R;

public class ContactSearchBindingImpl extends ContactSearchBinding {

    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;
    private static final android.util.SparseIntArray SPARSE_VIEW_IDS;
    private final android.widget.ProgressBar progressBar;
    private long dirtyFlags = -1L;

    static {
        // These two ids fill slots 8 and 9. The constructor passes those slots to the base class
        // as the footer and header layouts, and nothing in executeBindings binds them.
        SPARSE_VIEW_IDS = new android.util.SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.elem_contact_search_bar, 8);
        SPARSE_VIEW_IDS.put(R.id.elem_alphabetical_list, 9);
    }

    public ContactSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 10 slots: 0 to 7 come from binding markers and 8 to 9 from the view ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, NO_INCLUDES, SPARSE_VIEW_IDS));
    }

    private ContactSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent,
                                     android.view.View root, Object[] bindings) {
        // 4 observable local fields match ids 0 to 3. Slot 0 is the root, passed as toolbarLayout.
        super(bindingComponent, root, 4
                , (android.widget.LinearLayout) bindings[5], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[7], (com.tallerex.mobile2015.views.BackSearchView) bindings[1]
                , (android.widget.Spinner) bindings[2], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[0]);
        this.contentLayout.setTag(null);
        this.emptyText.setTag(null);
        this.resultsLayout.setTag(null);
        this.resultsList.setTag(null);
        this.searchView.setTag(null);
        this.filterSpinner.setTag(null);
        this.toolbarLayout.setTag(null);
        // The progress bar is kept only in this class and is used solely for the tint applied on
        // full invalidation.
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside 0x3f and every inner mask (0x30, 0x31, 0x32, 0x34, 0x38), so
            // everything is re-read. The tint at the end runs only for this bit.
            dirtyFlags = 0x20L;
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
                setModel((com.tallerex.mobile2015.model.ContactsViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(com.tallerex.mobile2015.model.ContactsViewModel Model) {
        this.searchModel = Model;
        synchronized (this) {
            // 0x10 lies inside 0x30 and every field mask, so a new model re-reads everything. The
            // tint is not redone, because 0x10 & 0x20 is 0.
            dirtyFlags |= 0x10L;
        }
        // Listeners learn that the model property changed, and requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 match the updateRegistration calls in executeBindings, and each case casts to
        // the type registered under that id. An unknown id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeSearchModelEmpty(
                        (android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSearchModelResults(
                        (android.databinding.ObservableField<com.tallerex.mobile2015.contacts.model.ContactSource>) object,
                        fieldId);
            case 2:
                return onChangeSearchModelLoading(
                        (android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeSearchModelSearching(
                        (android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchModelEmpty(
            android.databinding.ObservableBoolean SearchModelEmpty, int fieldId) {
        // Only fieldId 0, the whole-value notification, marks bit 0x1. The three handlers below do
        // the same for 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchModelResults(
            android.databinding.ObservableField<com.tallerex.mobile2015.contacts.model.ContactSource> SearchModelResults,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchModelLoading(
            android.databinding.ObservableBoolean SearchModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchModelSearching(
            android.databinding.ObservableBoolean SearchModelSearching, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so changes made during the view updates set fresh bits
        // for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field name declarations
        com.tallerex.mobile2015.model.ContactsViewModel searchModel = this.searchModel;
        android.widget.AdapterView.OnItemSelectedListener searchModelSourceSelectedListener = null;
        android.widget.SearchView.OnQueryTextListener searchModelSearchQueryChangeListener = null;
        com.tallerex.mobile2015.adapters.ContactListAdapter searchModelSearchAdapter = null;
        int searchModelEmptyAndroidDatabindingViewAdapterCommonVisibleGone = 0;
        boolean searchModelResultsGetBooleanSearchModelLocalContactsEnabled = false;
        boolean searchModelResultsGetBooleanSearchModelXingContactsEnabled = false;
        com.tallerex.mobile2015.contacts.model.ContactSource searchModelResultsGet = null;
        int searchModelLoadingAndroidDatabindingViewAdapterCommonVisibleGone = 0;
        int searchModelSearchingAndroidDatabindingViewAdapterCommonVisibleGone = 0;

        // read search model
        if ((dirtyFlags & 0x3fL) != 0) {
            // Field-change bits 0x1 to 0x8 never reach this branch. With a null model the three
            // values stay null, and the 0x30 setters below then clear the adapter and both
            // listeners.
            if ((dirtyFlags & 0x30L) != 0 && searchModel != null) {
                // read search.model.sourceSelectedListener
                searchModelSourceSelectedListener = searchModel.contactsSourceSelectedListener;
                // read search.model.searchChangeListener
                searchModelSearchQueryChangeListener = searchModel.searchQueryChangeListener;
                // read search.model.adapter
                searchModelSearchAdapter = searchModel.contactAdapter;
            }
            // Example: isContentVisible true gives VISIBLE for resultsList. False, or a null model
            // or field, gives GONE.
            if ((dirtyFlags & 0x31L) != 0) {
                android.databinding.ObservableBoolean searchModelEmptyField = null;
                if (searchModel != null) {
                    // read search.model.empty
                    searchModelEmptyField = searchModel.isContentVisible;
                }
                updateRegistration(0, searchModelEmptyField);
                boolean searchModelEmpty = false;
                if (searchModelEmptyField != null) {
                    searchModelEmpty = searchModelEmptyField.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (searchModelEmpty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read search.model.empty ? View.VISIBLE : View.GONE
                searchModelEmptyAndroidDatabindingViewAdapterCommonVisibleGone = ((searchModelEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The two enabled flags are plain booleans read here, so they refresh only when
            // results change or the model is replaced. Changing a flag alone schedules nothing.
            if ((dirtyFlags & 0x32L) != 0) {
                android.databinding.ObservableField<com.tallerex.mobile2015.contacts.model.ContactSource> searchModelResults = null;
                if (searchModel != null) {
                    // read search.model.localContactsEnabled
                    searchModelResultsGetBooleanSearchModelLocalContactsEnabled = searchModel.localContactsEnabled;
                    // read search.model.results
                    searchModelResults = searchModel.contactsSource;
                    // read search.model.xingContactsEnabled
                    searchModelResultsGetBooleanSearchModelXingContactsEnabled = searchModel.xingContactsEnabled;
                }
                // Registering even when the field is null replaces whatever observable was tracked
                // under id 1 before.
                updateRegistration(1, searchModelResults);
                if (searchModelResults != null) {
                    searchModelResultsGet = searchModelResults.get();
                }
            }
            // Example: isFetchProgressVisible true makes contentLayout VISIBLE. False or null
            // makes it GONE.
            if ((dirtyFlags & 0x34L) != 0) {
                android.databinding.ObservableBoolean searchModelLoadingField = null;
                if (searchModel != null) {
                    // read search.model.loading
                    searchModelLoadingField = searchModel.isFetchProgressVisible;
                }
                updateRegistration(2, searchModelLoadingField);
                boolean searchModelLoading = false;
                if (searchModelLoadingField != null) {
                    searchModelLoading = searchModelLoadingField.get();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (searchModelLoading) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read search.model.loading ? View.VISIBLE : View.GONE
                searchModelLoadingAndroidDatabindingViewAdapterCommonVisibleGone = ((searchModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The observable read here drives resultsLayout's visibility below. True gives
            // VISIBLE, and false or null gives GONE.
            if ((dirtyFlags & 0x38L) != 0) {
                android.databinding.ObservableBoolean searchModelSearchingField = null;
                if (searchModel != null) {
                    // read search.model.searching
                    searchModelSearchingField = searchModel.isEmptyMessageVisible;
                }
                updateRegistration(3, searchModelSearchingField);
                boolean searchModelSearching = false;
                if (searchModelSearchingField != null) {
                    searchModelSearching = searchModelSearchingField.get();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (searchModelSearching) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // read search.model.searching ? View.VISIBLE : View.GONE
                searchModelSearchingAndroidDatabindingViewAdapterCommonVisibleGone = ((searchModelSearching) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each setter uses the same mask as the read that computed its value. Otherwise the
        // local's default 0, which equals View.VISIBLE, would be written to a view whose value was
        // never computed.
        if ((dirtyFlags & 0x34L) != 0) {
            this.contentLayout.setVisibility(searchModelLoadingAndroidDatabindingViewAdapterCommonVisibleGone);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // With a null model the helper receives a null source and both flags false.
            com.tallerex.mobile2015.contacts.binding.ListViewBinder.setEmptyText(this.emptyText, searchModelResultsGet, searchModelResultsGetBooleanSearchModelLocalContactsEnabled, searchModelResultsGetBooleanSearchModelXingContactsEnabled);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.resultsLayout.setVisibility(searchModelSearchingAndroidDatabindingViewAdapterCommonVisibleGone);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.resultsList.setVisibility(searchModelEmptyAndroidDatabindingViewAdapterCommonVisibleGone);
        }
        // The adapter, the query listener and the spinner listener are always replaced together,
        // and a null model clears all three.
        if ((dirtyFlags & 0x30L) != 0) {
            this.resultsList.setAdapter(searchModelSearchAdapter);
            this.searchView.setOnQueryTextListener(searchModelSearchQueryChangeListener);
            this.filterSpinner.setOnItemSelectedListener(searchModelSourceSelectedListener);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The color is resolved through the progress bar's resources. The tint runs only on
            // full invalidation, since no model value feeds it.
            com.tallerex.mobile2015.contacts.binding.ListViewBinder.tintProgress(this.progressBar, getColorFromResource(this.progressBar, R.color.Cerulean_Blue_25));
        }
    }
}
