/*
 * Turns the contacts screen state into a ContactFilter for the list query: the search text and
 * source come from the view model, while the sort order and the local contacts switch come from
 * the account settings. The options are always the contacts list type.
 */
package com.tallerex.mobile2015.contactmapping;

import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.Converter;
import com.tallerex.mobile2015.model.ContactsViewModel;
import com.tallerex.mobile2015.model2.ContactListType;

/**
 * Builds the contacts list query from the view model's source and search text. "All sources"
 * leaves out local contacts while the settings disable them, as the favorites query does.
 */
public class ContactRequestConverter implements Converter<ContactFilter, ContactsViewModel> {

    private final AccountSettings settings;

    public ContactRequestConverter(AccountSettings settings) {
        this.settings = settings;
    }

    @Override
    public ContactFilter convert(ContactsViewModel viewModel) {
        ContactFilter filter = new ContactFilter();
        filter.filterText = viewModel.searchQuery;
        filter.sortOrder = settings.getSortOrder();
        filter.options = ContactListType.TYPE_FOR_CONTACTS;
        ContactSource source = viewModel.contactsSource.get();
        // A null source is treated the same as all sources; the choice between the two source sets
        // then depends only on the local contacts setting.
        if (source == null || source == ContactSource.ALL_SORUCES) {
            filter.sources = settings.isLocalContactsEnabled()
                    ? ContactSource.STANDARD_SOURCES : ContactSource.SWYX_AND_XING_SOURCES;
        } else {
            // A single chosen source is queried on its own without checking the setting, even when
            // it is a local source and local contacts are disabled.
            filter.sources = new ContactSource[]{source};
        }
        return filter;
    }
}
