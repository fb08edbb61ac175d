/*
 * Event-bus handler that reports login changes. getBundle declares interest in the LOGIN and
 * LOGGED_IN_USER_MODIFIED events, and handle calls the callback for every event it receives.
 */
package com.tallerex.mobile2015.details.sync;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.core.eventbus.EventBundle;
import com.tallerex.mobile2015.core.eventbus.EventHandler;
import com.tallerex.mobile2015.data.entity.eventbus.Event;
import com.tallerex.mobile2015.data.entity.eventbus.SwyxEvent;

public class LoginSubscriber extends EventHandler {

    private final Log2 logger = Log2.forClass(LoginSubscriber.class);

    private LoginCallback loginCallback;

    public LoginSubscriber(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    protected void handle(Event event) {
        logger.debug("LoginSubscriber - received event " + event);
        // The event type is not checked, so a change to the logged-in user is reported exactly
        // like a fresh login.
        loginCallback.onLoggedIn();
    }

    @Override
    protected EventBundle getBundle() {
        EventBundle.Builder builder = new EventBundle.Builder();
        builder.addEvent(SwyxEvent.LOGIN);
        builder.addEvent(SwyxEvent.LOGGED_IN_USER_MODIFIED);
        return builder.build();
    }

    public interface LoginCallback {
        void onLoggedIn();
    }
}
