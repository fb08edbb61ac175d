/*
 * Translates a stream of RegistrationStatus values into calls on a LoginStateCallback. OK is
 * passed on through onStateChanged, and each failure status becomes a specific exception passed to
 * onFailure. Stream errors are logged and also go to onFailure, while completion is only logged.
 */
package com.tallerex.mobile2015.service.subscriber;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.domain.exceptions.connection.BadPasswordError;
import com.tallerex.mobile2015.domain.exceptions.connection.BadServerError;
import com.tallerex.mobile2015.domain.exceptions.connection.ExpiredPasswordError;
import com.tallerex.mobile2015.domain.exceptions.connection.LoginFailedException;
import com.tallerex.mobile2015.domain.exceptions.connection.SslException;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.rx.BaseSubscriber;

public final class LoginStateSubscriber extends BaseSubscriber<RegistrationStatus> {
    private final Log2 log = Log2.forClass(LoginStateSubscriber.class);

    /**
     * Must be non-null, because onNext and onError both call it without a check.
     */
    private LoginStateCallback callback;

    public LoginStateSubscriber(final LoginStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(RegistrationStatus state) {
        // A null state throws here, before the switch is reached.
        log.debug("onNext:" + state.toString());

        // Any RegistrationStatus value without a case below is ignored, and no callback method is
        // called for it.
        switch(state) {
            case OK:
                this.callback.onStateChanged(state);
                break;

            case BAD_PASSWORD:
                this.callback.onFailure(new BadPasswordError());
                break;

            case EXPIRED_PASSWORD:
                this.callback.onFailure(new ExpiredPasswordError());
                break;

            case BAD_SERVERNAME_OR_PORT:
                this.callback.onFailure(new BadServerError());
                break;

            // A pending retry confirmation is reported as a generic LoginFailedException rather
            // than as a state change.
            case WAIT_RETRY_CONFIRMATION:
                this.callback.onFailure(new LoginFailedException());
                break;

            case BAD_CERTIFICATE:
                this.callback.onFailure(new SslException());
                break;

            // A change in account access is reported with the same exception as a bad password, so
            // the callback cannot tell the two apart.
            case ACCOUNT_ACCESS_CHANGED:
                this.callback.onFailure(new BadPasswordError());
                break;

            case UNDEFINED:
                this.callback.onFailure(new RuntimeException("Undefined login state"));
                break;
        }
    }

    @Override
    public void onCompleted() {
        log.debug("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        log.error(e.toString());
        this.callback.onFailure(e);
    }
}
