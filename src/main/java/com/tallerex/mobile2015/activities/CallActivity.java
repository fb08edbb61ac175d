/*
 * Runs the call screen. Static helpers build launch intents that carry a mode, a number or call
 * id, an encoded return intent and an AppState. onCreate reads these extras, then any saved
 * bundle, records keyguard and app state in settings, and registers receivers and a settings
 * observer. onResume acts on the mode once: for a new outgoing call it dials through
 * processDialAction, which builds SIP targets according to the trigger source. It then resets the
 * mode and closes the screen when no call remains. finish hangs up every call and either moves the
 * task back or starts the return intent, and onDestroy releases what onCreate registered.
 */
package com.tallerex.mobile2015.activities;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.entity.intents.QuitAllCallsIntent;
import com.tallerex.mobile2015.data.entity.intents.UserModifiedIntent;
import com.tallerex.mobile2015.di.component.CallMembersInjector;
import com.tallerex.mobile2015.dialing.BluetoothAudioManager;
import com.tallerex.mobile2015.dialing.SipNumberConverter;
import com.tallerex.mobile2015.domain.executor.SchedulerSupplier;
import com.tallerex.mobile2015.domain.executor.BackgroundExecutor;
import com.tallerex.mobile2015.helper.IntentParcelCodec;
import com.tallerex.mobile2015.helper.RxUtils;
import com.tallerex.mobile2015.model2.CallState2;
import com.tallerex.mobile2015.model2.CallTracker;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.contacts.model.PhoneNumberList;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.rx.Provider;
import com.tallerex.mobile2015.fragments.CallFragment;
import com.tallerex.mobile2015.m.keys.VolumeKeyPresenter;
import com.tallerex.mobile2015.notification.CallRunningNotification;
import com.tallerex.mobile2015.platform.notification.NotificationPresenter;
import com.tallerex.mobile2015.view.SimpleView;

import javax.inject.Inject;

import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Call activity.
 */
public class CallActivity extends BaseActivity implements IntentHolder, SimpleView
{
	private static final Log2 LOG2=Log2.forClass(CallActivity.class);

	/**
	 * Keys for the launch extras. PARAM_RETURNINTENT and PARAM_APPACTIVE are also used in the
	 * saved-instance bundle, so the same values survive both a relaunch and a recreation.
	 */
	private static final String PARAM_RETURNINTENT="paramReturnIntent";
	private static final String PARAM_APPACTIVE="paramAppActive";
	private static final String PARAM_MODE="paramMode";
	private static final String PARAM_NUMBER="paramNumber";
	private static final String PARAM_CALL_ID="paramCallId";

	/**
	 * Values written into PARAM_MODE by the static starters and by createModeIntent, and compared
	 * only in onResume; a missing extra reads as -1, which matches none of them.
	 */
	private static final int MODE_MAKE_CALL=35616;
	private static final int MODE_RUNNING_CALL=82917;
	private static final int MODE_INCOMING_CALL=24747;

	/**
	 * Stays -1 until readCallConfiguration runs; onResume sets it to 0 after handling it, so each
	 * launch mode is acted on at most once.
	 */
	private int mode=-1;
	/**
	 * Number from the launch intent; onResume clears it after dialing or after a history or
	 * running-call resume, so a later resume cannot redial it.
	 */
	private String dialNumber;
	private int callId=-1;

	/**
	 * Decoded from the encoded PARAM_RETURNINTENT string. finish starts it when the app was
	 * active, and it is exposed through getIntent2 and setIntent2.
	 */
	private Intent returnIntent;
	/**
	 * Decides how finish leaves: INACTIVE moves the task to the back, ACTIVE starts returnIntent
	 * if there is one.
	 */
	private AppState appState;

	/**
	 * Set by onAttachFragment; finish checks whether this fragment is resumed before clearing the
	 * returning-from-call flag.
	 */
	private CallFragment callFragment;

