/*
 * Routes an outgoing call either to the in-app call screen or to a phone dialer app, according to
 * a dial mode fixed at construction. dialWithMode takes a raw number and dialContact picks one
 * from a contact. Both send business and unknown modes to dialSwyx and private mode to dialGsm.
 * Request mode instead shows a dialog whose listener later calls the same two methods. Subclasses
 * supply the two prepare hooks, each run just before its kind of call is started, and the
 * connected flag, changed through setConnected, gates every dialSwyx call.
 */
package com.tallerex.mobile2015.dialing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.ContactType;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDialer {
    final Context context;
    private final ContactType dialMode;
    /**
     * Read on each dialSwyx call, so a change through setConnected affects every later call,
     * including one started afterwards from a pending request dialog.
     */
    private boolean connected;

    static final Log2 log = Log2.forClass(AbstractDialer.class);

    public AbstractDialer(Context context, ContactType dialMode, boolean connected) {
        this.context = context;
        this.dialMode = dialMode;
        this.connected = connected;
    }

    /**
     * The number is used as given, unlike in dialContact. The data intent reaches only the
     * business path, because dialGsm takes no intent.
     */
    public void dialWithMode(String phonemNumber, Intent data) {
        switch(dialMode) {
        // UNKNOWN is handled exactly like BUSINESS.
        case UNKNOWN:
        case BUSINESS:
            log.debug("Dialing mode business.");
            log.debug("Call sip " + phonemNumber);
            dialSwyx(phonemNumber, data);
            break;
        case PRIVATE:
            log.debug("Dialing mode private.");
            log.debug("Call GSM " + phonemNumber);
            dialGsm(phonemNumber);
            break;
        case REQUEST:
            log.debug("Request dialing mode.");
            // The choice is deferred: show returns at once, and the picked item is handled later
            // by the listener, which is given this dialer, the number and the intent.
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.choose_dialmode).setItems(R.array.dialog_request_dialmode, new CallChoiceListener(this, phonemNumber, data)).create();
            // Tapping outside does not close the dialog; only picking an item or an explicit
            // cancel does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            break;
        }
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * A null contact stops with the no-business-number toast, whatever the mode. An explicit
     * number wins over the contact's numbers. When it is null, business mode takes the
     * internal-or-undefined number and private mode takes the first number. If neither finds one,
     * a mode-specific toast is shown and nothing is dialed.
     */
    public void dialContact(Contact contact, PhoneNumber number, Intent intent) {
        if(contact == null) {
            log.debug("Contact found.");
            Toast.makeText(context, R.string.dialmode_nobusinesscall_number, Toast.LENGTH_SHORT).show();
            return;
        }
        PhoneNumber phoneNumber = null;
        switch(dialMode) {
        case UNKNOWN:
        case BUSINESS:
            log.debug("Dialing mode business.");
            phoneNumber = number == null ? contact.getPhoneNumbers().getInternalOrUndefined() : number;
            if(phoneNumber == null) {
                log.debug("No sip number found.");
                Toast.makeText(context, R.string.dialmode_nobusinesscall_number, Toast.LENGTH_SHORT).show();
            }
            else {
                log.debug("Call sip " + phoneNumber.getNumber());
                dialSwyx(phoneNumber.getNumber(), intent);
            }
            break;
        case PRIVATE:
            log.debug("Dialing mode private.");
            phoneNumber = number == null ? contact.getPhoneNumbers().getFirstPhoneNumber() : number;
            if(phoneNumber == null) {
                log.debug("No GSM number found.");
                Toast.makeText(context, R.string.dialmode_noprivatecall_number, Toast.LENGTH_SHORT).show();
            }
            else {
                log.debug("Call GSM " + phoneNumber.getNumber());
                dialGsm(phoneNumber.getNumber());
            }
            break;
        case REQUEST:
            log.debug("Request dialing mode.");
            // The listener gets the possibly null number plus the contact, which is non-null here.
            // This lets it make the same number choice once the user picks a mode.
            AlertDialog dialogCallChoice = new AlertDialog.Builder(context).setTitle(R.string.choose_dialmode).setItems(R.array.dialog_request_dialmode, new DialModeListener(this, number, contact, intent)).create();
            dialogCallChoice.setCanceledOnTouchOutside(false);
            dialogCallChoice.show();
            break;
        }
    }

    /**
     * true gives ACTION_CALL, which places the call without asking the user. false gives
     * ACTION_DIAL with the browsable category, which only opens a dialer with the number filled
     * in.
     */
    private Intent createDialIntent(boolean inCall) {
        Intent intent;
        if(inCall) {
            intent = new Intent(Intent.ACTION_CALL);
        }
        else {
            intent = new Intent(Intent.ACTION_DIAL);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
        }
        return intent;
    }


    /**
     * Returns false with no message for a null or empty number, and with a toast when not
     * connected. Otherwise the subclass hook runs first, then the call screen is started with the
     * caller's intent passed along. true means the start was requested, not that the call
     * connected.
     */
    public boolean dialSwyx(String phoneNumber, Intent intent) {
        if(phoneNumber == null || phoneNumber.length() == 0) {
            return false;
        }

        if(!connected) {
            log.debug("No Swyx connection found.");
            Toast.makeText(context, R.string.no_swyx_connection, Toast.LENGTH_SHORT).show();
            return false;
        }

        log.debug("Swyx connection found.");
        prepareSwyxConnection();

        CallActivity.startOutgoingFromService(context, phoneNumber, intent);
        return true;
    }

    public abstract void prepareSwyxConnection();

    public abstract void prepareGsmConnection();

    /**
     * Needs a ready SIM; without one it shows a toast and returns false. After the prepare hook
     * runs, the call intent is offered only to other apps' activities, so this app never handles
     * its own tel: request.
     */
    boolean dialGsm(String phoneNumber) {
        if(phoneNumber == null || phoneNumber.length() == 0) {
            return false;
        }

        if(!SimUtils.isSimReady(context)) {
            log.debug("No GSM connection found.");
            Toast.makeText(context, R.string.no_gsm_connection, Toast.LENGTH_SHORT).show();
            return false;
        }

        log.debug("GSM connection found.");
        prepareGsmConnection();

        try {
            Intent i = createDialIntent(true);
            i.setData(Uri.parse("tel:" + phoneNumber));
            // NEW_TASK is needed because the context may not be an Activity, and starting an
            // activity from such a context without it fails.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            List<Intent> intents = new ArrayList<Intent>();

            // MATCH_DEFAULT_ONLY limits results to activities that accept the default category,
            // which are the ones startActivity would consider.
            List<ResolveInfo> ris = context.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);

            // offer every dialer app except this one
            if(!ris.isEmpty()) {
                for(ResolveInfo ri: ris) {
                    if(!ri.activityInfo.packageName.equals(context.getPackageName())) {
                        // Each copy is pinned to one package, so starting it goes straight to that
                        // app.
                        Intent j = new Intent(i);
                        j.setPackage(ri.activityInfo.packageName);
                        intents.add(j);
                    }
                }
            }

            // No target left, for example when only this app handles tel: URIs, counts as failure
            // without a toast.
            if(intents.size() == 0) {
                log.warn("No GSM app available.");
                return false;
            }
            else if(intents.size() == 1) {
                context.startActivity(intents.get(0));
            }
            else {
                // With several targets, say three dialers, the first becomes the chooser's target.
                // The other two go in through EXTRA_INITIAL_INTENTS, so all three appear as
                // choices.
                Intent first = intents.remove(0);
                first = Intent.createChooser(first, null);
                first.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
                context.startActivity(first);
            }
            return true;
        }
        catch(Exception e) {
            log.error("dialGsmNumber Exception: ", e);
            return false;
        }
    }

    /**
     * Handles the request-mode dialog for contacts. Item index 0 means business and 1 means
     * private, so these must match the order of the dialog's item array; any other index does
     * nothing.
     */
    static class DialModeListener implements DialogInterface.OnClickListener {
        final AbstractDialer dialer;
        final PhoneNumber number;
        final Contact contact;
        final Intent intent;

        DialModeListener(AbstractDialer dialer, PhoneNumber number, Contact contact, Intent intent) {
            this.dialer = dialer;
            this.number = number;
            this.contact = contact;
            this.intent = intent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            PhoneNumber pn;
            switch(which) {
            case 0:
                // Repeats dialContact's business choice. contact is dereferenced only when number
                // is null, and dialContact never passes a null contact here.
                pn = number == null ? contact.getPhoneNumbers().getInternalOrUndefined() : number;
                if(pn == null) {
                    log.debug("No sip number found.");
                    Toast.makeText(dialer.context, R.string.dialmode_nobusinesscall_number, Toast.LENGTH_SHORT).show();
                }
                else {
                    String nr = pn.getNumber();
                    log.debug("Call sip " + nr);
                    dialer.dialSwyx(nr, intent);
                }
                break;
            case 1:
                pn = number == null ? contact.getPhoneNumbers().getFirstPhoneNumber() : number;
                if(pn == null) {
                    log.debug("No GSM number found.");
                    Toast.makeText(dialer.context, R.string.dialmode_noprivatecall_number, Toast.LENGTH_SHORT).show();
                }
                else {
                    String nr = pn.getNumber();
                    log.debug("Call GSM " + nr);
                    // dialGsm is package-private, so this class and CallChoiceListener can reach it.
                    dialer.dialGsm(nr);
                }
                break;
            }
        }
    }
}
