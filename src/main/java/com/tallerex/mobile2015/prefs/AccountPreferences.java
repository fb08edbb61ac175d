/*
 * Stores and reads one account's settings in a private SharedPreferences file behind the
 * AccountSettings interface. Most getters read the file directly and fall back to a fixed default
 * for each key. Most setters write through one editor that the constructor creates, and they apply
 * each change at once unless the instance is in batch mode, where changes wait for commit().
 * copySettings hands out a lazily created batch-mode instance over the same file, so a caller can
 * gather several edits and apply them together. Enums are stored as int or char codes, dates as
 * strings in one fixed pattern, an Intent as an encoded string, and the previous favorites list as
 * JSON through Jackson.
 */
package com.tallerex.mobile2015.prefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.helper.IntentParcelCodec;
import com.tallerex.mobile2015.model2.ConnectorType;
import com.tallerex.mobile2015.model2.ContactType;
import com.tallerex.mobile2015.model2.MainTab;
import com.tallerex.mobile2015.model2.ServerProduct;
import com.tallerex.mobile2015.model2.ServerType;
import com.tallerex.mobile2015.model2.SyncState;
import com.tallerex.mobile2015.model2.TriState;
import com.tallerex.mobile2015.contacts.model.NameFormat;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.SortOrder;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Every key is a string literal written inline at its getter and setter, so a getter and its
 * setter must use identical text to meet; reset() repeats many of the same literals.
 */
public class AccountPreferences implements AccountSettings {

	private static final Log2 LOG = Log2.forClass(AccountPreferences.class);
	private final SharedPreferences prefs;
	/**
	 * Created once and reused for every put and remove on this instance. An Android editor keeps
	 * its changes until apply or commit, so in batch mode everything written since the last
	 * commit() piles up here.
	 */
	private final SharedPreferences.Editor editor;
	
	/**
	 * Pattern with millisecond precision that formatDate and parseDate use for every stored date.
	 * This constructor uses the device's default locale and time zone. A SimpleDateFormat keeps
	 * internal state while it works, which is why both helpers are synchronized on this instance.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	/**
	 * Cached result of copySettings: null until the first call, then the same instance for the
	 * life of this object.
	 */
	private AccountPreferences deferredCopy = null;
	private final Context context;
	// when set, writes are collected in the editor and only applied on commit()
	private boolean batchMode = false;
	/**
	 * Fixed value returned by getSortOrder. No stored setting is consulted.
	 */
	private final SortOrder sortFieldMode = SortOrder.LASTNAME_FIRSTNAME;
	/**
	 * Fixed value returned by getNameFormat; no stored setting is read for it.
	 */
	private final NameFormat displayNameOrder = NameFormat.FIRSTNAME_LASTNAME;
	
	
	public AccountPreferences(Context context) {
		// Any instance built with a Context opens the file by this same name, so this object and
		// its copySettings copy read and write the same stored data.
		prefs = context.getSharedPreferences("com.tallerex.mobile2015.ACCOUNT",Context.MODE_PRIVATE);
		this.context = context;
		editor = prefs.edit();
	}
	
	/**
	 * Only copySettings turns batch mode on, and nothing in this class turns it off again, so a
	 * batch instance stays deferred for every later group of edits.
	 */
	private void setBatchMode(boolean enabled){
		this.batchMode = enabled;
	}
	
	@Override
	public int getAcceptedTermsVersionCode() {
		// Returns 0 while nothing is stored; isTermsAccepted checks only that this key exists, not
		// its value.
		return getIntPref("com.tallerex.mobile2015.PREF_TERM_CONDITIONS_ACCEPTED_VERSIONCODE", 0);
	}
	@Override
	public ServerType getConnectionMode() {
		// Enum getters like this one store the enum's int value and map it back with fromValue;
		// when the key is absent, the default enum's own value is read, here AUTOMATICALLY's.
		return ServerType.fromValue(getIntPref("com.tallerex.mobile2015.CONNECTION_MODE", ServerType.AUTOMATICALLY.getValue()));
	}
	@Override
	public SyncState getForwardBusySyncState() {
		return SyncState.fromValue(getIntPref("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO_SYNCINFO", SyncState.UNKNOWN.getValue()));
	}
	@Override
	public String getXingAccessToken() {
		return getStringPref("com.tallerex.mobile2015.PREF_XING_ACCESS_TOKEN", null);
	}

	@Override
	public String getGlobalRingtone() {
		return getStringPref("com.tallerex.mobile2015.GLOBAL_RINGTONE", null);
	}

	@Override
	public NameFormat getNameFormat() {
		return displayNameOrder;
	}

	@Override
	public List<PhoneNumber> getPreviousFavorites() {
		// Reads straight from prefs, so only a list that has already been committed is seen.
		String json = prefs.getString("com.tallerex.mobile2015.LOCAL_FAVORITES_KEY",null);
		if(json!=null){
			ObjectMapper mapper = new ObjectMapper();
			try {
				// ResponseTypeReference gives Jackson the target list type. A parse failure goes
				// to the catch below, and the method then returns null.
				List<PhoneNumber> groups = mapper.readValue(json, new ResponseTypeReference(this));
				
				return groups;
			} catch (IOException e) {
				LOG.error(e.toString());
			}finally{
				// the stored list is read only once and then dropped
				LOG.debug("Removed previous favorites to shared prefs");
				// Runs after success and after failure alike, and uses its own editor with a
				// synchronous commit that ignores batch mode. The entry is therefore gone before
				// the caller gets the list, and a corrupt entry is dropped instead of failing
				// again on every call.
				prefs.edit().remove("com.tallerex.mobile2015.LOCAL_FAVORITES_KEY").commit();
			}
			
		}
		
		// Reached when nothing is stored or when the JSON could not be parsed.
		return null;
	}

