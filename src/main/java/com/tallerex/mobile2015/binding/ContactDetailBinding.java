/*
 * Binds a UserProfileViewModel onto a contact header (presence image, name text, number text) and
 * passes the same model to an included settings-panel binding. The model's six observable fields
 * report changes through onFieldChange, which ORs one bit per field into dirtyFlags under the
 * object's lock. setModel and invalidateAll set wider bits. executeBindings takes and clears those
 * bits, re-reads and re-registers only the fields the set bits call for, pushes the values to the
 * views through binder helpers, and then runs the included binding. A tap on the presence image
 * reaches onItemClick through ClickListener, which calls reconnect on the current model.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;

import com.tallerex.mobile2015.R;

/**
 * Binding for a contact header plus an included settings-panel layout. Bits in dirtyFlags: 0x1
 * model.stopRetrying, 0x2 model.isKeyboardVisible, 0x4 model.phoneNumber, 0x8 model.presenceState, 0x10
 * model.imageUri, 0x20 model.fullName, 0x40 model replaced, 0x80 invalidateAll.
 */
public class ContactDetailBinding extends ContactHeaderBinding implements com.tallerex.mobile2015.ui.listeners.ClickListener.ClickHandler {

    /**
     * Tells mapBindings that the root (slot 0) holds one included layout,
     * elem_profile_setting_panels, whose binding goes into slot 4. The 5 sizes the table for the
     * five slots that the private constructor indexes.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray SPARSE_VIEW_IDS;
    private final com.tallerex.mobile2015.binding.BaseProfileSettingsBinding settingPanels;
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with the invalidate
     * bit alone before any binding pass runs. Every read and write of this field happens inside
     * synchronized (this).
     */
    private long dirtyFlags = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(
                0,
                new String[]{"elem_profile_setting_panels"},
                new int[]{4},
                new int[]{R.layout.elem_profile_setting_panels});
        // No id-to-slot table is given, so the five slots are filled only from the layout's
        // binding markers and the include.
        SPARSE_VIEW_IDS = null;
    }

    /**
     * Created once in the constructor with id 1. It is attached to presenceImage only on a full
     * invalidation, and it calls back into onItemClick.
     */
    private final android.view.View.OnClickListener clickListener;

    public ContactDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The view tree is mapped once into a five-slot array and handed to the private
        // constructor, so every cast below reads from the same snapshot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_VIEW_IDS));
    }

    private ContactDetailBinding(android.databinding.DataBindingComponent bindingComponent,
                                 android.view.View root, Object[] bindings) {
        // 6 is the number of observable local fields, matching ids 0 to 5 used by
        // updateRegistration and onFieldChange. The slots are 0 root layout, 1 presence image, 2
        // name text, 3 number text and 4 the included panel binding.
        super(bindingComponent, root, 6, (android.widget.RelativeLayout) bindings[0],
                (com.tallerex.mobile2015.views.ContactPresenceImage) bindings[1], (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3]);
        // Tags are cleared once mapBindings has used them to find the views.
        this.background.setTag(null);
        this.presenceImage.setTag(null);
        this.settingPanels = (com.tallerex.mobile2015.binding.BaseProfileSettingsBinding) bindings[4];
        // Registering the include as contained ties it to this binding. Its pending state is also
        // checked in hasPendingBindings, and it is executed at the end of executeBindings.
        setContainedBinding(this.settingPanels);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.tallerex.mobile2015.ui.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned rather than OR-ed, because 0x80 alone already satisfies every
        // mask in executeBindings (0xc3, 0xc4, 0xc8, 0xd0, 0xe0, 0xc0 and 0x80), so any pending
        // field bits add nothing.
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        // The include is invalidated as well, so it also recomputes everything on the next pass.
        settingPanels.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked outside the lock, so this binding's monitor is not held while
        // calling into the other binding.
        if (settingPanels.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.model is accepted. Any other id returns false, and a value of the wrong type
        // fails the cast.
        switch (variableId) {
            case com.tallerex.mobile2015.BR.model:
                setModel((com.tallerex.mobile2015.model.UserProfileViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(com.tallerex.mobile2015.model.UserProfileViewModel Model) {
        this.model = Model;
        synchronized (this) {
            // 0x40 is part of every field mask, so a new model, even null, re-reads all six
            // fields, re-registers them against the new model's observables and is passed on to
            // the settings panel.
            dirtyFlags |= 0x40L;
        }
        // Listeners of this binding learn that the model property changed. requestRebind only
        // schedules executeBindings and does not run it now.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // The model is read once into a local, so the null check and the reconnect call see the
        // same object. With a null model the tap does nothing, and position and view are ignored.
        com.tallerex.mobile2015.model.UserProfileViewModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = (model) != (null);

        if (modelJavaLangObjectNull) {
            model.reconnect();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration. Unknown ids report no change.
        switch (localFieldId) {
            // Each case casts to the observable type registered under that id in executeBindings,
            // so the two numberings must stay in step or the cast throws ClassCastException.
            case 0:
                return onChangeModelStopRetrying(
                        (android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelIsKeyboardVisible(
                        (android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeModelPhoneNumber(
                        (android.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeModelPresenceState(
                        (android.databinding.ObservableField<com.tallerex.mobile2015.contacts.model.PresenceState>) object,
                        fieldId);
            case 4:
                return onChangeModelImageUri(
                        (android.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeModelFullName(
                        (android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelStopRetrying(
            android.databinding.ObservableBoolean ModelStopRetrying, int fieldId) {
        // Only fieldId 0, the notification these observables send when their value changes as a
        // whole, marks the bit. Returning true lets the base class schedule a rebind. The five
        // handlers below follow the same pattern with bits 0x2 to 0x20.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIsKeyboardVisible(
            android.databinding.ObservableBoolean ModelIsKeyboardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPhoneNumber(
            android.databinding.ObservableField<String> ModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPresenceState(
            android.databinding.ObservableField<com.tallerex.mobile2015.contacts.model.PresenceState> ModelPresenceState,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelImageUri(
            android.databinding.ObservableField<String> ModelImageUri, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelFullName(
            android.databinding.ObservableField<String> ModelFullName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while the views are
        // updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field name declarations
        com.tallerex.mobile2015.model.UserProfileViewModel model = this.model;
        boolean modelKeyboardVisible = false;
        com.tallerex.mobile2015.contacts.model.PresenceState modelPresenceState = null;
        java.lang.String modelImageUri = null;
        java.lang.String modelFullName = null;
        java.lang.String modelPhoneNumber = null;
        boolean modelStopRetrying = false;

        // 0xff covers bits 0x1 to 0x80. If none is set, no read happens, and because every setter
        // mask below also lies inside 0xff, only the include is executed.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc3 is stopRetrying (0x1), isKeyboardVisible (0x2), model (0x40) and invalidate (0x80).
            // Both booleans are read together because updateAnimation needs both.
            if ((dirtyFlags & 0xc3L) != 0) {
                android.databinding.ObservableBoolean modelStopRetryingField = null;
                android.databinding.ObservableBoolean modelKeyboardVisibleField = null;
                if (model != null) {
                    // read model.stopRetrying
                    modelStopRetryingField = model.stopRetrying;
                    // read model.isKeyboardVisible
                    modelKeyboardVisibleField = model.isKeyboardVisible;
                }
                // Registration runs even when a field is null, replacing whatever was registered
                // under ids 0 and 1 before. This means a null model stops updates from the
                // previous model's observables.
                updateRegistration(0, modelStopRetryingField);
                updateRegistration(1, modelKeyboardVisibleField);
                // With a null model or null field, both booleans stay false, so updateAnimation
                // receives (false, false).
                if (modelStopRetryingField != null) {
                    modelStopRetrying = modelStopRetryingField.get();
                }
                if (modelKeyboardVisibleField != null) {
                    modelKeyboardVisible = modelKeyboardVisibleField.get();
                }
            }
            // Example: a phoneNumber change sets only 0x4. 0x4 & 0xc4 is nonzero, so this block
            // and the numberText setter run, while 0x4 & 0xc3 is 0, so the animation is not
            // touched.
            if ((dirtyFlags & 0xc4L) != 0) {
                android.databinding.ObservableField<java.lang.String> modelPhoneNumberField = null;
                if (model != null) {
                    // read model.phoneNumber
                    modelPhoneNumberField = model.phoneNumber;
                }
                updateRegistration(2, modelPhoneNumberField);
                if (modelPhoneNumberField != null) {
                    modelPhoneNumber = modelPhoneNumberField.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                android.databinding.ObservableField<com.tallerex.mobile2015.contacts.model.PresenceState> modelPresenceStateField = null;
                if (model != null) {
                    // read model.presenceState
                    modelPresenceStateField = model.presenceState;
                }
                updateRegistration(3, modelPresenceStateField);
                if (modelPresenceStateField != null) {
                    modelPresenceState = modelPresenceStateField.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                android.databinding.ObservableField<java.lang.String> modelImageUriField = null;
                if (model != null) {
                    // read model.imageUri
                    modelImageUriField = model.imageUri;
                }
                updateRegistration(4, modelImageUriField);
                if (modelImageUriField != null) {
                    modelImageUri = modelImageUriField.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                android.databinding.ObservableField<java.lang.String> modelFullNameField = null;
                if (model != null) {
                    // read model.fullName
                    modelFullNameField = model.fullName;
                }
                updateRegistration(5, modelFullNameField);
                if (modelFullNameField != null) {
                    modelFullName = modelFullNameField.get();
                }
            }
        }
        // The click listener does not depend on the model, so it is attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
            this.presenceImage.setOnClickListener(clickListener);
        }
        // All three helpers act on the same presenceImage in the order image URI, presence state,
        // animation. When the model is null, each receives null or false.
        if ((dirtyFlags & 0xd0L) != 0) {
            com.tallerex.mobile2015.contacts.binding.ContactPresenceBinder.setImageUri(this.presenceImage, modelImageUri);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            com.tallerex.mobile2015.contacts.binding.ContactPresenceBinder.setPresence(this.presenceImage, modelPresenceState);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            com.tallerex.mobile2015.contacts.binding.ContactPresenceBinder.updateAnimation(this.presenceImage, modelKeyboardVisible, modelStopRetrying);
        }
        // 0xc0 means the panel's model is resent only when the model is replaced or everything is
        // invalidated. Field changes alone do not resend it.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.settingPanels.setModel(model);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelFullName);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, modelPhoneNumber);
        }
        // The include runs last, after setModel has given it the current model, so it binds in the
        // same pass.
        executeBindingsOn(settingPanels);
    }
}