	private DataChangedReceiver dataChangedReceiver;
	private BluetoothStateReceiver bluetoothReceiver=new BluetoothStateReceiver();

	/**
	 * Subscription to call-cache changes made in onCreate; onDestroy releases it quietly.
	 */
	private Subscription subscription;
	/**
	 * Injected fields stay null until injectDependencies runs, which is why onCreate calls it
	 * before any step that uses them.
	 */
	@Inject SchedulerSupplier uiScheduler;
	@Inject CallVolumeObserver settingsObserver;
	@Inject BackgroundExecutor executor;
	@Inject Provider<CallTracker> stateHolder;
	@Inject BluetoothAudioManager bluetoothController;
	@Inject PresenceManager locationProvider;
	@Inject SipService callController;
	@Inject VolumeKeyPresenter keyHandler;
	@Inject NotificationPresenter notificationPresenter;

	/**
	 * Inject dependencies via Dagger.
	 */
	private void injectDependencies(){
		LOG2.debug("inject()");
		((CallMembersInjector)getComponent()
				.getInstance(CallMembersInjector.class))
				.injectCallActivity(this);
	}

	/**
	 * Checks if the screen was locked before call.
	 */
	private void checkKeyguard(){
		KeyguardManager keyguard=(KeyguardManager)getSystemService(
				Context.KEYGUARD_SERVICE);
		// True when the lock screen restricts input at the time the call screen is created; the
		// result is stored in settings as the screen-locked-before-call flag.
		if(keyguard.inKeyguardRestrictedInputMode()){
			LOG2.debug("Screen was locked before call");
			settings.setScreenLockedBeforeCall(true);
		}else{
			settings.setScreenLockedBeforeCall(false);
		}
	}

	/**
	 * get the state of the app.
	 */
	private void readAppState(){
		LOG2.debug("getAppState()");
		// Reads the value back from settings rather than from the field. restoreAppState and
		// restoreAppStateFromBundle store into settings first, so an intent or bundle value wins
		// when present; otherwise the last stored value is used.
		appState=settings.getCallRunningFromActiveApp()?
				AppState.ACTIVE:AppState.INACTIVE;
		LOG2.debug("Fonexa was "+(appState==AppState.ACTIVE?"":"not ")+
				" active while entering call.");
	}

	/**
	 * subscribe to call model to get updates.
	 */
	private void subscribeCallList(){
		LOG2.debug("getSubFonexaCallList()");
		// Cache changes are subscribed on the background executor and delivered on the UI
		// scheduler, so CallStateSubscriber runs on the UI thread.
		subscription=callManager.getCache()
				.observeChanges()
				.subscribeOn(Schedulers.from(executor))
				.observeOn(uiScheduler.get())
				.subscribe(new CallStateSubscriber(this));
	}

	/**
	 * set call configuration
	 */
	private void readIntentExtras(){
		LOG2.debug("initializeFields()");
		Intent intent=getIntent();
		// An intent without extras leaves mode at -1, dialNumber and returnIntent null, and
		// appState to be filled from settings.
		if(intent!=null&&intent.getExtras()!=null){
			readCallConfiguration(intent);
			// initializeReturnIntent2 also stores a running-call intent in settings, which finish
			// clears again.
			initializeReturnIntent2(intent
					.getStringExtra(PARAM_RETURNINTENT));
			restoreAppState(intent);
		}
	}

	/**
	 * Get AppState from Intent.
	 */
	private void restoreAppState(Intent intent){
		LOG2.debug("initializeAppState()",intent);
		// Checked with containsKey so a launch without the extra keeps the current appState
		// instead of replacing it with null.
		if(intent.getExtras().containsKey(PARAM_APPACTIVE)){
			appState=(AppState)intent.getSerializableExtra(
					PARAM_APPACTIVE);
			// Persisted so the later readAppState in onCreate reads this same value back.
			storeAppState2();
			LOG2.debug("initializeAppState() getIntent called with appWasActive",
					appState);
		}
	}

