/*
 * Binds a ContactDetailsViewModel to the contact details screen: subtitle text, recents panel
 * visibility and click, two RecyclerView adapters, progress bar and empty-text visibility, plus
 * the included header binding. Observables in slots 0 to 4 set bits 0x1 to 0x10 in mDirtyFlags,
 * setModel sets 0x20 and invalidateAll sets 0x40. executeBindings re-reads only the groups whose
 * mask meets a dirty bit. During a pass, bits above 0x40 are added to the local copy of the flags
 * to carry a result from one step to a later one, such as whether isEmptyVisible was true. Each
 * pass ends by running the header binding's pending work.
 */
package com.tallerex.mobile2015.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.adapters.ContactDetailsAdapter;
import com.tallerex.mobile2015.adapters.RecentsAdapter;
import com.tallerex.mobile2015.contacts.binding.ListViewBinder;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.model.ContactDetailsViewModel;
import com.tallerex.mobile2015.callbacks.completion.ReloadListener;
import com.tallerex.mobile2015.ui.listeners.ClickListener;

/**
 * onItemClick ignores its id, because the recents panel's listener is the only ClickListener
 * created here.
 */
public class ContactDetailsBinding extends ContactDetailsBaseBinding implements ClickListener.ClickHandler {
    /**
     * There are 19 binding indices; the root at index 0 includes the header layout, whose binding
     * lands at index 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"elem_contact_details_header"}, new int[]{7}, new int[]{R.layout.elem_contact_details_header});
        // The views at indices 8 to 18 are found by their view ids rather than by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_details_back_bar, 8);
        sViewsWithIds.put(R.id.back_bar_icon, 9);
        sViewsWithIds.put(R.id.back_bar_text_screen_name, 10);
        sViewsWithIds.put(R.id.elem_contact_details_ringtone_label, 11);
        sViewsWithIds.put(R.id.contact_details_pager_tab, 12);
        sViewsWithIds.put(R.id.contact_details_delete_recents_panel, 13);
        sViewsWithIds.put(R.id.contact_details_recents_cancel_selection_button, 14);
        sViewsWithIds.put(R.id.contact_details_recents_select_all_button, 15);
        sViewsWithIds.put(R.id.contact_details_recents_delete_selection_button, 16);
        sViewsWithIds.put(R.id.contact_details_view_pager, 17);
        sViewsWithIds.put(R.id.contact_details_recents_page, 18);
    }

    private final View.OnClickListener recentsPanelClickListener;
    /**
     * The view at binding index 5 is held here rather than in the base class, and only its
     * visibility is bound.
     */
    private final TextView emptyText;

