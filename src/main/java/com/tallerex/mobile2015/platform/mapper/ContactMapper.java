/*
 * Builds or updates a ContactDraft from an account's AccountSettings and the live PresenceSession.
 * map starts from the session's current user when there is one, adds phone-number entries from the
 * address, groups and group members, copies ids and the name, then picks a presence state and
 * finally derives the internal contact key. hasNumber keeps the number list free of repeated
 * number strings.
 */
package com.tallerex.mobile2015.platform.mapper;

import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.model2.AccountSettings;
import com.tallerex.mobile2015.model2.GroupInfo;
import com.tallerex.mobile2015.model2.PhoneSettings;
import com.tallerex.mobile2015.model2.PresenceConfiguration;
import com.tallerex.mobile2015.contacts.model.ContactDraft;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.repository.PresenceSession;

public class ContactMapper {


    /**
     * Returns null when accountSettings is null; otherwise presenceSession and
     * contactNameFormatter must be non-null, since both are dereferenced unconditionally.
     */
    public ContactDraft map(AccountSettings accountSettings, PresenceSession presenceSession, ContactNameFormatter contactNameFormatter) {

        if (accountSettings == null) {
            return null;
        }

        // The session's current user is updated in place, so numbers it already holds stay and new
        // ones are only appended.
        ContactDraft contact = presenceSession.getCurrentUser();
        if (contact == null) {
            contact = new ContactDraft();
        }

        String address = accountSettings.getAddress();
        String name = accountSettings.getLabel();
        PhoneSettings profile = accountSettings.getProfile();
        Integer revision = accountSettings.getRevision();
        PresenceConfiguration settings = accountSettings.getSettings();

        contact.source = ContactSource.SWYX;
        // message starts as the account name and is replaced below only by a non-empty away text.
        contact.message = accountSettings.getName();

        // Duplicates are checked by number string only, ignoring type: an address equal to a later
        // group name is stored once, as PUBLICEMAILADDRESS, because the address is handled first.
        if (address != null && !hasNumber(contact, address)) {
            PhoneNumber phoneNumber = new PhoneNumber();
            phoneNumber.setPhoneType(PhoneNumberType.PUBLICEMAILADDRESS);
            phoneNumber.setNumber(address);
            contact.getPhoneNumbers().add(phoneNumber);
        }

        if (name != null) {
            contact.firstname = ContactNameFormatter.getFirstWords(name);
            contact.lastname = ContactNameFormatter.getLastWord(name);
        }

        // Each group adds its own name as an internal number, then each member as a public number,
        // skipping nulls and strings already present.
        for (GroupInfo group : accountSettings.getRules()) {
            String groupName = group.getGroupName();
            if (groupName != null && !hasNumber(contact, groupName)) {
                PhoneNumber phoneNumber = new PhoneNumber();
                phoneNumber.setNumber(groupName);
                phoneNumber.setPhoneType(PhoneNumberType.INTERNALSWYXPHONENUMBER);
                contact.getPhoneNumbers().add(phoneNumber);
            }

            // A group with a null member list still contributes its name.
            if (group.getMembers() == null) continue;

            for (String number : group.getMembers()) {
                if(number != null && !hasNumber(contact, number)) {
                    PhoneNumber phoneNumber = new PhoneNumber();
                    phoneNumber.setPhoneType(PhoneNumberType.PUBLICPHONENUMBER);
                    phoneNumber.setNumber(number);
                    contact.getPhoneNumbers().add(phoneNumber);
                }
            }
        }

        if (profile != null && profile.getPort() != null) {
            contact.setExternalSiteId(Integer.toString(profile.getPort()));
        }

        if (revision != null) {
            contact.setExternalContactId(Integer.toString(revision));
        }

        if (settings != null) {
            if (settings.getAwayText() != null && !settings.getAwayText().isEmpty()) {
                contact.message = settings.getAwayText();
            }
            // A known session state wins over the settings flags; only when it is UNKNOWN do
            // doNotDisturb, then isAway, decide, falling back to AVAILABLE.
            if (presenceSession.getPresenceState() != PresenceState.UNKNOWN) {
                contact.setPresenceState(presenceSession.getPresenceState());
            } else if (settings.getDoNotDisturb()) {
                contact.presenceState = PresenceState.DO_NOT_DISTURB;
            } else if (settings.getIsAway()) {
                contact.presenceState = PresenceState.AWAY;
            } else {
                contact.presenceState = PresenceState.AVAILABLE;
            }
        }

        // Computed last so the key sees every field set above.
        contact.setInternalContactId(contactNameFormatter.buildContactKey(contact));
        return contact;
    }

    /**
     * Any string other than a case-insensitive "true", including null, yields false.
     */
    public Boolean parseBoolean(String booleanString) {
        return Boolean.parseBoolean(booleanString);
    }

    /**
     * Linear scan over the current numbers; number must be non-null.
     */
    private static boolean hasNumber(ContactDraft contact, String number) {
        for (PhoneNumber phoneNumber : contact.getPhoneNumbers()) {
            if (number.equals(phoneNumber.getNumber())) {
                return true;
            }
        }
        return false;
    }
}
