/*
 * Binds a RecentCallsViewModel to the recent-calls screen. The screen has header and action rows,
 * filter and edit toggles, call, video and chat buttons, a progress bar, an empty-state text and a
 * RecyclerView. Six model observables are registered in slots 0 to 5. A change in any of them sets
 * a matching bit in mDirtyFlags and requests a rebind, and setModel and invalidateAll set their
 * own bits. executeBindings takes and clears those bits, recomputes only the values whose masks
 * overlap them, and writes the values to the views. Taps on five views come back through numbered
 * ClickListener objects into onItemClick, which forwards them to the current model.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.adapters.RecentsAdapter2;
import com.tallerex.mobile2015.ui.listeners.ClickListener;
import com.tallerex.mobile2015.calls.recent.RecentCall;
import com.tallerex.mobile2015.calls.recent.RecentCallsViewModel;
import com.tallerex.mobile2015.contacts.binding.ButtonColorBinder;
import com.tallerex.mobile2015.contacts.binding.ListViewBinder;
import com.tallerex.mobile2015.contacts.binding.ToastBinder;

import java.util.List;

/**
 * Bits 0x1 to 0x20 follow slots 0 to 5: expandedState, pendingCount, selecting, items,
 * hasSelectedItems and autoSelect. Bit 0x40 marks a new model and 0x80 a full rebind. A mask such
 * as 0xc1 therefore means "this slot changed, or a new model was set, or a full rebind is
 * pending".
 */
public class CallLogBinding extends RecentsFragmentBinding implements ClickListener.ClickHandler {
	
    /**
     * Both are null, so mapBindings gets no included layouts and no extra id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final AppCompatImageButton chatButton;
    private final LinearLayout contentLayout;
    private final TextView emptyText;
    private final LinearLayout actionLayout;

    private final Button callButton;

    private final Button videoButton;
    
    /**
     * The source ids given to the listeners are 1 filterToggle, 2 editToggle, 3 callButton, 4
     * videoButton and 5 chatButton, as wired in the 0x80 branch of executeBindings. onItemClick
     * switches on these ids.
     */
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    
    // variables
    private long mDirtyFlags = -1;
    private final View.OnClickListener clickListener1;
	private final View.OnClickListener clickListener5;	
    
    
	public CallLogBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings returns an 11-entry view array. The private constructor picks each view by
        // index, so those indices must stay paired with the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
	

	private CallLogBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The superclass reserves six local observable slots (0 to 5) and stores the five views
        // passed here, which are then reached as this.filterToggle and the like.
        super(bindingComponent, root, 6,
              (ToggleButton) bindings[2] /*filterToggle*/,
              (LinearLayout) bindings[1] /*headerLayout*/,
              (ToggleButton) bindings[3] /*editToggle*/,
              (ProgressBar) bindings[10] /*progressBar*/,
              (RecyclerView) bindings[8] /*recentsList*/
              );
        // Each view's tag is cleared once the view has been located, and setRootTag associates the
        // root view with this binding.
        this.filterToggle.setTag(null);
        this.headerLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.actionLayout = (LinearLayout) bindings[4];
        this.actionLayout.setTag(null);
        this.callButton = (Button) bindings[5];
        this.callButton.setTag(null);
        this.videoButton = (Button) bindings[6];
        this.videoButton.setTag(null);
        this.chatButton = (AppCompatImageButton) bindings[7];
        this.chatButton.setTag(null);
        this.emptyText = (TextView) bindings[9];
        this.emptyText.setTag(null);

