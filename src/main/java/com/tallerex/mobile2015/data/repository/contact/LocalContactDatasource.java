/*
 * Reads the device's contacts provider for contacts that were updated or deleted after a stored
 * cut-off. Both the account setting and the READ_CONTACTS grant must allow it. getContacts2 and
 * getLocalContacts read the cut-off from AccountSettings and wrap LocalContactsOnSubscribe in an
 * Observable. On subscription that runs getUpdatedContacts and then getDeletedContacts, and both
 * go through queryContacts, which checks access, builds the selection and maps rows with one of
 * the mapper fields. LocalContactMapper reuses DATA_URI, the two projections and phoneMapper and
 * emailMapper for per-contact sub-queries. Presence is always empty here.
 */
package com.tallerex.mobile2015.data.repository.contact;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;

import com.tallerex.mobile2015.contactimage.CursorQueries;
import com.tallerex.mobile2015.core.exception.AccessDeniedException;
import com.tallerex.mobile2015.contacts.model.ChangeType;
import com.tallerex.mobile2015.contacts.model.ContactSource;
import com.tallerex.mobile2015.contacts.model.PhoneNumberType;
import com.tallerex.mobile2015.data.entity.ContactEntityDatasourceWrapper;
import com.tallerex.mobile2015.data.entity.LocalContactEntity;
import com.tallerex.mobile2015.data.entity.LocalContactNumberEntity;
import com.tallerex.mobile2015.data.entity.dto.ContactPresenceListDto;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.logging.Log2;

import java.util.List;

import rx.Observable;

public class LocalContactDatasource implements ContactDatasource {
    /**
     * Package-visible so the mappers and LocalContactsOnSubscribe log through the same logger.
     */
    static final Log2 LOG = Log2.forClass(LocalContactDatasource.class);

    private static final Uri CONTACTS_URI = ContactsContract.Contacts.CONTENT_URI;
    /**
     * These columns are the ones LocalContactMapper reads for each contact row.
     */
    private static final String[] CONTACT_PROJECTION = {ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME_PRIMARY,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI};

    private static final Uri DELETED_CONTACTS_URI = ContactsContract.DeletedContacts.CONTENT_URI;
    /**
     * Only CONTACT_ID is mapped; the timestamp column is the one getDeletedContacts filters on.
     */
    private static final String[] DELETED_CONTACT_PROJECTION = {ContactsContract.DeletedContacts.CONTACT_ID,
            ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP};

    /**
     * Package-visible so LocalContactMapper can run its phone and email sub-queries against the
     * data table.
     */
    static final Uri DATA_URI = ContactsContract.Data.CONTENT_URI;
    static final String[] PHONE_PROJECTION = {ContactsContract.Data._ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.LABEL};
    static final String[] EMAIL_PROJECTION = {ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.ADDRESS};

    /**
     * context supplies both the ContentResolver and the permission check; settings holds the
     * cut-off and the local contacts switch.
     */
    Context context;
    AccountSettings settings;

    // mappers
    CursorQueries.CursorMapper<LocalContactNumberEntity> emailMapper = new LocalEmailMapper(this);
    /**
     * phoneMapper and emailMapper are package-visible for LocalContactMapper. The mappers receive
     * this before the constructor body runs, which works because they only store the reference and
     * read context later, in mapRow.
     */
    CursorQueries.CursorMapper<LocalContactNumberEntity> phoneMapper = new LocalPhoneNumberMapper(this);
    /**
     * Only queryContacts uses these two, through getDeletedContacts and getUpdatedContacts.
     */
    private CursorQueries.CursorMapper<LocalContactEntity> deletedContactMapper = new DeletedLocalContactMapper(this);
    private CursorQueries.CursorMapper<LocalContactEntity> contactMapper = new LocalContactMapper(this);


