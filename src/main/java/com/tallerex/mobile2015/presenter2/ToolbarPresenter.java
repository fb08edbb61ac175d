/*
 * Controls a DialerView toolbar. attachView stores the view, and most methods forward one call to
 * it. isReady combines the CloudStateStore state with the SipService connection state to decide
 * whether refresh shows the call bar. subscribe starts the BaseRequest with an inner subscriber
 * that passes each LoginResult to the view, and onStart unsubscribes that request.
 */
package com.tallerex.mobile2015.presenter2;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.repository.CloudStateStore;
import com.tallerex.mobile2015.rx.BaseRequest;
import com.tallerex.mobile2015.rx.BaseSubscriber;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.model2.LoginResult;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.exceptions2.WrongViewTypeException;
import com.tallerex.mobile2015.view.DialerView;

import java.util.HashMap;

public class ToolbarPresenter implements LegacyContactsView{
    private static final Log2 logger = Log2.forClass(ToolbarPresenter.class);


    private final BaseRequest sessionState;

    private final SipService connectionState;

    private final CloudStateStore repository;

    /**
     * Called only from onStart, so starting the presenter drops any subscription made through
     * subscribe.
     */
    private void resetSession() {
        this.sessionState.unsubscribe();
    }

    /**
     * An inner class so it can reach toolbarView. It ignores completion and errors, so only
     * successful LoginResult values reach the view.
     */
    private final class EventSubscriber extends BaseSubscriber<LoginResult> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(LoginResult value) {
            // toolbarView must already be attached when a result arrives, or this throws.
            toolbarView.showEvent(value);
        }
    }


    public ToolbarPresenter(BaseRequest sessionState, SipService connectionState, CloudStateStore repository) {
        this.sessionState = sessionState;
        this.connectionState = connectionState;
        this.repository = repository;
    }


    /**
     * Null until attachView, so the show, hide, call and menu methods and refresh need an attached
     * view first.
     */
    private DialerView toolbarView;


    /**
     * repository is null-checked, but connectionState is not. Both states must equal CONNECTED;
     * for example, a connected store with SIP in any other state gives false.
     */
    public boolean isReady() {
        return  repository != null && repository.getState() == ConnectionState.CONNECTED && connectionState.getConnectionState() == ConnectionState.CONNECTED;
    }

    /**
     * When not ready, nothing is hidden, so a call bar shown earlier stays visible.
     */
    public void refresh() {
        if(isReady()) {
            toolbarView.showCallBar();
        }

    }


    public void onMoreClicked() {
        logger.debug("TESTONLY - setting more click");
        toolbarView.showConference();
    }

    public void onOpenMenu() {
        toolbarView.hideMenu();
    }

    public void hideConference() {
        toolbarView.hideConference();
    }

    public void showDialing() {
        toolbarView.showDialing();
    }

    public void onCallStart() {
        toolbarView.onCallStart();
    }

    public void hideTransfer() {
        toolbarView.hideTransfer();
    }

    public void showTransfer() {
        toolbarView.showTransfer();
    }

    public void onCallEnd() {
        toolbarView.onCallEnd();
    }

    public void hideHold() {
        toolbarView.hideHold();
    }

    public void showMute() {
        toolbarView.showMute();
    }

    public void showHold() {
        toolbarView.showHold();
    }

    public void showMenu() {
        toolbarView.showMenu();
    }

    public void hideMute() {
        toolbarView.hideMute();
    }

    public void reset() {
        toolbarView.reset();
    }

    public void hideDialing() {
        toolbarView.hideDialing();
    }

    public void onStart() {
        resetSession();
    }


    /**
     * Each call creates a new EventSubscriber and passes the params map through to BaseRequest
     * unchanged.
     */
    public void subscribe(HashMap<String, Object> params) {
        this.sessionState.subscribeWith(new EventSubscriber(),params);
    }

    /**
     * Any object that is not a DialerView throws and leaves the previously attached view in place.
     */
    public void attachView(Object view) {
        if(view instanceof DialerView) {
            this.toolbarView = (DialerView)view;
        } else {
            throw WrongViewTypeException.create();
        }
    }
}
