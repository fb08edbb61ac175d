/*
 * Shows up to two calls as tiles, together with a profile bar and groups of call buttons, and
 * turns taps into requests to a CallPresenter. The presenter drives the screen through the
 * CallView methods showNoCalls, showCall and showCallPair. Each of these sets mCallMode and
 * mSelectedCall, reveals one button group and maps every displayed call to its duration TextView,
 * which updateCallDurations rewrites on each tick. Lifecycle order matters: onCreate injects
 * dependencies, creates the tile helpers and claims ringing audio focus, and onCreateView binds
 * views and attaches to the presenter. onResume starts the proximity sensor and timer, and onPause
 * and onStop undo them. Redirect and add-to-call choices open in an option dialog whose listeners
 * reach the fragment only through weak references.
 */
package com.tallerex.mobile2015.fragments;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import javax.inject.Inject;

import butterknife.ButterKnife;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.activities.CallActivity;
import com.tallerex.mobile2015.activities.ContactChooseActivity;
import com.tallerex.mobile2015.activities.DialpadActivity;
import com.tallerex.mobile2015.activities.FavoriteChooseActivity;
import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.contacts.binding.ContactPresenceBinder;
import com.tallerex.mobile2015.data.entity.intents.UserModifiedIntent;
import com.tallerex.mobile2015.data.repository.local.ContactImageUtils;
import com.tallerex.mobile2015.di.component.CallMembersInjector;
import com.tallerex.mobile2015.model2.CallDirection;
import com.tallerex.mobile2015.model2.CallMediaState;
import com.tallerex.mobile2015.model2.CallState;
import com.tallerex.mobile2015.model2.SwyxCall;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PresenceState;
import com.tallerex.mobile2015.helper.PhoneNumberUtils2;
import com.tallerex.mobile2015.intents.RedirectIntent;
import com.tallerex.mobile2015.model.CallMode;
import com.tallerex.mobile2015.model.ContactAction;
import com.tallerex.mobile2015.model.ContactSelectionMode;
import com.tallerex.mobile2015.presenter2.CallPresenter;
import com.tallerex.mobile2015.util.BitmapUtils;
import com.tallerex.mobile2015.dialing.CallBackgroundTinter;
import com.tallerex.mobile2015.view.CallView;
import com.tallerex.mobile2015.views.CallItemButtonMarkerView;
import com.tallerex.mobile2015.views.ContactPresenceImage;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Besides being the call view, the fragment is the proximity SensorEventListener, the audio focus
 * listener and the IntentLauncher whose launch method receives forwarded broadcasts.
 */
public class CallFragment extends BaseFragment implements CallView, SensorEventListener, AudioManager.OnAudioFocusChangeListener, IntentLauncher {

    /**
     * Selects which button group showButtonMode reveals; UNDEFINED hides all of them.
     */
    public enum DialButtonMode {
        UNDEFINED, DIAL, HANGUP, HAUNGUPANDDIAL, CONNECTANDHANGUP
    }

    /**
     * Colour filter laid over the profile image of a held call. Like INCOMING_FILTER_COLOR below,
     * which is used for a ringing incoming call, it has alpha 0x80, so the picture is dimmed
     * rather than hidden.
     */
    private static final int ON_HOLD_FILTER_COLOR = Color.argb(0x80, 0x3c, 0x3c, 0x3c);

    private static final int INCOMING_FILTER_COLOR = Color.argb(0x80, 0x3c, 0x3c, 0x3c);

    /**
     * Redirect menu. getOptions supplies four labels, and onItemClick maps the chosen row to a
     * target screen or a broadcast. The weak reference lets the dialog outlive the fragment
     * without keeping it in memory, and both methods do nothing useful once the fragment is gone.
     */
    private static class RedirectOptionsListener implements AdapterView.OnItemClickListener, OptionsProvider {
        private final WeakReference<CallFragment> fragmentRef;

