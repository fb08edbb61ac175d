/*
 * Binds one ContactDetail to a row holding a number text, a favourite toggle, an action icon and a
 * container, and routes taps on those views back to the model. setModel stores the model, marks a
 * dirty bit and asks for a rebind; executeBindings later copies the model's flags and phone number
 * into the views. Each click listener carries an integer id that onItemClick switches on, so the
 * ids given in the constructor must match the cases there. The dirty bits live in mDirtyFlags
 * under the instance lock, and executeBindings clears them as it takes them.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.model.ContactDetail;
import com.tallerex.mobile2015.ui.listeners.ClickListener;
import com.tallerex.mobile2015.ui.listeners.LongClickListener;

public class CallBinding extends BaseCallBinding implements ClickListener.ClickHandler,
        LongClickListener.LongClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means a new model was set and 0x2 means a full invalidation. The initial -1 is
     * overwritten to 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    /**
     * Built once in the constructor and attached only during a full invalidation, because the
     * handlers read the current model when fired instead of capturing one.
     */
    private final View.OnClickListener mActionClickListener;
    private final View.OnLongClickListener mLongClickListener;
    private final View.OnClickListener mToggleClickListener;
    private final View.OnClickListener mContainerClickListener;
    /**
     * mapBindings collects four tagged views from the layout into an array indexed 0 to 3, which
     * the private constructor casts to the view fields.
     */
    public CallBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.tallerex.mobile2015.BR.model:
                setModel((ContactDetail) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(ContactDetail Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int flag, View unusedView) {
        switch (flag) {
            case 1: {
                ContactDetail modelViewModel = model;

                boolean modelViewModelFireCallBooleanFalse = false;


                // On a container tap, the model's delegate, if it has one, is told about this
                // detail's phone number.
                modelViewModelFireCallBooleanFalse = (modelViewModel) != (null);
                if (modelViewModelFireCallBooleanFalse) {
                    // read model.delegate
                    ContactDetail.ContactDetailDelegate modelViewModelDelegate = modelViewModel.delegate;
                    if (modelViewModelDelegate != null) {
                        modelViewModelDelegate.onDetailChanged(modelViewModel.detailsMode);
                    }
                }
                break;
            }
            // On a toggle tap, the model is asked to add a detail.
            case 3: {
                ContactDetail modelViewModel1 = model;

                boolean modelViewModel1FireCallBooleanFalse = false;


                modelViewModel1FireCallBooleanFalse = (modelViewModel1) != (null);
                if (modelViewModel1FireCallBooleanFalse) {
                    modelViewModel1.addDetail();
                }
                break;
            }
            // On an action icon tap, the model is asked to remove a detail. This is the last case,
            // so it needs no break.
            case 4: {
                ContactDetail modelViewModel2 = model;

                boolean modelViewModel2FireCallBooleanFalse = false;


                modelViewModel2FireCallBooleanFalse = (modelViewModel2) != (null);
                if (modelViewModel2FireCallBooleanFalse) {
                    modelViewModel2.removeDetail();
                }
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactDetail modelViewModel = model;
        java.lang.String modelViewModelDisplayNumber = null;
        boolean modelViewModelFavorite = false;
        Drawable modelViewModelPdImage = null;
        int android_databinding_viewBooleanModelViewModelVisibleViewVISIBLEViewINVISIBLE = 0;
        int android_databinding_viewBooleanModelViewModelPrimaryViewVISIBLEViewINVISIBLE = 0;
        boolean modelViewModelPrimary = false;
        boolean modelViewModelEditable = false;
        boolean modelViewModelVisible = false;
        PhoneNumber modelViewModelPhoneNumber = null;

        // A new model (0x1) or a full invalidation (0x2) recomputes every view value. With a null
        // model the defaults stay: an empty number, an unchecked and invisible toggle, the grey
        // mail icon and an invisible action icon.
        if ((dirtyFlags & 0x3L) != 0) {


                if (modelViewModel != null) {
                    // read model.primary
                    modelViewModelPrimary = modelViewModel.isPrimary;
                    // read model.editable
                    modelViewModelEditable = modelViewModel.isEditable;
                    // read model.visible
                    modelViewModelVisible = modelViewModel.isVisible;
                    // read model.phoneNumber
                    modelViewModelPhoneNumber = modelViewModel.detailsMode;
                }


            if((dirtyFlags & 0x3L) != 0) {
                    if (modelViewModelPrimary) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if (modelViewModelEditable) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if (modelViewModelVisible) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
            }

                // read model.primary ? View.VISIBLE : View.INVISIBLE
                android_databinding_viewBooleanModelViewModelPrimaryViewVISIBLEViewINVISIBLE = ((modelViewModelPrimary) ? (View.VISIBLE) : (View.INVISIBLE));

                // read model.editable ? contact_detail_call_grey : contact_detail_mail_grey
                modelViewModelPdImage = modelViewModelEditable
                    ? (getDrawableFromResource(this.actionIcon, R.drawable.contact_detail_call_grey))
                    : (getDrawableFromResource(this.actionIcon, R.drawable.contact_detail_mail_grey));

                // read model.visible ? View.VISIBLE : View.INVISIBLE
                android_databinding_viewBooleanModelViewModelVisibleViewVISIBLEViewINVISIBLE = modelViewModelVisible
                    ? (View.VISIBLE)
                    : (View.INVISIBLE);

                // The number text and the favourite state both come from the detail's PhoneNumber;
                // when it is null they remain null and false.
                if (modelViewModelPhoneNumber != null) {
                    // read model.phoneNumber.favorite
                    modelViewModelFavorite = modelViewModelPhoneNumber.isFavorite();
                    // read model.phoneNumber.displayNumber
                    modelViewModelDisplayNumber = modelViewModelPhoneNumber.getNumber();
                }
        }
        // For example, a model with isPrimary true, isEditable false and isVisible true shows the
        // toggle, sets the grey mail drawable and makes the action icon visible.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, modelViewModelDisplayNumber);
            CompoundButtonBindingAdapter.setChecked(this.callToggle, modelViewModelFavorite);
            this.callToggle.setVisibility(android_databinding_viewBooleanModelViewModelPrimaryViewVISIBLEViewINVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(this.actionIcon, modelViewModelPdImage);
            this.actionIcon.setVisibility(android_databinding_viewBooleanModelViewModelVisibleViewVISIBLEViewINVISIBLE);
        }
        // Listeners are attached only on a full invalidation, not on every model change, since
        // they look up model when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.callToggle.setOnClickListener(mToggleClickListener);
            this.actionIcon.setOnClickListener(mActionClickListener);
            this.actionContainer.setOnClickListener(mContainerClickListener);
            this.actionContainer.setOnLongClickListener(mLongClickListener);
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Index 0 is the container root, 1 the number text, 2 the toggle and 3 the action icon.
     * localFieldCount is 0 because no observable field of the model is watched.
     */
    private CallBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0
            , (TextView) views[1], (ToggleButton) views[2]
            , (ImageView) views[3], (LinearLayout) views[0]
            );
        // Clearing the tags removes the binding markers mapBindings used to find the views, and
        // setRootTag links the root view back to this binding.
        this.nameText.setTag(null);
        this.callToggle.setTag(null);
        this.actionIcon.setTag(null);
        this.actionContainer.setTag(null);
        setRootTag(root);
        // The ids 4, 3 and 1 must match the onItemClick cases. The long-click id is not read by
        // onItemLongClick.
        this.mActionClickListener = new ClickListener(this, 4);
        this.mLongClickListener = new LongClickListener(this, 2);
        this.mToggleClickListener = new ClickListener(this, 3);
        this.mContainerClickListener = new ClickListener(this, 1);
        // Marks the binding dirty so the first pass after construction fills in the views and
        // attaches the listeners.
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean onItemLongClick(int flag, View unusedView) {

        ContactDetail modelViewModel = model;

        ContactDetail.ContactDetailDelegate modelViewModelDelegate = null;
        boolean modelViewModelDelegateOnNumberLongClick = false;


        if (modelViewModel != null) {

            // read model.delegate
            modelViewModelDelegate = modelViewModel.delegate;

            if (modelViewModelDelegate != null) {

                // read model.delegate.onNumberLongClick(model.phoneNumber)
                modelViewModelDelegateOnNumberLongClick = modelViewModelDelegate.isDetailSelected(modelViewModel.detailsMode);
            }
        }
        return modelViewModelDelegateOnNumberLongClick;
    }
}
