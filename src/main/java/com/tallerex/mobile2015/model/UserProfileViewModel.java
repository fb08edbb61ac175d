/*
 * Holds the signed-in user's profile and status as observable fields for data binding.
 * updatePresenceState derives the ringing, popup and notification flags from presenceState and
 * isLoading. updateStatusIndicators sets exactly one of the four status flags from presenceState.
 * Nothing here calls either method when presenceState changes, so callers must run them again
 * after each change. reconnect and the toggle methods do no work themselves and pass each request
 * to the UserProfileDelegate.
 */
package com.tallerex.mobile2015.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.Log;

import com.tallerex.mobile2015.model2.Version;
import com.tallerex.mobile2015.contacts.model.NameFormat;
import com.tallerex.mobile2015.contacts.model.PresenceState;

import java.io.Serializable;

/**
 * View model of the user profile
 *
 */
public class UserProfileViewModel implements Serializable {

    // Attributes
    public ServerType profileState;
    public Version serviceVersion;

    // Observable fields
    public ObservableBoolean stopRetrying = new ObservableBoolean(false);
    public ObservableBoolean manualOfflineMode = new ObservableBoolean(false);
    public ObservableBoolean isConnected = new ObservableBoolean(false);
    public ObservableBoolean isForwardAllCallsOn = new ObservableBoolean(false);
    public ObservableBoolean isForwardNoReplyOn = new ObservableBoolean(false);
    public ObservableBoolean isForwardBusyOn = new ObservableBoolean(false);
    public ObservableField<NameFormat> contactPrintOrderMode = new ObservableField<>();
    public ObservableBoolean swapFirstLastName = new ObservableBoolean(false);
    public ObservableField<String> fullName = new ObservableField<>();
    public ObservableField<String> phoneNumber = new ObservableField<>();
    public ObservableField<String> userMessage = new ObservableField<>();
    public ObservableField<String> userPrimaryKey = new ObservableField<>();
    public ObservableField<String> imageUri = new ObservableField<>();
    public ObservableField<PresenceState> presenceState = new ObservableField<>();
    public ObservableField<String> temporaryUserMessage = new ObservableField<>();
    public ObservableBoolean isKeyboardVisible = new ObservableBoolean(false);
    public ObservableBoolean isAvailable = new ObservableBoolean(false);
    public ObservableBoolean isAway = new ObservableBoolean(false);
    public ObservableBoolean isDoNotDisturb = new ObservableBoolean(false);
    public ObservableBoolean isOffline = new ObservableBoolean(false);
    public ObservableBoolean isRingingMuted = new ObservableBoolean(false);
    public ObservableBoolean isPopupAllowed = new ObservableBoolean(false);
    public ObservableBoolean isNotificationAllowed = new ObservableBoolean(false);
    public ObservableBoolean isLoading = new ObservableBoolean(false);

    /**
     * Transient, and called without null checks by reconnect and the toggle methods. It must
     * therefore be set, and set again after deserialization, before any of those methods run.
     */
    public transient UserProfileDelegate delegate;

    public void reconnect() {
        delegate.connect();
    }

    public void updatePresenceState() {
        Log.d(UserProfileViewModel.class.getSimpleName(), "isPresenceInProgress: " + isLoading.get());
        // While a presence change is loading, or when no presence is known, all three flags are
        // forced to false.
        if (isLoading.get() || presenceState.get() == null) {
            isRingingMuted.set(false);
            isPopupAllowed.set(false);
            isNotificationAllowed.set(false);
            return;
        }

        // AVAILABLE allows ringing, popups and notifications. AWAY mutes ringing and allows
        // notifications only. DO_NOT_DISTURB mutes ringing and allows popups but not
        // notifications.
        switch (presenceState.get()) {
            case AVAILABLE:
                isRingingMuted.set(false);
                isPopupAllowed.set(true);
                isNotificationAllowed.set(true);
                break;
            case AWAY:
                isRingingMuted.set(true);
                isPopupAllowed.set(false);
                isNotificationAllowed.set(true);
                break;
            case DO_NOT_DISTURB:
                isRingingMuted.set(true);
                isPopupAllowed.set(true);
                isNotificationAllowed.set(false);
                break;
            // Any other presence state mutes ringing and allows both popups and notifications.
            default:
                isRingingMuted.set(true);
                isPopupAllowed.set(true);
                isNotificationAllowed.set(true);
                break;

        }
    }

    public void updateStatusIndicators() {
        // A null presence is treated as offline, the same result as the default branch.
        if (presenceState.get() == null) {
            isAvailable.set(false);
            isAway.set(false);
            isDoNotDisturb.set(false);
            isOffline.set(true);
            return;
        }

        // Every branch leaves exactly one of the four flags true; for example, AWAY sets isAway
        // and clears the other three.
        switch (presenceState.get()) {
            case AVAILABLE:
                isAvailable.set(true);
                isAway.set(false);
                isDoNotDisturb.set(false);
                isOffline.set(false);
                break;
            case AWAY:
                isAvailable.set(false);
                isAway.set(true);
                isDoNotDisturb.set(false);
                isOffline.set(false);
                break;
            case DO_NOT_DISTURB:
                isAvailable.set(false);
                isAway.set(false);
                isDoNotDisturb.set(true);
                isOffline.set(false);
                break;
            // Any state other than the three handled ones is shown as offline.
            default:
                isAvailable.set(false);
                isAway.set(false);
                isDoNotDisturb.set(false);
                isOffline.set(true);
                break;

        }
    }


    /**
     * Implemented by the owner; reconnect and the toggle methods below call into it.
     */
    public interface UserProfileDelegate {
        void connect();

        void disconnect();

        void toggleForwardBusy();

        void toggleSwapNames();

        void resetPrintOrderMode();

        void goOnline();
    }

    /**
     * Like the other toggle methods, this changes no local state and only calls the delegate
     * method in its body.
     */
    public void toggleAvailable() {
        delegate.toggleSwapNames();

    }

    public void toggleAway() {
        delegate.disconnect();
    }

    public void toggleDoNotDisturb() {
        delegate.goOnline();
    }

    public void toggleForwardBusy() {
        delegate.toggleForwardBusy();
    }

    public void togglePresence() {
        delegate.resetPrintOrderMode();
    }

    /**
     * Includes the settings and identity fields but not presenceState, the derived presence flags
     * or the status flags.
     */
    @Override
    public String toString() {
        return "UserProfileViewModel{" +
                "stopRetrying=" + stopRetrying +
                ", manualOfflineMode=" + manualOfflineMode +
                ", isConnected=" + isConnected +
                ", isForwardAllCallsOn=" + isForwardAllCallsOn +
                ", isForwardNoReplyOn=" + isForwardNoReplyOn +
                ", isForwardBusyOn=" + isForwardBusyOn +
                ", contactPrintOrderMode=" + contactPrintOrderMode +
                ", swapFirstLastName=" + swapFirstLastName +
                ", fullName='" + fullName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", userMessage='" + userMessage + '\'' +
                ", userPrimaryKey=" + userPrimaryKey +
                ", imageUri=" + imageUri +
                ", temporaryUserMessage='" + temporaryUserMessage + '\'' +
                '}';
    }
}
