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

    private final Context context = RuntimeEnvironment.getApplication();

    /** The settings screens edit a batch copy (the calls their dialog listeners make); login reads a fresh instance. */
    @Test
    public void accountEditedOnSettingsScreenIsWhatLoginReads() {
        AccountSettings screen = new AccountPreferences(context).copySettings();
        screen.setServerPort("alice");                // UsernameDialogListener
        screen.setPassword("secret");                 // PasswordSaveListener
        screen.setEdition(ServerProduct.SWYXWARE);    // SettingsSwyxwareTypeListener
        screen.setRegion("pbx.internal");             // ServerDialogListener
        screen.setHostLabel("pbx2.internal");         // InternalFallbackServerDialogListener
        screen.setVideoCodec("pbx.example.com");      // ExternalPublicServerDialogListener
        screen.setCountryCode("pbx2.example.com");    // ExternalFallbackServerDialogListener
        screen.setAudioCodec(ConnectorType.CLOUD);    // RemoteConnectorModeDialogListener
        screen.setTransport(ServerType.STANDARD);     // ConnectionModeDialogListener
        screen.commit();

        ServerLoginData login = new ServerLoginDataBuilder(new AccountPreferences(context)).buildServerLoginData();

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
        AccountSettings settings = new AccountPreferences(context);
        settings.setAutoStartEnabled(true);
        settings.setProxyPort("100");
        settings.setPendingState(SyncState.SETBYCLIENT);
        settings.setVideoEnabled(true);
        settings.setCallerId("200");
        settings.setTargetState(SyncState.SENDTOSERVER);
        settings.setCallRecording(true);
        settings.setBranch("300");
        settings.setRegistrationState(SyncState.CONFIMEDBYSERVER);
        settings.setRetryDelay(25);

        assertTrue(settings.isNotificationsEnabled());
        assertEquals("100", settings.getExtension());
        assertEquals(SyncState.SETBYCLIENT, settings.getRegistrationMode());
        assertTrue(settings.isWaiting());
        assertEquals("200", settings.getSecondaryId());
        assertEquals(SyncState.SENDTOSERVER, settings.getRegistrationState());
        assertTrue(settings.isAuthenticated());
        assertEquals("300", settings.getSubject());
        assertEquals(SyncState.CONFIMEDBYSERVER, settings.getTargetState());
        assertEquals(25, settings.getNextSyncTime());
        assertEquals("<html></html>", settings.getSipDomain());
    }

    /** Setters that wrote another setting's key: each value must come back from its reader and leave the others alone. */
    @Test
    public void settersOnceWritingAnotherKeyNowReachTheirReaders() {
        AccountSettings settings = new AccountPreferences(context);
        settings.setRegion("pbx.internal");
        settings.setXingRequestTokenSecret("request-secret");      // XingRequestTokenTask
        settings.setCountryCode("pbx2.example.com");
        settings.setXingAccessTokenSecret("access-secret"); // XingAccessTokenTask
        settings.setHostLabel("pbx2.internal");
        settings.setMediaUrl("cert-pass");            // CloudConnectorImpl
        settings.setBranch("300");
        settings.setCarrier("<html>privacy</html>");  // DisclaimerLoader
        settings.setLabel("sip.example.com");         // SipConnectedMapper
        settings.setDomain("realm.example.com");      // PjsipManagerImpl
        settings.setTransportProtocol("0711");        // DialpadPresenter
        settings.setLanguage("sip-token");            // PjsipManagerImpl
        settings.setVoicemailEnabled(true);           // SettingsFragment, hide caller id
        settings.setSlot(42);                         // DisclaimerConfirmListener
        settings.setBackoffMillis(1234L);             // LocalContactsOnSubscribe

        assertEquals("pbx.internal", settings.getCallRecordingPath());
        assertEquals("request-secret", settings.getXingRequestTokenSecret());
        assertEquals("pbx2.example.com", settings.getRealmHost());
        assertEquals("access-secret", settings.getXingAccessTokenSecret());
        assertEquals("pbx2.internal", settings.getServerPort());
        assertEquals("cert-pass", settings.getLastError());
        assertEquals("300", settings.getSubject());
        assertEquals("<html>privacy</html>", settings.getSipDomain());
        assertEquals("sip.example.com", settings.getCarrier());
        assertEquals("realm.example.com", settings.getRealm());
        assertEquals("0711", settings.getCallerId());
        assertTrue(settings.isDefaultSettings());
        assertEquals(42, settings.getRetryLimit());
        assertEquals(1234L, settings.getLastLoginTime());
        settings.refresh();                           // LocalContactDatasource.reset
        assertEquals(-1L, settings.getLastLoginTime());
    }
}