        public RedirectOptionsListener(CallFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public String[] getOptions() {
            CallFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Row ids 0 to 3 in onItemClick follow this label order, so adding or reordering
                // labels means changing both places.
                return new String[]{
                        fragment.getString(R.string.title_favorites),
                        fragment.getString(R.string.title_contacts),
                        fragment.getString(R.string.title_dialpad),
                        fragment.getString(R.string.title_transfertodevice)
                };
            }
            return null;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            RedirectIntent redirectIntent;
            CallFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // The dialog is dismissed and forgotten before anything is started, so the
                // fragment does not keep a reference to a closed dialog.
                if (fragment.mOptionsDialog != null) {
                    fragment.mOptionsDialog.dismiss();
                    fragment.mOptionsDialog = null;
                }
                // The activity's own intent is passed unchanged to whichever screen is started.
                final Intent intent = fragment.getActivity().getIntent();
                // ArrayAdapter row ids equal positions, so id picks the option by its place in
                // getOptions. Any other id does nothing.
                switch ((int) id) {
                    case 0:
                        FavoriteChooseActivity.startFavoriteChoose(fragment.getActivity(), ContactSelectionMode.REDIRECTCALLTO, intent);
                        break;
                    case 1:
                        ContactChooseActivity.start(fragment.getActivity(), ContactAction.REDIRECTCALLTO, intent);
                        break;
                    case 2:
                        DialpadActivity.start(fragment.getActivity(), CallMode.REDIRECT_CALL, intent);
                        break;
                    case 3:
                        // The last option opens no screen; it sends a RedirectIntent built from
                        // fixed arguments as a broadcast.
                        redirectIntent = new RedirectIntent("-1", "##70*");
                        fragment.getActivity().sendBroadcast(redirectIntent);
                        break;
                }
            }
        }
    }

    /**
     * Holds one tile's views, filled by that tile's binder, and the call currently shown in it.
     * The class is non-static so onClick can reach the enclosing fragment's presenter, logger and
     * shared click time.
     */
    public class InCallLayout {
        ImageView mInCallProfileImage;
        ImageView mInCallProfileOverlay;
        TextView mInCallDuration;
        TextView mInCallName;

        private SwyxCall call = null;

        /**
         * A tap within 250 ms of the last accepted tap is ignored. sLastClickTime is static and
         * shared by all tiles, so a tap on one tile also blocks a quick tap on another. Example:
         * taps at 1000, 1200 and 1300 ms lead to two onCallClicked calls, because 1200 is only 200
         * ms after 1000 while 1300 is 300 ms after it.
         */
        public void onClick() {
            long newClickTime = System.currentTimeMillis();
            if (newClickTime - sLastClickTime > 250L) {
                mLogger.debug("InCall click will be processed since the minimum interval between clicks is passed.");
                // The presenter receives this tile's call, which stays null until showCall or
                // showCallPair assigns one.
                mPresenter.onCallClicked(call);
                sLastClickTime = newClickTime;
            } else {
                mLogger.debug("InCall click will be ignored due to minimum interval between clicks.");
            }
        }

        public void setCall(SwyxCall call) {
            this.call = call;
        }

        public SwyxCall getCall() {
            return call;
        }
    }

    /**
     * Time in milliseconds of the last accepted tile tap. Being static, it is shared by every tile
     * and every instance of the fragment.
     */
    private static long sLastClickTime = 0;

    /**
     * The presenter decides what to show; this fragment only asks it to refresh.
     */
    private void refreshCallViews() {
        mPresenter.updateCallButtons();
    }

    /**
     * Runs under mLock because the show methods clear and refill the map. Each mapped call formats
     * its own elapsed time with mDurationFormat. Only calls in the map are updated, so a merged
     * conference shows a single duration.
     */
    @Override
    public void updateCallDurations() {
        synchronized (mLock) {
            for (SwyxCall call : mContactTextViews.keySet()) {
                TextView textView = mContactTextViews.get(call);
                String callTime = call.formatDuration(mDurationFormat);
                textView.setText(callTime);
            }
        }
    }

    /**
     * These are set by CallMembersInjector at the start of onCreate and are not usable before
     * that.
     */
    @Inject
    CallPresenter mPresenter;
    @Inject
    Context mContext;
    @Inject
    Activity mActivity;
    @Inject
    AudioManager mAudioManager;

    private final Log2 mLogger = Log2.forClass(CallFragment.class);
    /**
     * Maps each displayed call to the TextView showing its duration, and is guarded by mLock. A
     * call missing from the map gets no duration updates.
     */
    private HashMap<SwyxCall, TextView> mContactTextViews = new HashMap<>();
    private final Object mLock = new Object();

    /**
     * Proximity wake lock: created in onCreateView, acquired by onSensorChanged while calls exist,
     * and released in onStop.
     */
    private PowerManager.WakeLock mWakeLock = null;
    private SensorManager mSensorManager = null;
    private Sensor mProximitySensor = null;

    /**
     * Number of calls currently laid out: 0, 1 or 2. It is passed to getButtonMode and gates the
     * redirect options in transferButtonClicked.
     */
    private int mCallMode = 0;
    /**
     * The call the dial and hangup buttons act on: the single call, the presenter's pick from a
     * pair, or null when there are no calls.
     */
    private SwyxCall mSelectedCall = null;

    /**
     * The option dialog that is currently open; the option listeners clear it when a row is
     * chosen.
     */
    private Dialog mOptionsDialog = null;
    /**
     * Background bitmap decoded in onCreateView and recycled in onDestroy.
     */
    private Bitmap mBackgroundBitmap = null;

    /**
     * Pattern passed to each call's formatDuration to produce the tile duration text.
     */
    private final SimpleDateFormat mDurationFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    /**
     * The non-private view fields below are assigned by CallFragment$$ViewBinder and nulled again
     * when it unbinds.
     */
    View mCallView;

    View profileBarWrapperView;

    ContactPresenceImage profileBarProfileImageView;

    ImageView profileBarForwardImageView;

    ToggleButton mDialpadButtonView;
    ToggleButton mConferenceCallButtonView;
    ToggleButton mTransferCallButtonView;
    ToggleButton mMicrophoneButtonView;
    ToggleButton mSpeakerButtonView;

    /**
     * Containers for the single call tile and for the two call tiles
     */
    LinearLayout mCallOneLayoutView;
    LinearLayout mCallTwoLayoutView;

    /**
     * Each tile pairs an InCallLayout helper, created in onCreate, with its root view, and
     * onCreateView binds the helper to that root. The only-one tile serves both a single call and
     * a merged conference.
     */
    private InCallLayout mInCallOnlyOneLayout;
    View mInCallOnlyOneLayoutView;
    private InCallLayout mInCallOneLayout;
    View mInCallOneLayoutView;
    private InCallLayout mInCallTwoLayout;
    View mInCallTwoLayoutView;

    CallItemButtonMarkerView mCallItemButtonMarkerView;

    /**
     * Groups of buttons for different modes
     */
    View mHangupButtonView;
    View mDialButtonView;
    View mHangupDialButtonView;
    View mConnectHangupButtonView;

    /**
     * Acts on mSelectedCall, so the button targets whichever call the last show method selected.
     * With no calls that is null.
     */
    public void dialButtonClicked() {
        mPresenter.onCallItemClicked(mSelectedCall);
    }

    public void hangupButtonClicked() {
        mPresenter.onHangUpClicked(mSelectedCall);
    }

    public void connectButtonClicked() {
        mLogger.debug("On click on connect calls");
        mPresenter.transferCalls();
    }


    public void addtocallClicked() {
        mLogger.debug("On click on add to call");
        mPresenter.showAudioMode();
        // Audio mode is switched first, and the presenter then holds the calls before offering
        // add-to-call choices.
        mPresenter.holdAllAndShowAddToCallOptions();
    }

    public void conferenceButtonClicked() {
        mLogger.debug("On click on conference calls");
        mPresenter.mergeCalls();
    }

    public void dialpadButtonClicked(View v) {
        mLogger.debug("On click on dialpad");
        Intent intent = mActivity.getIntent();
        mPresenter.showAudioMode();
        // Tones are sent from a separate dialpad screen that receives this activity's intent.
        DialpadActivity.start(mActivity, CallMode.SEND_TONES, intent);
    }

    public void transferButtonClicked() {
        mLogger.debug("On click on silent direct transfer call");
        mPresenter.showAudioMode();
        // With no calls shown mCallMode is 0, so the tap only switches audio mode.
        if (mCallMode > 0) {
            mPresenter.holdAllAndShowRedirectOptions();
        }
    }

    /**
     * Mutes the microphone while the button is checked
     */
    public void mutemicButtonClicked() {
        mLogger.debug("On click on mute mic");
        // Checked means muted, which matches the inverted initial state that onCreateView derives
        // from isMicrophoneOn.
        mPresenter.setMicrophoneMuted(mMicrophoneButtonView.isChecked());
    }

    /**
     * The speakerphone is on while the button is unchecked
     */
    public void mutespeakerButtonClicked() {
        mLogger.debug("On click on mute speaker");
        // The speaker toggle is inverted as well: checked turns the speakerphone off, consistent
        // with its initial state from isSpeakerphoneOn.
        if (mSpeakerButtonView.isChecked()) {
            mAudioManager.setSpeakerphoneOn(false);
        } else {
            mAudioManager.setSpeakerphoneOn(true);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange)
    {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @SuppressLint("Wakelock")
    @Override
    public void onSensorChanged(SensorEvent event) {
        // The event values are not read. Any reading while the presenter reports calls acquires
        // the lock if it is not already held, and the system then blanks the screen while
        // something is near the sensor. The lock is released only in onStop.
        if (mWakeLock.isHeld() == false && mPresenter.getCallCount() != 0) {
            mWakeLock.acquire();
        }
    }

    @Override
    public void close() {
        ((CallActivity)getActivity()).getAppComponent();

    }

    @Override
    public void showNoCalls() {
        updateProfileBar();
        final CallFragment.DialButtonMode mode;
        // Resetting the mode and selection leaves the dial, hangup and transfer handlers with no
        // call to act on.
        mCallMode = 0;
        mSelectedCall = null;
        mode = CallFragment.DialButtonMode.UNDEFINED;
        showButtonMode(mode);
        mLogger.debug("DialButton mode: " + mode);
        mCallItemButtonMarkerView.setMarkerPosition(CallItemButtonMarkerView.MarkerPosition.NONE);

        // Clearing the map stops updateCallDurations from writing into hidden tiles.
        synchronized (mLock) {
            mContactTextViews.clear();
        }
        mTransferCallButtonView.setVisibility(View.GONE);
        mConferenceCallButtonView.setVisibility(View.GONE);
        mCallOneLayoutView.setVisibility(View.GONE);
        mCallTwoLayoutView.setVisibility(View.GONE);
        mCallItemButtonMarkerView.setVisibility(View.GONE);
    }

    @Override
    public void showItem(Object item) {
        refreshCallViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.debug("onCreateView()");

        View callView = inflater.inflate(R.layout.frag_call_two_tiles, container, false);
        // The fragment is bound first, because that step fills the three tile root views that the
        // InCallLayout helpers are then bound to. Those helpers must already exist from onCreate,
        // or the later binds get null targets.
        unbinders.add(ButterKnife.bind(this, callView));
        unbinders.add(ButterKnife.bind(mInCallOnlyOneLayout, mInCallOnlyOneLayoutView));
        unbinders.add(ButterKnife.bind(mInCallOneLayout, mInCallOneLayoutView));
        unbinders.add(ButterKnife.bind(mInCallTwoLayout, mInCallTwoLayoutView));

        // Attached only after binding, so that every view field is set before the presenter can
        // use this view.
        mPresenter.attachView(this);

        // set background image
        DisplayMetrics displayMetrics = SwyxApplication.getDisplayMetrics2();
        // Decoded against the screen's pixel size. This fragment owns the bitmap: onDestroyView
        // removes it from the view and onDestroy recycles it.
        mBackgroundBitmap = BitmapUtils.decodeSampledBitmap(getResources(), R.drawable.call_bg,
                displayMetrics.widthPixels, displayMetrics.heightPixels);
        mCallView.setBackground(new BitmapDrawable(getResources(), mBackgroundBitmap));
        // set state of mic and speaker buttons
        mMicrophoneButtonView.setChecked(!mPresenter.isMicrophoneOn());
        mSpeakerButtonView.setChecked(!mAudioManager.isSpeakerphoneOn());

        // get a hook to the sensor service
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // The manager and sensor must be set here, because onResume and onPause register and
        // unregister the listener with them.
        mProximitySensor = mSensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_PROXIMITY);

        // get a hook to the power service
        PowerManager powerService = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // The lock is created but not acquired here; onSensorChanged takes it once a call is
        // present.
        mWakeLock = powerService.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "DIMLOCK");

        // Every button group stays hidden until a show method picks one.
        final CallFragment.DialButtonMode mode = CallFragment.DialButtonMode.UNDEFINED;
        // start with all button groups hidden
        showButtonMode(mode);


        return callView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate and before any presenter use, so all injected
        // fields are set from here on.
        resolveComponent(CallMembersInjector.class).inject(this);
        super.onCreate(savedInstanceState);

        mLogger.debug("onCreate");

        // The tile helpers must exist before onCreateView binds them to the tile views.
        mInCallOnlyOneLayout = new InCallLayout();
        mInCallOneLayout = new InCallLayout();
        mInCallTwoLayout = new InCallLayout();

        mPresenter.startIncomingCall();
        mPresenter.startBluetooth();


        // The screen starts in ringing audio: volume keys control the ring stream, the mode is set
        // to ringtone, and focus is requested on that stream. bindInCallLayout switches to
        // voice-call settings once a call is confirmed.
        mActivity.setVolumeControlStream(AudioManager.STREAM_RING);
        mAudioManager.setMode(AudioManager.MODE_RINGTONE);
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onDestroy() {
        mPresenter.stopBluetooth();
        mLogger.debug("onDestroy");
        if (mBackgroundBitmap != null) {
            mBackgroundBitmap.recycle();
            mBackgroundBitmap = null;
        }
        // Reverses the audio setup from onCreate by restoring the default volume stream,
        // abandoning focus and returning the mode to normal.
        mActivity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(this);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (mCallView != null) {
            // The background is detached here, before onDestroy recycles the bitmap that it draws.
            mCallView.setBackground(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The timer and proximity listener stop while paused and restart in onResume, so no
        // duration updates or wake-lock acquisitions happen off screen.
        mPresenter.stopTimer();
        mSensorManager.unregisterListener(this, mProximitySensor);
    }

    @Override
    public void onResume() {
        super.onResume();

        mSensorManager.registerListener(this, mProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        // These window flags keep the display on, turn it on, and let the call screen appear over
        // the lock screen.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Tiles are refreshed before the timer starts, so the first tick updates the current
        // entries.
        refreshCallViews();
        mPresenter.startTimer();

    }

    @Override
    public void onStart() {
        super.onStart();
        mLogger.debug("onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWakeLock != null && mWakeLock.isHeld()) {
            // release the wake lock and allow the screen to turn off if we were blocking it
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWakeLock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY);
            } else {
                mWakeLock.release();
            }
        }
    }

    /**
     * Lets showOptionsDialog read the labels from the same object that handles the clicks, which
     * keeps labels and row ids together.
     */
    private interface OptionsProvider {
        String[] getOptions();
    }

    @Override
    public void showAddToCallOptions() {
        showOptionsDialog(new AddToCallOptionsListener(this));
    }

    @Override
    public void showRedirectOptions() {
        showOptionsDialog(new RedirectOptionsListener(this));
    }

    @Override
    public void showAvatar(Uri imageUri, Contact contact) {
        // imageUri must be non-null. The avatar is always shown with the active presence state.
        ContactPresenceBinder.setImageUri(profileBarProfileImageView, imageUri.toString());
        ContactPresenceBinder.setPresence(profileBarProfileImageView, PresenceState.ACTIVE);
    }

    @Override
    public void showCall(SwyxCall call) {
        updateProfileBar();
        mCallMode = 1;

        mSelectedCall = call;

        // The presenter chooses the button group from the mode and call; the second call below is
        // only for logging.
        showButtonMode(mPresenter.getButtonMode(mCallMode, mSelectedCall));
        mLogger.debug("DialButton mode: " + mPresenter.getButtonMode(mCallMode, mSelectedCall));

        mCallItemButtonMarkerView.setMarkerPosition(CallItemButtonMarkerView.MarkerPosition.NONE);

        // The call is set before binding because bindInCallLayout reads it from the layout.
        mInCallOnlyOneLayout.setCall(call);
        bindInCallLayout(mInCallOnlyOneLayout);

        synchronized (mLock) {
            mContactTextViews.clear();
            // Only this call's duration is tracked, and it is written into the single tile.
            mContactTextViews.put(call, mInCallOnlyOneLayout.mInCallDuration);
        }
        // Transfer is offered for a single call, while conference stays hidden because it needs
        // two calls.
        mTransferCallButtonView.setVisibility(View.VISIBLE);
        mConferenceCallButtonView.setVisibility(View.GONE);
        mCallOneLayoutView.setVisibility(View.VISIBLE);
        mCallTwoLayoutView.setVisibility(View.GONE);
        mCallItemButtonMarkerView.setVisibility(View.GONE);
    }

    @Override
    public void showCallPair(SwyxCall call1, SwyxCall call2) {
        updateProfileBar();
        mCallMode = 2;
        // The presenter decides which of the two calls the buttons act on.
        mSelectedCall = mPresenter.pickActiveCall(call1, call2);
        showButtonMode(mPresenter.getButtonMode(mCallMode, mSelectedCall));
        mLogger.debug("DialButton mode: " + mPresenter.getButtonMode(mCallMode, mSelectedCall));

        mCallItemButtonMarkerView.setMarkerPosition(CallItemButtonMarkerView.MarkerPosition.NONE);

        // The marker points at the selected call's tile: LEFT for call1, RIGHT for call2, and NONE
        // if the presenter returned neither.
        if (call1 == mSelectedCall) {
            mCallItemButtonMarkerView.setMarkerPosition(CallItemButtonMarkerView.MarkerPosition.LEFT);
        }
        if (call2 == mSelectedCall) {
            mCallItemButtonMarkerView.setMarkerPosition(CallItemButtonMarkerView.MarkerPosition.RIGHT);
        }

        // Both side tiles are bound even when the pair ends up shown merged.
        mInCallOneLayout.setCall(call1);
        mInCallTwoLayout.setCall(call2);
        bindInCallLayout(mInCallOneLayout);
        bindInCallLayout(mInCallTwoLayout);

        // When both calls are in a conference, they appear as one merged tile on the only-one
        // layout, and its duration follows the longer call. For example, durations of 90 s and 30
        // s track call1; a tie also keeps call1 because the comparison is >=.
        boolean bothInConference = call1.isInConference() && call2.isInConference();
        synchronized (mLock) {
            mContactTextViews.clear();
            if (bothInConference) {
                if (call1.getDurationMillis() >= call2.getDurationMillis()) {
                    mContactTextViews.put(call1, mInCallOnlyOneLayout.mInCallDuration);
                } else {
                    mContactTextViews.put(call2, mInCallOnlyOneLayout.mInCallDuration);
                }
            } else {
                mContactTextViews.put(call1, mInCallOneLayout.mInCallDuration);
                mContactTextViews.put(call2, mInCallTwoLayout.mInCallDuration);
            }
        }

        // The merged view hides transfer and conference and replaces the tile's picture and name
        // with conference ones. Its picture no longer forwards taps to onClick.
        if (bothInConference) {
            mTransferCallButtonView.setVisibility(View.GONE);
            mConferenceCallButtonView.setVisibility(View.GONE);
            mCallOneLayoutView.setVisibility(View.VISIBLE);
            mCallTwoLayoutView.setVisibility(View.GONE);
            mCallItemButtonMarkerView.setVisibility(View.GONE);

            // set conference profile picture and hide the profile overlay
            if (mInCallOnlyOneLayout.mInCallProfileImage != null) {
                DrawableTypeRequest glideRequest = Glide.with(this).fromResource();
                glideRequest.load(R.drawable.profile_conference_xxl);
                glideRequest.into(mInCallOnlyOneLayout.mInCallProfileImage);
                mInCallOnlyOneLayout.mInCallProfileImage.setOnClickListener(null);
            }
            if (mInCallOnlyOneLayout.mInCallProfileOverlay != null) {

                mInCallOnlyOneLayout.mInCallProfileOverlay.setVisibility(View.GONE);
            }
            // change name of conference call
            if (mInCallOnlyOneLayout.mInCallName != null) {
                mInCallOnlyOneLayout.mInCallName.setText(R.string.call_conference);
            }
        } else {
            // Two separate calls show both tiles and the selection marker, plus the conference
            // button that merges them.
            mTransferCallButtonView.setVisibility(View.GONE);
            mConferenceCallButtonView.setVisibility(View.VISIBLE);
            mCallOneLayoutView.setVisibility(View.GONE);
            mCallTwoLayoutView.setVisibility(View.VISIBLE);
            mCallItemButtonMarkerView.setVisibility(View.VISIBLE);
        }
    }

    private void bindInCallLayout(InCallLayout inCallLayout) {
        SpannableString contactName = null;
        // Tiles are reused, and the state switch below sets a filter only for ringing and held
        // calls, so any earlier filter is cleared first.
        inCallLayout.mInCallProfileImage.clearColorFilter();
        // Identity comparison: only the exact call object chosen by the show method counts as
        // active.
        boolean callIsActiveCall = (inCallLayout.getCall() == mSelectedCall);
        final Context context = getContext();
        CallBackgroundTinter callTinter = new CallBackgroundTinter(context);
        callTinter.applyCallBackground(inCallLayout.getCall(), callIsActiveCall, inCallLayout.mInCallProfileImage);

        DrawableTypeRequest glideRequest = null;
        int resourceId = 0;
        SwyxCall call = inCallLayout.getCall();
        // Chooses the overlay icon, tint and duration text from the call state. resourceId stays 0
        // when no overlay icon is needed.
        switch (call.getState()) {
            case INCOMINGCALL:
            case EARLY:
                // An incoming ringing call gets an accept overlay over the dimmed picture, while
                // an outgoing one gets no overlay. Neither shows a duration yet.
                if (call.getDirection() == CallDirection.INCOMING) {
                    inCallLayout.mInCallProfileImage.setColorFilter(INCOMING_FILTER_COLOR);
                    inCallLayout.mInCallProfileOverlay.setVisibility(View.VISIBLE);
                    resourceId = R.drawable.active_call_tile_accept_call;
                } else {
                    inCallLayout.mInCallProfileOverlay.setVisibility(View.GONE);
                }
                inCallLayout.mInCallDuration.setText("");
                break;
            case CONFIRMED:
                CallMediaState callMediaState = call.getMediaState();
                // A confirmed call with no media, or held on either side, is displayed like a held
                // call.
                if (callMediaState == CallMediaState.NONE ||
                        callMediaState == CallMediaState.REMOTEHOLD ||
                        callMediaState == CallMediaState.LOCALHOLD) {
                    inCallLayout.mInCallProfileOverlay.setVisibility(View.VISIBLE);
                    resourceId = R.drawable.active_call_tile_onhold;
                    inCallLayout.mInCallProfileImage.setColorFilter(ON_HOLD_FILTER_COLOR);
                    String callTime = call.formatDuration(mDurationFormat);
                    inCallLayout.mInCallDuration.setText(callTime);
                } else {
                    inCallLayout.mInCallProfileOverlay.setVisibility(View.GONE);
                    String callTime = call.formatDuration(mDurationFormat);
                    inCallLayout.mInCallDuration.setText(callTime);
                }
                // Confirming a call switches audio from ringing to communication mode and
                // re-requests focus on the voice stream. This runs every time a confirmed tile is
                // bound, as long as the fragment is attached.
                if (mAudioManager != null && getActivity() != null) {
                    getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                    mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    mAudioManager.abandonAudioFocus(this);
                    mAudioManager.requestAudioFocus(this, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
                }
                break;
            case HOLDINGCALL:
                inCallLayout.mInCallProfileOverlay.setVisibility(View.VISIBLE);
                resourceId = R.drawable.active_call_tile_onhold;
                inCallLayout.mInCallProfileImage.setColorFilter(ON_HOLD_FILTER_COLOR);
                String callTime = call.formatDuration(mDurationFormat);
                inCallLayout.mInCallDuration.setText(callTime);
                break;
            // Any other state shows the plain picture together with the duration.
            default:
                inCallLayout.mInCallProfileOverlay.setVisibility(View.GONE);
                callTime = call.formatDuration(mDurationFormat);
                inCallLayout.mInCallDuration.setText(callTime);
                break;
        }

        // set profile overlay glide icon according to resourceId
        if (resourceId != 0) {
            glideRequest = Glide.with(mContext).fromResource();
            glideRequest.load(resourceId);
            glideRequest.into(inCallLayout.mInCallProfileOverlay);
        }

        // The normalized remote info is converted again before the contact lookup; the normalized
        // form itself is the displayed fallback name.
        final String remoteInfo = PhoneNumberUtils2.normalizeSipNumber(call.getRemoteInfo());
        final String extractedNumber = PhoneNumberUtils2.toPercentPrefix(remoteInfo);
        mLogger.debug("Remote info " + call.getRemoteInfo() + " " + remoteInfo);
        mLogger.debug("Number for search: " + remoteInfo);

        final Contact contact = mPresenter.findContact(extractedNumber);
        // Without a contact, the name is the quoted display name from the remote info, falling
        // back to the normalized number, and the picture is a blank profile.
        if (contact == null) {
            mLogger.debug("contact null");
            // fill with no contact
            String name = PhoneNumberUtils2.extractQuoted(call.getRemoteInfo());

            if (name == null || name.isEmpty()) {
                inCallLayout.mInCallName.setText(remoteInfo);
            } else {
                inCallLayout.mInCallName.setText(name);
            }
            if (inCallLayout.mInCallProfileImage != null) {

                // The small blank profile is loaded, and the large blank serves as Glide's error
                // image.
                Object profileIconSource = Integer.valueOf(R.drawable.profile_blank_xs);
                glideRequest = Glide.with(mContext).load(profileIconSource);
                resourceId = R.drawable.profile_blank_xxl;
                glideRequest.error(resourceId);
                glideRequest.into(inCallLayout.mInCallProfileImage);
            }
        } else {

            if (inCallLayout.mInCallProfileImage != null) {
                // set image from contact's image file
                final Object profileIconSource = ContactImageUtils.toUri(ContactImageUtils.getImageFile(mContext, contact));
                resourceId = R.drawable.profile_blank_xs;
                glideRequest = Glide.with(mContext).load(profileIconSource == null ? Integer.valueOf(resourceId) : profileIconSource);
                resourceId = R.drawable.profile_blank_xxl;
                glideRequest.error(resourceId);
                glideRequest.into(inCallLayout.mInCallProfileImage);
            }

            String name = PhoneNumberUtils2.extractQuoted(call.getRemoteInfo());
            // A quoted name in the remote info wins over the contact's formatted name. When
            // neither is available, the tile keeps the name text it already had.
            if (name == null || name.isEmpty()) {
                contactName = mPresenter.formatContactName(contact);
                if (contactName != null) {
                    inCallLayout.mInCallName.setText(contactName);
                }
            } else {
                inCallLayout.mInCallName.setText(name);
            }
        }
    }


    @Override
    public void launch(Context context, Intent intent) {
        // A user change leads to a full call refresh through onModified, while a forwarding change
        // only updates the profile bar. Any other action is ignored.
        if (intent.getAction().equals(UserModifiedIntent.ACTION)) {
            onModified(-1, CallState.UNDEFINED, CallMediaState.UNDEFINED);

        } else if (intent.getAction().equals("com.tallerex.mobile2015.ACTION_FWD_MODIFIED")) {
            updateProfileBar();
        }
    }

    private void updateProfileBar() {
        // With notifications disabled the bar turns transparent and the forward icon is hidden;
        // otherwise the bar gets a red colour resource and the icon is shown.
        if (mPresenter.isNotificationsDisabled()) {
            profileBarWrapperView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Transparent));
            profileBarForwardImageView.setVisibility(View.INVISIBLE);
        } else {
            profileBarWrapperView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Swyx_Red));
            profileBarForwardImageView.setVisibility(View.VISIBLE);
        }


        final Contact contact = mPresenter.getCurrentContact();
        // The avatar is requested only when the image view is bound and the presenter has a
        // current contact.
        if (profileBarProfileImageView != null && contact != null) {
            mPresenter.showContactAvatar(getContext(), contact);
        }

    }

    private void onModified(int change, CallState callState, CallMediaState mediaState) {
        // Any modification triggers a full refresh through the presenter.
        refreshCallViews();
    }

    private void showOptionsDialog(AdapterView.OnItemClickListener itemClickListener) {
        String[] options;
        // A listener that is not an OptionsProvider gets an empty array, so the dialog opens with
        // no rows.
        if (itemClickListener instanceof OptionsProvider) {
            OptionsProvider optionsProvider = (OptionsProvider) itemClickListener;
            options = optionsProvider.getOptions();
        } else {
            mLogger.debug("No options listener");
            options = new String[]{};
        }
        // The dialog is kept in mOptionsDialog so the chosen listener can dismiss it after a
        // selection.
        mOptionsDialog = new Dialog(mActivity);
        mOptionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.option_list, null, false);
        mOptionsDialog.setContentView(view);
        // The user can close the dialog without picking a row.
        mOptionsDialog.setCancelable(true);
        ListView listView = (ListView) mOptionsDialog.findViewById(R.id.option_list_view);
        listView.setOnItemClickListener(itemClickListener);
        // ArrayAdapter gives each row an id equal to its position, and the listeners' switch
        // statements rely on that.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                mActivity, android.R.layout.simple_list_item_1, options);
        listView.setAdapter(arrayAdapter);
        mOptionsDialog.show();
    }

    /**
     * Shows only the button group that belongs to the given mode.
     */
    private void showButtonMode(CallFragment.DialButtonMode tiletype) {

        // All groups are hidden first, so at most one is visible afterwards. UNDEFINED, or a null
        // mode, leaves all of them hidden.
        mHangupButtonView.setVisibility(View.GONE);
        mDialButtonView.setVisibility(View.GONE);
        mHangupDialButtonView.setVisibility(View.GONE);
        mConnectHangupButtonView.setVisibility(View.GONE);

        if (tiletype == CallFragment.DialButtonMode.HANGUP) {
            mHangupButtonView.setVisibility(View.VISIBLE);
        } else if (tiletype == CallFragment.DialButtonMode.DIAL) {
            mDialButtonView.setVisibility(View.VISIBLE);
        } else if (tiletype == CallFragment.DialButtonMode.HAUNGUPANDDIAL) {
            mHangupDialButtonView.setVisibility(View.VISIBLE);
        } else if (tiletype == CallFragment.DialButtonMode.CONNECTANDHANGUP) {
            mConnectHangupButtonView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Add-to-call menu with three choices. Unlike the redirect menu it captures the activity
     * intent once, when constructed, so the fragment must be attached at that point.
     */
    private static class AddToCallOptionsListener implements AdapterView.OnItemClickListener, OptionsProvider {

        private final WeakReference<CallFragment> fragmentRef;
        final Intent intent;

        public AddToCallOptionsListener(CallFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
            intent = fragment.getActivity().getIntent();
        }

        @Override
        public String[] getOptions() {
            CallFragment fragment = fragmentRef.get();
            if (fragment != null) {
                return new String[]{
                        fragment.getString(R.string.title_favorites),
                        fragment.getString(R.string.title_contacts),
                        fragment.getString(R.string.title_dialpad)
                };
            }
            return null;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            CallFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (fragment.mOptionsDialog != null) {
                    fragment.mOptionsDialog.dismiss();
                    fragment.mOptionsDialog = null;
                }
                // Row positions 0 to 2 match the label order in getOptions, and any other id does
                // nothing.
                switch ((int) id) {
                    case 0:
                        FavoriteChooseActivity.startFavoriteChoose(fragment.getActivity(), ContactSelectionMode.ADDTOCALL, intent);
                        break;
                    case 1:
                        ContactChooseActivity.start(fragment.getActivity(), ContactAction.ADDTOCALL, intent);
                        break;
                    case 2:
                        DialpadActivity.start(fragment.getActivity(), CallMode.ADD_TO_CALL, intent);
                        break;
                }
            }
        }
    }

}
