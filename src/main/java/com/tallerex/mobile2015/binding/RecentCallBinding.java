/*
 * Binds a ContactEntry to one recent-call row. The entry's label and number go into the two text
 * views, and its category and status choose the avatar icon through ContactIconBinder. setModel or
 * invalidateAll sets a dirty bit and requests a rebind, and executeBindings rewrites all three
 * views whenever any bit is set. No observable fields are watched, so changes inside the entry
 * appear only after setModel or invalidateAll.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.contacts.binding.ContactIconBinder;
import com.tallerex.mobile2015.model.CallDirection;
import com.tallerex.mobile2015.model.CallOutcome;
import com.tallerex.mobile2015.model.ContactEntry;

public class RecentCallBinding extends BaseRecentCallBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The check box has no binding tag and is found by id at index 4; this binding never
        // writes to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_details_recent_call_selected_check_box, 4);
    }
    
    /**
     * Bit 0x1 marks a new entry and 0x2 a full invalidation. The initial -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    public RecentCallBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.tallerex.mobile2015.BR.model:
                setModel((ContactEntry) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(ContactEntry Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
	CallOutcome androidDatabindingViewModelCallOutcome = null;
	java.lang.String androidDatabindingViewModelCallDetails = null;
	java.lang.String androidDatabindingViewModelCallTitle = null;
	CallDirection androidDatabindingViewModelCallDirection = null;
        ContactEntry contactEntryViewModel = model;

        // Either bit triggers a full read. With a null entry all four values stay null and are
        // passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (contactEntryViewModel != null) {
                    // read model.details
                    androidDatabindingViewModelCallDetails = contactEntryViewModel.number;
                    // read model.title
                    androidDatabindingViewModelCallTitle = contactEntryViewModel.label;
                    // read model.outcome
                    androidDatabindingViewModelCallOutcome = contactEntryViewModel.status;
                    // read model.direction
                    androidDatabindingViewModelCallDirection = contactEntryViewModel.category;
                }
        }
        // The title comes from label and the detail from number; category and status go together
        // to the icon binder.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, androidDatabindingViewModelCallTitle);
            ContactIconBinder.setPresenceIcon(this.avatarImage, androidDatabindingViewModelCallDirection, androidDatabindingViewModelCallOutcome);
            TextViewBindingAdapter.setText(this.detailText, androidDatabindingViewModelCallDetails);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask, so the next pass rewrites every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Index 0 is the row root, 1 the avatar, 2 the title, 3 the detail text and 4 the check box.
     * localFieldCount is 0.
     */
    private RecentCallBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0
            , (CheckBox) views[4], (TextView) views[2]
            , (ImageView) views[1], (RelativeLayout) views[0]
            , (TextView) views[3]
            );
        // Only the four tagged views have their tags cleared; the check box found by id has none
        // to clear.
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.rowLayout.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
