/*
 * Intent that carries a contact key string, written by the constructor and read by getContactKey
 * under a private extra name, so other code reaches the key through getContactKey.
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Intent;

import com.tallerex.mobile2015.logging.Log2;

public class UserModifiedIntent extends Intent {
    private static final Log2 LOGGER = Log2.forClass(UserModifiedIntent.class);
    public static final String ACTION = UserModifiedIntent.class.getName()
            + "ACTION";
    private static final String DATA_CONTACTKEY = UserModifiedIntent.class
            .getName() + "EXTRA_CONTACTKEY";

    public UserModifiedIntent(String contactKey) {
        super(ACTION);

        putExtra(DATA_CONTACTKEY, contactKey);
        // Logs each construction, with its key, at debug level.
        LOGGER.debug("new UserModifiedIntent: " + contactKey);
    }

    public static String getContactKey(Intent intent) {
        // Rejects intents with another action by throwing IllegalArgumentException.
        if (!intent.getAction().equals(ACTION)) {
            throw new IllegalArgumentException("Intent should be " + UserModifiedIntent.class.getName() + " and not " + intent.getClass().getName());
        }

        return intent.getStringExtra(DATA_CONTACTKEY);
    }
}
