/*
 * Shows recent call entries, each with a checkbox, plus a selection mode in which entries can be
 * ticked. The selection lives in selectedIds, keyed by entry type, and changes through the row
 * listeners, selectAll and setSelectionMode. Every change reports the count to the optional
 * SelectionListener. Leaving selection mode empties the set.
 */
package com.tallerex.mobile2015.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.binding.BaseRecentCallBinding;
import com.tallerex.mobile2015.model.ContactEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RecentsAdapter extends RecyclerView.Adapter<RecentsAdapter.RecentViewHolder> {

    List<ContactEntry> contacts = new ArrayList<>();
    HashSet<Integer> selectedIds = new HashSet<>();
    private boolean selectionMode = false;

    private SelectionListener selectionListener = null;

    /**
     * Package-visible so the row listeners can report count changes. Does nothing when no listener
     * is set.
     */
    final void notifySelectionChanged (){
        if (selectionListener != null){
            selectionListener.onSelectionCountChanged(selectedIds.size());
        }
    }

    public HashSet<Integer> getSelectedIds(){
        // Returns the live set, so a caller's changes show on the next bind.
        return selectedIds;
    }

    public boolean isSelectionMode(){
        return selectionMode;
    }

    public void selectAll(){
        // Adds every entry's type, reports the count, and rebinds rows so the checkboxes follow.
        // Selection mode itself is not switched on here.
        for (ContactEntry contact: contacts) {
            selectedIds.add(contact.type);
        }
        notifySelectionChanged();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public ContactEntry getItem(int position){
        return contacts.get(position);
    }


    @Override
    public void onBindViewHolder(final RecentViewHolder holder, final int position) {
        holder.bind(getItem(position));
        // A new listener on each bind captures the current position.
        holder.itemView.setOnLongClickListener(new RecentLongClickListener(this, position));
    }

    @Override
    public RecentViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final BaseRecentCallBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.elem_contact_details_recents_element, parent, false);
        return new RecentViewHolder(binding);
    }

    public void setSelectionListener(SelectionListener listener){
        selectionListener = listener;
    }

    public void setSelectionMode(boolean mode) {
        selectionMode = mode;
        // Turning the mode off clears the set and reports zero before rebinding. Turning it on
        // keeps any existing selection, such as the entry a long press picked.
        if (!selectionMode){
            selectedIds.clear();
            notifySelectionChanged();
        }

        notifyDataSetChanged();

        if (selectionListener != null){
            selectionListener.onSelectionModeChanged(mode);
        }
    }

    public void setItems(final List<ContactEntry> contacts) {
        this.contacts = contacts;
    }


    @Override
    public long getItemId(final int position) {
        return position;
    }


    class RecentViewHolder extends RecyclerView.ViewHolder {

        private final BaseRecentCallBinding binding;

        private RecentViewHolder(BaseRecentCallBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        private void bind(final ContactEntry contactEntry) {
            this.binding.setModel(contactEntry);

            CheckBox cb = binding.checkBox;
            // Attached before setChecked, so restoring a recycled row's state fires it. That adds
            // a type already in the set or removes one that is absent, which leaves the set
            // unchanged but reports the count again.
            cb.setOnCheckedChangeListener(new RecentCheckedChangeListener(RecentsAdapter.this, contactEntry));
            if (selectionMode){
                cb.setVisibility(View.VISIBLE);
                cb.setChecked(selectedIds.contains(contactEntry.type));
            } else {
                cb.setVisibility(View.INVISIBLE);
            }
        }

    }

    public interface SelectionListener {
        void onSelectionModeChanged(boolean selectionModeEnabled);
        void onSelectionCountChanged(int selectionCount);
    }

}
