/*
 * Bridges a native SIP stack, loaded through JNI, to the app's SipService interface. Native events
 * arrive through the public callback methods (callState, inComingCall, the ring callbacks,
 * sipAccountLoginCallback). They are routed through dispatch and handle methods, and most end in
 * refreshCalls, which reconciles the native call array with the cache map held by the
 * SettingsStore and fires change notifications. Registration goes through register, which takes a
 * DataStore, builds or reuses the cached SipAccount via getAccount and fetchSipRegisterId, and
 * returns an observable over connectionStateSubject; handleSipAccountLogin later moves
 * connectionState on. restService is only set inside register, so REST token lookups before that
 * yield an empty id unless a push id was stored.
 */
package com.tallerex.mobile2015.data.repository;

import android.os.Build;

import com.google.firebase.FirebaseApp;

import com.google.firebase.iid.FirebaseInstanceId;
import com.tallerex.mobile2015.contactimage.VersionChecks;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.SwyxCallEntity;
import com.tallerex.mobile2015.data.entity.mapper.SwyxCallEntityDataMapper;
import com.tallerex.mobile2015.data.repository.local.TenantDataCache;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ObservableLinkedMap;
import com.tallerex.mobile2015.model2.CallLocation;
import com.tallerex.mobile2015.model2.CallMediaState;
import com.tallerex.mobile2015.model2.CallState;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.model2.ContactInfo;
import com.tallerex.mobile2015.model2.RegistrationStatus;
import com.tallerex.mobile2015.model2.SipAccount;
import com.tallerex.mobile2015.model2.SwyxCall;
import com.tallerex.mobile2015.model2.TenantInfo;
import com.tallerex.mobile2015.repository.CallEventListener;
import com.tallerex.mobile2015.repository.ConnectionMonitor;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.rx.BaseSubscriber;
import com.tallerex.mobile2015.rx.Provider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class PjsipManagerImpl implements SipService
{
	final static Log2 log = Log2.forClass( PjsipManagerImpl.class );
	/**
	 * 11 minutes gives 660 seconds; createSipAccount2 casts it to int and passes it as the native
	 * register timeout.
	 */
	private static final long accountTimeoutSeconds = TimeUnit.MINUTES.toSeconds( 11 );

	/**
	 * Runs once when the class is initialized and loads crypto, ssl, pjsua2 and data in that
	 * order. If any library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and
	 * class initialization fails, so no instance can be created.
	 */
	static
	{
		log.debug( "loading crypto" );
		System.loadLibrary( "crypto" );
		log.debug( "loading ssl" );
		System.loadLibrary( "ssl" );
		log.debug( "loading pjsua2" );
		System.loadLibrary( "pjsua2" );
		log.debug( "loading native" );
		System.loadLibrary( "data" );
	}

	/**
	 * Emits true when registration is reported lost: on a 408 login status, and on a failed login
	 * while CONNECTED that does not qualify for the background retry. It is a PublishSubject, so
	 * observeRegistrationLost subscribers see only events sent after they subscribe.
	 */
	private final PublishSubject< Boolean >               registerResultSubject = PublishSubject.create();
	/**
	 * Fed only by setConnectionState, which emits just when the state actually changes.
	 */
	private final PublishSubject< ConnectionState >       connectionStateSubject = PublishSubject.create();
	/**
	 * Listeners receive ring events in list order. The dispatch loops remove a listener whose
	 * callback throws, so it gets no further events.
	 */
	private final CopyOnWriteArrayList<CallEventListener> listeners              = new CopyOnWriteArrayList< CallEventListener >();
	ConnectionState connectionState;
	/**
	 * -1 means no SIP call is remembered as held for a GSM call. setGsmCallRunning and
	 * refreshCalls set it; setGsmCallRunning(false) resets it outside a conference.
	 */
	private       int                                     heldCallId             = -1;
	/**
	 * Cached account reused by getAccount while it has a name and passcode; unregister and
	 * resetSipAccount2 set it back to null.
	 */
	SipAccount account;

	final AccountSettings settings;

	private final Provider< DataStore >  restClientProvider;
	/**
	 * Null until the first register call, which takes a fresh instance from restClientProvider
	 * each time.
	 */
	private       DataStore        restService;
	private       CloudStateStore         connectionStateSource;
	private       PresenceManager         pushConfig;
	private       TenantDataCache          tenantRepository;
	private final SettingsStore                 callManager;
	private final ConnectionMonitor           connectivityProvider;
	/**
	 * Set by setPushSipRegisterId and consumed by the next fetchSipRegisterId, which then clears
	 * it.
	 */
	private String pushSipRegisterId;

	/**
	 * Only stores the collaborators and starts in UNDEFINED. No native work happens here;
	 * initSipStack does that.
	 */
	public PjsipManagerImpl(
			Provider< DataStore > restClientProvider,
			AccountSettings settings,
			SettingsStore callManager,
			ConnectionMonitor connectivityProvider,
			CloudStateStore connStateSource,
			PresenceManager pushConfig,
			TenantDataCache tenantRepository)
	{
		this.settings = settings;
		this.callManager = callManager;
		this.connectivityProvider = connectivityProvider;
		this.restClientProvider = restClientProvider;
		this.connectionStateSource = connStateSource;
		this.pushConfig = pushConfig;
		this.tenantRepository = tenantRepository;
		this.connectionState = ConnectionState.UNDEFINED;
	}

	/**
	 * Driven by GSM call state events. true holds SIP media; false clears the busy override and
	 * resumes. In a conference every qualifying call is held or resumed. Otherwise only the
	 * current call is held and remembered in heldCallId.
	 */
	private void setGsmCallRunning(final boolean holdSipCall)
	{
		log.debug("setGsmCallRunning: " + holdSipCall);

		// The native call list is read once, before any hold or resume, so the state checks below
		// use this snapshot.
		SwyxCallEntity[] activeCalls = getActiveCalls();

		if(holdSipCall)
		{
			if (isConferenceRunning())
			{
				for(SwyxCallEntity callEntity : activeCalls)
				{
					// Only answered calls with active media are held. Ringing calls and calls
					// already on hold are left as they are.
					if (callEntity.getCallState().equalsIgnoreCase("CONFIRMED") && callEntity.getCallMediaState().equalsIgnoreCase("PJSUA_CALL_MEDIA_ACTIVE"))
					{
						log.debug("hold sip call " + callEntity.getCallId());
						holdCallInternal(callEntity.getCallId());
					}
				}
			}
			else
			{
				// -1 from the native layer is treated as no current call, and nothing is held in
				// that case.
				int currentCallId = getCurrentCallIdInternal();
				if (currentCallId != -1)
				{
					for(SwyxCallEntity callEntity : activeCalls)
					{
						if(callEntity.getCallId() == currentCallId)
						{
							if (callEntity.getCallState().equalsIgnoreCase("CONFIRMED") && callEntity.getCallMediaState().equalsIgnoreCase("PJSUA_CALL_MEDIA_ACTIVE"))
							{
								log.debug("hold sip call " + currentCallId);
								holdCallInternal(currentCallId);
								// heldCallId is set only when the call was actually held, so a
								// later resume targets exactly this call.
								heldCallId = currentCallId;
							}

							// The current call is hung up, not held, while still EARLY. hangUpCall
							// ends the call through hangUpCallInternal.
							if (callEntity.getCallState().equalsIgnoreCase("EARLY"))
							{
								log.debug("hang up call");
								hangUpCall(currentCallId);
							}
							// Stops after the first entry matching the current id.
							break;
						}
					}
				}
			}
			// Sets the native busy override after the holds, in both the conference and
			// single-call paths.
			holdCallsForConference(true);
		}
		else
		{
			// The override is cleared before any resume is sent.
			holdCallsForConference(false);

			// isConferenceRunning queries the native layer on each call, here and again in the
			// branch below.
			log.debug("Is conference call running: " + isConferenceRunning());

			if (isConferenceRunning())
			{
				for(SwyxCallEntity callEntity : activeCalls)
				{
					// A call counts as resumable when it is CONFIRMED and its media is either
					// LOCAL_HOLD or NONE.
					if (callEntity.getCallState().equalsIgnoreCase("CONFIRMED") &&
							(callEntity.getCallMediaState().equalsIgnoreCase("PJSUA_CALL_MEDIA_LOCAL_HOLD") ||
									callEntity.getCallMediaState().equalsIgnoreCase("PJSUA_CALL_MEDIA_NONE")))
					{
						log.debug("reinvite sip call " + callEntity.getCallId());
						resumeCall(callEntity.getCallId());
					}
				}
			}
			else
			{
				// Outside a conference only the remembered call is resumed. Any other held calls
				// stay on hold.
				if (heldCallId != -1)
					for(SwyxCallEntity callEntity : activeCalls)
					{
						if(callEntity.getCallId() == heldCallId)
						{
							if (callEntity.getCallState().equalsIgnoreCase("CONFIRMED") && (callEntity.getCallMediaState().equalsIgnoreCase("PJSUA_CALL_MEDIA_LOCAL_HOLD") || callEntity.getCallMediaState().equalsIgnoreCase("PJSUA_CALL_MEDIA_NONE")))
							{
								log.debug("reinvite sip call " + heldCallId);
								resumeCall(heldCallId);
							}
							break;
						}
					}

				// Cleared even when the remembered call was no longer in the snapshot, so a stale
				// id is never reused.
				heldCallId = -1;
			}
		}
	}

	/**
	 * Forwards incoming-call events to handleIncomingCall, which refreshes the cache with
	 * TYPE_INCOMINGCALL.
	 */
	private void dispatchIncomingCall( final int callId )
	{
		handleIncomingCall(callId);
	}

	private void dispatchRemoteInfoChanged( final int callId )
	{
		handleRemoteInfoChanged(callId);
	}

	// Called when the call state has changed.
	private void handleCallStateChanged(int callId){
		// Each entry into refreshCalls here uses TYPE_CALLSTATECHANGE, the only type for which
		// refreshCalls begins or ends a call natively.
		log.debug("onCallStateChanged " + callId + " " + new java.util.Date());
		refreshCalls(callId, SwyxCall.CallEventType.TYPE_CALLSTATECHANGE);
	}

	// Called when an incoming call has arrived.
	private void handleIncomingCall(int callId){
		log.debug("onIncomingCall " + callId + " " + new java.util.Date());
		refreshCalls(callId, SwyxCall.CallEventType.TYPE_INCOMINGCALL);
	}

	// Called when the remote info has been updated.
	private void handleRemoteInfoChanged(int callId){
		// Unlike refreshCalls, this only updates a call already present in the cache. A call id
		// missing from the cache is ignored and not inserted.
		log.debug("onRemoteInfoChanged " + callId);

		SwyxCallEntity[] calls = getActiveCalls();
		ObservableLinkedMap<Integer, SwyxCall> callsList = callManager.getCache();

		log.debug("onRemoteInfoChanged() CALLS LIST LOCAL: " + callsList.toString()+" call list native: "+calls.toString());

		// Holds the cache map's own monitor, while refreshCalls locks callManager.
		synchronized (callsList) {
			for (SwyxCallEntity nativeCall: calls) {

				if ((nativeCall.getCallId() == callId) && callsList.containsKey(callId)) {

					SwyxCall localCall = SwyxCallEntityDataMapper.transform(nativeCall);
					CallState state = localCall.getState();
					CallMediaState mediaState = localCall.getMediaState();

					SwyxCall call = callsList.get(callId);

					call.setRemoteInfo(nativeCall.getRemoteInfo());
					call.setInConference(nativeCall.isInConference());

					// The state and media fields are only overwritten when they differ, but remote
					// info and conference flag are always copied from the native entry.
					if (call.getState() != state) {
						call.setState(state);
					}
					if (call.getMediaState() != mediaState)
						call.setMediaState(mediaState);

					// TYPE_REMOTEINFO is fired whenever the id matched, even if no field changed.
					callsList.notifyChange(SwyxCall.CallEventType.TYPE_REMOTEINFO);
					break;
				}
			}
		}
	}

	/**
	 * Refreshes the cache with TYPE_RINGBACKSTART, so a disconnected call seen here is removed
	 * without callEndNative being called.
	 */
	private void handleRingBackStart(int callId){
		log.debug("onRingBackStart");
		refreshCalls(callId, SwyxCall.CallEventType.TYPE_RINGBACKSTART);
	}

	// Called when the ringback has started.
	private void dispatchRingBackStart( final int callId )
	{
		handleRingBackStart( callId );
		for ( int i = 0; i < listeners.size(); i++ )
		{
			try
			{
				listeners.get( i ).onRingBackStart( callId );
			}
			catch ( Exception e )
			{
				// After remove(i) the loop still advances i, so the listener that moved into slot
				// i is not called for this event.
				listeners.remove( i );
			}
		}
	}

	// Called when a busy signal has started.
	private void dispatchRingBusyStart( final int callID ){
		for (int i = 0; i < listeners.size(); i++){
			try{
				listeners.get(i).onRingBusyStart(callID);
			} catch (Exception e){
				listeners.remove(i);
			}
		}
	}

	// Called when the hangup tone has started.
	private void dispatchRingHangupStart( final int callID ){
		for (int i = 0; i < listeners.size(); i++){
			try{
				listeners.get(i).onRingHangupStart(callID);
			} catch (Exception e){
				listeners.remove(i);
			}
		}
	}

	/**
	 * Only SWYXWAREADVANCE and DEUTSCHLANDLANSWYX select "udp". UNKNOWN, SWYXWARE, NETPHONE and
	 * any other edition fall back to "tcp". The result is passed both to stack init and to account
	 * creation.
	 */
	private String getTransportProtocol()
	{
		switch(settings.getEdition())
		{
			case UNKNOWN:
			{
				return "tcp";
			}
			case SWYXWARE:
			{
				return "tcp";
			}
			case NETPHONE:
			{
				return "tcp";
			}
			case SWYXWAREADVANCE:
			{
				return "udp";
			}
			case DEUTSCHLANDLANSWYX:
			{
				return "udp";
			}
			default:
				return "tcp";
		}
	}

	/**
	 * Replaces the user part of the cached account id with a freshly fetched token and keeps
	 * everything from "@" on. Example: id "sip:old@site1" with new token "abc" becomes
	 * "sip:abc@site1". Nothing changes when there is no account, the token is null or empty, or
	 * the id has no "@". The fetch still consumes a pending push id even when no account exists.
	 */
	final void refreshAccountSipId2()
	{
		log.debug( "Connectivity: refreshAccountSipId()" );
		String sipId = this.fetchSipRegisterId();
		if (this.account != null && sipId != null && !sipId.isEmpty()) {
			String currentId = account.getId();
			int index = currentId.lastIndexOf("@");
			if(index >= 0)
			{
				this.account.setId("sip:" + sipId + currentId.substring(index));
				log.debug("Connectivity: refreshed Account=" + this.account.toString());
			}
		}
	}

	/**
	 * An id received via setPushSipRegisterId is used once and cleared, so the next call asks REST again.
	 * Without a DataStore or contact the result is ""; it is null only if the contact name is
	 * null.
	 */
	private String fetchSipRegisterId()
	{
		log.debug( "Connectivity: refreshSipRegisterId()" );
		ContactInfo contact = null;
		String sipId = null;

		if (pushSipRegisterId != null)
		{
			log.debug( "Connectivity: refreshSipRegisterId() : using sipRegisterId received from push" );
			sipId = pushSipRegisterId;
			pushSipRegisterId = null;
		}
		else
		{
			// Without a DataStore, which exists only after register, contact stays null and the id
			// becomes "".
			if( this.restService  != null)
			{
				// blocks the current thread
				log.debug( "Connectivity: refreshSipRegisterId() : get sipRegisterId from REST" );
				// Blocks until the REST observable emits. RxJava's blocking first() throws if the
				// source completes without an item or emits an error, and that propagates to the
				// caller.
				contact = this.restService.getSipRegisterToken().toBlocking().first();
			}

			if ( contact != null)
			{
				sipId = contact.getName();
			}
			else
			{
				sipId = "";
			}
		}

		if (sipId != null && !sipId.isEmpty())
		{
			try
			{
				// Percent-encodes characters outside the URL-safe set and turns spaces into "+".
				// For example, "a b" becomes "a+b". Push ids are encoded the same way. Every Java
				// platform supports US-ASCII, so the catch leaves the id unencoded only in theory.
				sipId = URLEncoder.encode(sipId, "US-ASCII");
			}
			catch ( UnsupportedEncodingException e )
			{
			}
		}

		log.debug( "Connectivity: sipRegisterId: " + sipId );
		return sipId;
	}

	/**
	 * Clears both the in-memory account and the stored token, its timestamp and the connected
	 * server, so the next getAccount has to fetch a new token. It then removes the native account
	 * with -1, the same argument unregister and createSipAccount2 pass.
	 */
	final void resetSipAccount2()
	{
		log.info( "Connectivity: resetSipAccount()" );
		this.account = null;
		this.settings.setSipToken( null );
		this.settings.setSipTokenTimestamp( (Date)null );
		this.settings.setConnectedServer( null );
		this.removeSipAccount( -1 );
	}

	/* Pjsip callbacks */
	public void callMediaState( final int callId )
	{
		log.debug( "callMediaState(): callId: " + callId );
		dispatchCallState( callId );
	}

	public void callState( final int callId )
	{
		log.debug( "callState(): callId: " + callId );
		dispatchCallState( callId );
	}

	/**
	 * Native errors are only logged. No call or connection state changes.
	 */
	public void error( final String message, final int callId )
	{
		log.debug( "error(): message: " + message + " value: " + callId );
	}

	@Override
	public void reconnect()
	{
		// Re-registration happens only if the native layer reports a valid account; otherwise
		// registerSip does nothing.
		log.info( ">>> sipRegister" );
		registerSip( true );
	}

	@Override
	public ConnectionState getConnectionState() {
		return this.connectionState;
	}

	@Override
	public int getCurrentCallId() {
		return this.getCurrentCallIdInternal();
	}

	public void inComingCall( int callId )
	{
		log.debug( "inComingCall(): callId: " + callId );
		dispatchIncomingCall( callId );
	}

	@Override
	public void resetConnectionState() {
		// Goes through setConnectionState, so subscribers see UNDEFINED only when the previous
		// state was different.
		this.setConnectionState(ConnectionState.UNDEFINED);
	}

	@Override
	public int getLastModifiedCallId() {
		return this.getLastModifiedCallIdInternal();
	}

	@Override
	public void unmuteMicrophone() {
		this.unmuteMicrophoneInternal();
	}

	public void logback( int logLevel, String logSender, String logMessage )
	{
		// The message is trimmed before logging; the level and sender are passed through
		// unchanged.
		log.log(logLevel, logSender, logMessage.trim());
	}

	public void presenceCallback( String buddyName, int presenceState )
	{
		log.debug( "presenceCallback(): username: " + buddyName + " presenceState: " + presenceState );
		// handlePresence has an empty body, so presence events are only logged.
		handlePresence( buddyName, presenceState );
	}

	public void remoteInfo( int callId )
	{
		log.debug( "remoteInfo(): callId: " + callId );
		dispatchRemoteInfoChanged( callId );
	}

	public void ringBackStartCallback( int callId )
	{
		log.debug( "#ingBackStartCallback(): callId: " + callId );
		dispatchRingBackStart( callId );
	}

	public void ringBusyStartCallback( int callId )
	{
		log.debug( "ringBusyStartCallback(): callId: " + callId );
		dispatchRingBusyStart( callId );
	}

	public void ringHangupStartCallback( int callId )
	{
		log.debug( "ringHangupStartCallback(): callId: " + callId );
		dispatchRingHangupStart( callId );
	}

	public void ringStartCallback( int callId )
	{
		log.debug( "ringStartCallback(): callId: " + callId );
		dispatchRingStart( callId );
	}

	public void ringStopCallback( int callId )
	{
		log.debug( "ringStopCallback(): callId: " + callId );
		dispatchRingStop( callId );
	}

	public void sipAccountLoginCallback( boolean connected, int sipStatus )
	{
		log.debug( "sipAccountLoginCallback(): loggedIn: loggedIn: " + connected + " status: " + sipStatus );
		// All login outcomes, including failures with a SIP status code, are handled in
		// handleSipAccountLogin.
		handleSipAccountLogin( connected, sipStatus );
	}

	private void handlePresence( String buddyName, int presenceState )
	{
	}

	private void dispatchCallState( final int callId )
	{
		handleCallStateChanged(callId);
	}

	private void handleRingStart( int callId)
	{
		log.debug("onRingStart");
		refreshCalls( callId, SwyxCall.CallEventType.TYPE_RINGSTART );
	}

	// Called when the ringing has stopped.
	private void dispatchRingStop( final int callId )
	{
		handleRingStop(callId);
		for ( int i = 0; i < listeners.size(); i++ )
		{
			try
			{
				listeners.get( i ).onRingStop( callId );
			}
			catch ( Exception e )
			{
				listeners.remove( i );
			}
		}
	}

	@Override
	public void unregister()
	{
		// Removes the native account and drops the cached one. Unlike resetSipAccount2, the stored
		// token and server settings are kept.
		log.error( "Connectivity: removeAccount()" );
		this.removeSipAccount( -1 );
		this.account = null;
	}

	@Override
	public Observable< ConnectionState > observeConnectionState()
	{
		return this.connectionStateSubject.asObservable();
	}

	@Override
	public void hangUpCall( final int callId )
	{
		hangUpCallInternal( callId );
	}

	@Override
	public Observable< Boolean > observeRegistrationLost()
	{
		return this.registerResultSubject.asObservable();
	}

	public String getCallStatisticsInternal(final int callId) {
		return getCallStatisticsNative(callId);
	}

	public String hangUpCallInternal( final int callId )
	{
		return hangUpCallNative( callId );
	}

	public void holdCallInternal( final int callId )
	{
		holdCallNative( callId );
	}

	public String removeSipAccount(final int accountId){
		log.debug("removeSipAccountNativeWrapper(): accountID: " + accountId);
		return removeSipAccountNative(accountId);
	}

	/**
	 * Resuming maps to the native unhold call; unholdCall and setGsmCallRunning both end here.
	 */
	public void resumeCall( final int callId )
	{
		unholdCallNative( callId );
	}

	public SwyxCallEntity[] getActiveCalls()
	{
		return getActiveCallsNative();
	}

	public int getCurrentCallIdInternal(){
		return getCurrentCallIdNative();
	}

	@Override
	public void holdCall( final int callId )
	{
		holdCallInternal( callId );
	}

	@Override
	public void hangUpAll()
	{
		this.hangUpAllInternal();
	}

	public void registerSip( final boolean enabled )
	{
		// Asks the native layer whether an account exists before registering. Without one the call
		// is silently skipped.
		boolean isValid = this.isSipAccountValid();

		log.debug("isSipAccountValid:"+isValid);

		if ( isValid )
		{
			// The native call takes an int flag: true gives 1 and false gives 0.
			int reRegister = enabled ? 1 : 0;
			sipRegisterNative( reRegister );
		}
	}

	public void endCallInternal( final int callId )
	{
		callEndNative(callId);
	}

	public int getLastModifiedCallIdInternal(){
		return getLastModifiedCallIdNative();
	}

	public String hangUpAllInternal(){
		return hangUpAllNative();
	}

	public boolean isMicrophoneOnInternal() {
		return isMicrophoneOnNative();
	}

	/**
	 * Only toggles the native busy override. It does not hold or resume any call by itself.
	 */
	public void holdCallsForConference(final boolean enableConference) {
		setBusyOverride(enableConference);
	}


	public String transferSipInternal(final int callId, final String sipUrl){
		return transferSipNative(callId, sipUrl);
	}

	public String registerRingCallbacks(){
		return registerRingCallbacksNative();
	}

	public void answerCallInternal( final int callId )
	{
		answerCallNative(callId);
	}

	public String unmuteMicrophoneInternal(){
		return unMuteMicrophoneNative();
	}

	public int makeConferenceCallInternal(int destinationId, int sourceId) {
		return makeConfCallBetweenTwoCallsNative(destinationId, sourceId);
	}

	public String transferCallInternal(final int callId, final int destinationId){
		return transferNative(callId, destinationId);
	}

	public String muteMicrophoneInternal(){
		return muteMicrophoneNative();
	}

	public String registerRingConfiguration(final int count, final String ringFileName, final String ringBackFileName){
		return registerRingConfigurationNative(count, ringFileName, ringBackFileName);
	}

	@Override
	public void initSipStack(String version, String host, String mac, String powerSettings) {

		// Subscribes setGsmCallRunning to GSM call state, with subscription done on the io
		// scheduler. Each call to initSipStack adds another subscription.
		connectivityProvider.observeGsmCallRunning().subscribeOn(Schedulers.io()).subscribe( new RegisterResultObserver());

		// For example, version "4.1" gives the user agent name "Swyx Mobile/4.1", and the OS name
		// is "Android " plus the platform release string.
		String appName = "Swyx Mobile/"+version;
		String osName = "Android " + Build.VERSION.RELEASE;

		// Port 5070 is passed as the UDP port; initSwyxNative2 adds the edition's transport
		// protocol.
		this.initSwyxNative2(appName, osName, host, mac, powerSettings, 5070);
		// Ring callbacks are registered after the stack is initialized, and the ring configuration
		// is applied after that.
		this.registerRingCallbacks();
		this.registerRingConfiguration(3, "", "");
	}

	@Override
	public void unholdCall(int callId) {
		this.resumeCall(callId);
	}

	@Override
	public void sendDtmf(int callId, String digits) {
		this.sendDtmfInternal(callId, digits);
	}

	public String sendDtmfInternal(final int callId, final String dtmf){
		return sendDTMFNative(callId, dtmf);
	}

	public boolean setBusyOverride(final boolean override){
		return setBusyOverrideNative(override);
	}

	// Called when the ringing has started.
	private void dispatchRingStart( final int callId )
	{
		handleRingStart( callId );
		for ( int i = 0; i < listeners.size(); i++ )
		{
			try
			{
				listeners.get( i ).onRingStart( callId );
			}
			catch ( Exception e )
			{
				listeners.remove( i );
			}
		}
	}

	@Override
	public void transferCallToCall(int callId, int destinationId) {
		log.error( "Started to transfer:callId=%d, dst=%d ", callId, destinationId );
		this.transferCallInternal(callId, destinationId);
	}

	@Override
	public void addListener(CallEventListener listener) {
		// Duplicates, judged by equals, are not added twice, so a listener is called at most once
		// per event.
		if ( !listeners.contains(listener) )
		{
			listeners.add(listener);
		}
		log.debug( "register listener" );
	}

	@Override
	public void destroySipStack(final boolean blocking) {
		this.destroySwyxInternal(blocking);
	}

	@Override
	public void setPushSipRegisterId(String pushSipRegisterId) {
		// The id is used by the next token fetch only and then cleared there.
		this.pushSipRegisterId = pushSipRegisterId;
	}

	public String destroySwyxInternal(final boolean blocking){
		return destroySwyxNative(blocking);
	}

	void setConnectionState( ConnectionState newConnectionState )
	{
		// Every request is logged, but observers are notified only on a real change. For example,
		// CONNECTING followed by CONNECTING emits once.
		log.info( "Connectivity: setSipConnectionState to "+newConnectionState.name());
		if ( this.connectionState !=  newConnectionState )
		{
			this.connectionState = newConnectionState;
			this.connectionStateSubject.onNext( this.connectionState );
		}
	}

	/**
	 * Refreshes the cache with TYPE_RINGSTOP before dispatchRingStop notifies listeners.
	 */
	private void handleRingStop( int callId )
	{
		log.debug( "onRingStop" );
		refreshCalls( callId, SwyxCall.CallEventType.TYPE_RINGSTOP );
	}

	public int makeCallInternal(final String callerId, final String originSipUrl, final boolean isVideo, final String authId){
		return makeCallNative(callerId, originSipUrl, isVideo, authId);
	}

	/**
	 * Sets CONNECTING at once and takes a fresh DataStore from the provider on every call. Proxy
	 * examples: LOCAL with port 5060 gives "sip:localhost", LOCAL with 5070 gives
	 * "sip:localhost:5070", NONE gives "sip:" + serverUrl + ":" + port, and any other unmatched
	 * location gives "".
	 */
	@Override
	public Observable< RegistrationStatus > register( String sipDomainName, String serverUrl, CallLocation location, int port )
	{
		log.debug( "Connectivity: login <== " + sipDomainName + " - " + serverUrl + " - "+ location + " - "+ port );
		// The state goes to CONNECTING before any account checks.
		setConnectionState( ConnectionState.CONNECTING );
		// Must happen before getAccount, because fetchSipRegisterId uses restService to request
		// the token from REST.
		restService = this.restClientProvider.get();

		// Shadows the account field; getAccount also stores its result there.
		SipAccount account = getAccount( serverUrl, sipDomainName );
		if ( account != null && account.getName() != null && account.getPasscode() != null )
		{
			// REMOTE uses "sip:" plus serverUrl and ignores the port. For example, host "pbx1"
			// with port 5070 gives "sip:pbx1".
			account.setSipProxy(location == CallLocation.LOCAL ?
					( port == 5060 ? "sip:localhost" : "sip:localhost:" + port )
					:
					( location == CallLocation.REMOTE ?
							"sip:" + serverUrl
							:
							( location == CallLocation.NONE ? "sip:" + serverUrl + ":" + port : "" ) ));

			// get UUID
			String uuid = this.settings.getUuid();
			// When getUuid returns null, a random UUID is used and stored through
			// setUuid, so later calls reuse it.
			if ( uuid == null )
			{
				uuid = UUID.randomUUID().toString();
				this.settings.setUuid( uuid );
			}
			log.debug( "Connectivity: waiting for SIP" );
			// SipLoginAction runs on each subscription. Because the subject is a PublishSubject,
			// only states emitted after subscribing reach SipNotConnectingFilter. takeFirst
			// completes after the first accepted state, which SipConnectedMapper turns into the
			// RegistrationStatus.
			return this.observeConnectionState()
					.doOnSubscribe( new SipLoginAction( this, account, uuid ) )
					.takeFirst( new SipNotConnectingFilter( this ) )
					.map( new SipConnectedMapper( this, serverUrl ) );
		}

		log.debug( "Connectivity: rest login(): no account configured" );
		// In this path connectionState remains CONNECTING, as set at the start of the method.
		return Observable.just( RegistrationStatus.UNDEFINED );
	}

	public boolean isConferenceRunning(){
		return isConferenceRunningNative();
	}

	@Override
	public void muteMicrophone()
	{
		this.muteMicrophoneInternal();
	}

	public void beginCallInternal( final int callId )
	{
		callBeginNative(callId);
	}

	String createSipAccount2( SipAccount account, String uuid )
	{
		log.info( "Connectivity: createSipAccount()" );
		// Any existing native account is removed before validation, so it is gone even when the
		// new account turns out invalid.
		this.removeSipAccount( -1 );
		// "NULL" is returned when validation fails or the native call throws. Otherwise the native
		// result string is returned.
		String result = "NULL";

		// Every account field used below, plus a non-empty uuid, must be present; a single null
		// skips account creation.
		if ( account != null && account.getId() != null && account.getRealm() != null && account.getName() != null && account.getPasscode() != null && account.getSipProxy() != null
				&& account.getRegistrar() != null && uuid != null && !uuid.equals( "" ))
		{
			if(VersionChecks.isEligible(this.settings, this.pushConfig))
			{
				log.info( "Connectivity: createSipAccount - push" );
				// FirebaseApp.getInstance throws IllegalStateException if no app with this name
				// was initialized, and this happens outside the try below.
				String pushToken = FirebaseInstanceId.getInstance(FirebaseApp.getInstance("FirebaseSwyxApp")).getToken();

				log.debug("pushToken:"+pushToken);

				TenantInfo tenantInfo = this.tenantRepository.getTenantData();

				log.debug("tenantInfo:"+tenantInfo.getTenantDomain());

				// A missing push token becomes an empty device id, while the non-push path passes
				// null for both device id and tenant domain.
				String deviceId = (pushToken == null) ? "" : pushToken;
				try
				{
					// Passes this object as the callback argument, along with the 660 second
					// timeout and the edition's transport protocol.
					result = createSipAccountInternal( account.getId(), account.getRegistrar(), account.getRealm(), account.getName(), account.getPasscode(), account.getSipProxy(), uuid, this, (int)accountTimeoutSeconds, deviceId, tenantInfo.getTenantDomain(), this.getTransportProtocol());
				}
				catch ( Exception e )
				{
					log.error( "Error creating sip account native: " + e.getMessage() );
				}
			}
			else
			{
				log.info( "Connectivity: createSipAccount - no push" );
				try
				{
					result = createSipAccountInternal( account.getId(), account.getRegistrar(), account.getRealm(), account.getName(), account.getPasscode(), account.getSipProxy(), uuid, this, (int)accountTimeoutSeconds, null, null, this.getTransportProtocol());
				}
				catch ( Exception e )
				{
					log.error( "Error creating sip account native:" + e.toString());
				}
			}
		}
		else
		{
			log.error( "Connectivity: account not valid" );
		}
		return result;
	}
	/**
	 * @return a valid sip account or null
	 */
	public SipAccount getAccount( String serverUrl, String siteId )
	{
		// A cached account with name and passcode is returned as is, and serverUrl and siteId are
		// then ignored. A change of server does not rebuild it until the cache is cleared.
		if(this.account == null || this.account.getName() == null || this.account.getPasscode() == null)
		{
			log.debug("Connectivity: getAccount - account nulled");
			this.account = null;
		}
		else
		{
			log.debug("Connectivity: getAccount - account cache hit");
		}
		if ( this.account == null)
		{
			// The new account goes into the field before validation, and every failure path below
			// sets the field back to null.
			this.account = new SipAccount();
			// The realm is stored even when building the account fails afterwards.
			this.settings.setRealm( siteId );
			/* get token */
			String tokenId = this.fetchSipRegisterId();
			if ( tokenId != null && !tokenId.isEmpty())
			{
				try
				{
					/* build account */
					this.account.setName( this.settings.getUserName() );
					this.account.setPasscode( this.settings.getPassword() );
					this.account.setRegistrar( "sip:" + serverUrl );
					// The registrar is always non-null here, so in practice this checks the stored
					// user name and password.
					if ( this.account.getName() == null || this.account.getPasscode() == null || this.account.getRegistrar() == null )
					{
						this.account = null;
					}
					else
					{
						// For example, token "abc" and site "site1" give id "sip:abc@site1", with
						// realm "site1" and registrar "sip:" plus serverUrl.
						this.account.setId( "sip:" + tokenId + "@" + siteId );
						this.account.setRealm( siteId );
						log.debug( "Connectivity: Account=" + this.account.toString() );
					}
				}
				catch ( Exception e )
				{
					this.account = null;
					log.error( "Connectivity: Cannot build account" );
				}
			}
			else
			{
				this.account = null;
				log.error( "Connectivity: Cannot build account - no siptoken found" );
			}
		}
		return this.account;
	}

	@Override
	public void makeCall(final String callerId, final String originSipUrl, final boolean isVideo, final String authId){
		ObservableLinkedMap<Integer, SwyxCall> callsList = callManager.getCache();
		boolean isExisting = false;

		// A new call is refused if any cached call's remote info contains the lower-cased target.
		// For example, target "SIP:200@pbx1" becomes "sip:200@pbx1" and matches only remote info
		// containing that text.
		for (int i = 0; i < callsList.size(); i++){
			SwyxCall currentCall = callsList.getValueAt(i);
			String remoteInfo = currentCall.getRemoteInfo();
			if (remoteInfo.contains(originSipUrl.toLowerCase())){
				log.debug("Call list has call with toSipUrl: " + originSipUrl);
				isExisting = true;
				break;
			}
		}
		if (!isExisting)
		{
			// -1 from the native layer means the call was not placed; listeners are still notified
			// so they can refresh.
			int callId = this.makeCallInternal(callerId, originSipUrl, isVideo, authId);

			if (callId != -1)
			{

				SwyxCall cCall = new SwyxCall(callId);
				// Extracts the dialed number. For example, "sip:200@pbx1" is first cut at "@" to
				// "sip:200", then the text after "sip:" gives "200".
				String number = originSipUrl.toLowerCase();
				int index1 = number.indexOf("sip:");
				int index2 = number.indexOf("@");
				if (index2 != -1)
				{
					number = number.substring(0, index2);
				}
				if (index1 != -1)
				{
					number = number.substring(index1 + 4);
				}
				// The entry starts as CALLING until native events update it through refreshCalls.
				cCall.setState(CallState.CALLING);
				cCall.setRemoteInfo(number);
				callsList.put(callId, cCall);
				callsList.notifyChange(SwyxCall.CallEventType.TYPE_CALLSTATECHANGE);
				log.debug("makeCall PUT NEW CALL, id=%d , number=%s ", callId, number);
				log.debug("makeCall PUT NEW CALL CALLS LIST: " + callsList.toString());
				// refreshCalls resets this marker to -1 on the first event for the same call id.
				callManager.setPendingOutgoingCallId(callId);


			}
			else
			{
				callsList.notifyChange(SwyxCall.CallEventType.TYPE_CALLSTATECHANGE);
			}
		}
	}

	@Override
	public void answerCall(int callId) {
		this.answerCallInternal(callId);
	}

	@Override
	public void makeConferenceCall(int destinationId, int sourceId) {
		this.makeConferenceCallInternal(destinationId, sourceId);
	}

	@Override
	public void transferCallToSipUrl(int callId, String target) {
		log.error( "Started to transfer SIP native:callId=%d, sipUrl=%s ", callId, target );
		this.transferSipInternal(callId, target);
	}

	@Override
	public boolean isMicrophoneOn() {
		return this.isMicrophoneOnInternal();
	}

	@Override
	public void removeListener(CallEventListener listener) {
		log.debug( "unregisterListener()" );
		listeners.remove( listener );
	}

	private void handleSipAccountLogin( boolean connected, int sipStatus )
	{
		if ( connected )
		{
			// A successful login always ends in CONNECTED, whatever the previous state.
			setConnectionState( ConnectionState.CONNECTED );//we are already connected
		}
		else
		{
			if ( sipStatus == 408 )
			{
				log.error( "Connectivity: SIP Timeout 408" );
				// On 408 the native stack is torn down without blocking and loss is reported, but
				// the switch below still runs. For example, when CONNECTED, 408 is not 503, so the
				// else branch sets NOTCONNECTED and emits loss a second time.
				destroySwyxNative( false );
				registerResultSubject.onNext( true );
			}
			switch ( connectionState )
			{
				case CONNECTED:
				{
					log.debug( "Connectivity: onSipAccountLoginStateChanged: CONNECTED - sipstatus:"+sipStatus );
					// Only a 503 while connected, with an account, a DataStore and a CONNECTED
					// cloud state, triggers the background attempt. connectionState is left
					// unchanged while it runs.
					if ( this.account != null && this.restService != null && sipStatus == 503 && connectionStateSource.getState() == ConnectionState.CONNECTED )
					{
						/* Runs in the background and delivers the result on the main thread */
						Observable.create( new PjsipStartSubscribe( this ))
								.subscribeOn(Schedulers.io())
								.observeOn( AndroidSchedulers.mainThread() )
								.subscribe( new SipAccountSubscriber( this ) );
					}
					else
					{
						log.error( "onSipAccountLoginStateChanged: ConnectionState.NOTCONNECTED" );
						setConnectionState( ConnectionState.NOTCONNECTED );
						registerResultSubject.onNext( true );
					}
					break;
				}
				case CONNECTING:
				{
					// A failed first login only moves to NOTCONNECTED and does not emit
					// registration loss. States other than CONNECTED and CONNECTING are left
					// unchanged.
					setConnectionState( ConnectionState.NOTCONNECTED );
					break;
				}
			}
		}
	}

	private void refreshCalls(int callId, SwyxCall.CallEventType type){
		// The native snapshot is taken before the callManager monitor is acquired.
		SwyxCallEntity[] calls = getActiveCalls();

		log.debug( "refreshCalls: " + callId+" total: "+calls.length+" type: "+type);

		synchronized (this.callManager) {
			ObservableLinkedMap<Integer, SwyxCall> callsList = this.callManager.getCache();
			// An event for the id stored by setPendingOutgoingCallId in the outgoing-call path clears that marker
			// back to -1.
			if(callId == this.callManager.getPendingOutgoingCallId())
			{
				this.callManager.setPendingOutgoingCallId(-1);
			}

			if (calls.length != 0)
			{
				int totalDisconnected = 0;
				int position = 0;

				HashSet<Integer> nativeIds= new HashSet<Integer>();
				// The set starts with every cached id. Live native ids are removed and
				// disconnected ones added, so what remains is deleted from the cache. For example,
				// cache {1,2,3} with native [1 CONFIRMED, 4 DISCONNECTED] leaves {2,3,4}, and the
				// cache ends as {1}.
				nativeIds.addAll(callsList.keySet());

				for(SwyxCallEntity nativeCall: calls)
				{

					SwyxCall localCall = SwyxCallEntityDataMapper.transform(nativeCall);
					int id = localCall.getCallId();
					CallState state = localCall.getState();
					CallMediaState mediaState = localCall.getMediaState();

					if (state == CallState.DISCONNECTED)
					{
						totalDisconnected++;
						nativeIds.add(id);
						log.debug("refreshCalls ADD NEW CALL ID TO REMOVE: " + id);
						// Statistics are logged and the native end is called only for the call
						// this state-change event is about, so ring events never end a call.
						if(id == callId && type == SwyxCall.CallEventType.TYPE_CALLSTATECHANGE)
						{
							String stats = getCallStatisticsInternal(id);
							log.debug(stats);
							endCallInternal(id);
						}
					}
					else
					{
						nativeIds.remove(id);

						if (state == CallState.CONFIRMED)
						{
							if (id == callId && type == SwyxCall.CallEventType.TYPE_CALLSTATECHANGE)
							{
								// Likewise, the native begin is called only on a state-change
								// event for this call once it is CONFIRMED.
								beginCallInternal(id);
							}
						}

						SwyxCall call = callsList.get(id);
						boolean changed = false;

						if (call == null)
						{
							log.debug("refreshCalls PUT NEW CALL when call is null, id=%d ", id);
							// Calls unknown to the cache are inserted as freshly mapped objects.
							callsList.put(id, localCall);
							log.debug("refreshCalls if call null PUT NEW CALL CALLS LIST: " + callsList.toString());
						}
						else
						{
							// Remote info and conference flag are updated in place. A put happens
							// only when state or media changed.
							call.setRemoteInfo(nativeCall.getRemoteInfo());
							call.setInConference(nativeCall.isInConference());

							if (call.getState() != state)
							{
								call.setState(state);
								changed = true;
							}
							if (call.getMediaState() != mediaState)
							{
								call.setMediaState(mediaState);
								changed = true;
							}
							if (changed)
							{
								log.debug("refreshCalls PUT NEW CALL when call not null, id=%d ", id);
								callsList.put(id, call);
								log.debug("refresh calls PUT NEW CALL CALLS LIST: " + callsList.toString());
							}
						}
					}

					log.debug("Native call " + position +" id " + id + " " + nativeCall.getRemoteInfo() + ": state " + nativeCall.getCallState() + ", media " + nativeCall.getCallMediaState() + " -> local state " + state + ", local media " + mediaState);
					position++;
				}

				// When every native call is disconnected, the cache is emptied and the method
				// returns before the removal step and the heldCallId update.
				if (totalDisconnected == calls.length)
				{
					log.debug("All calls are disconnected");
					log.debug("refreshCalls ALL CALLS DISCONTECTED CALLS LIST: " + callsList.toString());
					callsList.clear();
					log.debug("refreshCalls ALL CALLS DISCONTECTED CLEAR CALLS LIST: " + callsList.toString());
					callsList.notifyChange(type);
					return;
				}
				else
				{
					if(callsList.size() != calls.length)
					{
						// The sizes are compared before stale ids are removed, so entries still
						// waiting for removal can make this mismatch appear.
						log.error("Bad sync from native to service calls sizes not matching: local " + callsList.size() + " and native " + calls.length + ".");
					}
				}

				log.debug("refreshCalls REMOVE ALL IDS: " + nativeIds.toString());

				callsList.keySet().removeAll(nativeIds);

				// Listeners are notified with the event's type even when no entry changed.
				callsList.notifyChange(type);

				// With a GSM call running and exactly one call left, that call becomes heldCallId, so
				// a later setGsmCallRunning(false) can resume it.
				if (this.connectivityProvider.isGsmCallRunning() && callsList.size() == 1)
				{
					this.heldCallId = callsList.getValueAt(0).getCallId();
				}
			}
			else
			{
				// An empty native list clears the cache, and notifies only if something was
				// cached.
				if (callsList.size() > 0)
				{
					log.debug("refreshCalls CALLS LIST: " + callsList.toString());
					callsList.clear();
					log.debug("refreshCalls CLEAR CALLS LIST: " + callsList.toString());
					callsList.notifyChange(type);
				}
			}
		}
	}

	/* Native calls */

	public String initSwyxNative2(final String appName, final String osName, final String sipRegistrar, final String macAddress, final String powerSettings, final int udpPort){
		// Adds the edition-derived transport protocol, so the same "tcp" or "udp" choice reaches
		// both stack init and account creation.
		return this.initSwyxNative(appName, osName, sipRegistrar, macAddress, powerSettings, udpPort, this.getTransportProtocol());
	}

	private native String initSwyxNative(final String appName, final String osName, final String sipRegistrar, final String macAddress, final String powerSettings, final int udpPort, final String transportProtocol);

	public String createSipAccountInternal(String id, String registrar, String realm, String name, String passcode, String proxy, String sslDirectory, Object callback, int registerTimeoutInSeconds, String deviceId, String tenantDomain, String transportProtocol){
		return this.createSipAccountNative(id, registrar, realm, name, passcode, proxy, sslDirectory, callback, registerTimeoutInSeconds, deviceId, tenantDomain, transportProtocol);
	}
	private native String createSipAccountNative(String id, String registrar, String realm, String name, String passcode, String proxy, String sslDirectory, Object callback, int registerTimeoutInSeconds, String deviceId, String tenantDomain, String transportProtocol);

	private native void answerCallNative(final int id);

	private native int makeCallNative(final String number, final String description, final boolean isVideo, final String accountId);

	private native String hangUpCallNative(final int id);

	private native String hangUpAllNative();

	private native String holdCallNative(final int id);

	private native String unholdCallNative(final int callId);

	/**
	 * Consulted by registerSip before any native register call.
	 */
	private native boolean isSipAccountValid();

	private native boolean isMicrophoneOnNative();

	private native String unMuteMicrophoneNative();

	private native String sendDTMFNative(final int callId, final String dtmfKeys);

	private native String removeSipAccountNative(final int swyxAccId);

	private native void sipRegisterNative(final int enable);

	private native String transferSipNative(final int callId, final String destination);

	private native int getCurrentCallIdNative();

	private native void callBeginNative(final int callId);

	private native void callEndNative(final int callId);

	private native boolean isConferenceRunningNative();

	private native String registerRingConfigurationNative(final int ringMode, final String ringtoneFilename, final String ringbacktoneFilename);

	private native String destroySwyxNative(final boolean blocking);

	private native String registerRingCallbacksNative();

	private native String muteMicrophoneNative();

	private native String transferNative(final int callId, final int destinationCallId);

	private native int makeConfCallBetweenTwoCallsNative(final int callIdSource, final int callIdDestination);

	private native boolean setBusyOverrideNative(final boolean enable);

	private native SwyxCallEntity[] getActiveCallsNative();

	private native String getCallStatisticsNative(final int callId);

	private native int getLastModifiedCallIdNative();

	/**
	 * Forwards each GSM call state boolean to setGsmCallRunning. Errors and completion are ignored,
	 * and after onError no further events arrive.
	 */
	private final class RegisterResultObserver extends BaseSubscriber< Boolean >
	{
		@Override
		public void onCompleted()
		{
		}

		@Override
		public void onError( Throwable error )
		{
		}

		@Override
		public void onNext( Boolean event )
		{
			setGsmCallRunning( event );
		}
	}
}
