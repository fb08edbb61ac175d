/*
 * Maps one email row from the contacts data table to a LocalContactNumberEntity. It stores the
 * address without quotes and a PhoneNumberType picked by LocalContactDatasource.toEmailType.
 */
package com.tallerex.mobile2015.data.repository.contact;

import android.database.Cursor;
import android.database.SQLException;
import android.provider.ContactsContract;

import com.tallerex.mobile2015.contactimage.CursorQueries;
import com.tallerex.mobile2015.data.entity.LocalContactNumberEntity;

class LocalEmailMapper implements CursorQueries.CursorMapper<LocalContactNumberEntity> {
    final LocalContactDatasource repository;

    LocalEmailMapper(LocalContactDatasource repo) {
        this.repository = repo;
    }

    @Override
    public LocalContactNumberEntity mapRow(Cursor cursor) throws SQLException {
        LocalContactNumberEntity number = new LocalContactNumberEntity();
        number.setNumber(LocalContactDatasource.stripQuotes(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS))));
        // Phone.TYPE and Email.TYPE name the same shared type column of the data table, so this
        // reads the email's type.
        int numberType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
        number.setNumberType(LocalContactDatasource.toEmailType(numberType));

        return number;
    }

}
