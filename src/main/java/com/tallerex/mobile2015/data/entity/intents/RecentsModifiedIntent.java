/*
 * Intent that carries a CallValueList of changed recent calls; getChanges returns only how many
 * entries it holds.
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Intent;

import com.tallerex.mobile2015.calls.CallValueList;

public class RecentsModifiedIntent extends Intent {
    public static final String DATA_CHANGED_RECENTS = RecentsModifiedIntent.class.getName() + "DATA_CHANGED_RECENTS";

    /**
     * Checks the action first and throws IllegalArgumentException on a mismatch. It then casts the
     * Serializable extra back to CallValueList and returns its size; for example, 3 stored calls
     * give 3.
     */
    public static int getChanges(Intent intent) {
        if (!intent.getAction().equals(ACTION)) {
            throw new IllegalArgumentException("Intent should be " + RecentsModifiedIntent.class.getName() + " and not " + intent.getClass().getName());
        }

        CallValueList callValueList = (CallValueList)intent.getSerializableExtra(DATA_CHANGED_RECENTS);
        return callValueList.size();
    }

    public static final String ACTION = RecentsModifiedIntent.class.getName() + "ACTION";

    public RecentsModifiedIntent(CallValueList calls) {
        super(ACTION);
        putExtra(DATA_CHANGED_RECENTS, calls);

    }

}