	@Override
	public String getExternalMaster() {
		return getStringPref("com.tallerex.mobile2015.SERVER_EXTERNAL_MASTER", null);
	}
	
	

	@Override
	public ContactType getDialMode() {
		return ContactType.fromValue(getIntPref("com.tallerex.mobile2015.PREF_DIALMODE", ContactType.UNKNOWN.getValue()));
	}

	@Override
	public String getOnlineHelpUri() {
		return getStringPref("com.tallerex.mobile2015.ONLINEHELP_URI", null);
	}

	@Override
	public String getXingAccessTokenSecret() {
		return getStringPref("com.tallerex.mobile2015.PREF_XING_ACCESS_TOKEN_SECRET", null);
	}

	@Override
	public void reset() {
		// Queues removal of sync timestamps, terms acceptance, Xing tokens and sync state, all
		// call forwarding settings, the saved display intent and the list position. Username,
		// password, server addresses, connection mode and the previous favorites list are not in
		// the list and survive a reset.
		editor.remove("com.tallerex.mobile2015.LAST_FULLSYNC_SWYX");
		editor.remove("com.tallerex.mobile2015.LAST_FULLSYNC_STEP_SWYX");
		editor.remove("com.tallerex.mobile2015.PREF_TERM_CONDITIONS_ACCEPTED_VERSIONCODE");
		editor.remove("com.tallerex.mobile2015.PREF_TERM_CONDITIONS_ACCEPTED_VERSIONNAME");
		editor.remove("com.tallerex.mobile2015.PREF_REST_PRESENCE_TIMESTAMP");
		editor.remove("com.tallerex.mobile2015.PREFS_PHONEBOOK_TIMESTAMP");
		// Removing this key together with the two terms keys makes isSetupIncomplete return true
		// once the reset is applied.
		editor.remove("com.tallerex.mobile2015.PREF_LOCAL_CONTACTS_ENABLED");
		editor.remove("com.tallerex.mobile2015.FAVORITE_TOGGLE_MODE");
		
		editor.remove("com.tallerex.mobile2015.LAST_FULLSYNC_SWYX");
		editor.remove("com.tallerex.mobile2015.LAST_FULLSYNC_STEP_SWYX");
		
		//for xing
		editor.remove("com.tallerex.mobile2015.LAST_FULLSYNC_XING");
		editor.remove("com.tallerex.mobile2015.LAST_SYNC_XING");
		editor.remove("com.tallerex.mobile2015.XING_SYNC_USERALLOW");
		editor.remove("com.tallerex.mobile2015.PREF_XING_REQUEST_TOKEN_SECRET");
		editor.remove("com.tallerex.mobile2015.PREF_XING_ACCESS_TOKEN");
		editor.remove("com.tallerex.mobile2015.PREF_XING_ACCESS_TOKEN_SECRET");
		
		
		editor.remove("com.tallerex.mobile2015.PREF_REST_PRESENCE_TIMESTAMP");
		editor.remove("com.tallerex.mobile2015.PREF_XING_CONTACT_TIMESTAMP");
		editor.remove("com.tallerex.mobile2015.PREF_LOCAL_CONTACT_TIMESTAMP");
		
		editor.remove("com.tallerex.mobile2015.FWD_NO_REPLY");
		editor.remove("com.tallerex.mobile2015.FWD_NO_REPLY_FORWARD_TO");
		editor.remove("com.tallerex.mobile2015.PREF_FWD_NO_REPLY_FORWARD_TO_SYNCINFO");
		editor.remove("com.tallerex.mobile2015.FWD_NO_REPLY_AFTER_SECONDS");
		editor.remove("com.tallerex.mobile2015.FWD_BUSY");
		editor.remove("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO");
		editor.remove("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO_SYNCINFO");
		editor.remove("com.tallerex.mobile2015.FWD_ALL_CALLS");
		editor.remove("com.tallerex.mobile2015.FWD_ALL_CALLS_FORWARD_TO");
		editor.remove("com.tallerex.mobile2015.PREF_FWD_ALL_CALLS_FORWARD_TO_SYNCINFO");
		editor.remove("com.tallerex.mobile2015.PREFS_PHONEBOOK_TIMESTAMP");
		editor.remove("com.tallerex.mobile2015.PREF_CURRENT_DISPLAY_ACTIVITY_INTENT");
		editor.remove("com.tallerex.mobile2015.PREF_CALL_RUNNING_FROM_ACTIVE_APP");
		editor.remove("com.tallerex.mobile2015.PREF_CONTACTS_LISTPOS");
		// In batch mode the removals stay queued in the editor until commit(); otherwise they are
		// applied here.
		if(!batchMode)editor.apply();

	}

	@Override
	public boolean isAskOnEmptyPassword() {
		return getBooleanPref("com.tallerex.mobile2015.ASK_ON_EMPTY_PASSWORD", false);
	}

