/*
 * Drives the in-call screen. It reads the current calls from the settings cache, turns user taps
 * into answer, hold, unhold, hang-up, merge and transfer requests on the SIP service, and pushes
 * call lists, timer ticks and contact avatars to an attached CallView through Rx subscribers.
 * attachView must run before any method that touches the view. Bluetooth headset audio starts
 * through a profile proxy whose listener writes back into the package-visible headset and
 * notifications fields, and stopBluetooth tears down both the proxy and every subscription.
 */
package com.tallerex.mobile2015.presenter2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.SpannableString;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.repository.local.ContactImageUtils;
import com.tallerex.mobile2015.dialing.BluetoothAudioManager;
import com.tallerex.mobile2015.helper.AccountSettings;
import com.tallerex.mobile2015.helper.ContactNameFormatter;
import com.tallerex.mobile2015.helper.ObservableLinkedMap;
import com.tallerex.mobile2015.helper.RxUtils;
import com.tallerex.mobile2015.model2.CallDirection;
import com.tallerex.mobile2015.model2.CallMediaState;
import com.tallerex.mobile2015.model2.CallState;
import com.tallerex.mobile2015.model2.ConnectionState;
import com.tallerex.mobile2015.model2.SwyxCall;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.PhoneNumber;
import com.tallerex.mobile2015.repository.ContactRepository;
import com.tallerex.mobile2015.repository.PresenceManager;
import com.tallerex.mobile2015.repository.SettingsStore;
import com.tallerex.mobile2015.repository.SipService;
import com.tallerex.mobile2015.repository.VoicemailService;
import com.tallerex.mobile2015.rx.BaseSubscriber;
import com.tallerex.mobile2015.rx.ObservableRequest;
import com.tallerex.mobile2015.exceptions2.WrongViewTypeException;
import com.tallerex.mobile2015.fragments.CallFragment;
import com.tallerex.mobile2015.view.CallView;

import java.util.Collection;
import java.util.LinkedHashMap;

import rx.Subscription;

public class CallPresenter implements LegacyContactsView {
  private final Log2 LOG = Log2.forClass(CallPresenter.class);
  private final ObservableRequest callsRequest;
  private final ObservableRequest timerRequest;

  private final ContactRepository contactRepository;
  private final VoicemailService voicemailService;
  private final PresenceManager presenceManager;
  private final SettingsStore settings;
  private final SipService sipService;
  private final AccountSettings accountSettings;
  private final Context context;
  /**
   * Package-visible so the Bluetooth listener can start and stop headset audio.
   */
  BluetoothAudioManager notifications;
  private BluetoothAdapter bluetoothAdapter;
  /**
   * Package-visible so the avatar subscriber can deliver images; null until attachView.
   */
  CallView view;
  private Subscription subscription;
  /**
   * Set by the Bluetooth listener once the proxy connects, and handed back when the proxy is
   * closed.
   */
  BluetoothHeadset headset;

  public CallPresenter(
      ObservableRequest callsRequest,
      ObservableRequest timerRequest,
      ContactRepository contactRepository,
      VoicemailService voicemailService,
      PresenceManager presenceManager, SettingsStore settings,
      SipService sipService,
      AccountSettings accountSettings,
      Context context, BluetoothAudioManager notifications) {
    this.callsRequest = callsRequest;
    this.timerRequest = timerRequest;
    this.contactRepository = contactRepository;
    this.voicemailService = voicemailService;
    this.presenceManager = presenceManager;
    this.settings = settings;
    this.sipService = sipService;
    this.accountSettings = accountSettings;
    this.context = context;
    this.notifications = notifications;
  }

  /**
   * Cancels the call-list and timer requests and any pending avatar load.
   */
  private void unsubscribeAll() {
    callsRequest.unsubscribe();
    timerRequest.unsubscribe();
    RxUtils.unsubscribeQuietly(subscription);
  }

  /**
   * Uses the first two cached calls by position; with fewer than two nothing happens, and calls
   * past the second are ignored.
   */
  public void mergeCalls() {
    final ObservableLinkedMap<Integer, SwyxCall> calls = settings.getCache();

    if (calls.size() >= 2) {
      SwyxCall one = calls.getValueAt(0);
      SwyxCall two = calls.getValueAt(1);
      makeConferenceCall(one.getCallId(), two.getCallId());
    }
  }

