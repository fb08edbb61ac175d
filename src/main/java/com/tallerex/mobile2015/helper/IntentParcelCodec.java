/*
 * Turns an Intent into a Base64 string and back by marshalling it through an Android Parcel, so it
 * can be held as text. decodeIntent is the inverse of encodeIntent, and a null input passes
 * through as null either way.
 */
package com.tallerex.mobile2015.helper;

import android.content.Intent;
import android.os.Parcel;
import android.util.Base64;

public class IntentParcelCodec {

    public static String encodeIntent(Intent intent) {
        if (intent == null) {
            return null;
        }

        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks; decoding uses the
        // same flag.
        return Base64.encodeToString(bytes, 0);
    }

    public static Intent decodeIntent(String codedIntent) {
        if (codedIntent == null) {
            return null;
        }

        byte[] bytes = Base64.decode(codedIntent, 0);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end, so it must be rewound to 0 before
        // readFromParcel can read anything.
        parcel.setDataPosition(0);
        Intent receivedIntent = new Intent();
        receivedIntent.readFromParcel(parcel);
        parcel.recycle();

        return receivedIntent;
    }

}