    /**
     * 0x1 is contact, 0x2 subtitle, 0x4 header, 0x8 isContentVisible, 0x10 isEmptyVisible, 0x20 a
     * new model and 0x40 a full refresh. Higher bits appear only in the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ContactDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ContactDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 5 observable slots, matching the ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[13]
                , (ContactBinding) bindings[7]
                , (android.support.v7.widget.RecyclerView) bindings[3]
                , (android.support.design.widget.TabLayout) bindings[12]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.Button) bindings[14]
                , (android.support.v7.widget.AppCompatImageButton) bindings[16]
                , (android.support.v7.widget.RecyclerView) bindings[4]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.Button) bindings[15]
                , (android.support.v4.view.ViewPager) bindings[17]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.recentsPage.setTag(null);
        this.progressBar.setTag(null);
        this.contactsRecycler.setTag(null);
        this.recentsPanel.setTag(null);
        this.subtitleText.setTag(null);
        this.ringtonePanel.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[5];
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        recentsPanelClickListener = new ClickListener(this, 1);
        // Called after the listener exists, so the first pass can attach it to the recents panel.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock; changes that arrive mid-pass set new bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactDetailsViewModel contactDetailsViewModel = this.model;
        int recentsPanelVisibility = 0;
        String subtitle = null;
        RecentsAdapter phoneNumberAdapter = null;
        ContactDetailsAdapter detailsAdapter = null;
        ObservableBoolean isContentVisibleObj = null;
        boolean isContentVisible = false;
        boolean isEmptyVisible = false;
        int progressBarVisibility = 0;

        // 0x7b is every base bit except the header's 0x4, so a header change alone reads nothing
        // here, though the pass still ends by executing the header binding.
        if ((dirtyFlags & 0x7bL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<Contact> contactObj = null;
                if (contactDetailsViewModel != null) {
                    contactObj = contactDetailsViewModel.contact;
                }
                updateRegistration(0, contactObj);
                Contact contact = null;
                if (contactObj != null) {
                    contact = contactObj.get();
                }
                // A null contact or a null source compares unequal to UNKNOWN, so the panel stays
                // VISIBLE. Only an UNKNOWN source makes it INVISIBLE, which keeps its layout
                // space.
                boolean contactSourceUnknown = (contact != null ? contact.getSource() : null) == ContactSource.UNKNOWN;
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= contactSourceUnknown ? 0x400L : 0x200L;
                }
                recentsPanelVisibility = contactSourceUnknown ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> subtitleObj = null;
                if (contactDetailsViewModel != null) {
                    subtitleObj = contactDetailsViewModel.subtitle;
                }
                updateRegistration(1, subtitleObj);
                if (subtitleObj != null) {
                    subtitle = subtitleObj.get();
                }
            }
            // The adapters are plain fields with no registration, so they are picked up only on a
            // model swap or a full refresh, not on later changes.
            if ((dirtyFlags & 0x60L) != 0 && contactDetailsViewModel != null) {
                phoneNumberAdapter = contactDetailsViewModel.phoneNumberAdapter;
                detailsAdapter = contactDetailsViewModel.detailsAdapter;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (contactDetailsViewModel != null) {
                    isContentVisibleObj = contactDetailsViewModel.isContentVisible;
                }
                updateRegistration(3, isContentVisibleObj);
                if (isContentVisibleObj != null) {
                    isContentVisible = isContentVisibleObj.get();
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (isContentVisible) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // The progress bar is VISIBLE while isContentVisible is true and GONE otherwise.
                progressBarVisibility = isContentVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x78L) != 0) {
                ObservableBoolean isEmptyVisibleObj = null;
                if (contactDetailsViewModel != null) {
                    isEmptyVisibleObj = contactDetailsViewModel.isEmptyVisible;
                }
                updateRegistration(4, isEmptyVisibleObj);
                if (isEmptyVisibleObj != null) {
                    isEmptyVisible = isEmptyVisibleObj.get();
                }
                // Records on the local flags whether isEmptyVisible was true; bit 0x100 drives the
                // block that follows.
                if ((dirtyFlags & 0x78L) != 0) {
                    if (isEmptyVisible) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // the empty text is shown only while the list is empty and the content is not visible
        boolean showEmptyText = false;
        // Re-reads isContentVisible because a pass dirtied only by 0x10 skipped the 0x68 group and
        // left the value at its false default.
        if ((dirtyFlags & 0x100L) != 0) {
            if (contactDetailsViewModel != null) {
                isContentVisibleObj = contactDetailsViewModel.isContentVisible;
            }
            updateRegistration(3, isContentVisibleObj);
            if (isContentVisibleObj != null) {
                isContentVisible = isContentVisibleObj.get();
            }
            if ((dirtyFlags & 0x68L) != 0) {
                dirtyFlags |= !isContentVisible ? 0x2000L : 0x4000L;
            }
            showEmptyText = !isContentVisible;
        }
        int emptyTextVisibility = 0;
        // For example, isEmptyVisible true with isContentVisible false gives VISIBLE, while
        // isEmptyVisible false gives GONE whatever isContentVisible holds.
        if ((dirtyFlags & 0x78L) != 0) {
            if (!isEmptyVisible) {
                showEmptyText = false;
            }
            if ((dirtyFlags & 0x78L) != 0) {
                dirtyFlags |= showEmptyText ? 0x1000L : 0x800L;
            }
            emptyTextVisibility = showEmptyText ? View.VISIBLE : View.GONE;
        }
        // The header receives the whole view model, and both adapters are replaced together, with
        // null when the model is null.
        if ((dirtyFlags & 0x60L) != 0) {
            this.headerInclude.setContact(contactDetailsViewModel);
            this.recentsPage.setAdapter(detailsAdapter);
            this.contactsRecycler.setAdapter(phoneNumberAdapter);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        // The tint and the recents panel listener do not depend on the model, so they are applied
        // only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            ListViewBinder.tintProgress(this.progressBar, ViewDataBinding.getColorFromResource(this.progressBar, R.color.Cerulean_Blue_25));
            this.recentsPanel.setOnClickListener(recentsPanelClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.recentsPanel.setVisibility(recentsPanelVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
        }
        // Runs the header binding's pending work after this binding's own on every pass, even a
        // pass with no dirty bits here.
        ViewDataBinding.executeBindingsOn(headerInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone reaches every group, since each mask includes it.
            mDirtyFlags = 0x40L;
        }
        // The header is invalidated too, so a full refresh also rebinds the included layout.
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending for this binding.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Slot n maps to bit 1 << n; slot 3 (isContentVisible), for example, maps to 0x8. Each handler
     * reacts only to fieldId 0, the whole-value change, and returning true makes ViewDataBinding
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContactList(((ObservableField<Contact>) object), fieldId);
            case 1:
                return onChangeSubtitle(((ObservableField<String>) object), fieldId);
            case 2:
                return onChangeHeader(((ContactBinding) object), fieldId);
            case 3:
                return onChangeBackBar(((ObservableBoolean) object), fieldId);
            case 4:
                return onChangeRingtone(((ObservableBoolean) object), fieldId);
        }
        return false;
    }

    private boolean onChangeContactList(ObservableField<Contact> contactList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(ContactBinding header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBackBar(ObservableBoolean backBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRingtone(ObservableBoolean ringtone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        ContactDetailsViewModel model = this.model;
        if (model != null) {
            ReloadListener callController = model.callController;
            if (callController != null) {
                callController.reload();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.tallerex.mobile2015.BR.model:
                setModel((ContactDetailsViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(ContactDetailsViewModel model) {
        // this.model is stored first because executeBindings reads it. 0x20 is in the mask of
        // every read group at the top of executeBindings, so the new model's observables are
        // registered and read on the next pass.
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

}
