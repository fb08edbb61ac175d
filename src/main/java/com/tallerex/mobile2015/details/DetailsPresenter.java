/*
 * Shows a contact's phone numbers in a ResultListView. Attaching a view refreshes it, installs a
 * ContactsSubscriber built around this presenter on the loader, and starts a load. Loaded numbers
 * reach the view through onContactsLoaded.
 */
package com.tallerex.mobile2015.details;

import android.os.Bundle;

import com.tallerex.mobile2015.contacts.ContactListLoader;
import com.tallerex.mobile2015.model2.ValueLabel;
import com.tallerex.mobile2015.presenter2.Presenter;
import com.tallerex.mobile2015.details.sync.ContactsCallback;
import com.tallerex.mobile2015.details.sync.ContactsSubscriber;
import com.tallerex.mobile2015.view.ResultListView;

import java.util.List;

public class DetailsPresenter implements Presenter<ResultListView>, ContactsCallback {

    private final ContactListLoader eventBus;

    private ResultListView view;

    public DetailsPresenter(ContactListLoader eventBus) {
        this.eventBus = eventBus;
    }

    public void onViewAttached(ResultListView resultListView, Bundle savedInstanceState) {
        resultListView.refresh();
        // The view is stored before the subscriber and refresh run, so onContactsLoaded, which
        // dereferences it, has a target once results arrive.
        view = resultListView;
        eventBus.setSubscriber(new ContactsSubscriber(this));
        eventBus.refresh();
    }

    public void onDetach() {
    }

    @Override
    public void onContactsLoaded(List<ValueLabel> phoneNumbers) {
        view.showPhoneNumbers(phoneNumbers);
    }

    @Override
    public void onError(Throwable error) {
    }
}
