/*
 * Declares the per-account settings store shared across the app. It covers server addresses and
 * connection mode, credentials and tokens, call-forwarding rules, favorites, accepted terms,
 * contact sorting, and transient call and UI state. Callers in this package read it directly:
 * BrandingManager compares and writes the OEM id, and ContactNameFormatter reads the edition when
 * building contact keys. reset, clear, copySettings and commit take no key and act on the store as
 * a whole.
 */
package com.tallerex.mobile2015.helper;

import android.content.Intent;

import com.tallerex.mobile2015.contacts.model.NameFormat;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.SortOrder;
import com.tallerex.mobile2015.model2.ConnectorType;
import com.tallerex.mobile2015.model2.ContactType;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.model2.ServerType;
import com.tallerex.mobile2015.model2.SyncState;
import com.tallerex.mobile2015.model2.TriState;

import java.util.Date;
import java.util.List;

public interface AccountSettings {

    MainTab getMainTab();

    /**
     * BrandingManager.applyOemInfo calls equals on this result, so a null OEM id makes that call
     * throw NullPointerException.
     */
    String getOemId();

    Date getClearPasswordDate();

    Date getXingContactTimestamp();

    /**
     * Password handling is spread over setRememberPassword, setPassword, setClearPasswordDate and
     * setAskOnEmptyPassword, and each has its own getter.
     */
    void setRememberPassword(boolean enabled);

    void setXingContactTimestamp(Date timestamp);

    boolean isForwardAllCallsEnabled();

    /**
     * Favorite widget slots are addressed by an int index, with separate get, set and remove
     * methods for contact keys and for numbers.
     */
    void removeFavoriteWidgetContactKey(int index);

    void setReturningFromCall(boolean returning);

    boolean isReturningFromCall();

    void setForwardBusyEnabled(boolean enabled);

    void setCertPasscode(String certPasscode);

    void setXingRequestTokenSecret(String secret);

    void setMainTab(MainTab tab);

    boolean isTermsAccepted();

    boolean isCallerIdHidden();

    String getXingAccessTokenSecret();

    void setSipToken(String token);


    void setLocalContactsEnabled(boolean enabled);

    boolean hasPreviousFavorites();

    /**
     * This is a boxed Boolean, so it can be null, and unboxing a null result into a boolean throws
     * NullPointerException.
     */
    Boolean getCallRunningFromActiveApp();

    void setCallRunningFromActiveApp(Boolean fromActiveApp);

    String getRealm();

    void setUuid(String uuid);

    long getLocalContactTimestamp();

    String getXingAccessToken();

    String getForwardBusyTarget();

    /**
     * This holds an Intent object; IntentParcelCodec in this package can turn an Intent into a
     * Base64 string and back where a text form is needed.
     */
    Intent getCurrentDisplayActivityIntent();

    void setCurrentDisplayActivityIntent(Intent intent);

    void setUserName(String userName);

    String getInternalSlave();

    void reset();

    String getUserName();

    String getForwardAllCallsTarget();

    void removeLocalContactTimestamp();

    boolean isContactNameSwapped();

    String getExternalMaster();

    /**
     * Each of the three forwarding kinds (all calls, busy, no reply) has an enabled flag, a target
     * string and a SyncState; no reply also has a delay in seconds.
     */
    SyncState getForwardNoReplySyncState();

    boolean hasXingSyncUserAllow();

    String getGlobalRingtone();

    void setGlobalRingtone(String ringtone);

    void setRealm(String realm);

    void setForwardNoReplySyncState(SyncState state);

    void setForwardAllCallsSyncState(SyncState state);

    /**
     * This setter takes a TriState while its has-prefixed counterpart answers with a plain
     * boolean, so that boolean cannot show all three states.
     */
    void setXingSyncUserAllow(TriState  userAllow);

    String getTermsAndConditionsHtml();

    void setForwardBusySyncState(SyncState state);

    void setLogEnabled(boolean enabled);

    void setAcceptedTermsVersionName(String versionName);

    void setPhonebookTimestamp(long timestamp);

    AccountSettings copySettings();

    void setTenant(String tenant);

    void commit();

    String getOnlineHelpUri();

