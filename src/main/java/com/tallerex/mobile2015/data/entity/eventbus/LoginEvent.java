/*
 * Event tagged LOGIN that holds a provider site and a registration status and turns them into a
 * LoginStateChangedIntent.
 */
package com.tallerex.mobile2015.data.entity.eventbus;

import android.content.Intent;

import com.tallerex.mobile2015.data.entity.intents.LoginStateChangedIntent;
import com.tallerex.mobile2015.model2.ProviderType;
import com.tallerex.mobile2015.model2.RegistrationStatus;

public class LoginEvent extends Event {

    public final ProviderType loginSite;
    public final RegistrationStatus loginState;

    public LoginEvent(ProviderType loginSite, RegistrationStatus loginState) {
        super(SwyxEvent.LOGIN);

        this.loginSite = loginSite;
        this.loginState = loginState;
    }


    @Override
    public Intent getIntent() {
        // A null site or state is allowed here, because LoginStateChangedIntent stores the
        // UNDEFINED code in its place.
        LoginStateChangedIntent intent = new LoginStateChangedIntent(loginSite, loginState);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