	/**
	 * Store AppState in settings.
	 */
	private void storeAppState2(){
		LOG2.debug("storeAppState()");
		settings.setCallRunningFromActiveApp(appState==AppState.ACTIVE);
	}

	/**
	 * Is screen on?
	 */
	@SuppressLint ("NewApi")
	@SuppressWarnings ("deprecation")
	private boolean isScreenOn(){
		boolean screenOn;
		PowerManager pm=(PowerManager)getSystemService(
				Context.POWER_SERVICE);
		// isInteractive exists only above KitKat; older releases fall back to the deprecated
		// isScreenOn.
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
			screenOn=pm.isInteractive();
		}else{
			screenOn=pm.isScreenOn();
		}
		return screenOn;
	}

	/**
	 * Register to listen for bluetooth headset state changes.
	 */
	private void registerBluetoothReceiver(){
		LOG2.debug("registerBluetoothStateReceiver");
		IntentFilter filter=new IntentFilter();
		// Only headset connection changes are received; other Bluetooth events are not delivered
		// to bluetoothReceiver.
		filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		registerReceiver(bluetoothReceiver,filter);
	}

	/**
	 * Register to listen for data updates.
	 */
	private void registerDataReceiver(){
		LOG2.debug("registerDataChangedReceiver()");
		IntentFilter filter=new IntentFilter();
		filter.addAction(UserModifiedIntent.ACTION);
		filter.addAction(QuitAllCallsIntent.ACTION);
		// The third action is given as a literal string rather than an intent class constant.
		filter.addAction("com.tallerex.mobile2015.ACTION_FWD_MODIFIED");
		registerReceiver(dataChangedReceiver,filter);
	}

	/**
	 * Register to listen for settings.
	 */
	private void registerSettingsObserver(){
		LOG2.debug("registerSettingsContentObserver()");
		// notifyForDescendants is true, so a change to any URI under Settings.System reaches
		// settingsObserver, including the volume settings.
		getApplicationContext().getContentResolver()
				.registerContentObserver(
						Settings.System.CONTENT_URI,
						true,settingsObserver
				);
	}

	/**
	 * Checks whether this activity was launched from history.
	 */
	private boolean isFromHistory(){
		// Bit test of the launch flags. It is true when the activity was reopened from the
		// recent-apps list, and onResume then discards the stale dial extras instead of acting on
		// them.
		return getIntent()!=null&&
				(getIntent().getFlags()&
						Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)!=
						0;
	}

	/**
	 * Create intent to start CallActivity for an outgoing call.
	 */
	public static Intent createOutgoingCallIntent(Context context,String number){
		Intent intent;

		LOG2.debug("createOutgoingCallIntent");
		// No return intent is passed here, so finish will start nothing afterwards unless
		// setIntent2 supplies one.
		intent=createCallIntent2(context,null,CallActivity.AppState.ACTIVE);
		intent.putExtra(PARAM_MODE,MODE_MAKE_CALL);
		intent.putExtra(PARAM_NUMBER,number);
		return intent;
	}

	/**
	 * Save string parameter intent and app state in bundle.
	 */
	private void saveState(Bundle bundle){
		// The return intent is stored as an encoded string. appState is saved on every call, even
		// when it is null.
		if(returnIntent!=null){
			bundle.putString(PARAM_RETURNINTENT,
					IntentParcelCodec.encodeIntent(returnIntent));
		}
		bundle.putSerializable(PARAM_APPACTIVE,appState);
	}

	/**
	 * Configure call.
	 */
	private void readCallConfiguration(Intent intent){
		LOG2.debug("initializeCallConfiguration()",intent);
		// Missing extras give -1 for mode and callId and null for the number.
		mode=intent.getIntExtra(PARAM_MODE,-1);
		dialNumber=intent.getStringExtra(PARAM_NUMBER);
		callId=intent.getIntExtra(PARAM_CALL_ID,-1);
	}

	/**
	 * Returns the stored return intent, not the launch intent from getIntent.
	 */
	@Override public Intent getIntent2(){
		return returnIntent;
	}

	/**
	 * Finish activity.
	 */
	@Override public void finish(){
		LOG2.debug("finish()");
		// finish may be reached more than once, for example from onResume. This guard keeps the
		// return intent and callController.hangUpAll from running twice.
		if(isFinishing()){
			LOG2.debug("Already finishing.");
			return;
		}

		// Every call is hung up first, whatever route finish takes below.
		callController.hangUpAll();
		// Closed in front (say after a transfer to device), no sub-screen returns here: the next
		// call screen dials.
		if(callFragment!=null&&callFragment.isResumed()){
			settings.setReturningFromCall(false);
		}

		// Clears the running-call intent stored by initializeReturnIntent2.
		settings.setCurrentDisplayActivityIntent(null);

		// INACTIVE means the app was in the background when the call came in. The task is moved
		// back and no return intent is started, even if one is set.
		if(appState==AppState.INACTIVE){
			LOG2.debug(
					"Fonexa was in background while receiving call, so finish callactivity.");
			moveTaskToBack(true);
			// Removes the notification that onResume shows while a call exists.
			notificationPresenter.cancel(5727);
			super.finish();
		}else{
			if(returnIntent==null){
				LOG2.debug(
						"Fonexa was in foreground while receiving call, no return, so finish callactivity.");
			}else{
				LOG2.debug(
						"Fonexa was in foreground while receiving call, process return "+
								returnIntent);
				// The return intent is started before super.finish, so its screen opens as this
				// one closes.
				startActivity(returnIntent);
			}
			notificationPresenter.cancel(5727);
			super.finish();
		}
	}


	/**
	 * On create method for call activity.
	 */
	@Override public void onCreate(Bundle savedInstanceState){
		// Injection runs first because subscribeCallList and the later registrations use the
		// injected executor, scheduler and observer.
		injectDependencies();
		super.onCreate(savedInstanceState);
		LOG2.debug("onCreate()");
		setContentView(R.layout.activity_call);
		ButterKnife.bind(this);
		subscribeCallList();
		readIntentExtras();
		// The saved bundle is read after the launch extras, so after a recreation its return
		// intent and app state replace those from the intent.
		if(savedInstanceState!=null){
			initializeReturnIntent2(
					savedInstanceState.getString(PARAM_RETURNINTENT));
			restoreAppStateFromBundle(savedInstanceState);
		}
		// Runs after both restore paths have written settings. Example: an intent with INACTIVE
		// stores false, and appState is then read back as INACTIVE.
		readAppState();
		configureKeyboard2();
		acquireWakeLock();
		registerDataReceiver();
		registerSettingsObserver();
		registerBluetoothReceiver();
	}

	/**
	 * Set intent to current return intent.
	 */
	private void initializeReturnIntent2(String encodedReturnIntent){
		LOG2.debug("initializeReturnIntent()",encodedReturnIntent);
		// Settings keep an intent that reopens this activity in running-call mode with the same
		// return intent; finish clears it.
		returnIntent=IntentParcelCodec.decodeIntent(encodedReturnIntent);
		LOG2.debug("initializeReturnIntent() set to return "+returnIntent);
		settings.setCurrentDisplayActivityIntent(createModeIntent(this,returnIntent));
	}

	/**
	 * Get AppState from Bundle.
	 */
	private void restoreAppStateFromBundle(Bundle savedInstanceState){
		LOG2.debug("initializeAppStateFromSavedInstance()",savedInstanceState);
		if(savedInstanceState.containsKey(PARAM_APPACTIVE)){
			appState=(AppState)savedInstanceState.getSerializable(
					PARAM_APPACTIVE);
			storeAppState2();
			LOG2.debug(
					"initializeAppStateFromSavedInstance() savedInstanceState called with appWasActive ",
					appState);
		}
	}

	@Override public void onAttachFragment(Fragment fragment){
		super.onAttachFragment(fragment);
		if(fragment instanceof CallFragment){
			callFragment=(CallFragment)fragment;
		}
	}

	/**
	 * onDestroy method for call activity.
	 */
	@Override public void onDestroy(){
		LOG2.debug("onDestroy()");

		try{
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; that case is ignored here.
			unregisterReceiver(dataChangedReceiver);
		}catch(IllegalArgumentException ignored){
		}

		RxUtils.unsubscribeQuietly(subscription);
		getApplicationContext().getContentResolver()
				.unregisterContentObserver(settingsObserver);
		super.onDestroy();
		// The Bluetooth receiver is unregistered after super.onDestroy, and this call has no
		// guard.
		unregisterReceiver(bluetoothReceiver);
	}

	@Override public void onNewIntent(Intent newintent){
		super.onNewIntent(newintent);
		LOG2.debug("onNewIntent()");
		// Only getIntent changes. mode, dialNumber and callId keep the values read in onCreate,
		// while isFromHistory and processDialAction read the new intent.
		setIntent(newintent);
	}

	/**
	 * Configure keyboard.
	 */
	private void configureKeyboard2(){
		LOG2.debug("configureKeyboard()");
		// A keyguard failure is only logged, and the stored screen-locked flag keeps its previous
		// value.
		try{
			checkKeyguard();
		}catch(Exception e){
			LOG2.error("Unable to detect keyguard.",e);
		}
	}

	@Override public boolean onKeyUp(int keyCode,KeyEvent event){
		// Every key-up goes to keyHandler, and returning true marks it handled, so the default key
		// handling never runs on this screen.
		keyHandler.onVolumeKey(keyCode);
		return true;
	}

	/**
	 * onPause method for call activity.
	 */
	@Override public void onPause(){
		super.onPause();
		LOG2.debug("onPause()");
		// A pause while a call is ringing and the screen is off is handed to keyHandler as a key
		// action.
		if(stateHolder.get().getCurrentState()==CallState2.INCOMING_CALL&&
				!isScreenOn()){
			keyHandler.onKeyAction();
		}
	}

	/**
	 * On resume method for call activity.
	 */
	@Override public void onResume(){
		super.onResume();
		LOG2.debug("onResume()");
		// A relaunch from recents drops the number and treats the app as active, so no old dial is
		// repeated.
		if(isFromHistory()){
			LOG2.debug("onResume() - call intent from history");
			dialNumber=null;
			appState=AppState.ACTIVE;
		}else if(mode==MODE_INCOMING_CALL&&callId!=-1){
			LOG2.debug("onResume() incoming call intent "+callId);
			mode=0;
		}else if(mode==MODE_MAKE_CALL&&dialNumber!=null&&dialNumber.length()>0
				){
			// The number is cleared even when returning from a call, so no dial happens on
			// a later resume.
			if(!settings.isReturningFromCall()){
				LOG2.debug("onResume() outgoing call intent to number "+dialNumber);
				processDialAction(dialNumber);
			}
			dialNumber=null;
		}else if(mode==MODE_RUNNING_CALL){
			LOG2.debug("onResume() running call intent to number");
			dialNumber=null;
		}
		// The returning flag is cleared on every resume, so it affects at most the next resume
		// after it was set.
		settings.setReturningFromCall(false);

		mode=0;

		// no call present: close the call screen
		if(callManager.getCache().isEmpty()&&
				!callManager.hasPendingOutgoingCall()){
			getAppComponent();
			return;
		}
		// Shown on each resume while a call exists; finish cancels notification 5727.
		notificationPresenter.show(new CallRunningNotification(this));
	}

	/**
	 * Save given instance i.e. intent and app state.
	 */
	@Override public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		LOG2.debug("onSaveInstanceState()",outState);
		// Runs after super.onSaveInstanceState, so these keys are added next to the framework
		// state.
		saveState(outState);
	}

	/**
	 * The call screen is redrawn by its fragment from the call-state updates, so there is nothing
	 * to refresh here.
	 */
	@Override public void refresh(){
	}

	/**
	 * Finish the call screen.
	 */
	public void getAppComponent(){
		// Calls finish and logs any exception instead of passing it on.
		try{
			LOG2.debug("Finalize call and clearUser history.");
			finish();
		}catch(Exception e){
			LOG2.error("Error",e);
		}
	}

	/**
	 * Start an outgoing call.
	 */
	private void processDialAction(String number){
		LOG2.debug("process dial action "+number);

		// Stays empty unless the caller id is hidden and the logged-in user has a primary number.
		String sipname="";
		String sipuri,tsip;

		// The trigger source is read from the return intent when one decodes; otherwise it is read
		// from the launch intent. It defaults to UNDEFINED.
		Intent returnIntent2=IntentParcelCodec
				.decodeIntent(getIntent().getStringExtra(PARAM_RETURNINTENT));
		int trigger;
		if(returnIntent2==null){
			trigger=getIntent().getIntExtra(
					ChooserTrigger.TRIGGER_SOURCE.toString(),
					ChooserTrigger.UNDEFINED.getValue());
		}else{
			trigger=returnIntent2.getIntExtra(
					ChooserTrigger.TRIGGER_SOURCE.toString(),
					ChooserTrigger.UNDEFINED.getValue());
		}
		// Each trigger picks a pair of converters. Dialpad uses the Plain variants, recents the
		// Raw ones, and contacts or favorites the default ones. Each pair builds a target from the
		// connected server and a URI from the realm, both with the presence location.
		if(trigger==ChooserTrigger.DIALPAD_TRIGGER.getValue()){
			// dialed with dialpad
			tsip=SipNumberConverter.convertToTargetSipUri(number,settings.getConnectedServer(),locationProvider.getLocation());
			sipuri=SipNumberConverter.convertToSipUriPlain(number,settings.getRealm(),locationProvider.getLocation())
					;
		}else if(trigger==ChooserTrigger.RECENTS_TRIGGER.getValue()){
			// dialed via recents list
			tsip=SipNumberConverter.convertToTargetSipRaw(number,settings.getConnectedServer(),locationProvider.getLocation());
			sipuri=SipNumberConverter.convertToSipUriRaw(number,settings.getRealm(),locationProvider.getLocation())
					;
		}else if(trigger==ChooserTrigger.CONTACTS_TRIGGER.getValue()||
				trigger==ChooserTrigger.FAVORITES_TRIGGER.getValue()){
			// dialed via contacts or favorites list
			tsip=SipNumberConverter.convertToTargetSip(number,settings.getConnectedServer(),locationProvider.getLocation());
			sipuri=SipNumberConverter.convertToSipUri(number,settings.getRealm(),locationProvider.getLocation())
					;
		}else{
			// With an unknown trigger, makeCall still runs, but with empty target and URI strings.
			LOG2.error("NO TRIGGER SOURCE FOR CALL ACTION");
			sipuri="";
			tsip="";
		}

		// call via primary
		boolean viaPrimary=settings.isCallerIdHidden();
		if(viaPrimary&&locationProvider.getLoggedInUser()!=null){
			PhoneNumberList phoneNumbers=locationProvider.getLoggedInUser().getPhoneNumbers();
			if(phoneNumbers!=null&&
					phoneNumbers.size()>0){
				PhoneNumber primaryNumber=phoneNumbers
						.getPrimaryNumber();
				if(primaryNumber!=null){
					sipname=primaryNumber.getNumber();
				}
			}
		}
		callController.makeCall(tsip,sipuri,viaPrimary,sipname);
	}

	/**
	 * Start an outgoing call from any activity.
	 */
	public static int startOutgoingFromService(Context context,
			String number,Intent returnIntent){
		LOG2.debug("callOutgoingIntentFromService()");
		Intent callIntent=createCallIntent2(context,returnIntent,AppState.ACTIVE);
		callIntent.putExtra(PARAM_MODE,MODE_MAKE_CALL);
		callIntent.putExtra(PARAM_NUMBER,number);
		context.startActivity(callIntent);
		// Returns the fixed value 2727, the same value startIncomingCall returns.
		return 2727;
	}

	/**
	 * Inform about new incoming call and start activity.
	 */
	public static int startIncomingCall(Context context,int callID,Intent returnIntent,AppState currentAppState){
		// The caller supplies the app state, so an incoming call can be marked INACTIVE and later
		// finish by moving the task back.
		Intent callIntent=createCallIntent2(context,returnIntent,currentAppState);
		callIntent.putExtra(PARAM_MODE,MODE_INCOMING_CALL);
		callIntent.putExtra(PARAM_CALL_ID,callID);
		context.startActivity(callIntent);
		return 2727;
	}

	/**
	 * Create intent for a running call.
	 */
	private Intent createModeIntent(Context context,Intent returnIntent){
		// Always marked ACTIVE, so reopening through this intent ends by starting the return
		// intent.
		Intent modeIntent=createCallIntent2(context,returnIntent,AppState.ACTIVE);
		modeIntent.putExtra(PARAM_MODE,MODE_RUNNING_CALL);
		return modeIntent;
	}

	/**
	 * Create a call intent.
	 */
	private static Intent createCallIntent2(Context context,Intent returnIntent,AppState appWasActive){
		LOG2.debug("createCallIntent()");
		Intent callIntent=new Intent(context,CallActivity.class);
		callIntent.putExtra(PARAM_RETURNINTENT,IntentParcelCodec.encodeIntent(returnIntent));
		callIntent.putExtra(PARAM_APPACTIVE,appWasActive);
		// NEW_TASK allows starting from a non-activity context such as a service. REORDER_TO_FRONT
		// brings a running instance forward, which then gets onNewIntent instead of being created
		// again.
		callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		callIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		callIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		return callIntent;
	}

	/**
	 * Enumerate two different application states.
	 */
	public enum AppState
	{
		/**
		 * App is active.
		 */
		ACTIVE,
		/**
		 * App is inactive.
		 */
		INACTIVE
	}

	/**
	 * Replaces the return intent that finish will start.
	 */
	@Override public void setIntent2(Intent intent){
		returnIntent=intent;
	}

	@Override public void onBackPressed(){
		// back button is ignored
	}

	/**
	 * Data changed receiver.
	 */
	private static class DataChangedReceiver extends BroadcastReceiver
	{
		@Override public void onReceive(Context paramcontext,Intent paramIntent){
		}
	}

	/**
	 * An inner class so it can reach the injected bluetoothController.
	 */
	private class BluetoothStateReceiver extends BroadcastReceiver
	{
		@Override public void onReceive(Context paramcontext,Intent paramIntent){
			// A null action becomes the empty string, so equals cannot be called on null.
			String broadcast=paramIntent.getAction()==null?"":
					paramIntent.getAction();
			if(broadcast.equals(
					BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED))
				handleBluetoothState(paramIntent);
		}

		/**
		 * Handle events changed on bluetooth profile
		 */
		private void handleBluetoothState(Intent paramIntent){
			// A missing extra reads as 0, which is STATE_DISCONNECTED, so it stops Bluetooth.
			// Connecting and disconnecting states match neither branch and are ignored.
			int state=paramIntent
					.getIntExtra(BluetoothProfile.EXTRA_STATE,0);
			if(state==BluetoothProfile.STATE_CONNECTED){
				LOG2.debug(
						"SystemBroadcast: new bluetooth state connected "+
								state);
				bluetoothController.startBluetooth2();
			}else if(state==BluetoothProfile.STATE_DISCONNECTED){
				LOG2.debug(
						"SystemBroadcast: new bluetooth state disconnected "+
								state);
				bluetoothController.stopBluetooth2();
			}
		}
	}
}
