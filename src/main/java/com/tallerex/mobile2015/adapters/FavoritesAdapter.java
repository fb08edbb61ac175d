/*
 * Shows FavoriteContact entries in a RecyclerView. Each row is a FavoriteItemBinding that receives
 * the entry as its model. setItems replaces the list and refreshes the view immediately. The base
 * holder's bind does nothing; only FavoriteItemViewHolder writes to a binding.
 */
package com.tallerex.mobile2015.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallerex.mobile2015.binding.FavoriteItemBinding;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.model.FavoriteContact;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoriteViewHolder> {

    private static final Log2 LOG = Log2.forClass(FavoritesAdapter.class);

    private List<FavoriteContact> items = new ArrayList<>();

    public FavoritesAdapter() {
        setHasStableIds(true);
    }

    public void setItems(final List<FavoriteContact> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public FavoriteContact getItem(int position) {
        return items.get(position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final FavoriteItemBinding binding = FavoriteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new FavoriteItemViewHolder(binding);
    }
    @Override
    public long getItemId(int position) {
        // Stable ids: the entry whose internal id is "favoriteAdd" is keyed by the hash of that
        // id, and every other entry by the hash of its first phone number. Each such contact
        // therefore needs at least one number. Two favorites with the same first number get the
        // same id.
        Contact contact= getItem(position).contactInfo;
        if (contact.getInternalContactId().equals("favoriteAdd")) {
            return contact.getInternalContactId().hashCode();
        }
        return contact.getPhoneNumbers().get(0).getNumber().hashCode();
    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder holder, final int position) {
        holder.bind(getItem(position));
    }

    static class FavoriteViewHolder extends RecyclerView.ViewHolder {

        FavoriteViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing here; holders that show data override it.
         */
        public void bind(final FavoriteContact favoriteContact) {

        }
    }

    static class FavoriteItemViewHolder extends FavoriteViewHolder {

        private final FavoriteItemBinding binding;

        FavoriteItemViewHolder(final FavoriteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(final FavoriteContact favoriteContact) {
            this.binding.setModel(favoriteContact);
        }

    }

}
