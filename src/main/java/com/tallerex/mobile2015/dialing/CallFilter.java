package com.tallerex.mobile2015.dialing;

import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.helper.PhoneNumberUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter all calls for an contact.
 */
public class CallFilter {

    /**
     * Return the calls for a contact.
     * It filters out all calls of this contact.
     *
     * @param allCalls list of calls which should be filtered
     * @param contact  the contact which calls we need
     * @return a list of all calls for the given contact
     */
    public static List<RecentCall> filterCallsByContact(final List<RecentCall> allCalls, final Contact contact) {
        // Calls are appended in the order of allCalls; an empty list or a contact without numbers
        // yields an empty list.
        final List<RecentCall> callsPerContact = new ArrayList<RecentCall>();

        // for each call
        for (final RecentCall c : allCalls) {

            // Null entries in allCalls are skipped rather than failing the whole filter.
            if (c == null) {
                continue;
            }

            // Directions other than INCOMING and OUTGOING leave the number null and are compared
            // as such.
            String number = null;

            switch (c.getDirection()) {
                case INCOMING:
                    number = c.getCallingNumber();
                    break;
                case OUTGOING:
                    number = c.getCalledNumber();
                    break;
            }

            // for each phone number of the contact
            for (final PhoneNumber p : contact.getPhoneNumbers()) {

                // add the call if its number matches
                if (PhoneNumberUtils2.isSameNumber(number, p.getNumber())) {
                    // A call is added once for each contact number it matches, so two matching
                    // numbers add it twice.
                    callsPerContact.add(c);
                }
            }
        }

        return callsPerContact;
    }
}
