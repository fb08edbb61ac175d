/*
 * Connects two request objects to one ServiceListener. start() gives sipClient a ProfileSubscriber
 * and refreshes it; resume() gives presenceClient a StatusSubscriber and retries it, and both
 * subscribers call back into this controller. Its onSuccess and onFailure report onReady and
 * onLoginError, while onStatusError and onStatus report onRegisterError and
 * onServiceVersionReceived. setListener must come before any result arrives, and stop()
 * unsubscribes both requests.
 */
package com.tallerex.mobile2015.service;

import com.tallerex.mobile2015.contacts.AccountLoader;
import com.tallerex.mobile2015.forwarding.events.StatusCallback;
import com.tallerex.mobile2015.forwarding.events.StatusSubscriber;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.model2.Version;
import com.tallerex.mobile2015.rx.LogoutRequest;
import com.tallerex.mobile2015.service.subscriber.ProfileCallback;
import com.tallerex.mobile2015.service.subscriber.ProfileSubscriber;

/**
 * Subscribes to the profile and status requests and forwards their results to the
 * {@link ServiceListener}.
 */
public class SipServiceController implements ProfileCallback, StatusCallback {

    private static final Log2 LOG = Log2.forClass(SipServiceController.class);

    private final AccountLoader sipClient;
    private final LogoutRequest presenceClient;
    /**
     * Null until setListener is called; every callback below dereferences it without a check.
     */
    private ServiceListener listener;

    public SipServiceController(AccountLoader sipClient, LogoutRequest presenceClient) {
        this.sipClient = sipClient;
        this.presenceClient = presenceClient;
    }

    public void setListener(ServiceListener listener) {
        this.listener = listener;
    }

    public void stop() {
        sipClient.unsubscribe();
        presenceClient.unsubscribe();
    }

    public void start() {
        // A new subscriber is attached on each start, so calling start again replaces the previous
        // one before refreshing.
        sipClient.setSubscriber(new ProfileSubscriber(this));
        sipClient.refresh();
    }

    public void resume() {
        presenceClient.setSubscriber(new StatusSubscriber(this));
        presenceClient.retry();
    }

    @Override
    public void onSuccess() {
        listener.onReady();
    }

    @Override
    public void onFailure(Throwable throwable) {
        listener.onLoginError(throwable);
    }

    @Override
    public void onStatusError(Throwable throwable) {
        listener.onRegisterError(throwable);
    }

    @Override
    public void onStatus(Version version) {
        // version.toString() throws on a null version before the listener is told anything.
        LOG.debug("onServiceVersionReceived:" + version.toString());
        listener.onServiceVersionReceived(version);
    }
}
