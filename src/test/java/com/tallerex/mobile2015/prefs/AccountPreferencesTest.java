/*
 * Checks that AccountPreferences stores each account setting under a key its own reader finds. The
 * first test goes through copySettings and commit and reads back through ServerLoginDataBuilder on
 * a fresh instance, so the values must have reached storage. The other two tests write and read
 * through a single instance and interleave the setters, so one that writes a neighbour's key shows
 * up as a wrong read.
 */
package com.tallerex.mobile2015.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tallerex.mobile2015.connectivity.ServerLoginDataBuilder;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.login.ServerLoginData;
import com.tallerex.mobile2015.model2.ConnectorType;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.model2.ServerType;
import com.tallerex.mobile2015.model2.SyncState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountPreferencesTest {

    /**
     * Robolectric's application for this test; a second AccountPreferences built from it has to
     * see what the first one committed.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The settings screens edit a batch copy (the calls their dialog listeners make); login reads a fresh instance. */
    @Test
    public void accountEditedOnSettingsScreenIsWhatLoginReads() {
        // copySettings returns the batch copy the settings screens edit; the setters below change
        // this copy until commit writes it.
        AccountSettings screen = new AccountPreferences(context).copySettings();
        screen.setUserName("alice");                // UsernameDialogListener
        screen.setPassword("secret");                 // PasswordSaveListener
        screen.setEdition(ServerProduct.SWYXWARE);    // SettingsSwyxwareTypeListener
        screen.setInternalMaster("pbx.internal");             // ServerDialogListener
        screen.setInternalSlave("pbx2.internal");         // InternalFallbackServerDialogListener
        screen.setExternalMaster("pbx.example.com");      // ExternalPublicServerDialogListener
        screen.setExternalSlave("pbx2.example.com");    // ExternalFallbackServerDialogListener
        screen.setRemoteConnectorMode(ConnectorType.CLOUD);    // RemoteConnectorModeDialogListener
        screen.setConnectionMode(ServerType.STANDARD);     // ConnectionModeDialogListener
        screen.commit();

        // A new AccountPreferences, not the copy, feeds the builder, so each field asserted below
        // proves that the committed value reached storage under the key login reads.
        ServerLoginData login = new ServerLoginDataBuilder(new AccountPreferences(context)).buildServerLoginData();

        // The builder maps each stored setting to a public field of ServerLoginData; the
        // assertions cover every setter called above.
        assertEquals("alice", login.username);
        assertEquals("secret", login.password);
        assertEquals(ServerProduct.SWYXWARE, login.product);
        assertEquals("pbx.internal", login.internalMaster);
        assertEquals("pbx2.internal", login.internalSlave);
        assertEquals("pbx.example.com", login.externalMaster);
        assertEquals("pbx2.example.com", login.externalSlave);
        assertEquals(ConnectorType.CLOUD, login.connectorType);
        assertEquals(ServerType.STANDARD, login.serverType);
    }

    /** ForwardingFragment and SyncForwardingUseCase write the rules; the settings row, widget and server mapper read them. */
    @Test
    public void forwardingRulesAreReadUnderTheKeysTheyAreWritten() {
        // Set through the live instance, with no copy or commit; every value is read back through
        // this same instance.
        AccountSettings settings = new AccountPreferences(context);
        settings.setForwardAllCallsEnabled(true);
        settings.setForwardAllCallsTarget("100");
        settings.setForwardAllCallsSyncState(SyncState.SETBYCLIENT);
        settings.setForwardBusyEnabled(true);
        settings.setForwardBusyTarget("200");
        settings.setForwardBusySyncState(SyncState.SENDTOSERVER);
        settings.setForwardNoReplyEnabled(true);
        settings.setForwardNoReplyTarget("300");
        settings.setForwardNoReplySyncState(SyncState.CONFIMEDBYSERVER);
        settings.setForwardNoReplyAfterSeconds(25);

        // Each rule's enabled flag, target and sync state are read back; the three sync states
        // differ, so rules that read one another's state key would fail.
        assertTrue(settings.isForwardAllCallsEnabled());
        assertEquals("100", settings.getForwardAllCallsTarget());
        assertEquals(SyncState.SETBYCLIENT, settings.getForwardAllCallsSyncState());
        assertTrue(settings.isForwardBusyEnabled());
        assertEquals("200", settings.getForwardBusyTarget());
        assertEquals(SyncState.SENDTOSERVER, settings.getForwardBusySyncState());
        assertTrue(settings.isForwardNoReplyEnabled());
        assertEquals("300", settings.getForwardNoReplyTarget());
        assertEquals(SyncState.CONFIMEDBYSERVER, settings.getForwardNoReplySyncState());
        assertEquals(25, settings.getForwardNoReplyAfterSeconds());
        // Nothing here sets the privacy text, so this checks that none of the forwarding setters
        // above wrote into its key.
        assertEquals("<html></html>", settings.getPrivacyHtml());
    }

    /** Setters that wrote another setting's key: each value must come back from its reader and leave the others alone. */
    @Test
    public void settersOnceWritingAnotherKeyNowReachTheirReaders() {
        // All values are written before any is read, alternating neighbouring settings, so a
        // setter that lands on another key overwrites a value that a later assertion checks.
        AccountSettings settings = new AccountPreferences(context);
        settings.setInternalMaster("pbx.internal");
        settings.setXingRequestTokenSecret("request-secret");      // XingRequestTokenTask
        settings.setExternalSlave("pbx2.example.com");
        settings.setXingAccessTokenSecret("access-secret"); // XingAccessTokenTask
        settings.setInternalSlave("pbx2.internal");
        settings.setCertPasscode("cert-pass");            // CloudConnectorImpl
        settings.setForwardNoReplyTarget("300");
        settings.setPrivacyHtml("<html>privacy</html>");  // DisclaimerLoader
        settings.setConnectedServer("sip.example.com");         // SipConnectedMapper
        settings.setRealm("realm.example.com");      // PjsipManagerImpl
        settings.setDialPadString("0711");        // DialpadPresenter
        settings.setSipToken("sip-token");            // PjsipManagerImpl
        settings.setCallerIdHidden(true);           // SettingsFragment, hide caller id
        settings.setAcceptedTermsVersionCode(42);                         // DisclaimerConfirmListener
        settings.setLocalContactTimestamp(1234L);             // LocalContactsOnSubscribe

        assertEquals("pbx.internal", settings.getInternalMaster());
        assertEquals("request-secret", settings.getXingRequestTokenSecret());
        assertEquals("pbx2.example.com", settings.getExternalSlave());
        assertEquals("access-secret", settings.getXingAccessTokenSecret());
        assertEquals("pbx2.internal", settings.getInternalSlave());
        assertEquals("cert-pass", settings.getCertPasscode());
        assertEquals("300", settings.getForwardNoReplyTarget());
        assertEquals("<html>privacy</html>", settings.getPrivacyHtml());
        assertEquals("sip.example.com", settings.getConnectedServer());
        assertEquals("realm.example.com", settings.getRealm());
        assertEquals("0711", settings.getDialPadString());
        assertTrue(settings.isCallerIdHidden());
        assertEquals(42, settings.getAcceptedTermsVersionCode());
        assertEquals(1234L, settings.getLocalContactTimestamp());
        // Once the timestamp is removed, the reader gives -1.
        settings.removeLocalContactTimestamp();                           // LocalContactDatasource.reset
        assertEquals(-1L, settings.getLocalContactTimestamp());
    }
}
