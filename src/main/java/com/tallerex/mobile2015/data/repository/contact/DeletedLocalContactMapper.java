/*
 * Turns each row of the provider's deleted-contacts table into a DeletedLocalContactEntity that
 * holds only the contact id.
 */
package com.tallerex.mobile2015.data.repository.contact;

import android.database.Cursor;
import android.database.SQLException;
import android.provider.ContactsContract;

import com.tallerex.mobile2015.contactimage.CursorQueries;
import com.tallerex.mobile2015.data.entity.DeletedLocalContactEntity;
import com.tallerex.mobile2015.data.entity.LocalContactEntity;

class DeletedLocalContactMapper implements CursorQueries.CursorMapper<LocalContactEntity> {
    final LocalContactDatasource repository;

    DeletedLocalContactMapper(LocalContactDatasource repo) {
        this.repository = repo;
    }

    @Override
    public LocalContactEntity mapRow(Cursor cursor) throws SQLException {
        LocalContactEntity entity = new DeletedLocalContactEntity();
        // Only CONTACT_ID is read, even though the query also projects the deletion timestamp.
        entity.setContactId(cursor.getLong(cursor.getColumnIndex(ContactsContract.DeletedContacts.CONTACT_ID)));

        return entity;
    }
}
