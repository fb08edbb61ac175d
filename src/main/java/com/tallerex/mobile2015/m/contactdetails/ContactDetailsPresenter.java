package com.tallerex.mobile2015.m.contactdetails;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.tallerex.mobile2015.activities.ChooserTrigger;
import com.tallerex.mobile2015.activities.IntentHolder;
import com.tallerex.mobile2015.activities.SwyxActivity;
import com.tallerex.mobile2015.core.eventbus.EventBus;
import com.tallerex.mobile2015.callbacks.completion.ContactsListCompletionSubscriber;
import com.tallerex.mobile2015.callbacks.completion.ContactsListCompletionListener;
import com.tallerex.mobile2015.callbacks.completion.EndCompletionSubscriber;
import com.tallerex.mobile2015.callbacks.completion.EndListener;
import com.tallerex.mobile2015.callbacks.completion.FinishListener;
import com.tallerex.mobile2015.callbacks.completion.HideCompletionSubscriber;
import com.tallerex.mobile2015.callbacks.completion.ProgressCompletionSubscriber;
import com.tallerex.mobile2015.callbacks.completion.ProgressListener;
import com.tallerex.mobile2015.callbacks.completion.ReloadListener;
import com.tallerex.mobile2015.callbacks.completion.ValueListener;
import com.tallerex.mobile2015.contacts.ContactCreator;
import com.tallerex.mobile2015.contacts.ContactEditor;
import com.tallerex.mobile2015.contacts.events.ContactEventListener;
import com.tallerex.mobile2015.contacts.events.ContactEventSubscriber;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;
import com.tallerex.mobile2015.dialing.CallStarter;
import com.tallerex.mobile2015.dialing.RingtonePlayer;
import com.tallerex.mobile2015.dialing.RingtoneManager;
import com.tallerex.mobile2015.dialogs.ChooseRingtoneDialog;
import com.tallerex.mobile2015.dialogs.CopyTextDialog;
import com.tallerex.mobile2015.intents.CallNumberIntent;
import com.tallerex.mobile2015.intents.PlainIntent;
import com.tallerex.mobile2015.intents.RedirectIntent;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.presenter2.Presenter;
import com.tallerex.mobile2015.model.ContactDetail;
import com.tallerex.mobile2015.model.ContactDetailsMode;
import com.tallerex.mobile2015.model.ContactDetailsViewModel;
import com.tallerex.mobile2015.model.SoundMedia;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.e.e.favorites.FavoritesListUseCase;
import com.tallerex.mobile2015.recents.RecentIdsCommand;
import com.tallerex.mobile2015.recents.RecentsViewModelHolder;
import com.tallerex.mobile2015.view.SettingsView;

import java.util.ArrayList;

/**
 * One instance is the detail delegate, call controller and forwarding controller of its model, and
 * also the target of every completion subscriber and contact event. An interface method's name
 * therefore says little about what it does here, so read the body.
 */
