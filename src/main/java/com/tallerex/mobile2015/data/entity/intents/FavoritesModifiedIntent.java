/*
 * Intent announcing changed favorites that may carry the changed user IDs; getChangedUserIDs reads
 * them back after confirming the action matches ACTION.
 */
package com.tallerex.mobile2015.data.entity.intents;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class FavoritesModifiedIntent extends Intent {
    private  final static String DATA_CHANGED_USERIDS = FavoritesModifiedIntent.class.getName() + "DATA_CHANGED_USERIDS";

    /**
     * Any other action raises IllegalArgumentException; a missing extra gives null.
     */
    public static List<Integer> getChangedUserIDs(Intent intent) {
        if (!intent.getAction().equals(ACTION)) {
            throw new IllegalArgumentException("Intent should be " + FavoritesModifiedIntent.class.getName() + " and not " + intent.getClass().getName());
        }

        return intent.getIntegerArrayListExtra(DATA_CHANGED_USERIDS);
    }

    public static final String ACTION = FavoritesModifiedIntent.class.getName() + "ACTION";

    public FavoritesModifiedIntent(ArrayList<Integer> changedUserIDs) {
        super(ACTION);
        // Only a non-empty list is stored; for example, passing an empty ArrayList makes
        // getChangedUserIDs return null.
        if(changedUserIDs != null && changedUserIDs.size() > 0) {
            putExtra(DATA_CHANGED_USERIDS, changedUserIDs);
        }
    }

    public FavoritesModifiedIntent() {
        super(ACTION);
    }
}
