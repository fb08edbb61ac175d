/*
 * Presenter for the dial pad screen that links a MessageView to contact search, account settings,
 * SIP state and the event bus. Methods that touch the view need attachView first, since it stores
 * the view and subscribes a DialpadEventSubscriber; detachView releases the search and bus
 * subscriptions. Typed input goes through loadContacts, whose results arrive in
 * ContactsQuerySubscriber and reach view.showList, and a CONTACTS_MODIFIED event reruns the last
 * query. startCall dials through a DialpadSubscriber, while other actions broadcast a number or
 * hand it back to the calling activity and then finish it.
 */
package com.tallerex.mobile2015.dialpad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.widget.Toast;

import java.util.List;

import rx.Subscription;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.ChooserTrigger;
import com.tallerex.mobile2015.activities.IntentHolder;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.contacts.ContactSearch;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.data.repository.local.ContactImageUtils;
import com.tallerex.mobile2015.dialing.AbstractDialer;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.helper.RxUtils;
import com.tallerex.mobile2015.intents.CallNumberIntent;
import com.tallerex.mobile2015.intents.RedirectIntent;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.presenter2.Presenter;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.rx.BaseSubscriber;
import com.tallerex.mobile2015.view.MessageView;

public class DialpadPresenter implements Presenter<MessageView>,
        DialpadContactsListener {

    private static final Log2 log = Log2.forClass(DialpadPresenter.class);

    private final ContactSearch contactSearch;

    private final AccountSettings settings;

    private final ConnectionMonitor connectionMonitor;

    private final SipService sipService;
    /**
     * Package-visible so that DialpadSubscriber can finish this activity.
     */
    final Activity activity;
    /**
     * Set by attachView and read directly by UriSubscriber; it is null until a view is attached.
     */
    MessageView view;

    /**
     * Indicates which name is currently shown in the filtered contacts list.
     * If contacts have been modified, this name must be shown again.
     */
    private String pendingName;
    private final EventBus eventBus;
    /**
     * Created anew on each attachView; detachView unsubscribes whichever instance is current.
     */
    private DialpadEventSubscriber eventListener;

    /**
     * Holds the pending contact-image load so that a new summary request can cancel the previous
     * one.
     */
    private Subscription subscription;

    public DialpadPresenter(Activity activity, ContactSearch contactSearch,
                            AccountSettings settings, ConnectionMonitor connectionMonitor, SipService sipService, EventBus eventBus) {
        this.contactSearch = contactSearch;
        this.settings = settings;
        this.connectionMonitor = connectionMonitor;
        this.sipService = sipService;
        this.activity = activity;
        this.eventBus = eventBus;
    }

    /**
     * Only changes view state and places no call: a connected SIP service plus a valid number
     * hides the empty state, and any other case hides the search.
     */
    public void dialNumber(String number) {
        if (sipService.getConnectionState() == ConnectionState.CONNECTED && isValidNumber(number)) {
            view.hideEmptyState();
        } else {
            view.hideSearch();
        }
    }

    /**
     * The number reaches the caller only when the activity is an IntentHolder with a stored
     * intent; in every case the activity then finishes.
     */
    public void returnNumber(String number) {
        if (activity instanceof IntentHolder) {
            Intent intent2 = ((IntentHolder) activity).getIntent2();

            if (intent2 != null) {
                intent2.putExtra("PARAMETER_NUMBERCHOOSEN", number);
            }
        }
        activity.finish();
    }

    public void sendDtmf(String digits) {
        // DTMF digits always go to the call id that the SIP service reports as current.
        sipService.sendDtmf(sipService.getCurrentCallId(), digits);
    }

    public void loadContacts(String number) {
        // Remembered so that onContactsModified can repeat this query.
        this.pendingName = number;
        // A fresh subscriber is installed before each search so that its results land in the list
        // view.
        contactSearch.setSubscriber(new ContactsQuerySubscriber());
        contactSearch.searchContacts(number);
    }

    public void refreshView() {
        view.clearList();
    }

    public void addToHistory(String number) {
        settings.setDialPadString(number);
    }

    /**
     * Accepts an optional "sip:" prefix, then a user part with no colon or @, then optionally one
     * @ and a host with no colon or @. For example, "123" and "sip:alice@host" pass, while
     * "a@b@c", "tel:123" and a bare "sip:" fail. Null or empty input returns false before the
     * regex runs.
     */
    public boolean isValidNumber(String number) {
        if (number == null || number.length() == 0) {
            return false;
        }
        return number.matches("^(sip\\:)?[^:@]+(\\@[^\\:\\@]+)?$");
    }

    public void attachView(MessageView view, Bundle savedInstanceState) {
        // The view is stored before the refresh and the bus subscription, so search results
        // triggered by events find it set.
        this.view = view;
        view.refresh();
        this.eventListener = new DialpadEventSubscriber(this);
        eventBus.subscribe2(eventListener);
    }

    /**
     * Only asks the view to show its empty state; nothing here touches the keyboard.
     */
    public void hideKeyboard() {
        view.showEmptyState();
    }

    public void sendCallBroadcast(String number) {
        // Broadcasts a RedirectIntent built from null and the number, then closes the activity.
        RedirectIntent intent = new RedirectIntent(null, number);
        activity.sendBroadcast(intent);
        activity.finish();
    }

    /**
     * Only scrolls the given view to its end; subscriptions are released in detachView instead.
     */
    public void onViewDetached(MessageView view2) {
        view2.scrollToEnd();
    }

    public void startCall(String number) {
        // While a GSM call is running, dialing is refused with a toast.
        if (connectionMonitor.isGsmCallRunning()) {
            Toast.makeText(activity, R.string.gmsactive, Toast.LENGTH_SHORT).show();
            return;
        }

        // The connection state is read once here and handed to the dialer as a snapshot.
        boolean isConnected = false;
        if (sipService.getConnectionState() == ConnectionState.CONNECTED) {
            isConnected = true;
        }
        AbstractDialer dialer = new DialpadSubscriber(this, activity, settings.getDialMode(), isConnected);

        // The trigger intent points back to the dial pad tab with the number, and is tagged with
        // the dial pad as its trigger source.
        Intent trigger = SwyxActivity.createIntent(activity, MainTab.DIALPAD, number);
        trigger.putExtra(ChooserTrigger.TRIGGER_SOURCE.toString(), ChooserTrigger.DIALPAD_TRIGGER.getValue());
        dialer.dialWithMode(number, trigger);
    }

    public String getLastNumber() {
        // Returns the string last saved by addToHistory.
        return settings.getDialPadString();
    }

    @Override
    public void onContactsModified() {
        // Reruns the last query; if loadContacts has never run, pendingName is null and that null
        // is passed to the search.
        loadContacts(pendingName);
    }

    public void onContactsChanged() {
        // Only asks the view to hide the keyboard.
        view.hideKeyboard();
    }

    public void hideDialpad() {
        // Only asks the view to show its search.
        view.showSearch();
    }

    public void detachView(MessageView view2) {
        // Releases the search subscriber and the bus handler set up in attachView; view2 itself is
        // not used.
        contactSearch.unsubscribe();
        eventBus.unsubscribe2(eventListener);
    }

    public void broadcastNumber(String number) {
        // Unlike sendCallBroadcast, this sends a CallNumberIntent carrying only the number, then
        // finishes.
        CallNumberIntent intent = new CallNumberIntent(number);
        activity.sendBroadcast(intent);
        activity.finish();
    }

    public void loadContactSummary(Context context, Contact contact, String phoneNumber) {

        // The contact name is styled according to the user's name format and name-swap setting.
        SpannableString text = ContactNameFormatter.formatName(contact,
                settings.getNameFormat(), settings.isContactNameSwapped());

        // name becomes the text of the matching phone number, or stays null when findByNumber
        // returns no match.
        PhoneNumber number = contact.getPhoneNumbers().findByNumber(phoneNumber);
        String name = null;
        if (number != null) {
            name = number.getNumber();
        }

        // Cancels any previous image load so that only the latest contact's link reaches the view.
        RxUtils.unsubscribeQuietly(subscription);

        // UriSubscriber later passes the resulting Uri, together with the number and the styled
        // name, to view.showLink.
        subscription = ContactImageUtils.loadImageUri(context, contact)
                .subscribe(new UriSubscriber(this, name, text));
    }

    /**
     * A subscriber loading contact items.
     */
    private final class ContactsQuerySubscriber extends BaseSubscriber<List<Contact>> {

        /**
         * Completion needs no action, and errors are only logged at debug level, so a failed
         * search leaves the list as it was.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            log.debug("QueryContactsSubscriber onError: ", e);
        }

        @Override
        public void onNext(List<Contact> list) {
            view.showList(list);
        }
    }
}
