/*
 * Binds a UserProfileViewModel to a LinearLayout of four ToggleButtons and sends their clicks back
 * to the model. Nine observables on the model are registered in slots 0 to 8. A change to one sets
 * its bit in mDirtyFlags, ViewDataBinding schedules a rebind, and executeBindings re-reads only
 * the dirty values and pushes them into the toggles' checked, enabled and clickable state. A new
 * model (bit 0x200) or invalidateAll (bit 0x400) dirties every group, so every value is re-read
 * and every observable re-registered. mDirtyFlags is the state shared between change notifications
 * and the binding pass, and each access to it happens under synchronized(this).
 */
package com.tallerex.mobile2015.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.tallerex.mobile2015.contacts.binding.ToggleButtonBinder;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.model.UserProfileViewModel;
import com.tallerex.mobile2015.ui.listeners.ClickListener;

/**
 * Each ClickListener created below calls back into onItemClick with the id it was built with, so
 * this class is both the view binding and the click dispatcher.
 */
public class ContactActionsBinding extends BaseProfileSettingsPanelsBinding implements ClickListener.ClickHandler {
    /**
     * There are no included layouts and no id-only views, so mapBindings finds all five views
     * through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The id given to each ClickListener, not the field name, picks the branch in onItemClick:
     * mCallback1 uses id 4 (togglePresence), mCallback2 id 2 (toggleAway), mCallback3 id 3
     * (toggleDoNotDisturb) and mCallback4 id 1 (toggleAvailable).
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    /**
     * Bits 0x1 to 0x100 stand for observable slots 0 to 8, 0x200 for a new model and 0x400 for a
     * full refresh. The invalidateAll call at the end of the constructor replaces the -1 start
     * value with 0x400.
     */
    private long mDirtyFlags = -1;

