/*
 * Concrete binding for one recents row. It copies fields of the RecentCall in mItem into the text
 * views, presence image, indicator and check box, and routes clicks on the row to the
 * RecentCallsView in mListener. Setters and the observed selection flag only set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits and
 * refreshes just the views they affect. Click and long-click callbacks read mItem and mListener at
 * event time, and RecentsCheckBoxListener writes the check state back into the item.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.contacts.binding.ContactPresenceBinder;
import com.tallerex.mobile2015.contacts.binding.TextColorBinder;
import com.tallerex.mobile2015.contacts.binding.VisibilityBinder;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.calls.recent.RecentCall;
import com.tallerex.mobile2015.calls.recent.RecentCallsView;
import com.tallerex.mobile2015.ui.listeners.ClickListener;
import com.tallerex.mobile2015.ui.listeners.LongClickListener;
import com.tallerex.mobile2015.views.ContactPresenceImage;

public class RecentsListItemBindingImpl extends RecentsListItemBinding implements ClickListener.ClickHandler, LongClickListener.LongClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // clickArea has no bound expression and is found by its id at index 8, the last slot of
        // the nine-slot array that mapBindings fills.
        sViewsWithIds.put(R.id.recents_list_item_txt_wrapper, 8);
    }

    private final View.OnClickListener avatarClickListener;
    private final View.OnClickListener containerClickListener;
    private final View.OnClickListener checkBoxClickListener;
    /**
     * Inverse listener handed to the check box adapter, so a user toggle updates the item's
     * selection observable.
     */
    private final android.databinding.InverseBindingListener checkBoxListener = new RecentsCheckBoxListener(this);
    private final View.OnLongClickListener containerLongClickListener;

    /**
     * Bits: 0x1 means the selection observable changed, 0x2 a new item, 0x4 a new listener and 0x8
     * a full invalidation. The constructor's invalidateAll replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener clickListener;

    public RecentsListItemBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
    }

    private RecentsListItemBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View _root,
            Object[] _bindings) {
        // One local field slot, index 0, is reserved for the item's selection ObservableBoolean,
        // which executeBindings registers.
        super(_bindingComponent, _root, 1
                , (ImageView) _bindings[7]
                , (TextView) _bindings[6]
                , (TextView) _bindings[5]
                , (TextView) _bindings[4]
                , (ContactPresenceImage) _bindings[3]
                , (LinearLayout) _bindings[0]
                , (LinearLayout) _bindings[8]
                , (CheckBox) _bindings[1]
                , (ImageView) _bindings[2]
        );
        // Clears the tags mapBindings used to locate each bound view; clickArea, found by id, is
        // not touched.
        this.avatar.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.time.setTag(null);
        this.presenceImage.setTag(null);
        this.container.setTag(null);
        this.checkBox.setTag(null);
        this.indicator.setTag(null);
        setRootTag(_root);
        // listeners
        this.avatarClickListener = new ClickListener(this, 4);
        this.containerClickListener = new ClickListener(this, 2);
        this.checkBoxClickListener = new ClickListener(this, 3);
        this.containerLongClickListener = new LongClickListener(this, 1);
        this.clickListener = new ClickListener(this, 5);
        // Called last, after every listener exists, so the first executeBindings runs with 0x8 and
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 already selects every block in
                // executeBindings and other pending bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.tallerex.mobile2015.BR.item:
                setItem((RecentCall) variable);
                return true;
            case com.tallerex.mobile2015.BR.listener:
                setListener((RecentCallsView) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setItem(RecentCall Item) {
        // Bit 0x2 makes the next pass re-read every item field and move the selection observer to
        // the new item's observable.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setListener(RecentCallsView Listener) {
        // Bit 0x4 only recomputes check box visibility; the click handlers read mListener when
        // they fire, so they need no rebind.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the selection observable, is tracked; returning true tells the base class
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelected((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSelected(android.databinding.ObservableBoolean ItemSelected, int fieldId) {
        // Field id 0 is the whole-object change an ObservableBoolean reports when set. It marks
        // bit 0x1, so only the check box state is refreshed.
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
    public final void onItemClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // listener
                RecentCallsView listener = mListener;
                // item
                RecentCall item = mItem;


                listenerJavaLangObjectNull = (listener) != (null);
                itemJavaLangObjectNull = (item) != (null);
                if (listenerJavaLangObjectNull && itemJavaLangObjectNull) {

                    listener.callNumber(item.call);
                }
            }
            break;
            case 3: {
                // listener
                RecentCallsView listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // A check box click needs only the listener; the item is not read, so this
                    // fires even when no item is bound.
                    listener.onContactsModified();
                }
            }
            break;
            case 5: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item
                RecentCall item = mItem;
                // listener
                RecentCallsView listener = mListener;


                listenerJavaLangObjectNull = (listener) != (null);
                itemJavaLangObjectNull = (item) != (null);
                if (listenerJavaLangObjectNull && itemJavaLangObjectNull) {


                    // Avatar clicks (id 5) and title clicks (id 4) both end in onPresenceChanged
                    // with the item's call.
                    listener.onPresenceChanged(item.call);
                }
            }
            break;
            case 4: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // listener
                RecentCallsView listener = mListener;
                // item
                RecentCall item = mItem;


                listenerJavaLangObjectNull = (listener) != (null);
                itemJavaLangObjectNull = (item) != (null);
                if (listenerJavaLangObjectNull && itemJavaLangObjectNull) {


                    listener.onPresenceChanged(item.call);
                }
            }
            break;
        }
    }

    @Override
    public final boolean onItemLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // item
        RecentCall item = mItem;
        // listener
        RecentCallsView listener = mListener;
        // listener.toggleSelection(item)
        boolean listenerToggleSelectionItem = false;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listenerToggleSelectionItem = listener.toggleSelection(item);
        }
        return listenerToggleSelectionItem;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a setter that runs during this pass
        // sets fresh bits and its rebind request is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int nameColor = 0;
        String sortName = null;
        int secondaryColor = 0;
        String displayName = null;
        String contactImage = null;
        int avatarSizeXxs = 0;
        RecentCall item = mItem;
        int primaryColor = 0;
        int indicatorImage = 0;
        int avatarSizeXs = 0;
        PresenceState presenceState = null;
        RecentCallsView listener = mListener;
        String dateText = null;
        android.databinding.ObservableBoolean ItemSelected = null;
        boolean listenerOnPresenceSyncOrNot_synced = false;
        boolean itemSelectedGet = false;

        // Mask 0xb means a new item, a selection change or a full pass. With a null item every
        // value keeps its default: texts null, colors and sizes 0, and the check box unchecked.
        if((dirtyFlags & 0xbL) != 0) {



                if (item != null) {
                    // read item.nameColor
                    nameColor = item.nameColor;
                    // read item.sortName
                    sortName = item.sortName;
                    // read item.secondaryColor
                    secondaryColor = item.secondaryColor;
                    // read item.displayName
                    displayName = item.displayName;
                    // read item.contactImage
                    contactImage = item.contactImage;
                    // read item.avatarSizeXxs
                    avatarSizeXxs = item.avatarSizeXxs;
                    // read item.selected
                    ItemSelected = item.imageObservable;
                    // read item.primaryColor
                    primaryColor = item.primaryColor;
                    // read item.indicatorImage
                    indicatorImage = item.callTypeResId;
                    // read item.avatarSizeXs
                    avatarSizeXs = item.avatarSizeXs;
                    // read item.presenceState
                    presenceState = item.presenceState;
                    // read item.dateText
                    dateText = item.dateText;
                }

            // Moves the slot 0 observer to the current observable and drops the previous item's;
            // with a null observable nothing is observed.
            updateRegistration(0, ItemSelected);


            if (ItemSelected != null) {
                // read item.selected.get()
                itemSelectedGet = ItemSelected.get();
            }
        }
        if((dirtyFlags & 0xcL) != 0) {



                if (listener != null) {
                    // read listener.onPresenceSync()
                    listenerOnPresenceSyncOrNot_synced = listener.onPresenceSync();
                }

                // read !listener.onPresenceSync()
                listenerOnPresenceSyncOrNot_synced = !listenerOnPresenceSyncOrNot_synced;
        }
        // Listeners are attached only on full passes: avatar gets clickListener (id 5) and title
        // gets avatarClickListener (id 4).
        if ((dirtyFlags & 0x8L) != 0) {

            this.avatar.setOnClickListener(this.clickListener);
            this.title.setOnClickListener(this.avatarClickListener);
            this.container.setOnLongClickListener(this.containerLongClickListener);
            this.container.setOnClickListener(this.containerClickListener);
            this.checkBox.setOnClickListener(this.checkBoxClickListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkBoxListener);
        }
        // Mask 0xa means a new item or a full pass, so a selection-only change skips these views.
        // title shows dateText, subtitle shows sortName and time shows displayName, each with its
        // own color value.
        if ((dirtyFlags & 0xaL) != 0) {


            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dateText);
            TextColorBinder.setTextColorRes(this.title, primaryColor);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, sortName);
            TextColorBinder.setTextColorRes(this.subtitle, nameColor);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, displayName);
            TextColorBinder.setTextColorRes(this.time, secondaryColor);

            ContactPresenceBinder.setImageUri(this.presenceImage, contactImage);
            ContactPresenceBinder.setPresence(this.presenceImage, presenceState);
            // The indicator image comes from callTypeResId and is passed together with both avatar
            // sizes.
            ContactPresenceBinder.loadResizedImage(this.indicator, indicatorImage, avatarSizeXxs, avatarSizeXs);
        }
        // Also runs on selection changes, keeping the check box in step with the observable that
        // RecentsCheckBoxListener writes.
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemSelectedGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            VisibilityBinder.setHidden(this.checkBox, listenerOnPresenceSyncOrNot_synced);
        }
    }
}