    public LocalContactDatasource(Context context, AccountSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * Both the account's local contacts setting and the READ_CONTACTS grant are required; either one
     * missing blocks every query.
     */
    private boolean hasContactsPermission() {
        return settings.isLocalContactsEnabled()
                && context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The local contact timestamp is the cut-off, so only contacts updated or deleted after it are
     * returned.
     */
    public Observable<ContactEntityDatasourceWrapper> getLocalContacts() {
        // After a failed load this value is -1, which queryContacts treats as "no filter", so the
        // next load reads every contact again.
        long localContactTimestamp = settings.getLocalContactTimestamp();

        return loadContacts(localContactTimestamp);
    }

    @Override
    public ContactSource getContactSource() {
        return ContactSource.LOCAL;
    }

    @Override
    public void reset() {
        // Removes the stored local contact timestamp, the cut-off the next load would use.
        settings.removeLocalContactTimestamp();
    }
  
    /**
     * Returns "" for null and removes every single and double quote character. For example, "Main"
     * 'Office' becomes Main Office.
     */
    static String stripQuotes(String str) {

        if (str == null) {
            return "";
        }

        return str.replaceAll("'", "").replaceAll("\"", "");
    }

    /**
     * The placeholder receives cutoffTimestamp; the result is always tagged ADD, even
     * when empty.
     */
    ContactEntityDatasourceWrapper getUpdatedContacts(Long cutoffTimestamp) throws AccessDeniedException {
        // The selection is used only when a real cut-off exists. For null or -1, queryContacts
        // drops it and returns every contact.
        String sel = ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " > ?";
        List<LocalContactEntity> contacts = queryContacts(cutoffTimestamp, sel, CONTACTS_URI, CONTACT_PROJECTION, contactMapper);

        return new ContactEntityDatasourceWrapper(contacts, ChangeType.ADD, ContactSource.LOCAL);
    }

    /**
     * Mapping: home and mobile become private; work, company main, work mobile and main become
     * public; work fax becomes public fax; home fax and other fax become private fax. MMS and any
     * other code, including custom types, become PHONENUMBER.
     */
    static PhoneNumberType toPhoneNumberType(int numberType) {
        PhoneNumberType result;
        switch (numberType) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                result = PhoneNumberType.PRIVATEPHONENUMBER;
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
            case ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE:
            case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN:
                result = PhoneNumberType.PUBLICPHONENUMBER;
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                result = PhoneNumberType.PUBLICFAXNUMBER;
                break;

            // This case falls through into TYPE_OTHER_FAX, which assigns the same value. Changing
            // the other-fax result therefore changes home fax too.
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                result = PhoneNumberType.PRIVATEFAXNUMBER;
            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX:
                result = PhoneNumberType.PRIVATEFAXNUMBER;
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_MMS:
            default:
                result = PhoneNumberType.PHONENUMBER;
                break;
        }

        return result;
    }

    /**
     * Delegates to fromEmailCode so both mappers share static, package-visible converters.
     */
    static PhoneNumberType toEmailType(int numberType) {
        return fromEmailCode(numberType);
    }

    /**
     * Reads the provider's deleted-contacts table with the same cut-off. The result is tagged
     * DELETE even when it is empty.
     */
    ContactEntityDatasourceWrapper getDeletedContacts(Long cutoffTimestamp) throws AccessDeniedException {
        String sel = ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP + " > ?";
        List<LocalContactEntity> contacts = queryContacts(cutoffTimestamp, sel, DELETED_CONTACTS_URI, DELETED_CONTACT_PROJECTION, deletedContactMapper);

        return new ContactEntityDatasourceWrapper(contacts, ChangeType.DELETE, ContactSource.LOCAL);
    }

    private Observable<ContactEntityDatasourceWrapper> loadContacts(Long cutoffTimestamp) {
        // The cut-off is captured here, not read from settings again on subscription. Subscribing
        // the same Observable twice repeats both queries with the old value.
        return Observable.create(new LocalContactsOnSubscribe(this, cutoffTimestamp));
    }

    /**
     * Work maps to the public address, home and mobile map to the private address, and anything
     * else maps to the generic EMAILADDRESS.
     */
    private static PhoneNumberType fromEmailCode(int code) {
        switch (code) {
            case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                return PhoneNumberType.PUBLICEMAILADDRESS;
            case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
            case ContactsContract.CommonDataKinds.Email.TYPE_MOBILE:
                return PhoneNumberType.PRIVATEEMAILADDRESS;
            default:
                return PhoneNumberType.EMAILADDRESS;
        }
    }

    private List<LocalContactEntity> queryContacts(Long cutoffTimestamp,
                                                   String contactSelection,
                                                   Uri contentUri,
                                                   String[] projection,
                                                   CursorQueries.CursorMapper<LocalContactEntity> mapper)
            throws AccessDeniedException {
        // The check runs before every query. LocalContactsOnSubscribe catches the exception and
        // sets the stored cut-off to -1.
        if (!hasContactsPermission()) {
            throw new AccessDeniedException("Local Contacts not permitted.");
        }

        String[] selectionArgs;
        String selection;

        // null or -1 queries all rows without a timestamp filter
        if (cutoffTimestamp == null) {
            selection = null;
            selectionArgs = null;
            cutoffTimestamp = -1L;
        } else if (cutoffTimestamp != -1L) {
            selectionArgs = new String[]{String.valueOf(cutoffTimestamp)};
            selection = contactSelection;
        } else {
            selection = null;
            selectionArgs = null;
        }

        // No sort order is passed, so the rows come back in the provider's order.
        return CursorQueries.queryList(context.getContentResolver(),
                contentUri,
                projection,
                selection,
                selectionArgs,
                null,
                mapper);
    }

    @Override
    public Observable<ContactEntityDatasourceWrapper> getContacts2() {
        return getLocalContacts();
    }

    @Override
    public Observable<ContactPresenceListDto> getPresence() {
        // Completes at once without emitting, because device contacts carry no presence.
        return Observable.empty();
    }

}
