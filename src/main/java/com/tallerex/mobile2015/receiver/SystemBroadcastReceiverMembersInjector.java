/*
 * Fills the headsetStateHandler field of a SystemBroadcastReceiver from a BluetoothAudioManager
 * provider, as a Dagger members injector whose static create method is the factory. Each
 * injectMembers call asks the provider again, so whether receivers share one instance depends on
 * the provider. A null target throws NullPointerException before the provider is asked.
 */
package com.tallerex.mobile2015.receiver;

import dagger.MembersInjector;

import com.tallerex.mobile2015.dialing.BluetoothAudioManager;

import javax.inject.Provider;

public final class SystemBroadcastReceiverMembersInjector implements MembersInjector<SystemBroadcastReceiver> {

    private final Provider<BluetoothAudioManager> connectionManagerProvider;

    public SystemBroadcastReceiverMembersInjector(
            Provider<BluetoothAudioManager> connectionManagerProvider) {
        this.connectionManagerProvider = connectionManagerProvider;
    }

    public static MembersInjector<SystemBroadcastReceiver> create(
            Provider<BluetoothAudioManager> connectionManagerProvider) {
        return new SystemBroadcastReceiverMembersInjector(connectionManagerProvider);
    }

    @Override
    public void injectMembers(SystemBroadcastReceiver membersInjectee) {
        if (membersInjectee == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        membersInjectee.headsetStateHandler = connectionManagerProvider.get();
    }
}