	@Override
	public String getTermsAndConditionsHtml() {
		// The default is an empty HTML document, so the result is never null before any text has
		// been stored.
		return getStringPref("com.tallerex.mobile2015.PREF_TERMSANDCONDITIONS_HTMLTEXT", "<html></html>");
	}

	@Override
	public String getUuid() {
		return getStringPref("com.tallerex.mobile2015.PREFS_UUID", null);
	}

	@Override
	public long getPhonebookTimestamp() {
		return getLongPref("com.tallerex.mobile2015.PREFS_PHONEBOOK_TIMESTAMP", 0);
	}

	@Override
	public String getAcceptedTermsVersionName() {
		return getStringPref("com.tallerex.mobile2015.PREF_TERM_CONDITIONS_ACCEPTED_VERSIONNAME", null);
	}

	@Override
	public SyncState getForwardAllCallsSyncState() {
		return SyncState.fromValue(getIntPref("com.tallerex.mobile2015.PREF_FWD_ALL_CALLS_FORWARD_TO_SYNCINFO", SyncState.UNKNOWN.getValue()));
	}

	public boolean hasLocalContactsKey() {
		// Checks presence only, so a stored false counts the same as a stored true;
		// isSetupIncomplete relies on this.
		return hasKey("com.tallerex.mobile2015.PREF_LOCAL_CONTACTS_ENABLED");
	}

	@Override
	public ServerProduct getEdition() {
		return ServerProduct.fromValue(getIntPref("com.tallerex.mobile2015.SERVER_TYPE", ServerProduct.UNKNOWN.getValue()));
	}

	@Override
	public String getDialPadString() {
		return getStringPref("dial_pad_string", "");
	}

	@Override
	public String getForwardBusyTarget() {
		// With no stored target, the literal text [voicemail] is returned; the no-reply and
		// all-calls targets use the same default.
		return getStringPref("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO", "[voicemail]");
	}

	@Override
	public boolean isReturningFromCall() {
		return getBooleanPref("com.tallerex.mobile2015.PREF_RETURNING_FROM_CALL_STATE", false);
	}

	@Override
	public AccountSettings copySettings() {
		// shared instance whose changes are only applied on commit()
		if(deferredCopy==null){
			// The copy has its own editor over the same file. Its pending edits are invisible
			// through this instance, and through the copy's own getters, until the copy's commit()
			// applies them.
			deferredCopy = new AccountPreferences(context);
			deferredCopy.setBatchMode(true);
		}
		
		return deferredCopy;
	}

	@Override
	public boolean isLogEnabled() {
		return getBooleanPref("com.tallerex.mobile2015.PREF_LOG_ENABLED", false);
	}

	@Override
	public Boolean getCallRunningFromActiveApp() {
		// Defaults to true; the primitive read is boxed, so the result is never null.
		return getBooleanPref("com.tallerex.mobile2015.PREF_CALL_RUNNING_FROM_ACTIVE_APP", true);
	}

	@Override
	public boolean hasPreviousFavorites() {
		// True only while a favorites list is stored. The first getPreviousFavorites() call
		// removes it, so afterwards this returns false until setPreviousFavorites() runs again.
		return prefs.contains("com.tallerex.mobile2015.LOCAL_FAVORITES_KEY");
	}

	@Override
	public void setForwardNoReplySyncState(SyncState state) {
		// state must not be null because its int value is read; the busy and all-calls variants
		// follow the same rule.
		putIntPref("com.tallerex.mobile2015.PREF_FWD_NO_REPLY_FORWARD_TO_SYNCINFO", state.getValue());
		
	}

	@Override
	public ConnectorType getRemoteConnectorMode() {
		return ConnectorType.fromValue(getIntPref("com.tallerex.mobile2015.REMOTE_CONNECTOR_MODE", ConnectorType.AUTOMATIC.getValue()));
	}

	@Override
	public void setForwardBusySyncState(SyncState state) {
		putIntPref("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO_SYNCINFO", state.getValue());
		
	}

	@Override
	public boolean isForwardNoReplyEnabled() {
		return getBooleanPref("com.tallerex.mobile2015.FWD_NO_REPLY", false);
	}

	@Override
	public void setRemoteConnectorMode(ConnectorType connectorType) {
		putIntPref("com.tallerex.mobile2015.REMOTE_CONNECTOR_MODE",connectorType.getValue());
	}

	@Override
	public long getForwardNoReplyAfterSeconds() {
		// Ten seconds is returned until a value has been stored.
		return getLongPref("com.tallerex.mobile2015.FWD_NO_REPLY_AFTER_SECONDS", 10);
	}

	@Override
	public String getExternalSlave() {
		return getStringPref("com.tallerex.mobile2015.SERVER_EXTERNAL_SLAVE", null);
	}

	@Override
	public void clear() {
		if(editor!=null){
			// Clears every key in the file, not only the ones reset() lists, and applies at once
			// even in batch mode. By the SharedPreferences contract the clear runs before the
			// other changes queued on the same editor, so puts waiting on a batch instance are
			// written after the clear and survive it.
			editor.clear();
			editor.apply();
		}
		
	}

	@Override
	public void commit() {
		// Only a batch instance has anything left to apply; a normal instance applied each write
		// when it was made, so here this does nothing.
		if(batchMode) editor.apply();
		
	}

