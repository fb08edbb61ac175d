/*
 * Binds a ContactDetailsViewModel to a presence image and two text views, watching four of the
 * model's observable fields so each view refreshes when its own field changes. setContact marks
 * the whole contact dirty, and each field's change callback marks one bit. executeBindings then
 * re-reads and re-registers only the fields whose bits are set before pushing values into the
 * views. The views and the mContact slot come from the ContactBinding base class. The registration
 * slots 0 to 3 used in updateRegistration match the localFieldId cases in onFieldChange, so the
 * two must stay in step.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.contacts.binding.ContactPresenceBinder;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.model.ContactDetailsViewModel;
import com.tallerex.mobile2015.views.ContactPresenceImage;

public class ContactPresenceBinding extends ContactBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Bits: 0x1 name, 0x2 image URI, 0x4 status, 0x8 presence, 0x10 a new contact, 0x20 full
     * invalidation.
     */
    private long mDirtyFlags = -1;
    public ContactPresenceBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Reached through onFieldChange for slot 2. Only fieldId 0, the whole-value change an
     * ObservableField reports on set, marks the status bit, and returning true makes
     * ViewDataBinding request a rebind.
     */
    private boolean onStatusChanged(ObservableField<String> Status, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Follows the same pattern for slot 1, marking 0x2 for the image URI.
     */
    private boolean onImageUriChanged(ObservableField<String> ImageUri, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Follows the same pattern for slot 0, marking 0x1 for the name.
     */
    private boolean onNameChanged(ObservableField<String> Name, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.tallerex.mobile2015.BR.contact:
                setContact((ContactDetailsViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setContact(ContactDetailsViewModel Contact) {
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
	ObservableField<PresenceState> androidDatabindingViewModelDetailsPresence = null;
        ContactDetailsViewModel contactViewModel = mContact;
        ObservableField<String> androidDatabindingViewModelDetailsImageUri = null;
        ObservableField<String> androidDatabindingViewModelDetailsName = null;
        java.lang.String androidDatabindingViewModelDetailsNameGet = null;
        java.lang.String androidDatabindingViewModelDetailsImageUriGet = null;
        PresenceState androidDatabindingViewModelDetailsPresenceGet = null;
        java.lang.String androidDatabindingViewModelDetailsStatusGet = null;
        ObservableField<String> androidDatabindingViewModelDetailsStatus = null;

        // 0x3f covers every bit. Each inner mask joins one field bit with the contact and
        // invalidation bits 0x30.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The name comes from the contact's fullName field.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (contactViewModel != null) {
                        // read Contact.name
                        androidDatabindingViewModelDetailsName = contactViewModel.fullName;
                    }
                // Points slot 0 at the current name field, or clears it when the contact or field
                // is null, so later changes to that field reach onNameChanged.
                updateRegistration(0, androidDatabindingViewModelDetailsName);

                if (androidDatabindingViewModelDetailsName != null) {
                    // read Contact.name.get()
                    androidDatabindingViewModelDetailsNameGet = androidDatabindingViewModelDetailsName.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (contactViewModel != null) {
                        // read Contact.imageUri
                        androidDatabindingViewModelDetailsImageUri = contactViewModel.imageUri;
                    }
                updateRegistration(1, androidDatabindingViewModelDetailsImageUri);

                if (androidDatabindingViewModelDetailsImageUri != null) {
                    // read Contact.imageUri.get()
                    androidDatabindingViewModelDetailsImageUriGet = androidDatabindingViewModelDetailsImageUri.get();
                }
            }
            // The status comes from the subtitle field. If only the status field changes,
            // dirtyFlags is 0x4: 0x34 matches but 0x31, 0x32 and 0x38 do not, so only the status
            // text is rewritten.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (contactViewModel != null) {
                        // read Contact.status
                        androidDatabindingViewModelDetailsStatus = contactViewModel.subtitle;
                    }
                updateRegistration(2, androidDatabindingViewModelDetailsStatus);

                if (androidDatabindingViewModelDetailsStatus != null) {
                    // read Contact.status.get()
                    androidDatabindingViewModelDetailsStatusGet = androidDatabindingViewModelDetailsStatus.get();
                }
            }
            // Presence comes from the contact's contactType field and is passed to
            // ContactPresenceBinder for the same image that receives the image URI.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (contactViewModel != null) {
                        // read Contact.presence
                        androidDatabindingViewModelDetailsPresence = contactViewModel.contactType;
                    }
                updateRegistration(3, androidDatabindingViewModelDetailsPresence);

                if (androidDatabindingViewModelDetailsPresence != null) {
                    // read Contact.presence.get()
                    androidDatabindingViewModelDetailsPresenceGet = androidDatabindingViewModelDetailsPresence.get();
                }
            }
        }
        // Writes use the same masks as the reads, so each view is touched only when its value was
        // recomputed. Nulls reach the binders when the contact is null.
        if ((dirtyFlags & 0x32L) != 0) {
            ContactPresenceBinder.setImageUri(this.presenceImage, androidDatabindingViewModelDetailsImageUriGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ContactPresenceBinder.setPresence(this.presenceImage, androidDatabindingViewModelDetailsPresenceGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.name, androidDatabindingViewModelDetailsNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.status, androidDatabindingViewModelDetailsStatusGet);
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
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    /**
     * localFieldCount 4 provides the four registration slots used in executeBindings.
     */
    private ContactPresenceBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 4
            , (ContactPresenceImage) views[1], (TextView) views[3]
            , (TextView) views[2], (LinearLayout) views[0]
            );
        // Clears the binding tags on the mapped views and ties the root to this binding.
        // invalidateAll then schedules the first full pass.
        this.presenceImage.setTag(null);
        this.name.setTag(null);
        this.status.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onNameChanged((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onImageUriChanged((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onStatusChanged((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onPresenceChanged((ObservableField<PresenceState>) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Slot 3 callback, marking 0x8 for presence.
     */
    private boolean onPresenceChanged(ObservableField<PresenceState> Presence, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
}
