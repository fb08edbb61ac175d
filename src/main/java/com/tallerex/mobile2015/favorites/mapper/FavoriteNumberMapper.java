/*
 * Builds FavoriteContact items from contacts by extending ContactItemBuilder, which gets the
 * context and account settings. createItem supplies a fresh item, and onItemCreated fills it. The
 * base class's own handling runs first, then two localized strings are added: a label naming the
 * type of the contact's first phone number, and a number field naming where the contact comes
 * from. Both strings are chosen as resource IDs by switches over enum values, with an "undefined"
 * string for anything not matched.
 */
package com.tallerex.mobile2015.favorites.mapper;

import android.content.Context;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.model.FavoriteContact;
import com.tallerex.mobile2015.contacts2.ContactItemBuilder;

public class FavoriteNumberMapper extends ContactItemBuilder<FavoriteContact> {
    private final Context context;

    public FavoriteNumberMapper(Context context, AccountSettings accountSettings) {
        super(context, accountSettings);
        this.context = context;
    }

    @Override
    protected FavoriteContact createItem() {
        return new FavoriteContact();
    }

    @Override
    protected void onItemCreated(Contact contact, FavoriteContact favoriteContact) {
        // The base handling runs first, so the label and number set below overwrite any values it
        // put in those fields.
        super.onItemCreated(contact, favoriteContact);
        favoriteContact.label = context.getString(typeLabelRes(contact));
        // The number field gets the source label text, not a phone number.
        favoriteContact.number = context.getString(sourceLabelRes(contact));
    }

    /**
     * Only the first entry of the phone number list decides the label. A null or empty list, or a
     * null first entry, gives the undefined label; for example, a contact with no numbers shows
     * the undefined type text.
     */
    private int typeLabelRes(Contact contact) {
        final int defaultId = R.string.favorites_number_type_undefined;
        if (contact.getPhoneNumbers() == null || contact.getPhoneNumbers().isEmpty()) {
            return defaultId;
        }
        final PhoneNumber next = contact.getPhoneNumbers().get(0);
        if (next == null) {
            return defaultId;
        }
        // A switch on a null enum value throws NullPointerException, so getPhoneType must return a
        // value here; types without a case below fall to the undefined label.
        switch (next.getPhoneType()) {
            case PHONENUMBER:
                return R.string.favorites_number_type_phonenumber;
            case PRIVATEPHONENUMBER:
                return R.string.favorites_number_type_privatephonenumber;
            case INTERNALSWYXPHONENUMBER:
                return R.string.favorites_number_type_internalswyxphonenumber;
            case PUBLICPHONENUMBER:
                return R.string.favorites_number_type_publicphonenumber;
            case EMAILADDRESS:
                return R.string.favorites_number_type_emailaddress;
            case PRIVATEEMAILADDRESS:
                return R.string.favorites_number_type_privateemailaddress;
            case PUBLICEMAILADDRESS:
                return R.string.favorites_number_type_publicemailaddress;
            case FAXNUMBER:
                return R.string.favorites_number_type_faxnumber;
            case PRIVATEFAXNUMBER:
                return R.string.favorites_number_type_privatefaxnumber;
            case PUBLICFAXNUMBER:
                return R.string.favorites_number_type_publicfaxnumber;
            default:
                return defaultId;
        }
    }

    private int sourceLabelRes(Contact contact) {
        // The same null rule holds for getSource; any source without a case here, for example a
        // new enum constant, gets the undefined source label.
        switch (contact.getSource()) {
            case LOCAL:
                return R.string.favorites_number_source_local;
            case SWYX:
                return R.string.favorites_number_source_swyx;
            case SWYX_GLOBAL:
                return R.string.favorites_number_source_swyx_global;
            case XING:
                return R.string.favorites_number_source_xing;
            default:
                return R.string.favorites_number_source_undefined;
        }
    }
}
