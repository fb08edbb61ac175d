/*
 * Event tagged LOGGED_IN_USER_PRESENCE_SAVE whose intent is a bare UserPresenceSaveIntent; unlike
 * the other intent-returning events here, it sets no FLAG_ACTIVITY_NEW_TASK.
 */
package com.tallerex.mobile2015.data.entity.eventbus;

import android.content.Intent;

import com.tallerex.mobile2015.data.entity.intents.UserPresenceSaveIntent;

public class UserPresenceSaveEvent extends Event {

    public UserPresenceSaveEvent() {
        super(SwyxEvent.LOGGED_IN_USER_PRESENCE_SAVE);
    }


    @Override
    public Intent getIntent() {

        return new UserPresenceSaveIntent();
    }
}
