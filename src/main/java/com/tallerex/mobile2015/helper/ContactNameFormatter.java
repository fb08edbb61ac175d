/*
 * Renders contact names as styled text and builds per-contact string keys. formatName picks one of
 * two append routines. Both write the first name before the last name and differ only in which one
 * is bold, and both fall back to a bold company when both names are blank. buildContactKey reads
 * the account edition to decide whether the site id takes part in the key.
 */
package com.tallerex.mobile2015.helper;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.NameFormat;
import com.tallerex.mobile2015.model2.ServerProduct;

public class ContactNameFormatter {

    public static final String EMPTY_VALUE = null;
    private AccountSettings settings;

    public ContactNameFormatter(AccountSettings settings) {
        this.settings = settings;
    }

    public static void appendNameBoldLast(SpannableBuilder builder, Contact contact) {
        if (!isBlank(contact.getFirstname())) {
            builder.append(contact.getFirstname(), new StyleSpan(Typeface.NORMAL));
        }
        if (!isBlank(contact.getLastname())) {
            // A separator space is written only after a first name, so a contact with only a last
            // name starts with the bold last name.
            builder.append(isBlank(contact.getFirstname()) ? "" : " ");
            builder.append(contact.getLastname(), new StyleSpan(Typeface.BOLD));
        }

        if (isBlank(contact.getFirstname()) && isBlank(contact.getLastname())) {
            builder.append(contact.getCompany(), new StyleSpan(Typeface.BOLD));
        }
    }

    /**
     * Whitespace-only text is not blank here, so " " is written out as a name.
     */
    private static boolean isBlank(String str) {
        return str == null || str.isEmpty();
    }

    public String buildContactKey(Contact contact) {
        return buildSiteKey(contact.getExternalContactId(), contact.getExternalSiteId(), contact.source);
    }

    public String buildSiteKey(String externalContactId, String externalSiteId, ContactSource source) {
        // The site part becomes the literal "_no_site_id_" when the site id is null, the edition
        // is either listed ServerProduct value, or the source is one of the three listed. Parts
        // are joined without separators: contact "42", site "7" and an unlisted source give "427"
        // followed by the source name. A null source throws at name().
        String key = externalContactId + (externalSiteId == null || settings.getEdition() == ServerProduct.DEUTSCHLANDLANSWYX ||
                settings.getEdition() == ServerProduct.SWYXWAREADVANCE
                    || source == ContactSource.LOCAL
                    || source == ContactSource.XING
                    || source == ContactSource.SWYX_GLOBAL ? "_no_site_id_" : externalSiteId) +
                source.name();
        return key;
    }

    public static SpannableString formatName(Contact contact, NameFormat preferredFormat, boolean reversed) {
        SpannableBuilder builder = new SpannableBuilder();
        if (contact != null) {
            // When not reversed, the last name is bold if present, else the bold-first layout is
            // used; when reversed, the reverse holds. For first "Ann" and last "Lee", both read
            // "Ann Lee", with "Lee" bold in the first case and "Ann" bold in the second.
            if (!reversed) {
                if (contact.getLastname() != null && !contact.getLastname().isEmpty()) {
                    appendNameBoldLast(builder, contact);
                } else {
                    appendNameBoldFirst(builder, contact);
                }
            } else {
                if (contact.getFirstname() != null && !contact.getFirstname().isEmpty()) {
                    appendNameBoldFirst(builder, contact);
                } else {
                    appendNameBoldLast(builder, contact);
                }
            }
        }
        return builder.build();
    }

    public static String getLastWord(String name) {
        if (name == null) return "";
        // "Ann Marie Lee" gives "Lee". With no space, or with a trailing space as in "Lee ", the
        // input is returned unchanged.
        if (name.contains(" ") && name.lastIndexOf(' ') + 1 < name.length()) {
            return name.substring(name.lastIndexOf(' ') + 1);
        } else {
            return name;
        }
    }

    public static void appendNameBoldFirst(SpannableBuilder builder, Contact contact) {
        if (!isBlank(contact.getFirstname())) {
            builder.append(contact.getFirstname(), new StyleSpan(Typeface.BOLD));
        }
        if (!isBlank(contact.getLastname())) {
            builder.append(isBlank(contact.getFirstname()) ? "" : " ");
            builder.append(contact.getLastname(), new StyleSpan(Typeface.NORMAL));
        }

        if (isBlank(contact.getFirstname()) && isBlank(contact.getLastname())) {
            builder.append(contact.getCompany(), new StyleSpan(Typeface.BOLD));
        }
    }

    public static String getFirstWords(String name) {
        if (name == null) return "";
        // Returns everything before the last space: "Ann Marie Lee" gives "Ann Marie", and a
        // single word gives "".
        if (name.contains(" ")) {
            return name.substring(0, name.lastIndexOf(' '));
        } else {
            return "";
        }
    }
}
