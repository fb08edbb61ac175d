/*
 * Kinds of bus events; each Event subclass here passes exactly one of these to its constructor.
 */
package com.tallerex.mobile2015.data.entity.eventbus;

public enum SwyxEvent {
    LOGGED_IN_USER_MODIFIED,
    CONNECTION_MODIFIED,
    FORWARD_PREFERENCES_MODIFIED,
    QUIT_ALL_CALLS,
    LOGIN,
    FAVORITES_SYNC,
    PRESENCE_SYNC,
    RECENTS_SYNC,
    CONTACTS_MODIFIED,
    LOGGED_IN_USER_PRESENCE_SAVE;
}
