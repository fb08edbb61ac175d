/*
 * Binds one contact list row to a ContactItem model. setModel, and changes to the model's
 * contactType and imageUri observable fields, set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits and pushes only the affected values into the row's
 * views. The two fields are registered under local ids 0 and 1, which onFieldChange routes back
 * into the flags. The item layout gets a ClickListener built with this object as handler, and
 * onItemClick passes the model's contact to the model's delegate.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.tallerex.mobile2015.BR;
import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.ui.listeners.ClickListener;
import com.tallerex.mobile2015.contacts.binding.ContactPresenceBinder;
import com.tallerex.mobile2015.contacts.binding.SpannableTextBinder;

/**
 * Bits of mDirtyFlags: 0x1 means the contactType field changed, 0x2 the imageUri field
 * changed, 0x4 the model was replaced, and 0x8 a full invalidate. Each bind step below runs only
 * when its mask shares a bit with the snapshot.
 */
public class AlphabeticalListItemBinding extends ContactCardBinding implements com.tallerex.mobile2015.ui.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the row layout's id to slot 5 of the six-slot array that mapBindings fills in the
        // public constructor.
        sViewsWithIds.put(R.id.elem_alphabetical_list_item, 5);
    }
    private final View.OnClickListener clickListener;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * the full-invalidate bit.
     */
    private long mDirtyFlags = -1;

    public AlphabeticalListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AlphabeticalListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (com.tallerex.mobile2015.views.ContactPresenceImage) bindings[3]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[1]
        );
        // Clears each bound view's tag once mapBindings has produced the array.
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.presenceImage.setTag(null);
        this.itemLayout.setTag(null);
        this.badgeLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Forces a first full bind so the views and click listener are set even before any model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough: 0x8 falls inside every mask tested in
            // executeBindings, so a full invalidate reruns every bind step.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the constructor's full invalidate until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the model's contactType field and id 1 its imageUri field, as registered
        // by updateRegistration in executeBindings; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePresenceState((android.databinding.ObservableField<com.tallerex.mobile2015.contacts.model.PresenceState>) object, fieldId);
            case 1 :
                return onChangeImageUri((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenceState(android.databinding.ObservableField<com.tallerex.mobile2015.contacts.model.PresenceState> ContactTypeField, int fieldId) {
        // Only a whole-object notification marks the row dirty; any other fieldId leaves the flags
        // untouched and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= (1 << 0);
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageUri(android.databinding.ObservableField<String> stringStringField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= (1 << 1);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model variable is accepted; for any other id nothing changes and false is
        // returned.
        switch (variableId) {
            case com.tallerex.mobile2015.BR.model:
                setModel((com.tallerex.mobile2015.model.ContactItem) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(com.tallerex.mobile2015.model.ContactItem Model) {
        // The field is written outside the lock and only the dirty bit is set under it;
        // executeBindings reads mModel again when it runs.
        this.mModel = Model;
        synchronized(this) {
                mDirtyFlags |= (1 << 2);
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while bindings run sets
            // fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.tallerex.mobile2015.model.ContactItem model = mModel;
        int modelShowSectionHeader = 0;
        java.lang.String modelSectionKey = null;
        android.databinding.ObservableField<com.tallerex.mobile2015.contacts.model.PresenceState> modelContactTypePresenceState = null;
        com.tallerex.mobile2015.contacts.model.PresenceState modelContactTypePresenceStateGet = null;
        boolean modelSwapName = false;
        com.tallerex.mobile2015.contacts.model.Contact modelContact = null;
        android.databinding.ObservableField<java.lang.String> modelImageUri = null;
        java.lang.String modelImageUriGet = null;
        com.tallerex.mobile2015.contacts.model.NameFormat modelNameFormat = null;

        // Each nested mask is a union of bits: 0xd is contactType, model or full; 0xc is model or
        // full; 0xe is imageUri, model or full. Example: a lone imageUri change (0x2) passes only
        // the 0xe tests, so only the image URI is rebound.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {
                        if (model != null) {
                            // read model.presenceState
                            modelContactTypePresenceState = model.contactType;
                        }
                        // Re-registers local id 0 on the field the model now holds, so its later
                        // changes come back through onFieldChange; with a null model the value
                        // passed is null.
                        updateRegistration(0, modelContactTypePresenceState);


                        if (modelContactTypePresenceState != null) {
                            // read model.presenceState.get()
                            modelContactTypePresenceStateGet = modelContactTypePresenceState.get();
                        }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                        if (model != null) {
                            // read model.sectionKey
                            modelSectionKey = model.sectionKey;
                            // read model.swapName
                            modelSwapName = model.isNameSwapped;
                            // read model.showSectionHeader
                            modelShowSectionHeader = model.showSectionHeader ? 1 : 0;
                            // read model.displayFormat
                            modelNameFormat = model.printOrder;
                            // read model.contact
                            modelContact = model.contactInfo;
                            // read model.showSectionHeader ? View.VISIBLE : View.GONE
                            if((dirtyFlags & 0xcL) != 0) { dirtyFlags |= modelShowSectionHeader != 0 ? 0x20L : 0x10L; }
                        }
                        // read model.showSectionHeader ? View.VISIBLE : View.GONE
                        modelShowSectionHeader = modelShowSectionHeader != 0 ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0xeL) != 0) {


                        if (model != null) {
                            // read model.imageUri
                            modelImageUri = model.imageUri;
                        }
                        updateRegistration(1, modelImageUri);


                        if (modelImageUri != null) {
                            // read model.imageUri.get()
                            modelImageUriGet = modelImageUri.get();
                        }
                }
        }

        // With a null model, nameText gets a null section key and the binder gets a null contact
        // and name format with swap false.
        if ((dirtyFlags & 0xcL) != 0) {

            this.badgeLayout.setVisibility(modelShowSectionHeader);
            TextViewBindingAdapter.setText(this.nameText, modelSectionKey);
            SpannableTextBinder.bindContactText(this.statusText, modelContact, modelNameFormat, modelSwapName);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ContactPresenceBinder.setImageUri(this.presenceImage, modelImageUriGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ContactPresenceBinder.setPresence(this.presenceImage, modelContactTypePresenceStateGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.itemLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // model
        com.tallerex.mobile2015.model.ContactItem model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.contactActionListener
        com.tallerex.mobile2015.model.ContactActionListener modelContactActionListener = null;
        // model.contactActionListener != null
        boolean modelContactActionListenerJavaLangObjectNull = false;



        // mModel was read once into a local, so a concurrent setModel cannot change the model
        // between this check and the delegate call. Both click arguments are ignored; a null model
        // or null delegate makes the click do nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            modelContactActionListener = model.delegate;

            modelContactActionListenerJavaLangObjectNull = (modelContactActionListener) != (null);
            if (modelContactActionListenerJavaLangObjectNull) {




                modelContactActionListener.onContactEdited(model.contactInfo);
            }
        }
    }
}
