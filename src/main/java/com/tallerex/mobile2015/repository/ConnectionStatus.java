package com.tallerex.mobile2015.repository;

/**
 * Both flags are separate booleans; nothing here ties mobile to Wi-Fi.
 */
public interface ConnectionStatus {
    boolean isActiveNetworkMobile();

    boolean isActiveNetworkWifi();
}
