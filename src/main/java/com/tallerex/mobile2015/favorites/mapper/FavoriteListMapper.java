/*
 * Builds the favorites list of a FavoritesViewModel from a list of contacts. map2 passes straight
 * to addFavoritesTo. That method puts a fixed "add favorite" entry first, then appends the items
 * that FavoriteNumberMapper builds from the contacts. It then marks the view model for redraw and
 * stores the list. The placeholder takes its icon from a drawable resource turned into a URI and
 * its title from the add string.
 */
package com.tallerex.mobile2015.favorites.mapper;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.model.FavoriteContact;
import com.tallerex.mobile2015.model.FavoritesViewModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListMapper implements ViewModelMapper<FavoritesViewModel, List<Contact>> {

    private final Context context;
    private final FavoriteNumberMapper favoriteNumberMapper;

    private static final Log2 LOG = Log2.forClass(FavoriteListMapper.class);

    public FavoriteListMapper(Context context, AccountSettings accountSettings) {
        this.context = context;
        // The number mapper is built once, with the same context and account settings, and every
        // map2 call reuses it.
        this.favoriteNumberMapper = new FavoriteNumberMapper(context, accountSettings);
    }

    @Override
    public void map2(List<Contact> input, FavoritesViewModel output) {
        LOG.debug("map()");
        addFavoritesTo(input, output);
    }

    private void addFavoritesTo(List<Contact> contacts, FavoritesViewModel viewModel) {
        LOG.debug("map(): addFavoritesToViewModel()");
        List<FavoriteContact> favorites = new ArrayList<>();
        // Added before the contact items, so the add entry is always at index 0 of the list given
        // to the view model.
        favorites.add(createAddFavoriteItem());
        favorites.addAll(favoriteNumberMapper.buildItems(contacts));
        // The redraw flag is set before setFavorites, so it is already true when the new list is
        // stored.
        viewModel.shouldRedraw = true;
        viewModel.setFavorites(favorites);
    }

    // Placeholder entry at the top of the list that lets the user add a new favorite
    private FavoriteContact createAddFavoriteItem() {
        FavoriteContact favoriteContact = new FavoriteContact();
        Resources res = context.getResources();
        // This one marker is used as both contact IDs and as the item's externalContactId, so the
        // placeholder can be recognized by any of them.
        String favoriteAdd = "favoriteAdd";
        Uri imageUri = Uri.parse("android.resource://"
                + res.getResourcePackageName(R.drawable.favorites_add_favorite_grey)
                + '/' + res.getResourceTypeName(R.drawable.favorites_add_favorite_grey)
                + '/' + res.getResourceEntryName(R.drawable.favorites_add_favorite_grey)
        );
        // This is the favorites package's FavoriteContact used as the Contact, not the model
        // FavoriteContact that wraps it; only lastname and the two IDs are set on it.
        Contact contactInfo = new com.tallerex.mobile2015.favorites.FavoriteContact();
        contactInfo.lastname = context.getString(R.string.add);
        contactInfo.setExternalContactId(favoriteAdd);
        contactInfo.setInternalContactId(favoriteAdd);
        favoriteContact.contactInfo = contactInfo;
        favoriteContact.externalContactId = favoriteAdd;
        // For this entry, imageUri carries the icon URI string.
        favoriteContact.imageUri.set(imageUri.toString());
        return favoriteContact;
    }

}