	@Override
	public void setForwardNoReplyAfterSeconds(long seconds) {
		putLongPref("com.tallerex.mobile2015.FWD_NO_REPLY_AFTER_SECONDS",seconds);
		
	}

	@Override
	public boolean isScreenLockedBeforeCall() {
		return getBooleanPref("com.tallerex.mobile2015.PREF_GET_PHONE_LOCK_STATE_BEFORE_CALL", false);
	}

	@Override
	public void setLogEnabled(boolean enabled) {
		putBooleanPref("com.tallerex.mobile2015.PREF_LOG_ENABLED",enabled);
	}

	@Override
	public String getOemId() {
		return getStringPref("com.tallerex.mobile2015.OEM_ID", "");
	}

	@Override
	public void setExternalSlave(String externalSlave) {
		putStringPref("com.tallerex.mobile2015.SERVER_EXTERNAL_SLAVE", externalSlave);
	}

	@Override
	public MainTab getMainTab() {
		// Uses getIndex and fromIndex instead of getValue; a missing key yields UNDEFINED's index.
		return MainTab.fromIndex(getIntPref("com.tallerex.mobile2015.INTENT_EXTRA_MAINTAB_ID", MainTab.UNDEFINED.getIndex()));
	}

	@Override
	public void setUserName(String userName) {
		putStringPref("com.tallerex.mobile2015.USERNAME", userName);
	}

	@Override
	public Date getXingContactTimestamp() {
		// An absent or unparsable timestamp comes back as null through parseDate.
		return parseDate(getStringPref("com.tallerex.mobile2015.PREF_XING_CONTACT_TIMESTAMP", null));
	}

	@Override
	public String getPassword() {
		return getStringPref("com.tallerex.mobile2015.PASSWORD", null);
	}

	@Override
	public String getRealm() {
		return getStringPref("com.tallerex.mobile2015.PREFS_REALM", null);
	}

	@Override
	public String getUserName() {
		return getStringPref("com.tallerex.mobile2015.USERNAME", null);
	}

	@Override
	public void setUuid(String uuid) {
		putStringPref("com.tallerex.mobile2015.PREFS_UUID", uuid);
	}

	@Override
	public String getCertPasscode() {
		return getStringPref("com.tallerex.mobile2015.PREFS_CERT_PASSCODE", null);
	}

	@Override
	public boolean isForwardAllCallsEnabled() {
		return getBooleanPref("com.tallerex.mobile2015.FWD_ALL_CALLS", false);
	}

	@Override
	public boolean hasXingSyncUserAllow() {
		// Checks presence only; getXingSyncUserAllow returns UNDEFINED both when this is false and
		// when the UNDEFINED symbol was stored.
		return hasKey("com.tallerex.mobile2015.XING_SYNC_USERALLOW");
	}

	@Override
	public void setForwardNoReplyEnabled(boolean enabled) {
		putBooleanPref("com.tallerex.mobile2015.FWD_NO_REPLY", enabled);
	}

	@Override
	public String getInternalMaster() {
		return getStringPref("com.tallerex.mobile2015.SERVER_INTERNAL_MASTER",null);
	}

	@Override
	public void setAskOnEmptyPassword(boolean enabled) {
		putBooleanPref("com.tallerex.mobile2015.ASK_ON_EMPTY_PASSWORD", enabled);
	}

	@Override
	public long getLocalContactTimestamp() {
		// Returns -1 when no timestamp is stored, for example after removeLocalContactTimestamp.
		return getLongPref("com.tallerex.mobile2015.PREF_LOCAL_CONTACT_TIMESTAMP", -1);
	}

	@Override
	public void setForwardBusyTarget(String target) {
		putStringPref("com.tallerex.mobile2015.FWD_BUSY_FORWARD_TO", target);
	}

	@Override
	public void setTenant(String tenant) {
		putStringPref("com.tallerex.mobile2015.TENANT", tenant);
	}

	@Override
	public void setExternalMaster(String externalMaster) {
		putStringPref("com.tallerex.mobile2015.SERVER_EXTERNAL_MASTER", externalMaster);
		
	}

	@Override
	public void setInternalMaster(String internalMaster) {
		putStringPref("com.tallerex.mobile2015.SERVER_INTERNAL_MASTER", internalMaster);
		
	}

	@Override
	public boolean isCallerIdHidden() {
		return getBooleanPref("com.tallerex.mobile2015.HIE_CALLER_ID", false);
	}

	@Override
	public String getForwardAllCallsTarget() {
		return getStringPref("com.tallerex.mobile2015.FWD_ALL_CALLS_FORWARD_TO", "[voicemail]");
	}

	@Override
	public void setInternalSlave(String internalSlave) {
		putStringPref("com.tallerex.mobile2015.SERVER_INTERNAL_SLAVE", internalSlave);
	}

	@Override
	public void setCertPasscode(String certPasscode) {
		putStringPref("com.tallerex.mobile2015.PREFS_CERT_PASSCODE", certPasscode);
	}

	@Override
	public boolean isTermsAccepted() {
		// Only the presence of both keys is checked, so a stored version code of 0 still counts as
		// accepted; if either key is missing, for example after reset(), the result is false.
		return hasKey("com.tallerex.mobile2015.PREF_TERM_CONDITIONS_ACCEPTED_VERSIONCODE") 
				&& hasKey("com.tallerex.mobile2015.PREF_TERM_CONDITIONS_ACCEPTED_VERSIONNAME");
	}