    public ContactActionsBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of binding indices: index 0 is the root LinearLayout and indices 1
        // to 4 are the toggles, in the order the super call casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContactActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of observable slots, matching the updateRegistration ids 0 to 8 and the
        // cases in onFieldChange.
        super(bindingComponent, root, 9
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ToggleButton) bindings[1]
                , (android.widget.ToggleButton) bindings[2]
                , (android.widget.ToggleButton) bindings[3]
                , (android.widget.ToggleButton) bindings[4]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.panelLayout.setTag(null);
        this.toggleOne.setTag(null);
        this.toggleTwo.setTag(null);
        this.toggleThree.setTag(null);
        this.toggleFour.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 1);
        // Runs last so that all four listeners exist before the first executeBindings installs
        // them.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or one of its observables is null, so the toggles
        // are bound unchecked and not clickable, and the presence binder gets null and false.
        boolean isDoNotDisturb = false;
        boolean isAvailable = false;
        boolean manualOfflineMode = false;
        boolean stopRetrying = false;
        PresenceState presenceState = null;
        boolean isPopupAllowed = false;
        boolean isRingingMuted = false;
        boolean isNotificationAllowed = false;
        boolean isAway = false;
        UserProfileViewModel model = this.model;

        // 0x7ff covers all eleven bits. Each inner mask is its own slot bit plus 0x600, so a model
        // swap or a full refresh re-reads every value. For example, a change to isAway sets only
        // 0x100, so only the 0x700 group runs and only toggleTwo's checked state is rebound.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableBoolean isDoNotDisturbObj = null;
                if (model != null) {
                    isDoNotDisturbObj = model.isDoNotDisturb;
                }
                // The slot number must match its case in onFieldChange; passing null when the
                // model is null drops the listener on the old observable.
                updateRegistration(0, isDoNotDisturbObj);
                if (isDoNotDisturbObj != null) {
                    isDoNotDisturb = isDoNotDisturbObj.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableBoolean isAvailableObj = null;
                if (model != null) {
                    isAvailableObj = model.isAvailable;
                }
                updateRegistration(1, isAvailableObj);
                if (isAvailableObj != null) {
                    isAvailable = isAvailableObj.get();
                }
            }
            // The three values are read as one group because setEnabledForPresence needs all of
            // them, so a change to any one of them (0x4, 0x8 or 0x10) re-reads all three.
            if ((dirtyFlags & 0x61cL) != 0) {
                ObservableBoolean manualOfflineModeObj = null;
                ObservableBoolean stopRetryingObj = null;
                ObservableField<PresenceState> presenceStateObj = null;
                if (model != null) {
                    manualOfflineModeObj = model.manualOfflineMode;
                    stopRetryingObj = model.stopRetrying;
                    presenceStateObj = model.presenceState;
                }
                updateRegistration(2, manualOfflineModeObj);
                updateRegistration(3, stopRetryingObj);
                updateRegistration(4, presenceStateObj);
                if (manualOfflineModeObj != null) {
                    manualOfflineMode = manualOfflineModeObj.get();
                }
                if (stopRetryingObj != null) {
                    stopRetrying = stopRetryingObj.get();
                }
                if (presenceStateObj != null) {
                    presenceState = presenceStateObj.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableBoolean isPopupAllowedObj = null;
                if (model != null) {
                    isPopupAllowedObj = model.isPopupAllowed;
                }
                updateRegistration(5, isPopupAllowedObj);
                if (isPopupAllowedObj != null) {
                    isPopupAllowed = isPopupAllowedObj.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableBoolean isRingingMutedObj = null;
                if (model != null) {
                    isRingingMutedObj = model.isRingingMuted;
                }
                updateRegistration(6, isRingingMutedObj);
                if (isRingingMutedObj != null) {
                    isRingingMuted = isRingingMutedObj.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableBoolean isNotificationAllowedObj = null;
                if (model != null) {
                    isNotificationAllowedObj = model.isNotificationAllowed;
                }
                updateRegistration(7, isNotificationAllowedObj);
                if (isNotificationAllowedObj != null) {
                    isNotificationAllowed = isNotificationAllowedObj.get();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableBoolean isAwayObj = null;
                if (model != null) {
                    isAwayObj = model.isAway;
                }
                updateRegistration(8, isAwayObj);
                if (isAwayObj != null) {
                    isAway = isAwayObj.get();
                }
            }
        }
        if ((dirtyFlags & 0x602L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleOne, isAvailable);
        }
        if ((dirtyFlags & 0x61cL) != 0) {
            // All four toggles take their enabled state from the same three values.
            ToggleButtonBinder.setEnabledForPresence(this.toggleOne, presenceState, stopRetrying, manualOfflineMode);
            ToggleButtonBinder.setEnabledForPresence(this.toggleTwo, presenceState, stopRetrying, manualOfflineMode);
            ToggleButtonBinder.setEnabledForPresence(this.toggleThree, presenceState, stopRetrying, manualOfflineMode);
            ToggleButtonBinder.setEnabledForPresence(this.toggleFour, presenceState, stopRetrying, manualOfflineMode);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // setOnClick installs the listener and sets the view's clickable flag. toggleOne's
            // clickable state follows isRingingMuted, toggleTwo's follows isPopupAllowed and
            // toggleThree's follows isNotificationAllowed.
            ViewBindingAdapter.setOnClick(this.toggleOne, mCallback4, isRingingMuted);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleTwo, isAway);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ViewBindingAdapter.setOnClick(this.toggleTwo, mCallback2, isPopupAllowed);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleThree, isDoNotDisturb);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            ViewBindingAdapter.setOnClick(this.toggleThree, mCallback3, isNotificationAllowed);
        }
        // The toggleFour listener does not depend on the model, so it is set only on a full
        // refresh (0x400) and not when the model is replaced.
        if ((dirtyFlags & 0x400L) != 0) {
            this.toggleFour.setOnClickListener(mCallback1);
        }
        // Only presenceState feeds this call, so 0x610 leaves out the stopRetrying and
        // manualOfflineMode bits even though they share the read group above.
        if ((dirtyFlags & 0x610L) != 0) {
            ToggleButtonBinder.setCheckedForPresence(this.toggleFour, presenceState);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x400 alone is enough: every mask in
            // executeBindings includes it.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, for example from invalidateAll until the next
     * executeBindings clears the snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot given to updateRegistration, and each handler ORs in bit 1 << slot;
     * slot 6 (isRingingMuted), for example, gives 0x40. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActionFlag1(((ObservableBoolean) object), fieldId);
            case 1:
                return onChangeActionFlag2(((ObservableBoolean) object), fieldId);
            case 2:
                return onChangeActionFlag4(((ObservableBoolean) object), fieldId);
            case 3:
                return onChangeActionFlag8(((ObservableBoolean) object), fieldId);
            case 4:
                return onChangeActionList(((ObservableField<PresenceState>) object), fieldId);
            case 5:
                return onChangeActionFlag20(((ObservableBoolean) object), fieldId);
            case 6:
                return onChangeActionState(((ObservableBoolean) object), fieldId);
            case 7:
                return onChangeActionFlag80(((ObservableBoolean) object), fieldId);
            case 8:
                return onChangeActionFlag100(((ObservableBoolean) object), fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-value change that ObservableBoolean and ObservableField report on
     * set. Returning true tells ViewDataBinding to schedule a rebind, and every handler below
     * follows the same pattern.
     */
    private boolean onChangeActionFlag1(ObservableBoolean actionFlag1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionFlag2(ObservableBoolean actionFlag2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionFlag4(ObservableBoolean actionFlag4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionFlag8(ObservableBoolean actionFlag8, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionList(ObservableField<PresenceState> actionList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionFlag20(ObservableBoolean actionFlag20, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionState(ObservableBoolean actionState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionFlag80(ObservableBoolean actionFlag80, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionFlag100(ObservableBoolean actionFlag100, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The id carried by the clicked ClickListener selects the model action. With no model the
     * click does nothing; callbackArg0 only holds that null check.
     */
    @Override
    public final void onItemClick(int id, View view) {
        boolean callbackArg0 = false;
        UserProfileViewModel model = this.model;
        switch (id) {
            case 4:
                callbackArg0 = (model != null);
                if (callbackArg0) {
                    model.togglePresence();
                }
                break;
            case 3:
                callbackArg0 = (model != null);
                if (callbackArg0) {
                    model.toggleDoNotDisturb();
                }
                break;
            case 2:
                callbackArg0 = (model != null);
                if (callbackArg0) {
                    model.toggleAway();
                }
                break;
            case 1:
                callbackArg0 = (model != null);
                if (callbackArg0) {
                    model.toggleAvailable();
                }
                break;

        }
    }

    /**
     * Only BR.model is accepted; any other id returns false, so the caller knows this layout has
     * no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.tallerex.mobile2015.BR.model:
                setModel((UserProfileViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * The model is stored before the flag is set and the rebind requested, because executeBindings
     * reads this.model when it runs. Bit 0x200 is in every group mask, so all nine observables are
     * re-registered against the new model and read.
     */
    @Override
    public void setModel(UserProfileViewModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

}
