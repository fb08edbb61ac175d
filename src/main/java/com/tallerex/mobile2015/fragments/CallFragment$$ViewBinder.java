/*
 * Wires the views of a CallFragment layout into the fragment's fields and sends taps on the call
 * buttons to the fragment's handler methods. It returns an Unbinder that later undoes both. bind
 * looks up every required view by resource id in the source and casts it where the field has a
 * narrower type. For each clickable view it installs a DebouncingOnClickListener and records the
 * view in a CallButtonsBinding. That binding keeps its own references to the clickable views,
 * because unbind must clear their listeners even for views that have no fragment field. bind must
 * run on an inflated layout, and unbind may run at most once per binding.
 */
package com.tallerex.mobile2015.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.views.CallItemButtonMarkerView;
import com.tallerex.mobile2015.views.ContactPresenceImage;

/**
 * The type parameter accepts subclasses of CallFragment, and createBinding is the point where a
 * subclass's binder can supply a larger binding.
 */
public class CallFragment$$ViewBinder<T extends CallFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target,
      Object source) {
    // The binding is created first so that each view carrying a listener can be recorded as soon
    // as it is found. unbind relies on every one of those binding fields having been set.
    CallButtonsBinding<T> unbinder = createBinding(target);

    View view;
    // findRequiredView throws instead of returning null when the id is absent from the source. The
    // quoted description only names the field or method in that failure message.
    target.mCallView = finder.findRequiredView(source, R.id.frag_call, "field 'mCallView'");
    target.profileBarWrapperView = finder.findRequiredView(source, R.id.profile_bar_wrapper, "field 'profileBarWrapperView'");
    view = finder.findRequiredView(source, R.id.profile_bar_profile_image, "field 'profileBarProfileImageView'");
    // castView narrows the found View to the field's declared type, here ContactPresenceImage. A
    // view of another type under that id makes binding fail, and the message names the field.
    target.profileBarProfileImageView = finder.castView(view, R.id.profile_bar_profile_image, "field 'profileBarProfileImageView'");
    view = finder.findRequiredView(source, R.id.profile_bar_forward_image, "field 'profileBarForwardImageView'");
    target.profileBarForwardImageView = finder.castView(view, R.id.profile_bar_forward_image, "field 'profileBarForwardImageView'");
    // The dialpad button is both a field and a click target, and its handler is the only one that
    // receives the clicked view.
    view = finder.findRequiredView(source, R.id.incall_button_dialpad, "field 'mDialpadButtonView' and method 'dialpadButtonClicked'");
    target.mDialpadButtonView = finder.castView(view, R.id.incall_button_dialpad, "field 'mDialpadButtonView'");
    unbinder.dialpadView = view;
    // DebouncingOnClickListener forwards a click to doClick and suppresses rapid repeats, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dialpadButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.incall_button_conference, "field 'mConferenceCallButtonView' and method 'conferenceButtonClicked'");
    target.mConferenceCallButtonView = finder.castView(view, R.id.incall_button_conference, "field 'mConferenceCallButtonView'");
    unbinder.conferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.conferenceButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.incall_button_transfer, "field 'mTransferCallButtonView' and method 'transferButtonClicked'");
    target.mTransferCallButtonView = finder.castView(view, R.id.incall_button_transfer, "field 'mTransferCallButtonView'");
    unbinder.transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.transferButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.incall_button_mute_mic, "field 'mMicrophoneButtonView' and method 'mutemicButtonClicked'");
    target.mMicrophoneButtonView = finder.castView(view, R.id.incall_button_mute_mic, "field 'mMicrophoneButtonView'");
    unbinder.microphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mutemicButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.incall_button_mute_speaker, "field 'mSpeakerButtonView' and method 'mutespeakerButtonClicked'");
    target.mSpeakerButtonView = finder.castView(view, R.id.incall_button_mute_speaker, "field 'mSpeakerButtonView'");
    unbinder.speakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mutespeakerButtonClicked();
      }
    });
    // The two containers hold the single-call tile and the two-call tiles. They are bound only as
    // fields and get no listeners.
    view = finder.findRequiredView(source, R.id.call_list_one, "field 'mCallOneLayoutView'");
    target.mCallOneLayoutView = finder.castView(view, R.id.call_list_one, "field 'mCallOneLayoutView'");
    view = finder.findRequiredView(source, R.id.call_list_two, "field 'mCallTwoLayoutView'");
    target.mCallTwoLayoutView = finder.castView(view, R.id.call_list_two, "field 'mCallTwoLayoutView'");
    // The tile roots are stored as plain View with no cast. CallFragment then binds each one again
    // to its own InCallLayout helper.
    view = finder.findRequiredView(source, R.id.elem_list_tile_call_onlyone, "field 'mInCallOnlyOneLayoutView'");
    target.mInCallOnlyOneLayoutView = view;
    view = finder.findRequiredView(source, R.id.elem_list_tile_call_one, "field 'mInCallOneLayoutView'");
    target.mInCallOneLayoutView = view;
    view = finder.findRequiredView(source, R.id.elem_list_tile_call_two, "field 'mInCallTwoLayoutView'");
    target.mInCallTwoLayoutView = view;
    view = finder.findRequiredView(source, R.id.elem_list_tile_buttonmarker, "field 'mCallItemButtonMarkerView'");
    target.mCallItemButtonMarkerView = finder.castView(view, R.id.elem_list_tile_buttonmarker, "field 'mCallItemButtonMarkerView'");
    // The four mode groups are plain containers, and the fragment shows one of them at a time. The
    // actual dial, hangup and connect buttons inside them are bound below for clicks only.
    view = finder.findRequiredView(source, R.id.call_buttons_mode_hangup, "field 'mHangupButtonView'");
    target.mHangupButtonView = view;
    view = finder.findRequiredView(source, R.id.call_buttons_mode_dial, "field 'mDialButtonView'");
    target.mDialButtonView = view;
    view = finder.findRequiredView(source, R.id.call_buttons_mode_hangupdial, "field 'mHangupDialButtonView'");
    target.mHangupDialButtonView = view;
    view = finder.findRequiredView(source, R.id.call_buttons_mode_connecthangup, "field 'mConnectHangupButtonView'");
    target.mConnectHangupButtonView = view;
    // Two dial buttons, three hangup buttons and three add-to-call views share handlers. Each one
    // still needs its own binding field so unbind can detach its listener.
    view = finder.findRequiredView(source, R.id.call_button_call_button_singledial, "method 'dialButtonClicked'");
    unbinder.singleDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dialButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.call_button_call_button_dial, "method 'dialButtonClicked'");
    unbinder.dialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dialButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.call_button_call_button_singlehangup, "method 'hangupButtonClicked'");
    unbinder.singleHangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hangupButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.call_button_call_button_hangup, "method 'hangupButtonClicked'");
    unbinder.hangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hangupButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.call_button_call_button_connecthangup, "method 'hangupButtonClicked'");
    unbinder.connectHangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hangupButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.call_button_incoming_button_connect, "method 'connectButtonClicked'");
    unbinder.connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.connectButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.elem_list_tile_addcall_button, "method 'addtocallClicked'");
    unbinder.addToCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addtocallClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.incall_btn_add_call, "method 'addtocallClicked'");
    unbinder.incallAddCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addtocallClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.incall_txt_add_call, "method 'addtocallClicked'");
    unbinder.incallAddCallTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addtocallClicked();
      }
    });
    // The returned Unbinder is the only handle able to clear these bindings, and the fragment adds
    // it to its unbinders list.
    return unbinder;
  }

  /**
   * Subclasses can override this to return a binding subclass whose clearFields also clears their
   * own views.
   */
  protected CallButtonsBinding<T> createBinding(T target) {
    return new CallButtonsBinding<>(target);
  }

  /**
   * Holds the target plus every view that received a click listener. Views bound only as fields
   * need no entry here, because nulling the fragment field is enough for them.
   */
  protected static class CallButtonsBinding<T extends CallFragment> implements Unbinder {
    /**
     * unbind sets this to null, which marks the binding as spent.
     */
    private T target;

    /**
     * These package-private fields are assigned directly by bind in lookup order. After a
     * successful bind all of them are non-null.
     */
    View dialpadView;

    View conferenceView;

    View transferView;

    View microphoneView;

    View speakerView;

    View singleDialView;

    View dialView;

    View singleHangupView;

    View hangupView;

    View connectHangupView;

    View connectView;

    View addToCallView;

    View incallAddCallView;

    View incallAddCallTextView;

    protected CallButtonsBinding(T target) {
      this.target = target;
    }

    /**
     * The method is final so no subclass can skip the guard. A second call throws
     * IllegalStateException instead of working on an already cleared target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the target reference is dropped, because clearFields needs the
      // target to null its fields.
      clearFields(target);
      target = null;
    }

    /**
     * Nulls every fragment field that bind set and removes each click listener. Afterwards the
     * detached views can no longer call back into the fragment, and the fragment no longer holds
     * its old views. The order mirrors bind.
     */
    protected void clearFields(T target) {
      target.mCallView = null;
      target.profileBarWrapperView = null;
      target.profileBarProfileImageView = null;
      target.profileBarForwardImageView = null;
      dialpadView.setOnClickListener(null);
      target.mDialpadButtonView = null;
      conferenceView.setOnClickListener(null);
      target.mConferenceCallButtonView = null;
      transferView.setOnClickListener(null);
      target.mTransferCallButtonView = null;
      microphoneView.setOnClickListener(null);
      target.mMicrophoneButtonView = null;
      speakerView.setOnClickListener(null);
      target.mSpeakerButtonView = null;
      target.mCallOneLayoutView = null;
      target.mCallTwoLayoutView = null;
      target.mInCallOnlyOneLayoutView = null;
      target.mInCallOneLayoutView = null;
      target.mInCallTwoLayoutView = null;
      target.mCallItemButtonMarkerView = null;
      target.mHangupButtonView = null;
      target.mDialButtonView = null;
      target.mHangupDialButtonView = null;
      target.mConnectHangupButtonView = null;
      // These button views have no fragment field, so removing the listener through the binding's
      // own reference is all the cleanup they need.
      singleDialView.setOnClickListener(null);
      dialView.setOnClickListener(null);
      singleHangupView.setOnClickListener(null);
      hangupView.setOnClickListener(null);
      connectHangupView.setOnClickListener(null);
      connectView.setOnClickListener(null);
      addToCallView.setOnClickListener(null);
      incallAddCallView.setOnClickListener(null);
      incallAddCallTextView.setOnClickListener(null);
    }
  }
}
