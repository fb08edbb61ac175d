/*
 * Drives a contact list shown in a DialogView, keeping a ContactsViewModel that survives view
 * recreation. The lifecycle order is onCreated, then onViewCreated, then onResumeView, then
 * onViewDestroyed: the first call creates the view model, the second subscribes to event-bus
 * contact events, the third reads settings and loads, and the last unsubscribes. Every event
 * handler, search change and source change ends in fetchContacts, which sends the view model to
 * ContactsViewModelAction, and results come back through onDeleteSucceeded or onDeleteFailed.
 */
package com.tallerex.mobile2015.presenter2;

import android.app.Activity;
import android.os.Bundle;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.core.exception.NoSourceException;
import com.tallerex.mobile2015.exceptions.ServerException;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.contacts.ContactsViewModelAction;
import com.tallerex.mobile2015.model2.TriState;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.model.ContactAction;
import com.tallerex.mobile2015.model.ContactActionListener;
import com.tallerex.mobile2015.model.ContactItem;
import com.tallerex.mobile2015.model.ContactsViewModel;
import com.tallerex.mobile2015.model.ContactsViewModel.ContactsViewModelDelegate;
import com.tallerex.mobile2015.contacts.events.ContactEventListener;
import com.tallerex.mobile2015.contacts.events.ContactEventSubscriber;
import com.tallerex.mobile2015.contacts.events.DeleteListener;
import com.tallerex.mobile2015.contacts.events.DeleteSubscriber;
import com.tallerex.mobile2015.view.DialogView;

import java.util.List;

public class ContactsPresenter implements Presenter<DialogView>, DeleteListener,
        ContactEventListener, ContactsViewModelDelegate, ContactActionListener {
    DialogView view;
    /**
     * Dereferenced by almost every method, so onCreated must run before them.
     */
    ContactsViewModel viewModel;
    private final com.tallerex.mobile2015.contacts.details.ContactActionListener callNavigator;
    private final Activity activity;
    private final EventBus eventBus;
    private final ContactsViewModelAction<ContactsViewModel> contactsSource;
    /**
     * Created in onViewCreated and unsubscribed in onViewDestroyed.
     */
    ContactEventSubscriber contactsObserver;
    private final Log2 logger = Log2.forClass(ContactsPresenter.class);
    private final AccountSettings settings;

    public ContactsPresenter(Activity activity, com.tallerex.mobile2015.contacts.details.ContactActionListener callNavigator,
                             ContactsViewModelAction<ContactsViewModel> contactsSource,
                             AccountSettings accountSettings,
                             EventBus eventBus) {
        this.activity = activity;
        this.callNavigator = callNavigator;
        this.contactsSource = contactsSource;
        this.settings = accountSettings;
        this.eventBus = eventBus;
    }

    /**
     * The mode is applied only when the view model is first created. For example, a first call
     * with ADDTOCALL followed by a later call with REDIRECTCALLTO keeps ADDTOCALL.
     */
    public void onCreated(DialogView view, Bundle bundle, ContactAction mode) {
        logger.debug("onCreated() " + bundle + " mode: " + mode);
        this.view = view;
        // Keep an existing view model, e.g. when the view is recreated
        if (viewModel == null) {
            viewModel = new ContactsViewModel();
            viewModel.contactsListMode = mode;
        }
    }

    @Override
    public void onDeleteSucceeded() {
        logger.debug("onContactsRetrieved()");
        viewModel.isFetchProgressVisible.set(false);
        viewModel.onContactsUpdated2();
    }

    /**
     * Settings are read again on every resume, so changes made elsewhere take effect here. Xing
     * contacts are enabled only when the setting is TriState.YES. The progress indicator is shown
     * only when the list is null or empty, so refreshing an existing list keeps the old rows
     * visible. retry is called on the passed view, not the stored field.
     */
    public void onResumeView(DialogView view) {
        {
            logger.debug("onViewVisible()");
            viewModel.actionListener = this;
            viewModel.xingContactsEnabled = settings.getXingSyncUserAllow() == TriState.YES;
            viewModel.localContactsEnabled = settings.isLocalContactsEnabled();
            view.retry();
            List<ContactItem> contactList = viewModel.contactList;
            if (contactList == null || contactList.isEmpty()) {
                viewModel.isFetchProgressVisible.set(true);
            }
            fetchContacts();
        }
    }

    /**
     * Stops both event-bus contact events and any pending contact load.
     */
    public void onViewDestroyed(DialogView view) {
        logger.debug("onViewDestroyed()");
        eventBus.unsubscribe2(contactsObserver);
        contactsSource.unsubscribe();
    }

    @Override
    public void onLoggedInUserModified2() {
        logger.debug("onLoggedInUserModified()");
        fetchContacts();
    }

    @Override
    public void onQuitAllCalls2() {
        logger.debug("onQuitAllCalls()");

        switch (viewModel.contactsListMode) {
            case REDIRECTCALLTO:
            case ADDTOCALL:
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onContactEdited(Contact contact) {
        callNavigator.handleAction(contact, ContactAction.toDetailsMode(viewModel.contactsListMode));
    }

    @Override
    public void onSearchChanged() {
        logger.debug("onSearchQueryChanged()");
        fetchContacts();
    }

    @Override
    public void onSourceChanged() {
        logger.debug("onContactsSourceChanged()");
        fetchContacts();
        view.retry();
    }

    @Override
    public boolean isContactEditable(Contact contact) {
        callNavigator.handleAction(contact, ContactAction.toDetailsMode(viewModel.contactsListMode));
        return false;
    }

    @Override
    public void onPresenceSync2() {
        logger.debug("onPresenceSync()");
        fetchContacts();
    }

    @Override
    public void onContactsModified2() {
        logger.debug("onContactsModified()");
        fetchContacts();
    }

    @Override
    public void onDeleteFailed(Throwable throwable) {
        viewModel.isFetchProgressVisible.set(false);
        viewModel.updateEmptyState();
        if (!(throwable instanceof NoSourceException) && !(throwable instanceof ServerException)) {
            view.hideMessage();
        }

    }

    /**
     * Must follow onCreated, because it sets the delegate on the view model and passes the view
     * model to the view.
     */
    public void onViewCreated(DialogView view, Bundle saved) {
        logger.debug("onViewCreated()");
        view.refresh();
        viewModel.delegate = this;
        contactsObserver = new ContactEventSubscriber(this);
        eventBus.subscribe2(contactsObserver);
        view.showMessage(viewModel);
    }

    /**
     * Hides the empty message before each load and installs a new DeleteSubscriber every time, so
     * results reach onDeleteSucceeded or onDeleteFailed before the view model is handed to the
     * source.
     */
    void fetchContacts() {
        viewModel.isEmptyMessageVisible.set(false);
        contactsSource.setSubscriber(new DeleteSubscriber(this));
        logger.debug("fetch contacts: contactsViewModel " + viewModel.toString());

        contactsSource.setViewModel(viewModel);
    }

}
