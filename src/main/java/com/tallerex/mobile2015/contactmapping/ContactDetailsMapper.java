/*
 * Copies one contact into the details view model: the name formatted by the account's name format
 * and swap setting, the presence, the company, the image and the ringtone, plus one detail row for
 * each entry in its number list. Whether the contact is stored decides two things: whether an
 * image uri is looked up, and whether phone rows get the favorite flag. CallListMapper later reads
 * the contact set here, so this mapper must run first on a given view model.
 */
package com.tallerex.mobile2015.contactmapping;

import android.content.Context;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;
import com.tallerex.mobile2015.data.repository.local.ContactImageUtils;
import com.tallerex.mobile2015.dialing.RingtoneManager;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.helper.ViewModelMapper;
import com.tallerex.mobile2015.model.ContactDetail;
import com.tallerex.mobile2015.model.ContactDetailsViewModel;
import com.tallerex.mobile2015.model.SoundMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the contact details view model: header (name, presence, image), ringtone (department
 * holds its id, subtitle its name) and one detail row per number or address.
 */
public class ContactDetailsMapper implements ViewModelMapper<ContactDetailsViewModel, Contact> {

    private final AccountSettings settings;
    private final Context context;

    public ContactDetailsMapper(AccountSettings settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void map2(Contact contact, ContactDetailsViewModel viewModel) {
        // A placeholder for a bare number has source UNKNOWN and no internal id.
        boolean stored = contact.getSource() != ContactSource.UNKNOWN;
        viewModel.contact.set(contact);
        viewModel.fullName.set(ContactNameFormatter.formatName(contact, settings.getNameFormat(), settings.isContactNameSwapped()).toString());
        viewModel.contactType.set(contact.getPresenceState());
        viewModel.company.set(contact.getCompany());
        // Placeholders skip the image lookup, and their uri is set to null.
        viewModel.imageUri.set(stored ? ContactImageUtils.getImageUriString(context, contact) : null);
        viewModel.department.set(contact.getRingtone());
        // A new RingtoneManager is created on every call. When the lookup finds nothing, the
        // subtitle falls back to the default ringtone string.
        SoundMedia ringtone = new RingtoneManager(context).findRingtoneById(contact.getRingtone());
        viewModel.subtitle.set(ringtone == null ? context.getString(R.string.setting_ringtone_default) : ringtone.getDisplayName());

        List<ContactDetail> details = new ArrayList<>();
        for (PhoneNumber number : contact.getPhoneNumbers()) {
            // Null entries in the number list are skipped and get no row.
            if (number == null) {
                continue;
            }
            boolean phone = isPhone(number.getType());
            // A type that is neither phone nor mail, such as fax, still gets a row, but with
            // isVisible and isEditable both false.
            boolean mail = number.getType() == PhoneNumberType.EMAILADDRESS
                    || number.getType() == PhoneNumberType.PRIVATEEMAILADDRESS
                    || number.getType() == PhoneNumberType.PUBLICEMAILADDRESS;
            ContactDetail detail = new ContactDetail();
            // The row keeps the PhoneNumber object itself, so its value and type stay available to
            // the row.
            detail.detailsMode = number;
            // favorite star only on phone numbers of stored contacts
            detail.isPrimary = stored && phone;
            // call icon for numbers, mail icon for addresses; no action for fax and others
            detail.isEditable = phone;
            detail.isVisible = phone || mail;
            details.add(detail);
        }
        viewModel.setDetails(details);
    }

    /**
     * Exactly these four types count as callable numbers; the email types and all others return
     * false.
     */
    private static boolean isPhone(PhoneNumberType type) {
        return type == PhoneNumberType.INTERNALSWYXPHONENUMBER || type == PhoneNumberType.PUBLICPHONENUMBER
                || type == PhoneNumberType.PRIVATEPHONENUMBER || type == PhoneNumberType.PHONENUMBER;
    }
}
