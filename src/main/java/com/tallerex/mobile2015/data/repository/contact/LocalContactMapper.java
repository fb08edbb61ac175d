/*
 * Maps one row of the provider's contacts table to a LocalContactEntity. It sets the id, a first
 * and last name split from the display name, and the thumbnail URI. For contacts that have phone
 * numbers, it then runs two more queries against the data table, filtered by this contact's id and
 * by the phone or email MIME type. Those rows are mapped with the datasource's phoneMapper and
 * emailMapper and added to the entity.
 */
package com.tallerex.mobile2015.data.repository.contact;

import android.database.Cursor;
import android.database.SQLException;
import android.provider.ContactsContract;

import com.tallerex.mobile2015.contactimage.CursorQueries;
import com.tallerex.mobile2015.data.entity.LocalContactEntity;
import com.tallerex.mobile2015.helper.ContactNameFormatter;

class LocalContactMapper implements CursorQueries.CursorMapper<LocalContactEntity> {
    final LocalContactDatasource repository;

    LocalContactMapper(LocalContactDatasource repo) {
        this.repository = repo;
    }

    @Override
    public LocalContactEntity mapRow(Cursor cursor) throws SQLException {
        LocalContactEntity entity = new LocalContactEntity();
        long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        LocalContactDatasource.LOG.trace("NEW LOCAL CONTACT " + contactId);
        entity.setContactId(contactId);

        // The display name is cleaned of quotes before it is split. Each part is cleaned again
        // after ContactNameFormatter splits it.
        String displayName = LocalContactDatasource.stripQuotes(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)));
        entity.setFirstname(LocalContactDatasource.stripQuotes(ContactNameFormatter.getFirstWords(displayName)));
        entity.setLastname(LocalContactDatasource.stripQuotes(ContactNameFormatter.getLastWord(displayName)));

        // The thumbnail URI string is stored as the image id as-is and may be null.
        String thumbUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));
        entity.setImageId(thumbUri);

        // contacts without a phone number are not mapped
        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) == 1) {
            // Each sub-query gathers all matching rows into one list and blocks on the calling
            // thread. Each mapped contact therefore costs two extra provider queries.
            entity.addNumbers(CursorQueries.queryObservable(repository.context.getContentResolver(),
                    LocalContactDatasource.DATA_URI,
                    LocalContactDatasource.PHONE_PROJECTION,
                    ContactsContract.Data.CONTACT_ID + "=? " + " AND " + ContactsContract.Data.MIMETYPE + "= ?",
                    new String[]{Long.toString(contactId), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE},
                    null,
                    repository.phoneMapper).toList().toBlocking().first());

            entity.addNumbers(CursorQueries.queryObservable(repository.context.getContentResolver(),
                    LocalContactDatasource.DATA_URI,
                    LocalContactDatasource.EMAIL_PROJECTION,
                    ContactsContract.Data.CONTACT_ID + "=? " + " AND " + ContactsContract.Data.MIMETYPE + "= ?",
                    new String[]{Long.toString(contactId), ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE},
                    null,
                    repository.emailMapper).toList().toBlocking().first());
            return entity;
        }

        return null;
    }
}
