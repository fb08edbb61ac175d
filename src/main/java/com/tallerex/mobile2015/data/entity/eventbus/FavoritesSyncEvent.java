/*
 * Event tagged FAVORITES_SYNC whose intent is a FavoritesModifiedIntent from the no-argument
 * constructor, so no changed user IDs travel with it; FLAG_ACTIVITY_NEW_TASK is set.
 */
package com.tallerex.mobile2015.data.entity.eventbus;

import android.content.Intent;

import com.tallerex.mobile2015.data.entity.intents.FavoritesModifiedIntent;

public class FavoritesSyncEvent extends Event {

    public FavoritesSyncEvent() {
        super(SwyxEvent.FAVORITES_SYNC);
    }


    @Override
    public Intent getIntent() {
        FavoritesModifiedIntent intent = new FavoritesModifiedIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
