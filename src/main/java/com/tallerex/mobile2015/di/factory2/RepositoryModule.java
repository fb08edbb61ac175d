package com.tallerex.mobile2015.di.factory2;

import android.content.Context;

import com.tallerex.mobile2015.contacts.ContactsViewModelAction;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.model.ContactsViewModel;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.rx.SchedulerProvider;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.Converter;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.contactmapping.ContactListMapper;
import com.tallerex.mobile2015.contactmapping.ContactRequestConverter;

import java.util.List;

/**
 * Has no fields, so its methods depend only on their arguments.
 */
public class RepositoryModule {

    /**
     * Forwards its five arguments unchanged, in order, to the ContactsViewModelAction constructor.
     * The diamond infers ContactsViewModel as the type argument.
     */
    ContactsViewModelAction<ContactsViewModel> createItemLoader(SchedulerProvider schedulerProvider, ContactRepository eventHandler,
                                                                Converter<ContactFilter, ContactsViewModel> itemSource, ViewModelMapper<ContactsViewModel, List<Contact>> listSource,
                                                                AccountSettings deviceInfo) {
        return new ContactsViewModelAction<>(schedulerProvider, eventHandler, itemSource, listSource, deviceInfo);
    }

    /**
     * The converter uses the account settings given here. ItemListFactory's itemSource expects
     * this converter type.
     */
    public Converter<ContactFilter, ContactsViewModel> createRemoteSource(AccountSettings platformInfo) {
        return new ContactRequestConverter(platformInfo);
    }

    /**
     * Needs both a Context and the settings. A new ContactListMapper is made per call.
     */
    public ViewModelMapper<ContactsViewModel, List<Contact>> createLocalSource(Context context, AccountSettings platformInfo) {
        return new ContactListMapper(context, platformInfo);
    }
}