public class ContactDetailsPresenter implements Presenter<SettingsView>, FinishListener,
        ProgressListener, ContactsListCompletionListener, ReloadListener, ValueListener, ContactDetail.ContactDetailDelegate,
        ContactEventListener, EndListener {

    static final Log2 LOG = Log2.forClass(ContactDetailsPresenter.class);

    protected SettingsView view;
    protected ContactDetailsViewModel model;
    protected ContactEventSubscriber presenceObserver;
    protected String contactKey;
    final RingtonePlayer ringtoneSelector;

    private final Activity activity;
    private final CallStarter callLauncher;
    private final ContactEditor contactLoader;
    private final FavoritesListUseCase favoriteManager;
    private final RecentIdsCommand callDeleter;
    private final RecentsViewModelHolder recentCallsLoader;
    private final EventBus presenceRegistry;
    private final ContactCreator ringtoneSaver;

    /**
     * Constructor. Inject all required dependencies.
     */
    public ContactDetailsPresenter(Activity activity, CallStarter callLauncher,
                                   RecentIdsCommand callDeleter, ContactEditor contactLoader,
                                   FavoritesListUseCase favoriteManager, RecentsViewModelHolder recentCallsLoader,
                                   RingtonePlayer ringtonePlayer, EventBus presenceRegistry,
                                   ContactCreator ringtoneSaver) {
        this.activity = activity;
        this.callLauncher = callLauncher;
        this.callDeleter = callDeleter;
        this.contactLoader = contactLoader;
        this.favoriteManager = favoriteManager;
        this.recentCallsLoader = recentCallsLoader;
        this.ringtoneSelector = ringtonePlayer;
        this.presenceRegistry = presenceRegistry;
        this.ringtoneSaver = ringtoneSaver;
    }

    /**
     * Called when the view has been created
     *
     * @param settingsView - view shown by this presenter
     */
    public void onViewCreated(SettingsView settingsView, Bundle data) {
        LOG.debug("onViewCreated");

        // save view reference
        view = settingsView;
        // initialize the view model, set detail delegate and controller
        model = new ContactDetailsViewModel();
        // The presenter registers itself in all three roles, so model callbacks come back to this
        // class.
        model.detailDelegate = this;
        model.callController = this;
        model.forwardingController = this;
        view.refresh();
        // subscribe for presence events
        presenceObserver = new ContactEventSubscriber(this);
        // Presence and contact events reload through loadContact(contactKey). An event that
        // arrives before any contact is loaded reloads with a null key.
        presenceRegistry.subscribe2(presenceObserver);

    }


    /**
     * Called when the view becomes visible
     *
     * @param view
     */
    public void onViewVisible(SettingsView view) {
        LOG.debug("onViewVisible");
        // enable the content view
        model.isContentVisible.set(true);
        // bind the model to the view
        this.view.showPhone(model);
    }


    /**
     * Called when a detail object has been clicked
     *
     * @param detail
     */
    @Override
    public void onDetailChanged(PhoneNumber detail) {
        LOG.debug("onNumberClicked()");
        // Behaviour depends on the mode set through setDetailsMode. SELECTFAVORITE ignores clicks,
        // and unknown modes are only logged.
        switch (model.detailsMode) {
            case CALL:
                switch (detail.getType()) {
                    case INTERNALSWYXPHONENUMBER:
                    case PRIVATEPHONENUMBER:
                    case PUBLICPHONENUMBER:
                    case PHONENUMBER:
                        /**
                         * If the contact source is unknown, start the call with the {@link com.tallerex.mobile2015.activities.ChooserTrigger#RECENTS_TRIGGER} flag.
                         */
                        if (model.contact.get().getSource() == ContactSource.UNKNOWN) {
                            callLauncher.startCall(activity, model.contact.get(), detail, ChooserTrigger.RECENTS_TRIGGER);
                        } else {
                            /**
                             * If the contact source is not unknown, start the call with
                             * the {@link com.tallerex.mobile2015.activities.ChooserTrigger#CONTACTS_TRIGGER} flag.
                             */
                            callLauncher.startCall(activity, model.contact.get(), detail, ChooserTrigger.CONTACTS_TRIGGER);
                        }

                        break;
                    case PRIVATEEMAILADDRESS:
                    case PUBLICEMAILADDRESS:
                    case EMAILADDRESS:
                        openEmailChooser(detail);
                        break;
                    // Types not listed above are not dialed here. Their number is passed to the
                    // dialpad tab and this screen closes.
                    default:
                        /**
                         * Redirect call to dialpad
                         */
                        LOG.debug("Try to call numbertype " + detail.getType().getCode());
                        SwyxActivity.start(activity, MainTab.DIALPAD, detail.getNumber());
                        //close the activity
                        activity.finish();
                        break;
                }

                break;
            case ADDTOCALL:
                // Email types are ignored in this mode: nothing is sent and the activity stays
                // open. The same check guards REDIRECTCALLTO and FORWARDINGRULECONTACT.
                if (detail.getType() != PhoneNumberType.PRIVATEEMAILADDRESS
                        && detail.getType() != PhoneNumberType.PUBLICEMAILADDRESS
                        && detail.getType() != PhoneNumberType.EMAILADDRESS) {
                    CallNumberIntent addToCallIntent = new CallNumberIntent(detail.getNumber());
                    activity.sendBroadcast(addToCallIntent);
                    //close the activity
                    activity.finish();
                }
                break;
            case REDIRECTCALLTO:
                if (detail.getType() != PhoneNumberType.PRIVATEEMAILADDRESS
                        && detail.getType() != PhoneNumberType.PUBLICEMAILADDRESS
                        && detail.getType() != PhoneNumberType.EMAILADDRESS) {
                    // The redirect carries the contact's internal id together with the chosen
                    // number.
                    RedirectIntent redirectCallToIntent = new RedirectIntent(model.contact.get().getInternalContactId(), detail.getNumber());
                    activity.sendBroadcast(redirectCallToIntent);
                    //close the activity
                    activity.finish();
                }
                break;
            case SELECTFAVORITE:
                break;
            case FORWARDINGRULECONTACT:
                if (detail.getType() != PhoneNumberType.PRIVATEEMAILADDRESS
                        && detail.getType() != PhoneNumberType.PUBLICEMAILADDRESS
                        && detail.getType() != PhoneNumberType.EMAILADDRESS) {
                    // If the activity is not an IntentHolder, or its intent is null, the activity
                    // still finishes but no number is passed back. The extra name is used exactly
                    // as spelled.
                    if (activity instanceof IntentHolder) {
                        IntentHolder intentHolder = (IntentHolder) activity;
                        Intent intent = intentHolder.getIntent2();
                        if (intent != null) {
                            intent.putExtra("PARAMETER_NUMBERCHOOSEN", detail.getNumber());
                        }
                    }
                    //close the activity
                    activity.finish();
                }
                break;
            default:
                LOG.debug("Unknown contact list mode " + model.detailsMode + ".");
                break;
        }
    }

    /**
     * Opens a email chooser dialog
     *
     * @param numberModel - a contact's number or email
     */
    private void openEmailChooser(PhoneNumber numberModel) {
        LOG.debug("openEmailChooser");
        String number = numberModel.getNumber();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:" + Uri.encode(number)));
        // Intent.setType clears the data set just above, so the recipient reaches the mail app
        // only through EXTRA_EMAIL. Keep that extra.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{number});
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, "Email"));
    }


    /**
     * Called when the call view of a detail object has been clicked
     *
     * @param detail
     */
    @Override
    public void onDetailRemoved(PhoneNumber detail) {
        LOG.debug("onCallViewClicked()");
        // This switches on getPhoneType, not getType as in onDetailChanged, and types not listed
        // do nothing. Email types go through onDetailChanged, which opens the mail chooser only in
        // CALL mode.
        switch (detail.getPhoneType()) {
            case INTERNALSWYXPHONENUMBER:
            case PRIVATEPHONENUMBER:
            case PUBLICPHONENUMBER:
            case PHONENUMBER:
                /**
                 * If the contact source is unknown, start the call with the {@link com.tallerex.mobile2015.activities.ChooserTrigger#RECENTS_TRIGGER} flag.
                 */
                if (model.contact.get().getSource() == ContactSource.UNKNOWN) {
                    callLauncher.startCall(activity, model.contact.get(), detail, ChooserTrigger.RECENTS_TRIGGER);
                }

                /**
                 * If the contact source is not unknown, start the call with
                 * the {@link com.tallerex.mobile2015.activities.ChooserTrigger#CONTACTS_TRIGGER} flag.
                 */
                else {
                    callLauncher.startCall(activity, model.contact.get(), detail, ChooserTrigger.CONTACTS_TRIGGER);
                }

                break;
            case PRIVATEEMAILADDRESS:
            case PUBLICEMAILADDRESS:
            case EMAILADDRESS:
                onDetailChanged(detail);
                break;
        }
    }

    /**
     * Called when a detail view has been long clicked, shows a dialog to copy the number
     *
     * @param detail
     */
    @Override
    public boolean isDetailSelected(PhoneNumber detail) {
        LOG.debug("onNumberLongClicked()");
        AlertDialog dialog = CopyTextDialog.createDialog(activity, detail.getNumber());
        dialog.show();
        // The window is resized after show(). The method always returns true.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return true;
    }

    /**
     * Called when the favorite marker of a detail has been clicked, toggles the favorite status
     *
     * @param detail
     */
    @Override
    public void onDetailAdded(PhoneNumber detail) {
        LOG.debug("onFavoriteClick()");
        // The flag is flipped in memory before the save request, so a second click flips it back.
        detail.setFavorite(!detail.isFavorite());
        // As with every use case here, the subscriber is set before the call that passes the
        // parameters.
        favoriteManager.setSubscriber(new HideCompletionSubscriber(this));
        favoriteManager.setParams(model.contact.get(), detail);
    }

    /**
     * Shows the ringtone chooser for the contact
     */
    @Override
    public void reload() {
        LOG.debug("onRingToneClicked()");
        ChooseRingtoneDialog.RingtoneChooserListener listener = new RingtoneSelectionListener(this);
        // ringtone lookup
        RingtoneManager ringtoneManager = new RingtoneManager(activity);
        // check if a contact has a ringtone already assigned
        SoundMedia ringtone = ringtoneManager.findRingtoneById(model.department.get());
        String ringtoneId;
        // if no ringtone is assigned, get the default one
        if (null == ringtone) {
            ringtoneId = ringtoneManager.getDefaultRingtone().getRingtoneId();
        } else {
            ringtoneId = ringtone.getRingtoneId();
        }
        // create the dialog
        Dialog dialog = ChooseRingtoneDialog.createDialog(activity, ringtoneId, listener);
        dialog.show();
    }

    /**
     * Login user has been modified
     */
    @Override
    public void onLoggedInUserModified2() {
        LOG.debug("onLoggedInUserModified");
    }

    /**
     * Called when the recent calls of the contact have been fetched
     */
    @Override
    public void onContactsListFinished() {
        LOG.debug("onRecentCallsFetched");
        // Recents are loaded: the content flag is cleared and the adapter refreshed.
        model.isContentVisible.set(false);
        model.phoneNumberAdapter.notifyDataSetChanged();

    }

    /**
     * called when the contact has been loaded
     */
    @Override
    public void onProgressFinished() {
        // Contact load completion chains into the recents reload, so the order is always contact
        // first, then recents.
        LOG.debug("contactFetched: " + model.toString());
        // refresh recent calls
        refreshRecents();

    }


    public boolean hasContact() {
        return model.hasItems();
    }

    /**
     * Releases the four use case subscriptions; callDeleter and callLauncher are not touched.
     */
    public void destroyProxies() {
        LOG.debug("onProxyDestroyed");
        contactLoader.unsubscribe();
        recentCallsLoader.unsubscribe();
        favoriteManager.unsubscribe();
        ringtoneSaver.unsubscribe();
    }

    public void clearModel() {
        model.refresh();
    }


    public void onViewDestroyed(SettingsView view) {
        LOG.debug("onViewDestroyed");
        // Must receive the same observer instance that onViewCreated subscribed.
        presenceRegistry.unsubscribe2(presenceObserver);
    }

    /**
     * Called when the contact's favorite status has been changed
     */
    @Override
    public void onFinished() {
        LOG.debug("onContactFavoriteStatusChanged");
        PlainIntent plainIntent = new PlainIntent();
        activity.sendBroadcast(plainIntent);
    }

    /**
     * Deletes recent calls
     */
    public void deleteCalls() {
        LOG.debug("triggerCallsDeletion()");
        // Selected positions are copied into a new list before being handed over. Recents are
        // reloaded right away, not after the deletion completes.
        callDeleter.setRecentIds(new ArrayList(model.getSelectedPositions()));
        refreshRecents();
    }

    public void setDetailsMode(ContactDetailsMode detailsMode) {
        LOG.debug("setDetailsMode");
        model.detailsMode = detailsMode;
    }

    //load contact by contact key
    public void loadContact(String contactKey) {
        LOG.debug("getContactById (contacktKey%s)", contactKey);
        this.contactKey = contactKey;
        contactLoader.setSubscriber(new ProgressCompletionSubscriber(this));
        // Completion arrives in onProgressFinished, which then reloads recents.
        contactLoader.saveContact(contactKey, model);
    }

    //load contact with only one number
    private void loadContactForNumber(String contactKey, PhoneNumber number) {
        // Throws if number is null, because of number.toString().
        LOG.debug("getContactById (contacktKey%s) (contactNumber%s)", contactKey, number.toString());
        this.contactKey = contactKey;
        contactLoader.setSubscriber(new ProgressCompletionSubscriber(this));
        contactLoader.saveContactWithType(contactKey, model, number);
    }

    //refresh recents list for contact
    private void refreshRecents() {
        LOG.debug("getRecentsForContactDetails");
        recentCallsLoader.setSubscriber(new ContactsListCompletionSubscriber(this));
        recentCallsLoader.setViewModel(model);
    }

    //create new contact with one detail number and load contact details for it
    public void createContactFromNumber(String number) {
        //create new contact
        Contact contact = new Contact();
        //set the same number
        PhoneNumber phoneNumber = new PhoneNumber();
        phoneNumber.setNumber(number);
        // The type is PRIVATEPHONENUMBER, so a click in CALL mode starts a call instead of opening
        // the dialpad.
        phoneNumber.setType(PhoneNumberType.PRIVATEPHONENUMBER);
        //create detail for the number
        ContactDetail detail = new ContactDetail();
        // This detail field holds the PhoneNumber itself.
        detail.detailsMode = phoneNumber;
        ArrayList<ContactDetail> contactDetailArrayList = new ArrayList<ContactDetail>();
        contactDetailArrayList.add(detail);
        //set current number to the contact
        contact.getPhoneNumbers().add(phoneNumber);
        //add the contact and the number to the model
        model.contact.set(contact);
        //set detail to the model
        model.setDetails(contactDetailArrayList);
        //load contact details
        loadContactForNumber(contactKey, phoneNumber);
        //refresh recents list for contact
        refreshRecents();
    }


    /**
     * Called when an event from the presence mechanism has been received
     */
    @Override
    public void onPresenceSync2() {
        LOG.debug("onPresenceSync");
        // trigger a contact model refresh
        loadContact(contactKey);
    }

    /**
     * Called when the contacts have been modified
     */
    @Override
    public void onContactsModified2() {
        LOG.debug("onContactsModified");
        // trigger a contact model refresh
        loadContact(contactKey);
    }

    /**
     * Called when all calls have been quit
     */
    @Override
    public void onQuitAllCalls2() {
        LOG.debug("onQuitAllCalls");
    }


    /**
     * Called when the contact has been updated
     */
    @Override
    public void onEnd() {
        LOG.debug("onContactUpdated");
        loadContact(contactKey);
    }

    public void setLoading(boolean visibility) {
        // The boolean goes straight to header visibility.
        model.setHeaderVisible(visibility);
    }

    /**
     * Changes user ringtone
     *
     * @param contact    - contact object
     * @param ringtoneId - contact's new ringtone id
     */
    void changeRingtone(Contact contact, String ringtoneId) {
        LOG.debug("changeRingtone");
        // check if there is a ringtone
        if (contact.getRingtone() != null) {
            // this means there is a ringtone set, check if these are the same
            if (contact.getRingtone().equals(ringtoneId)) {
                // they are the same, don't do anything else but just return
                return;
            }
        }
        // the ringtones are not the same or there isn't any ringtone
        contact.setRingtone(ringtoneId);
        // call endListener when the ringtone has been saved
        ringtoneSaver.setSubscriber(new EndCompletionSubscriber(this));
        ringtoneSaver.setContact(contact, ringtoneId);
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Any change finishes the view, whether enabled is true or false.
        view.finishView();
    }

    @Override
    public void onIndexChanged(int index) {
        // Only an index above 0 makes the view visible; 0 and negative values hide it.
        view.setVisible((index > 0));
    }
}
