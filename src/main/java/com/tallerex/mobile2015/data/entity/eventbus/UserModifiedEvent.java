/*
 * Event tagged LOGGED_IN_USER_MODIFIED that carries a user ID into a UserModifiedIntent, which
 * stores it as the contact key read back by UserModifiedIntent.getContactKey.
 */
package com.tallerex.mobile2015.data.entity.eventbus;

import android.content.Intent;

import com.tallerex.mobile2015.data.entity.intents.UserModifiedIntent;

public class UserModifiedEvent extends Event {

    final public String userId;

    public UserModifiedEvent(String userId) {
        super(SwyxEvent.LOGGED_IN_USER_MODIFIED);
        this.userId = userId;
    }


    @Override
    public Intent getIntent() {
        UserModifiedIntent intent = new UserModifiedIntent(userId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
