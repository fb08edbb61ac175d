/*
 * Drives the favorites screen around a serializable FavoritesViewModel. The model is either built
 * in createViewModel or restored from a Bundle in restoreState, and one of these must run before
 * onViewVisible, refresh or the sync callbacks touch it. Sync events arrive from the event bus
 * through a FavoritesEventHandler and lead to reloadFavorites. That method hands a
 * FavoritesSyncObserver and the model to the use case, and the observer's onNext calls refresh. A
 * contact tap goes through onContactEdited, which acts on the mode last set through
 * setSelectedAction. onViewCreated subscribes and onViewDestroyed undoes both subscriptions.
 */
package com.tallerex.mobile2015.favorites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.ChooserTrigger;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.e.e.favorites.ViewModelUseCase;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.fragments.FavoritesFragment;
import com.tallerex.mobile2015.model.ContactActionListener;
import com.tallerex.mobile2015.model.ContactDetailsMode;
import com.tallerex.mobile2015.model.ContactSelectionMode;
import com.tallerex.mobile2015.model.FavoritesViewModel;
import com.tallerex.mobile2015.presenter2.Presenter;
import com.tallerex.mobile2015.favorites.sync.FavoritesEventHandler;
import com.tallerex.mobile2015.favorites.sync.FavoritesRefreshable;
import com.tallerex.mobile2015.favorites.sync.FavoritesSyncListener;
import com.tallerex.mobile2015.favorites.sync.FavoritesSyncObserver;
import com.tallerex.mobile2015.view.ChatView;

public class FavoritesPresenter implements Presenter<ChatView>, FavoritesSyncListener, FavoritesRefreshable,  ContactActionListener, FavoritesViewModel.FavoritesDispatcher {

    private static final Log2 LOG = Log2.forClass(FavoritesPresenter.class);

    /**
     * A new handler is created in onViewCreated and kept here, so onViewDestroyed can unsubscribe
     * that same instance.
     */
    private FavoritesEventHandler eventHandler;
    private final EventBus eventBus;

    /**
     * Set in createViewModel when there is no saved state, or deserialized in restoreState.
     * onViewVisible, refresh, onFavoritesSync and restoreState all dereference it.
     */
    private FavoritesViewModel viewModel;

    /**
     * Package-private so that FavoritesActionHandler can finish this activity.
     */
    final Activity activity;

    /**
     * Checked in callContact so that no dialing starts while a GSM call is running.
     */
    private final ConnectionMonitor connectionChecker;
    private final AccountSettings sessionManager;
    /**
     * A CONNECTED state here is passed to FavoritesActionHandler as its isAlreadyCalling argument.
     */
    private final SipService connectionMonitor;
    /**
     * Gets a fresh observer and the model in each reloadFavorites call, and is unsubscribed in
     * onViewDestroyed.
     */
    private final ViewModelUseCase<FavoritesViewModel> subscriptions;

    private ChatView view;

    public FavoritesPresenter(ViewModelUseCase<FavoritesViewModel> useCase, ConnectionMonitor checker, AccountSettings manager, SipService monitor, Activity activity, EventBus eventBus) {
        this.activity = activity;
        connectionChecker = checker;
        sessionManager = manager;
        connectionMonitor = monitor;
        subscriptions = useCase;
        this.eventBus = eventBus;
    }

    /**
     * With a null bundle, the model from createViewModel is kept. Otherwise the restored model
     * gets this presenter back as both its actionListener and its dispatcher before it reloads.
     */
    public void restoreState(Bundle savedInstanceState) {
        LOG.debug("saveInstanceState() " + savedInstanceState);
        if (savedInstanceState == null)
            return;

        // The key must match the one written in onSaveViewState.
        viewModel = (FavoritesViewModel) savedInstanceState.getSerializable("favoritesViewModel");
        viewModel.actionListener = this;
        viewModel.dispatcher = this;
        viewModel.reloadFavorites();
    }

    @Override
    public void onPresenceSync() {
        reloadFavorites();
    }

    @Override
    public void onFavoritesSync() {
        // Clears the progress indicator that onViewVisible switched on, then reloads.
        viewModel.isProgressVisible.set(false);
        reloadFavorites();
    }

    // registers the sync observer and loads the favorites into the view model
    public void reloadFavorites() {
        // The observer is installed before the model is handed over, so the use case already has a
        // subscriber when it receives the model.
        subscriptions.setSubscriber(new FavoritesSyncObserver(this));
        subscriptions.setViewModel(viewModel);
    }

    public void createViewModel(FavoritesFragment contactsView, Bundle savedInstanceState) {
        // With saved state, no model is built here and restoreState is expected to provide one.
        if (savedInstanceState == null) {
            viewModel = new FavoritesViewModel(this);
        }
    }

    public void onViewCreated(ChatView contactsView, Bundle savedInstanceState) {
        LOG.debug("onViewCreated()");
        view = contactsView;
        // The handler listens for FAVORITES_SYNC and PRESENCE_SYNC and calls onFavoritesSync and
        // onPresenceSync on this presenter.
        eventHandler = new FavoritesEventHandler(this);
        eventBus.subscribe2(eventHandler);
    }

