/*
 * Intent for forwarding-preference changes that carries who made the change; the constructor sets
 * it and getModBy reads it back after an action check.
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Intent;

public class FwdModifiedIntent extends Intent {
    private final static String DATA_MODEBY = FwdModifiedIntent.class.getName() + "DATA_MODEBY";

    /**
     * Throws IllegalArgumentException for any other action; otherwise returns the stored string,
     * which is null if null was passed in.
     */
    public static String getModBy(Intent intent) {
        if (!intent.getAction().equals(ACTION)) {
            throw new IllegalArgumentException("Intent should be " + FwdModifiedIntent.class.getName() + " and not " + intent.getClass().getName());
        }
        return intent.getStringExtra(DATA_MODEBY);
    }

    public static final String ACTION = "com.tallerex.mobile2015.ACTION_FWD_MODIFIED";
    public static final String RECEIVER_ACTION = "com.tallerex.mobile2015.FORWARD_MODIFIED_ACTION";

    // these extras distinguish between modifications pushed from the server to the clients
    // and modifications pushed from the client to the server.
    public static final String EXTRA_MODIFIED_BY_CLIENT_TO_SERVER = "Client2Server";
    public static final String EXTRA_MODIFIED_BY_SERVER_TO_CLIENT = "Server2Client";


    /**
     * modBy is stored as given, with no check against the two EXTRA_MODIFIED_BY constants.
     */
    public FwdModifiedIntent(final String modBy) {
        super(ACTION);
        putExtra(DATA_MODEBY, modBy);
    }
}
