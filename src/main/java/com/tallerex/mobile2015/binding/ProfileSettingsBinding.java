/*
 * Binds a UserProfileViewModel to a profile settings screen and hands the same model to an
 * included panel binding. Three observable forwarding flags drive the status row's background and
 * its title and subtitle texts, and an observable status message fills the edit field. Field
 * callbacks and setModel set bits in mDirtyFlags. executeBindings re-reads only what those bits
 * cover, refreshes the views, then runs the included binding. Tapping the status row calls
 * onItemClick, which toggles a forwarding setting on the model.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.contacts.binding.ForwardingBinder;
import com.tallerex.mobile2015.model.UserProfileViewModel;
import com.tallerex.mobile2015.ui.listeners.ClickListener;

public class ProfileSettingsBinding extends BaseProfileSettingsBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen views are mapped. The layout at index 0 includes one layout whose root lands at
        // index 5 and becomes statusBox.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"elem_profile_setting_panels_status_box"},
            new int[] {5}, new int[] {R.layout.elem_profile_setting_panels_status_box});
        // Views without binding tags are found by id and placed at indices 6 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_setting_panels_speech_image, 6);
        sViewsWithIds.put(R.id.profile_setting_panels_status_message__box, 7);
        sViewsWithIds.put(R.id.profile_setting_panels_profile_forwarding_wrapper, 8);
        sViewsWithIds.put(R.id.profile_setting_panels_profile_forwarding_img, 9);
        sViewsWithIds.put(R.id.profile_setting_panels_forwarding_button, 10);
        sViewsWithIds.put(R.id.profile_setting_panels_forwarding_status_txt_wrapper, 11);
        sViewsWithIds.put(R.id.profile_setting_panels_forwarding_image, 12);
    }
    
    /**
     * Bits: 0x1 forward-all, 0x2 busy, 0x4 no-reply, 0x8 status message, 0x10 new model, 0x20 full
     * invalidation.
     */
    private long mDirtyFlags = -1;
    /**
     * The included panel binding gets this binding's model and is invalidated, checked for pending
     * work and executed together with this one.
     */
    private final BaseProfileSettingsPanelsBinding statusBox;
    private final View.OnClickListener mForwardingClickListener;
    public ProfileSettingsBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 1 callback. Only fieldId 0 sets the busy bit, and returning true asks for a rebind.
     */
    private boolean onForwardingBusyChanged(ObservableBoolean ForwardingBusy, int fieldId) {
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
     * Slot 2 callback for the no-reply flag, bit 0x4.
     */
    private boolean onForwardingNoReplyChanged(ObservableBoolean ForwardingNoReply, int fieldId) {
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
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.tallerex.mobile2015.BR.model:
                setModel((UserProfileViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(UserProfileViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
	ObservableBoolean forwardingAll = null;
	ObservableBoolean forwardingBusy = null;
	ObservableBoolean forwardingNoReply = null;
	boolean androidDatabindingViewModelSettingsForwardingUiStatusNoReplyGet = false;
	ObservableField<java.lang.String> androidDatabindingViewModelStatusMessage = null;
	java.lang.String androidDatabindingViewModelStatusMessageGet = null;
	boolean androidDatabindingViewModelSettingsForwardingUiStatusBusyGet = false;
	boolean androidDatabindingViewModelSettingsForwardingUiStatusAllGet = false;
        UserProfileViewModel uipsViewModel = model;

        if ((dirtyFlags & 0x3fL) != 0) {

            // The three forwarding flags are read and re-registered together because the title and
            // subtitle need all three. With a null model they stay false and the slots are
            // cleared.
            if ((dirtyFlags & 0x37L) != 0) {

                if (uipsViewModel != null) {
                    // read model.forwardingAll
                    forwardingAll = uipsViewModel.isForwardAllCallsOn;
                    // read model.forwardingBusy
                    forwardingBusy = uipsViewModel.isForwardBusyOn;
                    // read model.forwardingNoReply
                    forwardingNoReply = uipsViewModel.isForwardNoReplyOn;
                }
                updateRegistration(0, forwardingAll);
                updateRegistration(1, forwardingBusy);
                updateRegistration(2, forwardingNoReply);

                if (forwardingAll != null) {
                    // read model.forwardingAll.get()
                    androidDatabindingViewModelSettingsForwardingUiStatusAllGet = forwardingAll.get();
                }
                if (forwardingBusy != null) {
                    // read model.forwardingBusy.get()
                    androidDatabindingViewModelSettingsForwardingUiStatusBusyGet = forwardingBusy.get();
                }
                if (forwardingNoReply != null) {
                    // read model.forwardingNoReply.get()
                    androidDatabindingViewModelSettingsForwardingUiStatusNoReplyGet = forwardingNoReply.get();
                }
            }
            // The status message is read from the model's userMessage and watched in slot 3.
            if ((dirtyFlags & 0x38L) != 0) {

                if (uipsViewModel != null) {
                    // read model.statusMessage
                    androidDatabindingViewModelStatusMessage = uipsViewModel.userMessage;
                }
                updateRegistration(3, androidDatabindingViewModelStatusMessage);

                if (androidDatabindingViewModelStatusMessage != null) {
                    // read model.statusMessage.get()
                    androidDatabindingViewModelStatusMessageGet = androidDatabindingViewModelStatusMessage.get();
                }
            }
        }
        // statusBox gets the model only when the model is replaced or on full invalidation, not
        // when a single observable field changes.
        if ((dirtyFlags & 0x30L) != 0) {

            this.statusBox.setModel(uipsViewModel);
        }
        // The click listener is attached only on full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.statusLayout.setOnClickListener(mForwardingClickListener);
        }
        // The background depends only on forward-all, so a change to busy or no-reply alone (0x2
        // or 0x4) skips this call.
        if ((dirtyFlags & 0x31L) != 0) {

            ForwardingBinder.setHangupBackground(this.statusLayout, androidDatabindingViewModelSettingsForwardingUiStatusAllGet);
        }
        // With dirtyFlags 0x2 after a busy change, 0x37 matches, so all three flags were re-read
        // above. If forward-all is false, busy is true and no-reply is false, each binder receives
        // false, false, true in the order all, no-reply, busy.
        if ((dirtyFlags & 0x37L) != 0) {

            ForwardingBinder.setForwardingText(this.titleText, androidDatabindingViewModelSettingsForwardingUiStatusAllGet, androidDatabindingViewModelSettingsForwardingUiStatusNoReplyGet, androidDatabindingViewModelSettingsForwardingUiStatusBusyGet);
            ForwardingBinder.setForwardingStatus(this.subtitleText, androidDatabindingViewModelSettingsForwardingUiStatusAllGet, androidDatabindingViewModelSettingsForwardingUiStatusNoReplyGet, androidDatabindingViewModelSettingsForwardingUiStatusBusyGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.statusMessageEdit, androidDatabindingViewModelStatusMessageGet);
        }
        // Runs the included binding's pending work at the end of every pass, after its model may
        // have been set above.
        executeBindingsOn(statusBox);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        statusBox.invalidateAll();
        requestRebind();
    }
    /**
     * localFieldCount 4 matches slots 0 to 3. Views 1 to 4 come from binding tags and 6 to 12 from
     * ids, and only the tagged views have their tags cleared.
     */
    private ProfileSettingsBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 4
            , (LinearLayout) views[0], (LinearLayout) views[2]
            , (RelativeLayout) views[10], (ImageView) views[12]
            , (TextView) views[4], (TextView) views[3]
            , (LinearLayout) views[11], (ImageView) views[9]
            , (RelativeLayout) views[8], (ImageView) views[6]
            , (LinearLayout) views[7], (EditText) views[1]
            );
        this.profileLayout.setTag(null);
        this.statusBox = (BaseProfileSettingsPanelsBinding) views[5];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.statusBox);
        this.statusLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusMessageEdit.setTag(null);
        setRootTag(root);
        // Id 1 is passed, but onItemClick ignores the flag.
        this.mForwardingClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int flag, View unusedView) {
        UserProfileViewModel modelViewModel = model;

        boolean modelViewModelFireForwardingClickFalse = false;


        modelViewModelFireForwardingClickFalse = (modelViewModel) != (null);
        if (modelViewModelFireForwardingClickFalse) {
            modelViewModel.toggleForwardBusy();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onForwardingAllChanged((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onForwardingBusyChanged((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onForwardingNoReplyChanged((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onStatusMessageChanged((ObservableField<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }
    /**
     * Slot 0 callback for forward-all, bit 0x1.
     */
    private boolean onForwardingAllChanged(ObservableBoolean ForwardingAll, int fieldId) {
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
    /**
     * Slot 3 callback for the status message, bit 0x8.
     */
    private boolean onStatusMessageChanged(ObservableField<java.lang.String> StatusMessage, int fieldId) {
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
