/*
 * Refreshes a view model with the contacts that match the filter it describes. setViewModel stores
 * the model and resubscribes. The pipeline converts the model into a ContactFilter with
 * viewModelSaver and queries getFilteredContacts. For each emitted list, ViewModelUpdater copies
 * the contacts, sorts them if settings ask for it, and maps them back into the same model. The
 * helpers reach the logger, settings, repository, mappers and listHolder through this object.
 */
package com.tallerex.mobile2015.contacts;

import java.util.List;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactFilter;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.Converter;
import com.tallerex.mobile2015.helper.ContactListSorter;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import rx.Observable;
import rx.Single;

public class ContactsViewModelAction<VIEWMODEL> extends BaseRequest {
    static final Log2 logger = Log2.forClass(ContactsViewModelAction.class);
    final AccountSettings contactCache;
    final ContactRepository contactRepository;
    /**
     * Created once in the constructor and reused by every ViewModelUpdater run.
     */
    ContactListSorter listHolder;
    VIEWMODEL viewModel;
    final ViewModelMapper<VIEWMODEL, List<Contact>> viewModelMapper;
    final Converter<ContactFilter, VIEWMODEL> viewModelSaver;

    public ContactsViewModelAction(SchedulerProvider schedulerProvider, ContactRepository contactRepository, Converter<ContactFilter, VIEWMODEL> converter, ViewModelMapper<VIEWMODEL, List<Contact>> viewModelMapper, AccountSettings contactCache) {
        super(schedulerProvider);
        this.contactRepository = contactRepository;
        this.viewModelSaver = converter;
        this.viewModelMapper = viewModelMapper;
        this.contactCache = contactCache;
        this.listHolder = new ContactListSorter();
    }

    @Override
    protected Observable<Void> createObservable() {
        // Emits one null Void per contact list, so subscribers learn only that the view model
        // changed.
        return Single.create(new ProcessViewModelSingle(this)).flatMapObservable(new QueryContactsFunc(this)).map(new ViewModelUpdater(this));
    }

    public void setViewModel(VIEWMODEL viewModel) {
        this.viewModel = viewModel;
        super.resubscribe();
    }
}
