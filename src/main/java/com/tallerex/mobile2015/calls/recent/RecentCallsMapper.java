/*
 * Turns a list of call-log entries into list rows. It picks each entry's remote number and name by
 * direction and looks up a contact by phone number. An entry merges into the row before it when
 * number, direction, state and contact all match. After grouping, each row gets a display name
 * with a count suffix, and the rows are sorted by their first call. convert then unlinks
 * local-source contacts when local contacts are turned off.
 */
package com.tallerex.mobile2015.calls.recent;

import android.content.Context;
import android.net.Uri;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.prefs.AccountPreferences;
import com.tallerex.mobile2015.data.repository.local.ContactImageUtils;
import com.tallerex.mobile2015.dialing.CallIconResolver;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.helper.Converter;
import com.tallerex.mobile2015.helper.PhoneNumberUtils2;
import com.tallerex.mobile2015.calls.CallDirection;
import com.tallerex.mobile2015.calls.CallState;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.repository.ContactRepository;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RecentCallsMapper implements Converter<List<RecentCall>, List<com.tallerex.mobile2015.calls.RecentCall>> {

    private static final Log2 LOG = Log2.forClass(RecentCallsMapper.class);

    /**
     * Stateless and shared; it sorts rows by their first call only.
     */
    public static final Comparator<RecentCall> RECENT_CALL_ORDER = new RecentCallComparator();

    private final AccountSettings settings;

    private final Context context;

    private final ContactRepository contactsRepository;

    /**
     * Formats start times as 24-hour hours and minutes, e.g. 14:05, using US locale digits.
     */
    private SimpleDateFormat timeFormatter;

    /**
     * Package-private; instances come from RecentCallsMapperFactory.
     */
    RecentCallsMapper(AccountSettings accountSettings, ContactRepository contactRepository, Context context) {
        this.settings = accountSettings;
        this.contactsRepository = contactRepository;
        this.context = context;
        this.timeFormatter = new SimpleDateFormat("HH:mm", Locale.US);
    }

    @Override
    public List<RecentCall> convert(List<com.tallerex.mobile2015.calls.RecentCall> source) {
        List<RecentCall> recentCalls = buildRecentCalls(source, context);

        // With local contacts off, rows lose their link to LOCAL-source contacts; displayName was
        // already built from that contact and stays as is.
        if (!settings.isLocalContactsEnabled()) {
            for (RecentCall call : recentCalls) {
                if (call.contact != null && ContactSource.LOCAL.equals(call.contact.getSource())) {
                    call.contact = null;
                }
            }
        }
        return recentCalls;
    }

    /**
     * Makes a single pass in the source order, so only neighbours merge: calls with equal keys
     * that are separated by another call end up in separate rows.
     */
    private List<RecentCall> buildRecentCalls(List<com.tallerex.mobile2015.calls.RecentCall> sourceList, Context context) {
        // Name format and name swap setting come from AccountPreferences here, not from the
        // injected settings.
        AccountSettings settings = new AccountPreferences(context);

        // lastKey and recentCall track the row that is being extended; both start null, so the
        // first call always opens a new row.
        String lastKey = null;
        RecentCall recentCall = null;
        ArrayList<RecentCall> recentCalls = new ArrayList<>();
        for (com.tallerex.mobile2015.calls.RecentCall call : sourceList) {
            LOG.trace("call " + call.toString());
            // Falls back to the localized unknown string when the direction is neither INCOMING
            // nor OUTGOING; name then stays null.
            String number = context.getString(R.string.unknown);
            String name = null;
            int icon = CallIconResolver.resolveIcon(call);

            switch (call.getDirection()) {
                case INCOMING:
                    number = call.getCallingNumber();
                    name = call.getCallingName();
                    break;

                case OUTGOING:
                    number = call.getCalledNumber();
                    name = call.getCalledName();
                    break;
            }

            // Only the user part is used from here on, for the contact lookup, the grouping key
            // and both derived numbers.
            number = PhoneNumberUtils2.extractUserPart(number);
            // Two forms of the same number: this one becomes sortName, and the percent-prefix form
            // below becomes the row's callNumber.
            String sortName = PhoneNumberUtils2.toInternationalPrefix(number);
            String percentNumber = PhoneNumberUtils2.toPercentPrefix(number);

            // A null contact means no match; image, presence and the key's contact part then fall
            // back to an empty string, null and '-'.
            Contact contact = contactsRepository.getContactByPhone(number);
            File contactImage = null;
            if (contact != null) {
                contactImage = ContactImageUtils.getImageFile(context, contact);
            }

            // key grouping consecutive calls into one entry
            String key = number + "|" +
                    call.getDirection() + "|" +
                    call.getState().getValue() + "|" +
                    (contact == null ? "-" : contact.getInternalContactId());

            // Only the time of day is shown, and it comes from the row's first call; later calls
            // in the group don't change it.
            String dateText = timeFormatter.format(call.getStartDate().getTime());

            // An empty string, not null, marks a row without an image.
            String imageUri = "";
            if (contact != null && contactImage != null) {
                imageUri = Uri.fromFile(contactImage).toString();
            }

            PresenceState presenceState = null;
            if (contact != null) {
                presenceState = contact.getPresenceState();
            }

            int primary;
            int secondary;
            // Red for an incoming call that was not accepted and not yet viewed; a null state or
            // direction goes to the else branch. The values are color resource ids, not resolved
            // colors.
            if (call.getState() != null
                    && call.getState() != CallState.ACCEPTED
                    && call.getDirection() != null
                    && call.getDirection() == CallDirection.INCOMING
                    && call.getViewedAt() == null) {
                primary = R.color.Swyx_Red;
                secondary = R.color.Swyx_Red;
            } else {
                primary = R.color.Black;
                secondary = R.color.Grey30;
            }

            // Example: two missed incoming calls from 200 with no contact both give the key
            // 200|INCOMING|<state value>|- and merge into one row; a following outgoing call to
            // 200 starts a new row.
            if (key.equals(lastKey)) {
                // recentCall is non-null here, because lastKey is only ever set together with it.
                // The row keeps all fields from its first call and only grows its list.
                recentCall.calls.add(call);
            } else {
                recentCall = new RecentCall(context);
                recentCall.call = call;
                recentCall.contact = contact;
                recentCall.contactImage = imageUri;
                recentCall.callNumber = percentNumber;
                recentCall.presenceState = presenceState;
                recentCall.callName = name;
                recentCall.callTypeResId = icon;
                recentCall.dateText = dateText;
                recentCall.sortName = sortName;
                // Adding the first call here makes calls.size() equal to the group size used for
                // the suffix below.
                recentCall.calls.add(call);
                recentCall.nameColor = secondary;
                recentCall.primaryColor = primary;
                recentCall.secondaryColor = primary;
                recentCalls.add(recentCall);
                lastKey = key;
            }
        }

        // Runs as a second pass because the count suffix needs each group's final size.
        for (RecentCall call : recentCalls) {
            // Example: a group of 3 gets " (3)", and a single call gets no suffix.
            String extra = call.calls.size() <= 1 ? "" : " (" + call.calls.size() + ')';
            if (call.contact == null) {
                // With no contact, a null or empty name from the call shows the unknown string.
                if (call.callName == null || call.callName.isEmpty()) {
                    call.displayName = context.getString(R.string.unknown) + extra;
                } else {
                    call.displayName = call.callName + extra;
                }
            } else {
                // A matched contact's formatted name replaces the name carried by the call.
                call.displayName = ContactNameFormatter.formatName(call.contact, settings.getNameFormat(), settings.isContactNameSwapped()) + extra;
            }
        }
        // Sorting happens after grouping, so which calls merge depends on the source order while
        // the shown order depends on the comparator.
        Collections.sort(recentCalls, RECENT_CALL_ORDER);
        return recentCalls;
    }
}
