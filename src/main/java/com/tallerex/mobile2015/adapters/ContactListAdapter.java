/*
 * Backs a RecyclerView of contact cards. Each row inflates listitem_contact into a
 * ContactCardBinding and sets the ContactItem as its model. Ids come from the hash of each item's
 * internalContactId and are declared stable, so the view can keep rows matched to contacts across
 * refreshes.
 */
package com.tallerex.mobile2015.adapters;

import android.support.v7.widget.RecyclerView;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.binding.ContactCardBinding;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model.ContactItem;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactListViewHolder> {

    private static final Log2 LOG = Log2.forClass(ContactListAdapter.class);
    private List<ContactItem> items = new ArrayList<>();

    public ContactListAdapter() {
        // setHasStableIds can throw NullPointerException when the Android classes are stubbed, as
        // in plain unit tests. The exception is caught and logged so the adapter can still be
        // constructed.
        try {
            setHasStableIds(true);
        }
        catch(NullPointerException e) {
            LOG.error("Normal exception if unit-testing");
        }
    }

    public void setItems(final List<ContactItem> items) {
        // Copies the list, so later changes to the caller's list have no effect until setItems is
        // called again. No change notification is posted here.
        this.items = new ArrayList<>(items);
    }

    public ContactItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public ContactListViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final ContactCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.listitem_contact, parent, false);

        return new ContactListViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        ContactItem c = getItem(position);
        // internalContactId must be non-null here, or computing the id throws.
        return c.internalContactId.hashCode();
    }

    @Override
    public void onBindViewHolder(final ContactListViewHolder holder, final int position) {
        holder.bind(getItem(position));
    }

    static class ContactListViewHolder extends RecyclerView.ViewHolder {

        private final ContactCardBinding binding;

        ContactListViewHolder(final ContactCardBinding binding) {

            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final ContactItem contact) {
            binding.setModel(contact);
        }
    }
}
