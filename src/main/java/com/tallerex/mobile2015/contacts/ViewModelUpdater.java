/*
 * Final stage of ContactsViewModelAction: copies each contact list, sorts it if settings ask for
 * it, and maps it into the owner's view model.
 */
package com.tallerex.mobile2015.contacts;

import java.util.ArrayList;
import java.util.List;

import com.tallerex.mobile2015.contacts.model.Contact;

import rx.functions.Func1;

class ViewModelUpdater implements Func1<List<Contact>, Void> {
    final ContactsViewModelAction owner;

    ViewModelUpdater(ContactsViewModelAction contactsViewModelAction) {
        this.owner = contactsViewModelAction;
    }

    @Override
    public Void call(List<Contact> list) {
        ContactsViewModelAction.logger.debug("updateViewModel()");
        // Sorting a fresh copy leaves the repository's list in its order. A null list becomes an
        // empty one, so the mapper always gets a non-null list.
        List arrayList = new ArrayList();
        if (list != null) {
            ContactsViewModelAction.logger.debug("contacts: " + list.size());
            arrayList.addAll(list);
        }
        // Sorted only while isContactNameSwapped returns true; otherwise repository order is kept.
        if (this.owner.contactCache.isContactNameSwapped()) {
            this.owner.listHolder.sortContacts(arrayList);
        }
        this.owner.viewModelMapper.map2(arrayList, this.owner.viewModel);
        // Returns null because this stage exists only for its effect on the view model.
        return null;
    }
}
