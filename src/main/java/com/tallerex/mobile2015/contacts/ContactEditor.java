/*
 * Loads a stored contact into a view model supplied by the caller. Each setter records the contact
 * id, the view model and, in the typed variant, a phone number, then resubscribes.
 * SaveContactSubscribe reads these fields at subscription time. It maps the contact it finds
 * through viewModelMapper, or builds a placeholder using context and phoneType.
 */
package com.tallerex.mobile2015.contacts;

import android.content.Context;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.SchedulerProvider;

import rx.Observable;

public class ContactEditor<VIEWMODEL> extends BaseRequest {
    final Context context;
    String contactId;
    final ContactRepository contactRepository;
    PhoneNumber phoneType;
    VIEWMODEL viewModel;
    final ViewModelMapper<VIEWMODEL, Contact> viewModelMapper;

    public ContactEditor(SchedulerProvider schedulerProvider, ContactRepository contactRepository, ViewModelMapper<VIEWMODEL, Contact> viewModelMapper, Context context) {
        super(schedulerProvider);
        this.contactRepository = contactRepository;
        this.viewModelMapper = viewModelMapper;
        this.context = context;
    }

    @Override
    protected Observable createObservable() {
        return Observable.create(new SaveContactSubscribe(this));
    }

    public void saveContact(String contactId, VIEWMODEL viewModel) {
        this.contactId = contactId;
        this.viewModel = viewModel;
        super.resubscribe();
    }

    /**
     * phoneType is used only when no contact exists for contactId. saveContact leaves it
     * untouched, so a value from an earlier saveContactWithType call carries over.
     */
    public void saveContactWithType(String contactId, VIEWMODEL viewModel, PhoneNumber phoneNumber) {
        this.contactId = contactId;
        this.viewModel = viewModel;
        this.phoneType = phoneNumber;
        super.resubscribe();
    }
}