  /**
   * Same selection as mergeCalls: the first two calls by position, and nothing when there are
   * fewer than two.
   */
  public void transferCalls() {
    final ObservableLinkedMap<Integer, SwyxCall> calls = settings.getCache();

    if (calls.size() >= 2) {
      SwyxCall one = calls.getValueAt(0);
      SwyxCall two = calls.getValueAt(1);
      transferCallToCall(one.getCallId(), two.getCallId());
    }
  }

  /**
   * Every cached call is sent a hold request before the options appear, whatever its current
   * state.
   */
  public void holdAllAndShowAddToCallOptions() {
    final ObservableLinkedMap<Integer, SwyxCall> cache = settings.getCache();
    Collection<SwyxCall> calls = cache.values();

    for (SwyxCall call : calls) {
      holdCall(call.getCallId());
    }
    view.showAddToCallOptions();
  }

  public void holdAllAndShowRedirectOptions() {
    final ObservableLinkedMap<Integer, SwyxCall> cache = settings.getCache();
    Collection<SwyxCall> calls = cache.values();

    for (SwyxCall call : calls) {
      holdCall(call.getCallId());
    }
    view.showRedirectOptions();
  }

  public Contact getCurrentContact() {
    return presenceManager.getLoggedInUser();
  }

  public int getCallCount() {
    final ObservableLinkedMap<Integer, SwyxCall> cache = settings.getCache();
    return cache.size();
  }

  public boolean isMicrophoneOn() {
    return sipService.isMicrophoneOn();
  }

  /**
   * Installs a fresh subscriber and restarts the request, so each item it emits reaches
   * view.showItem.
   */
  public void startIncomingCall() {
    CallListSubscriber subscriber = new CallListSubscriber();
    callsRequest.setSubscriber(subscriber);
    callsRequest.retry();
  }

  /**
   * Only sets the returning-from-call flag; the view is not touched.
   */
  public void showAudioMode() {
    accountSettings.setReturningFromCall(true);
  }

  /**
   * Copies the cache values in map iteration order into a two-slot array; more than two calls
   * match no case and leave the view as it is.
   */
  public void updateCallButtons() {
    LinkedHashMap<Integer, SwyxCall> calls = settings.getCache();
    int callCount = calls.size();

    final SwyxCall[] target = new SwyxCall[2];
    switch (callCount) {
    case 0:
      view.showNoCalls();
      break;
    case 1:
      calls.values().toArray(target);
      view.showCall(target[0]);
      break;
    case 2:
      calls.values().toArray(target);
      view.showCallPair(target[0], target[1]);
      break;
    }
  }

