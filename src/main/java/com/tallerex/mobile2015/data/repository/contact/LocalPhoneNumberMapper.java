/*
 * Maps one phone row from the contacts data table to a LocalContactNumberEntity. It stores the
 * number without quotes and the type converted by LocalContactDatasource.toPhoneNumberType.
 */
package com.tallerex.mobile2015.data.repository.contact;

import android.database.Cursor;
import android.database.SQLException;
import android.provider.ContactsContract;

import com.tallerex.mobile2015.contactimage.CursorQueries;
import com.tallerex.mobile2015.data.entity.LocalContactNumberEntity;

class LocalPhoneNumberMapper implements CursorQueries.CursorMapper<LocalContactNumberEntity> {
    final LocalContactDatasource repository;

    LocalPhoneNumberMapper(LocalContactDatasource repo) {
        this.repository = repo;
    }

    @Override
    public LocalContactNumberEntity mapRow(Cursor cursor) throws SQLException {
        LocalContactNumberEntity number = new LocalContactNumberEntity();
        number.setNumber(LocalContactDatasource.stripQuotes(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))));
        int numberType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
        // Example: a TYPE_WORK_MOBILE row becomes PUBLICPHONENUMBER, and an unlisted type code
        // becomes PHONENUMBER.
        number.setNumberType(LocalContactDatasource.toPhoneNumberType(numberType));

        return number;
    }

}
