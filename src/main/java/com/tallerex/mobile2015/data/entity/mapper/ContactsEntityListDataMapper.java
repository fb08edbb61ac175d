/*
 * Builds a ContactChange from a batch of contact DTOs, copying the change type from the wrapper.
 * Each non-null DTO becomes a Contact with cleaned, de-duplicated phone numbers, names, image
 * data, source, forwarding state and external ids. Swyx DTO subclasses add presence-derived status
 * text, forwarding state and a site id. The internal contact id is computed last through the
 * injected ContactNameFormatter. The class serves as an Rx Func1 whose call() delegates to
 * transform(), and instance() hands out one shared object.
 */
package com.tallerex.mobile2015.data.entity.mapper;

import com.tallerex.mobile2015.data.entity.ContactEntityDatasourceWrapper;
import com.tallerex.mobile2015.data.entity.ContactNumberEntity;
import com.tallerex.mobile2015.data.entity.dto.ContactDto;
import com.tallerex.mobile2015.data.entity.dto.ContactPresenceStateDto;
import com.tallerex.mobile2015.data.entity.dto.SwyxContactDto;
import com.tallerex.mobile2015.data.entity.dto.SwyxPhonebookDto;
import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.helper.PhoneNumberUtils2;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactChange;
import com.tallerex.mobile2015.contacts.model.ForwardState;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class ContactsEntityListDataMapper implements Func1<ContactEntityDatasourceWrapper,ContactChange> {
    /**
     * Lazily created shared mapper; instance() decides which formatter it keeps.
     */
    private static ContactsEntityListDataMapper instance;


    /**
     * Formatter used only to build the internal contact key from an otherwise finished Contact.
     */
    ContactNameFormatter contactTools;

    public ContactsEntityListDataMapper(ContactNameFormatter contactTools) {
        this.contactTools = contactTools;
    }

    /**
     * Null elements in the DTO list are skipped. A DTO without a contact id aborts the whole batch
     * with a RuntimeException, so no partial ContactChange is returned.
     */
    public ContactChange transform(ContactEntityDatasourceWrapper dataSourceWrapper) {

        ContactChange contactChange = new ContactChange();
        contactChange.changeType = dataSourceWrapper.contactEntityDatabaseAction;

        List<Contact> contacts = new ArrayList<>();


        for (ContactDto contactEntity : dataSourceWrapper.contactsDatasourceList) {
            if (contactEntity != null) {
                Contact contact = new Contact();

                // Numbers are added to the Contact's own list, obtained here, so the duplicate
                // check below sees the numbers already kept for this contact.
                ArrayList<PhoneNumber> contactPhoneNumbers = contact.getPhoneNumbers();
                for (ContactNumberEntity contactNumberEntity : contactEntity.getNumbers()) {
                    PhoneNumber contactPhoneNumber = new com.tallerex.mobile2015.contacts.model.PhoneNumber();

                    //We need to strip formatting for numbers that should be dialed
                    contactPhoneNumber.setNumber(getPhoneNumber(contactNumberEntity));
                    contactPhoneNumber.setPhoneType(contactNumberEntity.getNumberType());

                    // Add phone number only if not null string values and not a number duplication
                    if(notNull(contactPhoneNumber.getNumber()) && !contactPhoneNumbers.contains(contactPhoneNumber)) {
                        if (contactPhoneNumber.getType().equals(PhoneNumberType.INTERNALSWYXPHONENUMBER)) {
                            // Internal Swyx numbers are inserted at the front so they precede all
                            // other numbers. With two internal numbers A then B, B is inserted at
                            // position 0 after A and ends up first.
                            contactPhoneNumbers.add(0, contactPhoneNumber);
                        } else {
                            contactPhoneNumbers.add(contactPhoneNumber);
                        }
                    }
                }

                // These values come straight from the DTO. For a Swyx contact that has a presence
                // state, the user message is replaced below by the status text.
                contact.setUserMessage(contactEntity.getUserMessage());
                contact.setPresenceState(contactEntity.getPresenceState());

                // Computed once because it drives both the forwarding state here and the site id
                // further down.
                boolean isSwyxContact = contactEntity instanceof SwyxContactDto;
                if (isSwyxContact) {
                    ContactPresenceStateDto contactEntityPresenceState = ((SwyxContactDto)contactEntity).getPresenceStateEntity();
                    if (contactEntityPresenceState != null) {
                        contact.setUserMessage(contactEntityPresenceState.getStatusText());

                        if(contactEntityPresenceState.getForwardingEnabled()) {
                            contact.setForwardState(ForwardState.FORWARDING);
                        } else {
                            contact.setForwardState(ForwardState.DISABLED);
                        }
                    }
                } else {
                    // Non-Swyx contacts get UNKNOWN. A Swyx contact without a presence state gets
                    // no setForwardState call and keeps the Contact's initial forward state.
                    contact.setForwardState(ForwardState.UNKNOWN);
                }

                // City and country are always blanked to empty strings; they are not read from the
                // DTO.
                contact.setCity("");
                contact.setCountry("");

                contact.setFirstname(contactEntity.getFirstname());
                contact.setLastname(contactEntity.getLastname());

                contact.setImageID(contactEntity.getImageId());
                contact.setImageName(contactEntity.getImageName());
                contact.setImageLastModified(contactEntity.getImageLastModified());

                contact.setSource(contactEntity.getContactSource());

                if (contactEntity.getContactId() != null) {
                    contact.setExternalContactId(contactEntity.getContactId());
                } else {
                    throw new RuntimeException("Contact id received from contact sources can't be null");
                }

                // Swyx contacts take their site id from getSiteID, converted to text so that 42
                // becomes "42"; a null site id is stored as null, not as the text "null".
                if (isSwyxContact) {
                    Integer siteId = ((SwyxContactDto) contactEntity).getSiteID();
                    contact.setExternalSiteId(siteId != null ? Integer.toString(siteId) : null );
                }

                // Phonebook DTOs supply their site id through getSiteId, converted to text in the
                // same way.
                if (contactEntity instanceof SwyxPhonebookDto) {
                    Integer siteId = ((SwyxPhonebookDto) contactEntity).getSiteId();
                    contact.setExternalSiteId(siteId != null ? Integer.toString(siteId) : null);
                }

                // Runs after every other field is set, so the key is built from the finished
                // contact.
                contact.setInternalContactId(contactTools.buildContactKey(contact));


                contacts.add(contact);
            }
        }

        contactChange.contacts = contacts;

        return contactChange;
    }

    @Override
    public ContactChange call(ContactEntityDatasourceWrapper contactEntityDatasourceWrapper) {
        return transform(contactEntityDatasourceWrapper);
    }


    /**
     * Get the string representation of the phone numbers as obtained from ContactEntity.
     *
     * Phone and fax numbers are stripped of their formatting.
     *
     * @param numberEntity phone number entity as obtained from ContactEntity
     * @return string representation of phone number
     */
    private String getPhoneNumber(ContactNumberEntity numberEntity) {
        String result = numberEntity.getNumber();
        // Only the phone, fax and internal Swyx types are stripped of formatting; any other type
        // keeps the raw string from the entity.
        switch (numberEntity.getNumberType()) {
            case PHONENUMBER: case PUBLICPHONENUMBER: case PRIVATEPHONENUMBER:
            case FAXNUMBER: case PUBLICFAXNUMBER: case PRIVATEFAXNUMBER:
            case INTERNALSWYXPHONENUMBER:
                result = PhoneNumberUtils2.stripFormatting(numberEntity.getNumber());
                break;

            default:
                // leave as is
        }
        return result;
    }

    /**
     * Checks whether a String or its text representation is not equal to the literal String "null".
     *
     * @param string to check for being not null
     *
     * @return true if the given String is not the literal "null", false otherwise.
     */
    private static boolean notNull(String string) {
        // Returns false for null and for "null", "Null" and similar; an empty string passes.
        return (string != null) && !"null".equalsIgnoreCase(string);
    }

    /**
     * The formatter is used only on the first call, when the instance is created. Later calls
     * return that same mapper and ignore their argument.
     */
    public static ContactsEntityListDataMapper instance(ContactNameFormatter contactTools) {
        if (instance == null) {
            instance = new ContactsEntityListDataMapper(contactTools);
        }
        return instance;
    }


}