  /**
   * getDefaultAdapter returns null on devices without Bluetooth; nothing is requested while the
   * adapter is off, and the proxy arrives asynchronously in BluetoothListener.
   */
  public void startBluetooth() {
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
      bluetoothAdapter.getProfileProxy(context, new BluetoothListener(this), BluetoothProfile.HEADSET);
    }
  }

  public void startTimer() {
    TimerSubscriber subscriber = new TimerSubscriber();
    timerRequest.setSubscriber(subscriber);
    timerRequest.retry();
  }

  public void stopTimer() {
    timerRequest.unsubscribe();
  }

  /**
   * Also cancels every subscription, not just Bluetooth; closing the proxy and stopping audio are
   * skipped when startBluetooth never obtained an adapter.
   */
  public void stopBluetooth() {
    unsubscribeAll();

    if (bluetoothAdapter != null) {
      bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
      notifications.stopBluetooth2();
    }

  }

  /**
   * A null or non-CallView argument fails the instanceof test and raises the exception.
   */
  public void attachView(Object view) {
    if (!(view instanceof CallView)) {
      throw WrongViewTypeException.create();
    }

    this.view = (CallView) view;
  }

  /**
   * Answers ringing incoming calls, toggles hold on confirmed calls by media state (ACTIVE or
   * UNDEFINED are held, NONE or LOCALHOLD are unheld), and unholds HOLDINGCALL; CALLING, outgoing
   * EARLY and other states are ignored.
   */
  public void onCallClicked(SwyxCall call) {
    if (call == null) {
      return;
    }

    CallState state = call.getState();
    CallMediaState media = call.getMediaState();

    LOG.debug("On click on call " + call.getCallId() + " " + state + ", media " + call.getMediaState());

    switch (state) {
    case CALLING:
      break;
    case INCOMINGCALL:
      answerCall(call.getCallId());
      break;
    case EARLY:
      if (call.getDirection() == CallDirection.INCOMING) {
        answerCall(call.getCallId());
      } else if (call.getDirection() == CallDirection.OUTGOING) {
      }
      break;
    case CONFIRMED:
      // REMOTEHOLD and any other media state reach default and do nothing.
      switch (media) {
      case UNDEFINED:
        holdCall(call.getCallId());
        break;
      case ACTIVE:
        holdCall(call.getCallId());
        break;
      case NONE: // fall through
      case LOCALHOLD:
        unholdCall(call.getCallId());
        break;
      default:
        break;
      }
      break;
    case HOLDINGCALL:
      unholdCall(call.getCallId());
      break;
    default:
      break;
    }
  }

  /**
   * A null call still sends a hang-up, using -1 as the id.
   */
  public void onHangUpClicked(SwyxCall call) {
    if (call == null) {
      endCall(-1);
      return;
    }

    CallState state = call.getState();
    CallMediaState media = call.getMediaState();

    LOG.debug("On click on hangup-button " + call.getCallId() + " " + state + ", media " + call.getMediaState());

    endCall(call.getCallId());
  }

  /**
   * The voicemail service marks the first unseen recent call viewed only when the ended call is
   * incoming and is the only cached call. The hang-up is sent whether or not the id is cached, and
   * the view closes when the connection state afterwards reads UNDEFINED.
   */
  private void endCall(int callId) {
    final LinkedHashMap<Integer, SwyxCall> calls = settings.getCache();
    SwyxCall call = calls.get(callId);
    if (call != null) {
      if (call.getDirection() == CallDirection.INCOMING) {
        if (calls.size() == 1) {
          voicemailService.markFirstRecentUnseenCallViewed();
        }
      }
    }

    sipService.hangUpCall(callId);

    final ConnectionState current = sipService.getConnectionState();
    if (current == ConnectionState.UNDEFINED) {
      view.close();
    }
  }

  /**
   * Sorts both calls into buckets and returns by priority: CALLING or INCOMINGCALL, then
   * CONNECTING or EARLY, then confirmed with active media, then held, then anything else. Both
   * arguments must be non-null; when both land in one bucket the second wins because the loop
   * overwrites. Example: a first call that is CONFIRMED with ACTIVE media and a second that is
   * HOLDINGCALL return the first; two INCOMINGCALL calls return the second.
   */
  public SwyxCall pickActiveCall(final SwyxCall first, final SwyxCall second) {
    SwyxCall target = null;
    SwyxCall incoming = null;
    SwyxCall delayed = null;
    SwyxCall active = null;
    SwyxCall hold = null;
    SwyxCall pending = null;
    SwyxCall[] values = new SwyxCall[] { first, second };

    for (SwyxCall call : values) {
      CallState state = call.getState();

      switch (state) {
      case CALLING:
      case INCOMINGCALL:
        incoming = call;
        break;
      case CONNECTING:
      case EARLY:
        delayed = call;
        break;
      case CONFIRMED: {
        CallMediaState media = call.getMediaState();
        if (media == CallMediaState.ACTIVE) {
          active = call;
        } else if (media == CallMediaState.NONE || media == CallMediaState.REMOTEHOLD
            || media == CallMediaState.LOCALHOLD) {
          hold = call;
        } else {
          // Confirmed calls with media such as UNDEFINED count as pending, the lowest priority.
          pending = call;
        }
        break;
      }
      case HOLDINGCALL:
        hold = call;
        break;
      default:
        pending = call;
        break;
      }
    }

    if (incoming != null) {
      target = incoming;
    } else if (delayed != null) {
      target = delayed;
    } else if (active != null) {
      target = active;
    } else if (hold != null) {
      target = hold;
    } else if (pending != null) {
      target = pending;
    }

    return target;
  }

  private void makeConferenceCall(int callId1, int callId2) {
    sipService.makeConferenceCall(callId1, callId2);
  }

  private void transferCallToCall(int callId1, int callId2) {
    sipService.transferCallToCall(callId1, callId2);
  }

  private void answerCall(int callId) {
    sipService.answerCall(callId);
  }

  private void unholdCall(int callId) {
    sipService.unholdCall(callId);
  }

  private void holdCall(int callId) {
    sipService.holdCall(callId);
  }

  /**
   * Forwards each emitted item to the view; completion and errors are only logged.
   */
  private final class CallListSubscriber extends BaseSubscriber<Object> {
    @Override public void onCompleted() {
      LOG.debug("onCompleted");
    }

    @Override public void onError(Throwable e) {
      LOG.debug("onError: ", e);
    }

    @Override public void onNext(Object object) {
      view.showItem(object);
    }
  }

  /**
   * Each timer tick, whatever its value, refreshes the displayed call durations.
   */
  private final class TimerSubscriber extends BaseSubscriber<Long> {
    @Override public void onNext(Long aLong) {
      view.updateCallDurations();
    }
  }

  public Contact findContact(String phoneNumber) {
    return contactRepository.getContactByPhone(phoneNumber);
  }

  public boolean isNotificationsDisabled() {
    return !accountSettings.isForwardAllCallsEnabled();
  }

  /**
   * Cancels the previous avatar load first, so only the latest contact's image reaches the view.
   */
  public void showContactAvatar(Context context, Contact contact) {
    RxUtils.unsubscribeQuietly(subscription);
    subscription = ContactImageUtils.loadImageUri(context, contact).subscribe(new UriSubscriber(this, contact));
  }

  /**
   * Falls back to the primary phone number when formatting yields an empty name, and returns null
   * when there is neither.
   */
  public SpannableString formatContactName(Contact contact) {
    final SpannableString name = ContactNameFormatter.formatName(
        contact,
        accountSettings.getNameFormat(),
        accountSettings.isContactNameSwapped());
    if (name.length() > 0) {
      return name;
    }

    PhoneNumber phoneNumber = contact.getPhoneNumbers().getPrimaryNumber();
    if (phoneNumber != null) {
      return new SpannableString(phoneNumber.getNumber());
    }

    return null;
  }

  /**
   * Maps the call's state to the dial-button mode; callCount only matters for established calls,
   * where two or more calls offer connect-and-hang-up.
   */
  public CallFragment.DialButtonMode getButtonMode(int callCount, SwyxCall call) {
    if (call == null) {
      return CallFragment.DialButtonMode.UNDEFINED;
    }

    final CallState state = call.getState();
    final CallMediaState media = call.getMediaState();

    LOG.debug("Button mode for call " + call.getCallId() + " " + state + ", media " + media + ", direction " + call.getDirection());

    switch (state) {
    case CALLING:
      return CallFragment.DialButtonMode.HANGUP;
    case INCOMINGCALL:
      return CallFragment.DialButtonMode.HAUNGUPANDDIAL;
    // An EARLY call with neither direction falls through to the established-call rules below.
    case EARLY:
      if (call.getDirection() == CallDirection.INCOMING) {
        return CallFragment.DialButtonMode.HAUNGUPANDDIAL;
      } else if (call.getDirection() == CallDirection.OUTGOING) {
        return CallFragment.DialButtonMode.HANGUP;
      }
      // fall through
    case CONNECTING:
    case CONFIRMED:
    case HOLDINGCALL:
      // For example, CONFIRMED with a callCount of 2 gives CONNECTANDHANGUP, and with 1 gives
      // HANGUP.
      if (callCount >= 2) {
        return CallFragment.DialButtonMode.CONNECTANDHANGUP;
      } else {
        return CallFragment.DialButtonMode.HANGUP;
      }
    default:
      return CallFragment.DialButtonMode.UNDEFINED;
    }
  }

  /**
   * Unlike onCallClicked, this only answers ringing incoming calls and never holds or unholds.
   */
  public void onCallItemClicked(SwyxCall call) {
    if (call == null) {
      return;
    }

    CallState state = call.getState();
    CallMediaState media = call.getMediaState();

    LOG.debug("On click on call " + call.getCallId() + " " + state + ", media " + call.getMediaState());

    switch (state) {
    case CALLING:
      break;
    case INCOMINGCALL:
      answerCall(call.getCallId());
      break;
    case EARLY:
      if (call.getDirection() == CallDirection.INCOMING) {
        answerCall(call.getCallId());
      } else if (call.getDirection() == CallDirection.OUTGOING) {
      }
      break;
    default:
      break;
    }
  }

  public void setMicrophoneMuted(boolean muted) {
    if (muted) {
      sipService.muteMicrophone();
    } else {
      sipService.unmuteMicrophone();
    }
  }
}
