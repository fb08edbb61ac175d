/*
 * Shows ContactDetail entries in a RecyclerView. Each row inflates
 * elem_contact_details_list_element into a BaseCallBinding and hands the whole entry to the
 * binding's model. Callers replace the list with setItems and must refresh the view themselves,
 * because setItems posts no change notification.
 */
package com.tallerex.mobile2015.adapters;

import android.support.v7.widget.RecyclerView;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.binding.BaseCallBinding;
import com.tallerex.mobile2015.model.ContactDetail;

import java.util.ArrayList;
import java.util.List;

public class ContactDetailsAdapter extends RecyclerView.Adapter<ContactDetailsAdapter.ContactDetailsViewHolder> {

    private List<ContactDetail> items = new ArrayList<>();

    /**
     * Keeps the caller's list by reference, so later changes to it appear on the next bind. A null
     * list makes getItemCount report zero.
     */
    public void setItems(final List<ContactDetail> items) {
        this.items = items;
    }

    public ContactDetail getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public ContactDetailsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final BaseCallBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.elem_contact_details_list_element, parent, false);

        return new ContactDetailsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ContactDetailsViewHolder holder, final int position) {
        holder.bind(getItem(position));
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so an entry's id changes whenever it moves within the list.
        return position;
    }


    static class ContactDetailsViewHolder extends RecyclerView.ViewHolder {

        private final BaseCallBinding binding;

        private ContactDetailsViewHolder(BaseCallBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        private void bind(final ContactDetail contactDetail) {
            this.binding.setModel(contactDetail);
        }
    }
}
