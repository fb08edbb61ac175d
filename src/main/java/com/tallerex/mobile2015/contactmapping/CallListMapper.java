/*
 * Builds the call history rows on the contact details screen from the full list of recent calls
 * and from the contact already set on the view model. Calls whose other party matches one of the
 * contact's numbers are collected and sorted with RecentCall.COMPARATOR. Each of them becomes a
 * ContactEntry with a formatted date-and-time label, the number, the direction and the outcome.
 * The list that results replaces the view model's phone number entries.
 */
package com.tallerex.mobile2015.contactmapping;

import android.content.Context;
import android.text.format.DateUtils;

import com.tallerex.mobile2015.calls.CallDirection;
import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.helper.PhoneNumberUtils2;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.model.CallOutcome;
import com.tallerex.mobile2015.model.ContactDetailsViewModel;
import com.tallerex.mobile2015.model.ContactEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks from all recent calls those with a number of the shown contact and lists them newest
 * first; each entry's type holds the call id, which the selection hands to deletion.
 */
public class CallListMapper implements ViewModelMapper<ContactDetailsViewModel, List<RecentCall>> {

    private final Context context;

    public CallListMapper(Context context) {
        this.context = context;
    }

    @Override
    public void map2(List<RecentCall> calls, ContactDetailsViewModel viewModel) {
        // This reads the contact that ContactDetailsMapper stores. If that contact or calls is
        // null, an empty list still reaches setPhoneNumbers.
        Contact contact = viewModel.contact.get();
        List<RecentCall> matching = new ArrayList<>();
        if (calls != null && contact != null) {
            for (RecentCall call : calls) {
                // Calls without a start date are dropped because the label below formats that
                // date. The number compared is the other party's, as numberOf picks it.
                if (call.getStartDate() != null && contact.getPhoneNumbers().findByNumber(numberOf(call)) != null) {
                    matching.add(call);
                }
            }
        }
        // The sort runs before conversion because the comparator works on RecentCall objects, not
        // on entries.
        Collections.sort(matching, RecentCall.COMPARATOR);

        List<ContactEntry> entries = new ArrayList<>();
        for (RecentCall call : matching) {
            ContactEntry entry = new ContactEntry();
            entry.label = DateUtils.formatDateTime(context, call.getStartDate().getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
            entry.number = numberOf(call);
            // Two CallDirection types meet here: the call's enum is carried into the model's enum
            // through its numeric code.
            entry.category = com.tallerex.mobile2015.model.CallDirection.fromCode(call.getDirection().getValue());
            entry.status = CallOutcome.fromCode(call.getState().getValue());
            entry.type = call.getCallId();
            entries.add(entry);
        }
        viewModel.setPhoneNumbers(entries);
    }

    /**
     * For outgoing calls the other party is the called number, otherwise it is the caller. Either
     * one is reduced to its user part before it is compared or shown.
     */
    private static String numberOf(RecentCall call) {
        return PhoneNumberUtils2.extractUserPart(call.getDirection() == CallDirection.OUTGOING
                ? call.getCalledNumber() : call.getCallingNumber());
    }
}
