/*
 * Handles several system broadcasts and a custom ALARM action in one receiver. Each onReceive
 * first injects headsetStateHandler from the application's component, then picks a handler by
 * action string. Alarms start SwyxMobileService as a wakeful service under a short wake lock.
 * Boot, reboot and connectivity changes start the service with the broadcast's action and extras.
 * Headset plugs switch wired audio on or off through the handler. Power, battery and outgoing call
 * events are only logged.
 */
package com.tallerex.mobile2015.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.tallerex.mobile2015.activities.SwyxApplication;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.di.component.ReceiverComponent;
import com.tallerex.mobile2015.dialing.BluetoothAudioManager;
import com.tallerex.mobile2015.service.SwyxMobileService;

public class SystemBroadcastReceiver extends WakefulBroadcastReceiver {

    private static final Log2 LOG = Log2.forClass(SystemBroadcastReceiver.class);

    /**
     * Set by SystemBroadcastReceiverMembersInjector during initInjector; it stays null until then,
     * so injection must happen before onHeadsetPlug uses it.
     */
    BluetoothAudioManager headsetStateHandler;

    private void initInjector(Context context) {
        ReceiverComponent.Builder builder = ReceiverComponent.builder();
        // The application context must be a SwyxApplication, or the cast throws
        // ClassCastException.
        builder.setDependencies(((SwyxApplication) context.getApplicationContext()).getComponent());
        builder.build().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs on every broadcast before dispatch, so the headset branch always finds
        // the handler set.
        initInjector(context);
        LOG.debug("onReceive action:" + intent.getAction());
        // A null action becomes the empty string, so the equals calls below cannot throw and the
        // broadcast ends in the unhandled branch.
        String action = intent.getAction() == null ? "" : intent.getAction();

        if (action.equals("com.tallerex.mobile2015.ALARM")) {
            onAlarm(context, intent);
        } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)
                || action.equals(Intent.ACTION_REBOOT)) {
            onBootCompleted(context, intent);
        } else if (action.equals(Intent.ACTION_POWER_CONNECTED) || action
                .equals(Intent.ACTION_POWER_DISCONNECTED)) {
            onPowerStateChanged(context, intent);
        } else if (action.equals(Intent.ACTION_BATTERY_LOW) || action
                .equals(Intent.ACTION_BATTERY_OKAY)) {
            onPowerStateChanged(context, intent);
        } else if (action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)
                || action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            onConnectivityChanged(context, intent);
        } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
            onHeadsetPlug(context, intent);
        } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            // getResultData is the number as left by earlier receivers of the ordered outgoing
            // call broadcast; the phone number extra is the fallback when it is null.
            onNewOutgoingCall(context, getResultData(), intent);
        } else {
            LOG.debug("Unhandled broadcast: " + intent);
        }
    }

    private void onNewOutgoingCall(Context context, String number, Intent intent) {
        if (number == null) {
            number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        }
        LOG.debug("New outgoing call # " + intent + " " + number);

        if (number != null && number.length() == 0) {
            return;
        }
    }

    private void onAlarm(Context context, Intent intent) {
        // The flag goes on the received intent, but only its action is passed to
        // startWakeupService, so the flag does not reach the service intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "Wakeup Acme");
        // The lock covers only the logging and the service start; startWakefulService takes its
        // own wake lock for the service, so this one can be released right after.
        wl.acquire();

        LOG.debug("SystemBroadcast: actionAlarm:" + intent);
        startWakeupService(context, intent.getAction());
        wl.release();
    }

    private void onBootCompleted(Context context, Intent intent) {
        LOG.debug("SystemBroadcast: actionBootCompleted: " + intent);
        startService(context, intent);
    }

    private void onPowerStateChanged(Context context, Intent intent) {
        LOG.debug("SystemBroadcast: actionPowerState: " + intent);
    }

    private void onConnectivityChanged(Context context, Intent intent) {
        LOG.debug("SystemBroadcast: actionConnectivity: " + intent);
        startService(context, intent);
    }

    // "state" extra: 1 = headset plugged in, 0 = unplugged
    private void onHeadsetPlug(Context context, Intent intent) {
        // A missing extra defaults to 0 and so stops wired audio; any other value than 0 or 1
        // leaves audio as it is.
        int muted = intent.getIntExtra("state", 0);
        if (muted == 1) {
            headsetStateHandler.startWiredAudio();
        } else if (muted == 0) {
            headsetStateHandler.stopWiredAudio();
        }
    }

    private void startService(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, SwyxMobileService.class);
        String intentAction = intent.getAction();
        serviceIntent.setAction(intentAction);
        // Extras are copied only when present, so the service sees the same action and extras as
        // the broadcast.
        if (intent.getExtras() != null) {
            serviceIntent.putExtras(intent.getExtras());
        }
        LOG.debug("Starting/Recreating Service");
        context.startService(serviceIntent);
    }

    private void startWakeupService(Context context, String action) {
        Intent serviceIntent = new Intent(context, SwyxMobileService.class);
        serviceIntent.setAction(action);
        LOG.debug("Starting/Recreating Wakeup Service");
        WakefulBroadcastReceiver.startWakefulService(context, serviceIntent);
    }
}
