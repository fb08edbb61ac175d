/*
 * Binds a FavoriteContact to a contact row: name, number and label text, a presence image with its
 * image URI and presence state, and click and long-click handling on the row. The model's imageUri
 * and contactType observables are watched through two slots. Their changes, setModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings takes and clears those bits
 * and updates only the views they cover. Taps and long presses come back through onItemClick and
 * onItemLongClick, which forward to the model's delegate.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.ui.listeners.ClickListener;
import com.tallerex.mobile2015.ui.listeners.LongClickListener;
import com.tallerex.mobile2015.contacts.binding.ContactPresenceBinder;
import com.tallerex.mobile2015.contacts.binding.SpannableTextBinder;
import com.tallerex.mobile2015.views.ContactPresenceImage;

/**
 * Binds a FavoriteContact to a contact row. The dirty bits are 0x1 imageUri (slot 0), 0x2
 * contactType (slot 1), 0x4 new model and 0x8 invalidateAll.
 */
public class ContactItemBinding extends FavoriteItemBinding implements LongClickListener.LongClickHandler, ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // variables
    private long mDirtyFlags = -1;
    /**
     * The long-click listener gets id 1 and the click listener id 2. Both handlers ignore sourceId
     * because each listener type has a single instance.
     */
    private final View.OnLongClickListener longClickListener;
    private final View.OnClickListener clickListener;
    
    
    public ContactItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings yields a five-entry view array indexed as 0 row layout, 1 presence image, 2
        // name, 3 detail text and 4 status text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    
    private ContactItemBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Two observable slots are reserved, for imageUri and contactType.
        super(bindingComponent, root, 2,
              (TextView) bindings[2] /*nameText*/,
              (TextView) bindings[4] /*statusText*/,
              (TextView) bindings[3] /*detailText*/,
              (ContactPresenceImage) bindings[1] /*presenceImage*/,
              (LinearLayout) bindings[0] /*itemLayout*/
              );
        // Each view's tag is cleared once the view has been located, and setRootTag associates the
        // root with this binding.
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.presenceImage.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.longClickListener = new LongClickListener(this, 1);
        this.clickListener = new ClickListener(this, 2);    
        // invalidateAll replaces the initial -1 with 0x8 and requests the first rebind, which also
        // attaches both listeners.
        invalidateAll();
    }

    /**
     * Slot 0 is model.imageUri and slot 1 is model.contactType, matching the updateRegistration
     * calls.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageUri(
            (ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeNameModel(
            (ObservableField<com.tallerex.mobile2015.contacts.model.PresenceState>) object, fieldId);
        }
        return false;
    }
    
    /**
     * Only BR.model is handled. The cast throws ClassCastException if a non-null value of another
     * type is passed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.tallerex.mobile2015.BR.model:
                setModel((com.tallerex.mobile2015.model.FavoriteContact) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 0x4 reaches masks 0xc, 0xd and 0xe, so every model-derived view is rebound, but the
     * 0x8-only listener wiring is not repeated.
     */
    @Override
    public void setModel(@Nullable final com.tallerex.mobile2015.model.FavoriteContact Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    

    @Override
    protected void executeBindings() {
    	// The bits are copied and cleared under the lock, so a change during the pass schedules a
    	// fresh rebind.
    	long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelImageUriGet = null;
        com.tallerex.mobile2015.contacts.model.Contact modelContactInfo = null;
        java.lang.String modelNumber = null;
        boolean modelIsNameSwapped = false;
        com.tallerex.mobile2015.contacts.model.NameFormat modelPrintOrder = null;
        java.lang.String modelLabel = null;
        com.tallerex.mobile2015.model.FavoriteContact mModel = this.mModel;
        ObservableField modelImageUri = null;
        com.tallerex.mobile2015.contacts.model.PresenceState modelContactTypeGet = null;
        ObservableField modelContactType = null;
    	// The plain model fields are read only on 0xc. With a null model they stay null or false,
    	// and the text bindings receive those values.
    	if ((dirtyFlags & 0xfL) != 0) {
            	if ((dirtyFlags & 0xcL) != 0) {
                        if (mModel != null) {
                            // read model.contactInfo
                            modelContactInfo = mModel.contactInfo;
                            // read model.number
                            modelNumber = mModel.number;
                            // read model.isNameSwapped
                            modelIsNameSwapped = mModel.isNameSwapped;
                            // read model.printOrder
                            modelPrintOrder = mModel.printOrder;
                            // read model.label
                            modelLabel = mModel.label;
                        }
                }

                // 0xd is imageUri changed, new model or full rebind.
                if ((dirtyFlags & 0xdL) != 0) {
        
                                if (mModel != null) {
                                        // read model.imageUri
                                        modelImageUri = mModel.imageUri;
                                }
                                // read model.imageUri.get()
                                updateRegistration(0, modelImageUri);
                                // Null when there is no model or no imageUri, and that null
                                // still reaches setImageUri.
                                modelImageUriGet = ((modelImageUri != null) ? ((ObservableField<java.lang.String>)modelImageUri).get():null);
                }
                // 0xe covers a contactType change, a new model or a full rebind. Re-registering
                // slot 1 moves the listener to the current model's contactType, and a null field
                // passes a null state to setPresence.
                if ((dirtyFlags & 0xeL) != 0) {
        
                                if (mModel != null) {
                                        // read model.contactType
                                        modelContactType = mModel.contactType;
                                }
                                // read model.contactType.get()
                                updateRegistration(1, modelContactType);
                                modelContactTypeGet = ((modelContactType != null) ? ((ObservableField<com.tallerex.mobile2015.contacts.model.PresenceState>)modelContactType).get():null);
                }
        }
        // Name formatting is left to bindContactText, which gets the contact with its printOrder
        // and isNameSwapped flag. The number goes to statusText and the label to detailText.
        if ((dirtyFlags & 0xcL) != 0) {

            SpannableTextBinder.bindContactText(this.nameText, modelContactInfo, modelPrintOrder, modelIsNameSwapped);
            TextViewBindingAdapter.setText(this.statusText, modelNumber);
            TextViewBindingAdapter.setText(this.detailText, modelLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ContactPresenceBinder.setImageUri(this.presenceImage, modelImageUriGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ContactPresenceBinder.setPresence(this.presenceImage, modelContactTypeGet);
        }
        // Only a full rebind attaches the listeners. They read this.mModel at tap time, so a later
        // setModel needs no rewiring.
        if ((dirtyFlags & 0x8L) != 0) {
            this.itemLayout.setOnLongClickListener(this.longClickListener);
            this.itemLayout.setOnClickListener(this.clickListener);            
        }
    }

    /**
     * This is true while any bit is set, including from construction until the first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * It assigns 0x8, which alone reaches all of 0xc, 0xd, 0xe and 0x8.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    /**
     * Calls the delegate's onContactEdited with the model's contactInfo. With no model or no
     * delegate the tap does nothing, and sourceId and the view are not used.
     */
    @Override
    public final void onItemClick(final int sourceId, final View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.tallerex.mobile2015.model.ContactItem model = this.mModel;
        // model.contactInfo
        com.tallerex.mobile2015.contacts.model.Contact modelContactInfo = null;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.delegate != null
        boolean modelDelegateJavaLangObjectNull = false;
        // model.delegate
        com.tallerex.mobile2015.model.ContactActionListener modelDelegate = null;
        modelJavaLangObjectNull = ((model) != (null));
        if (modelJavaLangObjectNull) {
                // read model.contactInfo
                modelContactInfo = model.contactInfo;
                modelDelegate = model.delegate;
                modelDelegateJavaLangObjectNull = ((modelDelegate) != (null));
        }

        if(modelDelegateJavaLangObjectNull) {
        	modelDelegate.onContactEdited(modelContactInfo);
        }
    }
    
    /**
     * Returns the delegate's isContactEditable result for the model's contactInfo, or false when
     * the model or its delegate is null.
     */
    @Override
    public final boolean onItemLongClick(final int sourceId, final View callbackArg_0) {
    	
        // localize variables for thread safety
        // model
    	com.tallerex.mobile2015.model.ContactItem model = this.mModel;
        // model.contactInfo
        com.tallerex.mobile2015.contacts.model.Contact modelContactInfo = null;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.delegate != null
        boolean modelDelegateJavaLangObjectNull = false;
        // model.delegate
        com.tallerex.mobile2015.model.ContactActionListener modelDelegate = null;
        
        // model.delegate.isContactEditable(model.contactInfo)
        boolean modelDelegateIsContactEditableModelContactInfo = false;
        modelJavaLangObjectNull = ((model) != (null));
        if (modelJavaLangObjectNull) {
                // read model.contactInfo
                modelContactInfo = model.contactInfo;
                modelDelegate = model.delegate;
                modelDelegateJavaLangObjectNull = ((modelDelegate) != (null));
        }
        
        if(modelDelegateJavaLangObjectNull) {
            // read model.delegate.isContactEditable(model.contactInfo)
            modelDelegateIsContactEditableModelContactInfo = modelDelegate.isContactEditable(modelContactInfo);
        }
        return modelDelegateIsContactEditableModelContactInfo;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeNameModel(ObservableField<com.tallerex.mobile2015.contacts.model.PresenceState> NameModel, int fieldId) {
        // Slot 1 is model.contactType. Only fieldId 0 sets bit 0x2 and returns true; anything else
        // returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0, model.imageUri, sets bit 0x1.
     */
    private boolean onChangeImageUri(ObservableField<java.lang.String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
