/*
 * Single field injection entry point for the system broadcast receiver.
 */
package com.tallerex.mobile2015.di.component;

import com.tallerex.mobile2015.receiver.SystemBroadcastReceiver;

public interface SystemBroadcastReceiverMembersInjector {

    void inject(SystemBroadcastReceiver systemBroadcastReceiver);
}
