/*
 * Receives the headset profile proxy requested by the call presenter and stores it on the
 * presenter, starting Bluetooth audio if a headset is already connected; disconnection stops it.
 */
package com.tallerex.mobile2015.presenter2;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

class BluetoothListener implements BluetoothProfile.ServiceListener {
  final CallPresenter presenter;

  BluetoothListener(CallPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onServiceConnected(int profile, BluetoothProfile proxy) {
    presenter.headset = (BluetoothHeadset) proxy;
    if (!presenter.headset.getConnectedDevices().isEmpty()) {
      presenter.notifications.startBluetooth2();
    }
  }

  @Override
  public void onServiceDisconnected(int profile) {
    presenter.notifications.stopBluetooth2();
  }
}
