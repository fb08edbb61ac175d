/*
 * Login pipeline: build the login data, validate it, log in to the server, then check each
 * resulting registration status. Each step lives in its own helper class, which reads this
 * request's collaborators through package-private fields. The public logout method calls
 * resubscribe, which cancels any running attempt and starts the whole chain again.
 */
package com.tallerex.mobile2015.rx;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.connectivity.LoginDispatcher;
import com.tallerex.mobile2015.connectivity.LoginValidator2;
import com.tallerex.mobile2015.connectivity.ServerLoginDataBuilder;

import rx.Observable;
import rx.Single;

public class LoginRequest extends BaseRequest {

    static final Log2 log = Log2.forClass(LoginRequest.class);

    final ServerLoginDataBuilder loginDataBuilder;
    final LoginValidator2 loginValidator;
    final LoginDispatcher loginDispatcher;

    public LoginRequest(SchedulerProvider schedulers,
                        ServerLoginDataBuilder loginDataBuilder,
                        LoginValidator2 loginValidator,
                        LoginDispatcher loginDispatcher) {
        super(schedulers);
        this.loginDataBuilder = loginDataBuilder;
        this.loginValidator = loginValidator;
        this.loginDispatcher = loginDispatcher;
    }

    public void logout() {
        super.resubscribe();
    }

    @Override
    public Observable createObservable() {
        // The Single steps run once per subscription. onBackpressureDrop discards statuses the
        // downstream cannot take yet, and the evaluator then hands each remaining status to the
        // validator's throwOnLoginError.
        return Single.create(new BuildLoginDataOnSubscribe(this))
                .flatMapObservable(new ValidateLoginFunc(this))
                .flatMap(new LoginToServerFunc(this))
                .onBackpressureDrop()
                .map(new LoginStateEvaluator(this));
    }
}
