/*
 * Test helper that takes the app's SIP manager from the Robolectric application's component,
 * initialises its stack, plants a hand-built account in the manager's private account field by
 * reflection, then blocks on register until it reports OK and returns the registered manager.
 */
package com.tallerex.mobile2015.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.data.repository.PjsipManagerImpl;
import com.tallerex.mobile2015.model2.CallLocation;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.model2.SipAccount;

import org.robolectric.RuntimeEnvironment;

final class SipStandIn {

    private SipStandIn() {
    }

    /** Registers the SIP stand-in's account. */
    static PjsipManagerImpl registeredSip() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PjsipManagerImpl sip = (PjsipManagerImpl) ((SwyxApplication) app).getComponent().getSipService();
        sip.initSipStack("1", "sip:localhost", "", "");
        // The account getAccount builds from the REST login's SIP token (no REST server here).
        SipAccount account = new SipAccount();
        account.setName("alice");
        account.setPasscode("secret");
        account.setRegistrar("sip:localhost");
        account.setId("sip:alice@example.org");
        account.setRealm("example.org");
        // Reflection writes the private account field directly, and register runs afterwards, so
        // it finds this account already cached.
        java.lang.reflect.Field cached = PjsipManagerImpl.class.getDeclaredField("account");
        cached.setAccessible(true);
        cached.set(sip, account);
        assertEquals(RegistrationStatus.OK,
                sip.register("example.org", "localhost", CallLocation.LOCAL, 5060).toBlocking().first());
        return sip;
    }

}
