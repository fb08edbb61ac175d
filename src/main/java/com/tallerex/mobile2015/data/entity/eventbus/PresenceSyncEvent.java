/*
 * Event tagged PRESENCE_SYNC whose getIntent returns null, so callers of getIntent must handle a
 * null result.
 */
package com.tallerex.mobile2015.data.entity.eventbus;

import android.content.Intent;

public class PresenceSyncEvent extends Event {

    public PresenceSyncEvent() {
        super(SwyxEvent.PRESENCE_SYNC);
    }


    @Override
    public Intent getIntent() {
        return null;
    }
}