	@Override
	public void setForwardNoReplyTarget(String target) {
		putStringPref("com.tallerex.mobile2015.FWD_NO_REPLY_FORWARD_TO", target);
	}

	@Override
	public void setPassword(String password) {
		putStringPref("com.tallerex.mobile2015.PASSWORD", password);
	}

	@Override
	public boolean isDoNotDisturbEnabled() {
		return getBooleanPref("com.tallerex.mobile2015.PREF_DO_NOT_DISTURB_WIDGET_ENABLED", false);
	}

	@Override
	public void setPrivacyHtml(String html) {
		putStringPref("com.tallerex.mobile2015.PREF_PRIVACY_HTMLTEXT", html);
	}

	@Override
	public String getConnectedServer() {
		return getStringPref("com.tallerex.mobile2015.PREFS_CONNECTED_SERVER", null);
	}

	@Override
	public void setConnectedServer(String connectedServer) {
		putStringPref("com.tallerex.mobile2015.PREFS_CONNECTED_SERVER", connectedServer);
	}

	@Override
	public boolean isForwardBusyEnabled() {
		return getBooleanPref("com.tallerex.mobile2015.FWD_BUSY", false);
	}

	@Override
	public SyncState getForwardNoReplySyncState() {
		return SyncState.fromValue(getIntPref("com.tallerex.mobile2015.PREF_FWD_NO_REPLY_FORWARD_TO_SYNCINFO", SyncState.UNKNOWN.getValue()));
	}

	@Override
	public String getForwardNoReplyTarget() {
		return getStringPref("com.tallerex.mobile2015.FWD_NO_REPLY_FORWARD_TO", "[voicemail]");
	}

	private boolean hasKey(String key) {
		// Sees only applied data; a key put or removed on a batch instance counts here only after
		// commit().
		return prefs.contains(key);
	}

	private void removeKey(String key) {
		// Follows the same batch rule as the put helpers: the removal is applied now or held until
		// commit().
		editor.remove(key);
		if(!batchMode)editor.apply();
	}

	/**
	 * Parses a string created by {@link #formatDate(Date)}. Returns null if the string is null or can not be parsed.
	 * @param value a date string
	 * @return the parsed date or null
	 */
	private synchronized Date parseDate(String value) {
		if (value == null) return null;
		try {
			return dateFormat.parse(value);
		} catch (ParseException e) {
			return null;
		}
	}

	@Override
	public void setForwardAllCallsEnabled(boolean enabled) {
		putBooleanPref("com.tallerex.mobile2015.FWD_ALL_CALLS", enabled);
	}

	@Override
	public void setRealm(String realm) {
		putStringPref("com.tallerex.mobile2015.PREFS_REALM", realm);
	}

	@Override
	public void setForwardBusyEnabled(boolean enabled) {
		putBooleanPref("com.tallerex.mobile2015.FWD_BUSY", enabled);
	}

	@Override
	public void setForwardAllCallsTarget(String target) {
		putStringPref("com.tallerex.mobile2015.FWD_ALL_CALLS_FORWARD_TO", target);
	}

	@Override
	public void setXingAccessTokenSecret(String secret) {
		putStringPref("com.tallerex.mobile2015.PREF_XING_ACCESS_TOKEN_SECRET", secret);
	}

