package com.tallerex.mobile2015.platform.network;

/**
 * The object ResponseProviderSingleton hands out, a new one per call. The application component
 * binds it (as TimeSource/Clock in ChannelBindingFactory), and no caller reads members from it.
 */
public class ResponseProvider {
}