        this.editToggle.setTag(null);
        this.progressBar.setTag(null);
        this.recentsList.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener5 = new ClickListener(this, 5);    
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener3 = new ClickListener(this, 3);    
        // invalidateAll replaces the initial -1 with 0x80 and requests the first rebind. That
        // first pass therefore also attaches the listeners, the progress tint and the divider.
        invalidateAll();
    }
	

	/**
	 * Slot numbers here must match the updateRegistration calls in executeBindings. Each handler
	 * only sets its slot's bit, whatever its name says, and an unknown slot returns false.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledState(
            (ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCallCount(
            (ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeSelectedState(
            (ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeItems(
            (ObservableField<List<RecentCall>>) object, fieldId);
            case 4 :
                return onChangeLoadingState(
            (ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeEmptyState(
            (ObservableBoolean) object, fieldId);
        }
        return false;
    }
	
    /**
     * Only BR.model is accepted; any other variable id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.tallerex.mobile2015.BR.model:
                setModel((RecentCallsViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 0x40 reaches every 0xc? mask, so all model-derived values are re-read on the next pass,
     * but the 0x80-only setup is not repeated. A null model unregisters every slot and leaves the
     * false branches on the views, for example actionLayout GONE and headerLayout VISIBLE.
     */
    @Override
    public void setModel(@Nullable final RecentCallsViewModel Model) {
        this.recentsModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
    	// The bits are copied and cleared under the lock. A change that arrives during the pass
    	// sets fresh bits and triggers another rebind instead of being lost.
    	long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecentCallsViewModel model = this.recentsModel;
        Integer modelPendingCountGet = null;
        int actionLayoutVisibility = 0;
        int headerLayoutVisibility = 0;
        boolean modelItemsGetIsEmpty = false;
        boolean modelHasSelectedItemsGet = false;
        boolean modelExpandedStateGet = false;
        ObservableBoolean modelExpandedState = null;
        List<RecentCall> modelItemsGet = null;
        LinearLayoutManager modelLayoutManager = null;
        RecentsAdapter2 modelAdapter = null;
        boolean modelAutoSelectEnabled = false;
        int recentsListVisibility = 0;
        int progressBarVisibility = 0;
        boolean modelAutoSelectGet = false;
        boolean modelAutoSelectGetNot = false;
        int filterToggleTextColor = 0;
        int editToggleTextColor = 0;
        String emptyTextText = null;

        // Of the bits above 0xff that the branches below add to the local copy, only 0x200 (items
        // empty) is read again later, to choose the empty-text path.
        if ((dirtyFlags & 0xffL) != 0) {
            // Adapter, layout manager and autoSelectEnabled are plain fields, not observables.
            // They are read only on a new model or a full rebind, and they stay null or false when
            // there is no model.
            if ((dirtyFlags & 0xc0L) != 0 && model != null) {
                // read model.autoSelectEnabled
                modelAutoSelectEnabled = model.autoSelectEnabled;
                // read model.adapter
                modelAdapter = model.adapter;
                // read model.layoutManager
                modelLayoutManager = model.layoutManager;
            }

            // Re-registering slot 0 on each pass keeps the listener on the current model's
            // expandedState. When expandedState is true the progress bar is VISIBLE; when it is
            // false the bar is GONE.
            if ((dirtyFlags & 0xc1L) != 0) {
                // read model.expandedState
                modelExpandedState = ((model != null) ? model.expandedState : null);
                updateRegistration(0, modelExpandedState);
                if (modelExpandedState != null) {
                    // read model.expandedState.get()
                    modelExpandedStateGet = modelExpandedState.get();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (modelExpandedStateGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                progressBarVisibility = ((modelExpandedStateGet) ? View.VISIBLE : View.GONE);
            }
            // Only the value is fetched here. It is handed to ToastBinder under the same 0xc2
            // mask, so a new model or a full rebind passes the count again even if it did not
            // change.
            if ((dirtyFlags & 0xc2L) != 0) {
                // read model.pendingCount
                ObservableField<Integer> modelPendingCount = ((model != null) ? model.pendingCount : null);
                updateRegistration(1, modelPendingCount);
                if (modelPendingCount != null) {
                    // read model.pendingCount.get()
                    modelPendingCountGet = modelPendingCount.get();
                }
            }
            // selecting swaps the two rows: true gives actionLayout VISIBLE and headerLayout GONE,
            // false the reverse, so exactly one row is shown.
            if ((dirtyFlags & 0xc4L) != 0) {
                // read model.selecting
                ObservableBoolean modelSelecting = ((model != null) ? model.selecting : null);
                updateRegistration(2, modelSelecting);
                boolean modelSelectingGet = false;
                if (modelSelecting != null) {
                    // read model.selecting.get()
                    modelSelectingGet = modelSelecting.get();
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (modelSelectingGet) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }
                actionLayoutVisibility = ((modelSelectingGet) ? View.VISIBLE : View.GONE);
                headerLayoutVisibility = ((modelSelectingGet) ? View.GONE : View.VISIBLE);
            }
            // 0xc9 includes the expandedState bit 0x1 because the empty text depends on both items
            // and expandedState. A null model or null list counts as not empty, so the list stays
            // visible and the empty text hidden.
            if ((dirtyFlags & 0xc9L) != 0) {
                // read model.items
                ObservableField<List<RecentCall>> modelItems = ((model != null) ? model.items : null);
                updateRegistration(3, modelItems);
                if (modelItems != null) {
                    // read model.items.get()
                    modelItemsGet = modelItems.get();
                }
                if (modelItemsGet != null) {
                    // read model.items.get().isEmpty()
                    modelItemsGetIsEmpty = modelItemsGet.isEmpty();
                }
                if ((dirtyFlags & 0xc9L) != 0) {
                    if (modelItemsGetIsEmpty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // The list's visibility depends on items alone, so it uses 0xc8 without the
                // expandedState bit. For example, an empty list gives GONE.
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (modelItemsGetIsEmpty) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    // read model.items.get().isEmpty() ? View.GONE : View.VISIBLE
                    recentsListVisibility = ((modelItemsGetIsEmpty) ? View.GONE : View.VISIBLE);
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // read model.hasSelectedItems
                ObservableBoolean modelHasSelectedItems = ((model != null) ? model.hasSelectedItems : null);
                updateRegistration(4, modelHasSelectedItems);
                if (modelHasSelectedItems != null) {
                    // read model.hasSelectedItems.get()
                    modelHasSelectedItemsGet = modelHasSelectedItems.get();
                }
            }
            // autoSelect drives both toggles as a pair. filterToggle is checked and White when
            // autoSelect is true, editToggle when it is false, and the unchecked toggle is
            // Sea_Blue. autoSelect also picks the empty-text string: no_recent_calls_text for
            // true, no_missed_calls_text for false.
            if ((dirtyFlags & 0xe0L) != 0) {
                // read model.autoSelect
                ObservableBoolean modelAutoSelect = ((model != null) ? model.autoSelect : null);
                updateRegistration(5, modelAutoSelect);
                if (modelAutoSelect != null) {
                    // read model.autoSelect.get()
                    modelAutoSelectGet = modelAutoSelect.get();
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (modelAutoSelectGet) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                // read model.autoSelect.get() ? @color/White : @color/Sea_Blue
                filterToggleTextColor = ViewDataBinding.getColorFromResource(this.filterToggle,
                        modelAutoSelectGet ? R.color.White : R.color.Sea_Blue);
                emptyTextText = modelAutoSelectGet
                        ? emptyText.getResources().getString(R.string.no_recent_calls_text)
                        : emptyText.getResources().getString(R.string.no_missed_calls_text);
                // read !model.autoSelect.get()
                modelAutoSelectGetNot = !modelAutoSelectGet;
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (modelAutoSelectGetNot) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // read !model.autoSelect.get() ? @color/White : @color/Sea_Blue
                editToggleTextColor = ViewDataBinding.getColorFromResource(this.editToggle,
                        modelAutoSelectGetNot ? R.color.White : R.color.Sea_Blue);
            }
        }

        // the empty text is shown for an empty list while the expanded state is off
        boolean emptyTextShown = false;
        int emptyTextVisibility = 0;
        // This runs only when items were found empty. expandedState is read again because the 0xc1
        // branch is skipped on an items-only change (dirty bits 0x8), and modelExpandedStateGet
        // would otherwise still be false.
        if ((dirtyFlags & 0x200L) != 0) {
            if (model != null) {
                // read model.expandedState
                modelExpandedState = model.expandedState;
            }
            updateRegistration(0, modelExpandedState);
            if (modelExpandedState != null) {
                // read model.expandedState.get()
                modelExpandedStateGet = modelExpandedState.get();
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (modelExpandedStateGet) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            emptyTextShown = !modelExpandedStateGet;
        }
        // Worked cases: empty items with expandedState false give VISIBLE. Empty items with
        // expandedState true give GONE, and the progress bar shows instead. Non-empty items always
        // give GONE.
        if ((dirtyFlags & 0xc9L) != 0) {
            // read model.items.get().isEmpty() ? !model.expandedState.get() : false
            emptyTextShown = ((modelItemsGetIsEmpty) ? emptyTextShown : false);
            if ((dirtyFlags & 0xc9L) != 0) {
                if (emptyTextShown) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            emptyTextVisibility = ((emptyTextShown) ? View.VISIBLE : View.GONE);
        }

        // Each write below is gated by the same mask as the branch that computed its value, so a
        // view is touched only when one of its inputs may have changed.
        if ((dirtyFlags & 0xe0L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.filterToggle, modelAutoSelectGet);
            this.filterToggle.setTextColor(filterToggleTextColor);
            TextViewBindingAdapter.setText(this.emptyText, emptyTextText);
            CompoundButtonBindingAdapter.setChecked(this.editToggle, modelAutoSelectGetNot);
            this.editToggle.setTextColor(editToggleTextColor);
        	ListViewBinder.updateAdapterMode(this.recentsList, modelAutoSelectGet);
        }
        // This wiring runs once, on a full rebind triggered by the constructor, and setModel does
        // not repeat it. The listeners read the model only when tapped, so they stay valid across
        // model changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.filterToggle.setOnClickListener(this.clickListener1);
            this.callButton.setOnClickListener(this.clickListener3);
            this.videoButton.setOnClickListener(this.clickListener4);
            this.chatButton.setOnClickListener(this.clickListener5);
            this.editToggle.setOnClickListener(this.clickListener2);
            ListViewBinder.tintProgress(this.progressBar,
                    ViewDataBinding.getColorFromResource(this.progressBar, R.color.Cerulean_Blue_25));
            ListViewBinder.addDivider(this.recentsList, 1);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.headerLayout.setVisibility(headerLayoutVisibility);
            this.actionLayout.setVisibility(actionLayoutVisibility);
        }
        // This also runs on a new model or a full rebind, so showToast can receive a null count
        // when there is no model or no value.
        if ((dirtyFlags & 0xc2L) != 0) {
            ToastBinder.showToast(this.contentLayout, modelPendingCountGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ButtonColorBinder.tintButton(this.chatButton, modelHasSelectedItemsGet);
        }
        if ((dirtyFlags & 0xc9L) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        // With a null model these pass a null adapter, a null layout manager and false for fixed
        // size.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.recentsList.setAdapter(modelAdapter);
            this.recentsList.setHasFixedSize(modelAutoSelectEnabled);
            this.recentsList.setLayoutManager(modelLayoutManager);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ListViewBinder.setItems(this.recentsList, modelItemsGet);
            this.recentsList.setVisibility(recentsListVisibility);
        }
    }


    /**
     * This is true while any bit is set, including from construction until the first
     * executeBindings pass.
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
     * It assigns rather than ORs, so pending slot bits are replaced by 0x80, which alone reaches
     * every mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    
    /**
     * The model is copied to a local once. Both toggles (1 and 2) call toggleAutoSelect, 3 calls
     * refreshSelectionState, 4 calls cancelSelection and 5 calls onDeleteClicked. Unknown ids, or
     * any tap while there is no model, do nothing.
     */
    @Override
    public final void onItemClick(final int sourceId, final View callbackArg_0) {
    	// localize variables for thread safety
        // model
    	RecentCallsViewModel model = this.recentsModel;
        // model != null
        boolean el = false;
        el = ((model != null)) ? true:false;
        switch (sourceId) {
            case 2: {
                if(el) {
                	model.toggleAutoSelect();                }
                break;
            }
            case 3: {
                if(el) {
                	model.refreshSelectionState();                }
                break;
            }
            case 4: {
                if(el) {
                	model.cancelSelection();                }
                break;
            }
            case 5: {
                if(el) {
                	model.onDeleteClicked();                }
                break;
            }
            case 1: {
                if(el) {
                	model.toggleAutoSelect();                }
                break;
            } 
            default:{ break;}
        }
     }
    
    
    // field id 0 stands for a change of the whole observable
    private boolean onChangeItems(ObservableField<List<RecentCall>> Items, int fieldId) {
        // Slot 3, model.items, sets bit 0x8. Other field ids return false, and only a true result
        // leads to a rebind request.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 holds model.expandedState and sets bit 0x1.
     */
    private boolean onChangeEnabledState(ObservableBoolean EnabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds model.pendingCount and sets bit 0x2.
     */
    private boolean onChangeCallCount(ObservableField<Integer> CallCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds model.autoSelect and sets bit 0x20.
     */
    private boolean onChangeEmptyState(ObservableBoolean EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds model.hasSelectedItems and sets bit 0x10.
     */
    private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds model.selecting and sets bit 0x4.
     */
    private boolean onChangeSelectedState(ObservableBoolean SelectingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    
   }