    public void onViewVisible(ChatView contactsView) {
        LOG.debug("onViewVisible");
        // Rebinds the listener before the model is shown. Progress then stays visible until
        // refresh or onFavoritesSync turns it off.
        viewModel.actionListener = this;
        contactsView.showAction(viewModel);
        viewModel.isProgressVisible.set(true);
        reloadFavorites();
    }

    public void onSaveViewState(Bundle outState) {
        LOG.debug("onSaveViewState()");
        // Written under the same key that restoreState reads back.
        outState.putSerializable("favoritesViewModel", viewModel);
    }

    public void onDestroy() {
    }

    public void onViewDestroyed(ChatView contactsView) {
        LOG.debug("onViewDestroyed");
        // Releases the event handler from onViewCreated and the use-case subscription set up by
        // reloadFavorites.
        eventBus.unsubscribe2(eventHandler);
        subscriptions.unsubscribe();
    }

    /**
     * Shows a toast and returns while a GSM call runs. Otherwise it builds a handler from the
     * account's dial mode and the SIP connection state. It also builds an intent that reopens the
     * favorites tab, tagged with the favorites trigger, and passes both to dialContact.
     */
    private void callContact(Contact contact, PhoneNumber phoneNumber) {
        if(connectionChecker.isGsmCallRunning()) {
            Toast.makeText(activity, R.string.gmsactive, Toast.LENGTH_SHORT).show();
            return;
        }

        FavoritesActionHandler actionHandler = new FavoritesActionHandler(
                this,
                activity,
                sessionManager.getDialMode(),
                connectionMonitor.getConnectionState() == ConnectionState.CONNECTED
        );

        Intent showFavoritesIntent = SwyxActivity.createIntent(activity, MainTab.FAVORITES, null);
        showFavoritesIntent.putExtra(ChooserTrigger.TRIGGER_SOURCE.toString(), ChooserTrigger.FAVORITES_TRIGGER.getValue());

        actionHandler.dialContact(contact, phoneNumber, showFavoritesIntent);
    }

    /**
     * Returns false in both branches. A FavoriteContact dismisses the view, and any other contact
     * opens its details in SELECTFAVORITE mode.
     */
    @Override
    public boolean isContactEditable(Contact contact) {
        if(contact instanceof FavoriteContact) {
            view.dismiss();
            return false;
        }
        view.showDetailsMode(contact, ContactDetailsMode.SELECTFAVORITE);
        return false;
    }

    /**
     * Adds the favorite contact to the call, redirects a call to the contact, call the contact or as single select operation.
     * Contacts without exactly one number open the contact details.
     * @param contact which has to be processed
     */
    @Override
    public void onContactEdited(Contact contact) {
        if (contact instanceof FavoriteContact) {
            view.dismiss();
            return;
        }
        // Example: a contact with zero or two numbers opens its details in CALL mode, so only a
        // contact with exactly one number reaches the action switch.
        if (contact.getPhoneNumbers().size() != 1) {
            view.showDetailsMode(contact, ContactDetailsMode.CALL);
            return;
        }

        final PhoneNumber phoneNumber = contact.getPhoneNumbers().get(0);

        // If the single entry is null, nothing happens.
        if (phoneNumber == null)
            return;

        // Modes not listed here go to default and do nothing.
        switch (selectedAction) {

            case ADDTOCALL:
                view.showCallEvent(phoneNumber);
                break;

            case CALLCONTACT:
                // don't call back email address -> show email address
                if (phoneNumber.getType() == PhoneNumberType.PRIVATEEMAILADDRESS ||
                        phoneNumber.getType() == PhoneNumberType.PUBLICEMAILADDRESS) {

                    view.showSubtitle(phoneNumber.getNumber());

                } else
                    callContact(contact, phoneNumber);
                break;

            case SELECT_CONTACT_AND_NUMBER:
                view.showCallDetail(contact, phoneNumber);
                break;

            case REDIRECTCALLTO:
                view.showContactMessage(contact, phoneNumber.getNumber());
                break;

            case SELECTFORWARDING:
                view.showTitle(phoneNumber.getNumber());
                break;

            default:
                break;
        }
    }

    /* implements FavoritesRefreshable */

    @Override
    public void refresh() {
        // Called from FavoritesSyncObserver.onNext. It hides progress and lets the model update
        // its contacts.
        viewModel.isProgressVisible.set(false);
        viewModel.onContactsUpdated3();
    }

    /* implements FavoritesDispatcher */

    @Override
    public void post(Runnable runnable) {
        // Work that the view model posts runs on the activity's UI thread.
        activity.runOnUiThread(runnable);
    }

    /**
     * Written through setSelectedAction and read only by the switch in onContactEdited.
     */
    private ContactSelectionMode selectedAction;

    public void setSelectedAction(ContactSelectionMode action) {
        selectedAction = action;
    }
}