    String getUuid();

    void removeFavoriteWidgetNumber(int index);

    /**
     * The local contact timestamp has three writers: setLocalContactTimestamp,
     * resetLocalContactTimestamp (which also takes a value) and removeLocalContactTimestamp.
     */
    void resetLocalContactTimestamp(long timestamp);


    String getFavoriteWidgetContactKey(int index);

    void setFavoriteWidgetContactKey(int index, String contactKey);


    boolean isLogEnabled();

    boolean isForwardNoReplyEnabled();

    void setExternalSlave(String externalSlave);

    void setFavoriteWidgetNumber(int index, String number);

    /**
     * ContactNameFormatter.buildSiteKey reads the edition, so changing it can change the keys
     * built for the same contacts.
     */
    void setEdition(ServerProduct product);

    void setCallerIdHidden(boolean hidden);

    long getForwardNoReplyAfterSeconds();

    void setForwardAllCallsEnabled(boolean enabled);

    void setFavoritesSyncInProgress(boolean inProgress);

    boolean isSetupIncomplete();

    void setForwardNoReplyEnabled(boolean enabled);

    ContactType getDialMode();

    String getInternalMaster();

    void setConnectedServer(String connectedServer);

    /**
     * Timestamps are mixed: the phonebook, local contact and presence ones are long values, while
     * the clear-password, SIP token and one contact timestamp are Date objects.
     */
    long getPhonebookTimestamp();


    SyncState getForwardBusySyncState();

    ServerType getConnectionMode();

    void setConnectionMode(ServerType connectionMode);



    void setDialPadString(String dialPadString);

    String getXingRequestTokenSecret();

    void setRestPresenceTimestamp(long timestamp);


    TriState getXingSyncUserAllow();

    String getConnectedServer();


    void setDoNotDisturbEnabled(boolean enabled);

    void setContactNameSwapped(boolean enabled);

    boolean isAskOnEmptyPassword();

    void setForwardBusyTarget(String target);


    void setOemId(String oemId);

    void setDialMode(ContactType dialMode);

    void setRemoteConnectorMode(ConnectorType connectorType);


    void setTermsAndConditionsHtml(String html);

    String getAcceptedTermsVersionName();

    String getTenant();


    void setLocalContactTimestamp(long timestamp);

    void setXingAccessTokenSecret(String secret);

    SortOrder getSortOrder();

    void setXingAccessToken(String token);

    void setInternalMaster(String internalMaster);

    void setAcceptedTermsVersionCode(int versionCode);

    void setSortOrder(SortOrder sortOrder);

    void setForwardAllCallsTarget(String target);

    String getPassword();

    void setClearPasswordDate(Date date);

    void setScreenLockedBeforeCall(boolean locked);

    /**
     * Previous favorites are a List of PhoneNumber, paired with hasPreviousFavorites for an
     * existence check.
     */
    void setPreviousFavorites(List<PhoneNumber> favorites);

    void setPassword(String password);

    void setPrivacyHtml(String html);




    String getFavoriteWidgetNumber(int index);

    String getDialPadString();

    void setSipTokenTimestamp(Date timestamp);

    void clear();

    void setExternalMaster(String externalMaster);

    void setForwardNoReplyAfterSeconds(long seconds);

    String getPrivacyHtml();

    SyncState getForwardAllCallsSyncState();

    List<PhoneNumber> getPreviousFavorites();

    NameFormat getNameFormat();




    ConnectorType getRemoteConnectorMode();

    ServerProduct getEdition();

    String getExternalSlave();

    int getAcceptedTermsVersionCode();

    boolean isAccountConfigured();

    boolean isDoNotDisturbEnabled();

    boolean isRememberPassword();

    boolean isScreenLockedBeforeCall();

    void setAskOnEmptyPassword(boolean enabled);

    void setContactSyncInProgress(boolean inProgress);

    void setInternalSlave(String internalSlave);

    void setForwardNoReplyTarget(String target);

    boolean isForwardBusyEnabled();

    String getForwardNoReplyTarget();

    boolean isLocalContactsEnabled();

    long getRestPresenceTimestamp();

    String getCertPasscode();
}
