/*
 * Copies each change of the search text into a ContactsViewModel and then tells its delegate,
 * leaving submit handling to the search view.
 */
package com.tallerex.mobile2015.model;

import android.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final ContactsViewModel contactsViewModel;

    SearchQueryListener(ContactsViewModel contactsViewModel){
        this.contactsViewModel = contactsViewModel;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false lets the SearchView carry out its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newSearchQuery) {
        this.contactsViewModel.searchQuery = newSearchQuery;
        // There is no null check, so the view model's delegate must be set before the user starts
        // typing.
        this.contactsViewModel.delegate.onSearchChanged();
        return false;
    }
}