	/**
	 * Below API level M, permissions are granted at install, so only the stored flag decides
	 * there. From M on, the READ_CONTACTS grant is checked on every call: a stored true with the
	 * permission denied gives false, while the stored flag itself stays true.
	 */
	@Override
	public boolean isLocalContactsEnabled() {
		// the setting only counts while the contacts permission is granted
		return getBooleanPref("com.tallerex.mobile2015.PREF_LOCAL_CONTACTS_ENABLED", false)
				&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| context.checkSelfPermission("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED);
	}

	@Override
	public String getInternalSlave() {
		return getStringPref("com.tallerex.mobile2015.SERVER_INTERNAL_SLAVE", null);
	}

	@Override
	public void removeLocalContactTimestamp() {
		removeKey("com.tallerex.mobile2015.PREF_LOCAL_CONTACT_TIMESTAMP");
	}

	@Override
	public void setSipToken(String token) {
		putStringPref("com.tallerex.mobile2015.PREFS_SIP_TOKEN", token);
	}

	@Override
	public String getTenant() {
		return getStringPref("com.tallerex.mobile2015.TENANT", null);
	}

	@Override
	public String getPrivacyHtml() {
		return getStringPref("com.tallerex.mobile2015.PREF_PRIVACY_HTMLTEXT", "<html></html>");
	}

	@Override
	public void setCallerIdHidden(boolean hidden) {
		putBooleanPref("com.tallerex.mobile2015.HIE_CALLER_ID", hidden);
	}

	@Override
	public long getRestPresenceTimestamp() {
		return getLongPref("com.tallerex.mobile2015.PREF_REST_PRESENCE_TIMESTAMP", 0);
	}

	@Override
	public Date getClearPasswordDate() {
		return parseDate(getStringPref("com.tallerex.mobile2015.PREF_CLEAR_PASS", null));
	}

	@Override
	public boolean isAccountConfigured() {
		// The account counts as configured once a username, an edition and at least one master
		// address are stored. contains() checks only presence, so any stored value satisfies it.
		// SERVER_TYPE is the key that setEdition writes, and slave addresses and the password are
		// not required.
		return prefs.contains("com.tallerex.mobile2015.USERNAME") && prefs.contains("com.tallerex.mobile2015.SERVER_TYPE")
				&& (prefs.contains("com.tallerex.mobile2015.SERVER_INTERNAL_MASTER")
				|| prefs.contains("com.tallerex.mobile2015.SERVER_EXTERNAL_MASTER"));
	}

	@Override
	public boolean isRememberPassword() {
		// Returns true until false is explicitly stored.
		return getBooleanPref("com.tallerex.mobile2015.REMEMBER_PASSWORD", true);
	}

	@Override
	public void setXingAccessToken(String token) {
		putStringPref("com.tallerex.mobile2015.PREF_XING_ACCESS_TOKEN", token);
	}

	@Override
	public boolean isContactNameSwapped() {
		return getBooleanPref("com.tallerex.mobile2015.PREF_CONTACT_SWAP_CORRECT_FORE_LAST_NAME_ORDER", false);
	}

	@Override
	public void setTermsAndConditionsHtml(String html) {
		putStringPref("com.tallerex.mobile2015.PREF_TERMSANDCONDITIONS_HTMLTEXT", html);		
	}

	@Override
	public Intent getCurrentDisplayActivityIntent() {
		Intent intent = null;
		try {

			String intentAsString = getStringPref("com.tallerex.mobile2015.PREF_CURRENT_DISPLAY_ACTIVITY_INTENT", null);
			// A missing key gives null without calling the codec.
			intent = (intentAsString == null) ? null : IntentParcelCodec.decodeIntent(intentAsString);
			LOG.debug("<<<<<<<<<<<<<<<<< getCurrentDisplayActivityIntent: " + intent);
		} catch  (Exception e) {

			LOG.error("getCurrentDiaplayActivityIntent Exception: ", e);
			// Dropping the stored string means a value that fails to decode is not tried again,
			// and later calls return null until a new intent is set. On a batch instance the
			// removal waits for commit(), so until then later calls decode and fail again.
			removeKey("com.tallerex.mobile2015.PREF_CURRENT_DISPLAY_ACTIVITY_INTENT");
			intent = null;
		}
		return intent;
	}

	@Override
	public void setEdition(ServerProduct product) {
		putIntPref("com.tallerex.mobile2015.SERVER_TYPE", product.getValue());
	}

	@Override
	public void setClearPasswordDate(Date date) {
		// A null date removes the entry instead of storing a null string, so getClearPasswordDate
		// returns null afterwards.
		if (date == null) {
			removeKey("com.tallerex.mobile2015.PREF_CLEAR_PASS");
		} else {
			putStringPref("com.tallerex.mobile2015.PREF_CLEAR_PASS", formatDate(date));
		}
		
	}

	@Override
	public void setForwardAllCallsSyncState(SyncState state) {
		putIntPref("com.tallerex.mobile2015.PREF_FWD_ALL_CALLS_FORWARD_TO_SYNCINFO", state.getValue());
	}

	@Override
	public SortOrder getSortOrder() {
		return sortFieldMode;
	}

	@Override
	public void resetLocalContactTimestamp(long timestamp) {
		// Writes the same key as setLocalContactTimestamp and stores the given value unchanged.
		putLongPref("com.tallerex.mobile2015.PREF_LOCAL_CONTACT_TIMESTAMP", timestamp);
	}

	@Override
	public void setContactNameSwapped(boolean enabled) {
		putBooleanPref("com.tallerex.mobile2015.PREF_CONTACT_SWAP_CORRECT_FORE_LAST_NAME_ORDER", enabled);
	}

	@Override
	public synchronized void setContactSyncInProgress(boolean inProgress) {
		// synchronized locks this instance, so this write is serialized with formatDate, parseDate
		// and setFavoritesSyncInProgress; the key has no package prefix, so any reader must use
		// this exact text.
		putBooleanPref("contact_sync_in_progress", inProgress);
		
	}

	@Override
	public void setRememberPassword(boolean enabled) {
		putBooleanPref("com.tallerex.mobile2015.REMEMBER_PASSWORD", enabled);
	}

	@Override
	public void setDialPadString(String dialPadString) {
		putStringPref("dial_pad_string", dialPadString);
	}

	@Override
	public void setOemId(String oemId) {
		putStringPref("com.tallerex.mobile2015.OEM_ID", oemId);
	}

	@Override
	public TriState getXingSyncUserAllow() {
		// The default is the UNDEFINED symbol turned into a one-character string.
		String userAllow = getStringPref("com.tallerex.mobile2015.XING_SYNC_USERALLOW", String.valueOf(TriState.UNDEFINED.getSymbol()));
		// Only a single-character value is decoded; a longer one, for example two characters,
		// falls back to UNDEFINED without calling fromSymbol.
		if(userAllow!=null && userAllow.length()==1){
			return TriState.fromSymbol(userAllow.charAt(0));
		}else{
			return TriState.UNDEFINED;
		}
	}

	@Override
	public void setDoNotDisturbEnabled(boolean enabled) {
		putBooleanPref("com.tallerex.mobile2015.PREF_DO_NOT_DISTURB_WIDGET_ENABLED", enabled);
		
	}

	@Override
	public void setLocalContactsEnabled(boolean enabled) {
		putBooleanPref("com.tallerex.mobile2015.PREF_LOCAL_CONTACTS_ENABLED", enabled);
	}

	@Override
	public void setXingRequestTokenSecret(String secret) {
		putStringPref("com.tallerex.mobile2015.PREF_XING_REQUEST_TOKEN_SECRET", secret);
		
	}
	
	private static String favoriteContactKey(int index) {
		// The index is appended as decimal text, so index 2 gives the key ending in CONTACT_KEY2
		// and each widget slot gets its own entry.
		return "com.tallerex.mobile2015.PREF_FAVORIE_WIDGET_CONTACT_KEY" + index;
	}

	private static String favoriteContactNumberKey(int index) {
		// Same scheme for the number slot: index 2 gives the key ending in CONTACT_NUMBER2. The
		// contact key and number of one slot are separate entries and are removed separately.
		return "com.tallerex.mobile2015.PREF_FAVORITE_WIDGET_CONTACT_NUMBER" + index;
	}

	@Override
	public void setSipTokenTimestamp(Date timestamp) {
		// formatDate turns a null date into null, and SharedPreferences treats a null string as a
		// remove, so a null timestamp deletes the entry.
		putStringPref("com.tallerex.mobile2015.PREFS_SIPTOKEN_TIMESTAMP", formatDate(timestamp));
	}

	@Override
	public String getFavoriteWidgetNumber(int index) {
		// A slot with no stored number returns ContactNameFormatter.EMPTY_VALUE.
		return getStringPref(favoriteContactNumberKey(index), ContactNameFormatter.EMPTY_VALUE);
	}
	@Override
	public boolean isSetupIncomplete() {
		// True when no local contacts choice was ever stored (once stored, either answer counts)
		// or when the terms are not accepted; reset() removes both, which makes this true again.
		return !hasLocalContactsKey() || !isTermsAccepted();
	}

	@Override
	public void setDialMode(ContactType dialMode) {
		putIntPref("com.tallerex.mobile2015.PREF_DIALMODE", dialMode.getValue());
	}

	@Override
	public String getXingRequestTokenSecret() {
		return getStringPref("com.tallerex.mobile2015.PREF_XING_REQUEST_TOKEN_SECRET", null);
	}

	@Override
	public void setRestPresenceTimestamp(long timestamp) {
		putLongPref("com.tallerex.mobile2015.PREF_REST_PRESENCE_TIMESTAMP", timestamp);
		
	}
	@Override
	public void setScreenLockedBeforeCall(boolean locked) {
		putBooleanPref("com.tallerex.mobile2015.PREF_GET_PHONE_LOCK_STATE_BEFORE_CALL", locked);
		
	}

	@Override
	public void removeFavoriteWidgetNumber(int index) {
		removeKey(favoriteContactNumberKey(index));
		
	}

	@Override
	public void setReturningFromCall(boolean returning) {
		LOG.debug("setBackButtonPressedWhileInCall enabled: " + returning);
		putBooleanPref("com.tallerex.mobile2015.PREF_RETURNING_FROM_CALL_STATE", returning);
	}

	/**
	 * Converts a Date into it's string specification according {@link #dateFormat}. If the given date is null, null is returned.
	 * @param date a date
	 * @return a string representation or null
	 */
	private synchronized String formatDate(Date date) {
		if (date == null) return null;
		return dateFormat.format(date);
	}

	@Override
	public void setGlobalRingtone(String ringtone) {
		putStringPref("com.tallerex.mobile2015.GLOBAL_RINGTONE", ringtone);
		
	}

	@Override
	public void setPhonebookTimestamp(long timestamp) {
		putLongPref("com.tallerex.mobile2015.PREFS_PHONEBOOK_TIMESTAMP", timestamp);
		
	}

	@Override
	public void setAcceptedTermsVersionName(String acceptedVersionName) {
		putStringPref("com.tallerex.mobile2015.PREF_TERM_CONDITIONS_ACCEPTED_VERSIONNAME", acceptedVersionName);	
	}

	@Override
	public void setConnectionMode(ServerType serverType) {
		putIntPref("com.tallerex.mobile2015.CONNECTION_MODE", serverType.getValue()); 
	}

	@Override
	public void setFavoriteWidgetContactKey(int index, String contactKey) {
		putStringPref(favoriteContactKey(index),contactKey);
		
	}

	@Override
	public void setAcceptedTermsVersionCode(int versionCode) {
		putIntPref("com.tallerex.mobile2015.PREF_TERM_CONDITIONS_ACCEPTED_VERSIONCODE", versionCode);
	}

	@Override
	public void setLocalContactTimestamp(long timestamp) {
		putLongPref("com.tallerex.mobile2015.PREF_LOCAL_CONTACT_TIMESTAMP", timestamp);
	}

	@Override
	public String getFavoriteWidgetContactKey(int index) {
		// A slot with no stored key returns the text invalid_id, not null.
		return getStringPref(favoriteContactKey(index), "invalid_id");
	}



	/**
	 * Each put helper writes into the shared editor and applies at once unless in batch mode.
	 * apply() updates the in-memory prefs before it returns and writes to disk in the background,
	 * so a following getter already sees the value.
	 */
	private void putBooleanPref(String key, boolean value) {
		editor.putBoolean(key, value);
		if(!batchMode)editor.apply();
	}

	@Override
	public void setXingSyncUserAllow(TriState userAllow) {
		// A null answer is stored as the UNDEFINED symbol, so getXingSyncUserAllow never sees a missing
		// or empty value after this call.
		if (userAllow == null) userAllow = TriState.UNDEFINED;
		putStringPref("com.tallerex.mobile2015.XING_SYNC_USERALLOW", String.valueOf(userAllow.getSymbol()));
		
	}


	@Override
	public void setXingContactTimestamp(Date timestamp) {
		// A null date removes the entry, so getXingContactTimestamp returns null afterwards.
		if (timestamp == null) {
			removeKey("com.tallerex.mobile2015.PREF_XING_CONTACT_TIMESTAMP");
		} else {
			
			putStringPref("com.tallerex.mobile2015.PREF_XING_CONTACT_TIMESTAMP", formatDate(timestamp));
		}

	}



	/**
	 * Same pattern as putBooleanPref; it carries the int-coded enums and version codes.
	 */
	private void putIntPref(String key, int value) {
		editor.putInt(key, value);
		if(!batchMode)editor.apply();

	}

	@Override
	public void setMainTab(MainTab mainTab) {
		// A null tab removes the entry, so getMainTab falls back to the UNDEFINED index.
		if (mainTab == null) {
			removeKey("com.tallerex.mobile2015.INTENT_EXTRA_MAINTAB_ID");
		} else {
			putIntPref("com.tallerex.mobile2015.INTENT_EXTRA_MAINTAB_ID", mainTab.getIndex());
		}
		
	}


	@Override
	public void setCurrentDisplayActivityIntent(Intent intent) {
		if (intent == null) {
			// A null intent removes the saved one, so getCurrentDisplayActivityIntent returns null
			// afterwards.
			removeKey("com.tallerex.mobile2015.PREF_CURRENT_DISPLAY_ACTIVITY_INTENT");
		} else {
			try {
				String intentAsString = IntentParcelCodec.encodeIntent(intent);
				LOG.debug("set String: " + intentAsString);
				putStringPref("com.tallerex.mobile2015.PREF_CURRENT_DISPLAY_ACTIVITY_INTENT", intentAsString);
			} catch (Exception e) {
				// If encoding fails, any previously stored intent is kept unchanged.
				LOG.error("setCurrentDiaplayIntent Exception: ", e);
			}
		}

	}


	private void putLongPref(String key, long value) {
		editor.putLong(key, value);
		if(!batchMode)editor.apply();
		
	}

	/**
	 * SharedPreferences treats a null value as removal of the key, so after a null put the getters
	 * fall back to their defaults.
	 */
	private void putStringPref(String key, String value) {
		editor.putString(key, value);
		if(!batchMode)editor.apply();
		
	}

	@Override
	public void setSortOrder(SortOrder contactSortMode) {
		// A null order removes the stored code; otherwise the order's code is kept as an int.
		if (contactSortMode == null) {
			removeKey("com.tallerex.mobile2015.PREF_CONTACT_SORT_FIELD_MODE");
		} else {
			putIntPref("com.tallerex.mobile2015.PREF_CONTACT_SORT_FIELD_MODE", contactSortMode.getCode());
		}

	}


	@Override
	public void setCallRunningFromActiveApp(Boolean fromActiveApp) {
		// fromActiveApp is unboxed for putBooleanPref, so passing null throws
		// NullPointerException.
		putBooleanPref("com.tallerex.mobile2015.PREF_CALL_RUNNING_FROM_ACTIVE_APP", fromActiveApp);
	}
	@Override
	public synchronized void setFavoritesSyncInProgress(boolean inProgress) {
		// Synchronized like setContactSyncInProgress, and like it this key has no package prefix.
		putBooleanPref("fav_in_progress", inProgress);
	}

	@Override
	public void removeFavoriteWidgetContactKey(int index) {
		// Removes only this slot's contact key; the number set by setFavoriteWidgetNumber stays
		// until removeFavoriteWidgetNumber is called.
		removeKey(favoriteContactKey(index));
		
	}


	@Override
	public void setFavoriteWidgetNumber(int index, String phoneNumber) {
		putStringPref(favoriteContactNumberKey(index), phoneNumber);
		
	}



	/**********************************************************/
	private boolean getBooleanPref(String key, boolean defaultValue) {
		// This and the other get helpers read prefs directly, so values queued on a batch
		// instance's editor are not returned until commit(), and an absent key yields
		// defaultValue.
		return prefs.getBoolean(key, defaultValue);
	}
	private int getIntPref(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}
	private long getLongPref(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}
	private String getStringPref(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	@Override
	public void setPreviousFavorites(List<PhoneNumber> list) {
		
		 // A fresh mapper and a separate editor with a synchronous commit are used, ignoring batch
		 // mode, so the list is written to disk before this returns.
		 ObjectMapper mapper = new ObjectMapper();
		 try {
			String json = mapper.writeValueAsString(list);
			// This local editor shadows the field, so nothing queued on the shared editor is
			// committed along with it.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("com.tallerex.mobile2015.LOCAL_FAVORITES_KEY", json);
			
			//Commit the edits!
			editor.commit();
			
			LOG.debug("Saved previous favorites to a file");
		} catch (JsonProcessingException e) {
			LOG.error(e.toString());
			e.printStackTrace();
		}
		
		
	}


	
}
