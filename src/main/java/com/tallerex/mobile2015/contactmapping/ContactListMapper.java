/*
 * Adapts the generic ContactItemBuilder to the contacts list: the builder turns contacts into
 * items, and this class supplies plain ContactItem instances and stores the built list in the view
 * model.
 */
package com.tallerex.mobile2015.contactmapping;

import android.content.Context;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts2.ContactItemBuilder;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.model.ContactItem;
import com.tallerex.mobile2015.model.ContactsViewModel;

import java.util.List;

/**
 * Turns the queried contacts into the items of the contacts list view model.
 */
public class ContactListMapper extends ContactItemBuilder<ContactItem>
        implements ViewModelMapper<ContactsViewModel, List<Contact>> {

    public ContactListMapper(Context context, AccountSettings accountSettings) {
        super(context, accountSettings);
    }

    @Override
    protected ContactItem createItem() {
        return new ContactItem();
    }

    @Override
    public void map2(List<Contact> contacts, ContactsViewModel viewModel) {
        // The redraw flag is set first, so it is already true when setQueriedContacts2 stores the
        // new list.
        viewModel.shouldRedraw = true;
        viewModel.setQueriedContacts2(buildItems(contacts));
    }
}
