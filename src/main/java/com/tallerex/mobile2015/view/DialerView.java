/*
 * Contract for dialing and in-call controls: show/hide pairs for dialing, hold, transfer,
 * conference, mute and menu, plus call start and end callbacks, a login-result event and reset.
 */
package com.tallerex.mobile2015.view;

import com.tallerex.mobile2015.model2.LoginResult;

public interface DialerView {

    void showDialing();
    void hideDialing();
    void onCallStart();
    void onCallEnd();
    void showHold();
    void hideHold();
    void showTransfer();
    void hideTransfer();
    void showConference();
    void hideConference();
    void showMute();
    void hideMute();
    void showEvent(final LoginResult loginResult);
    void showCallBar();
    void showMenu();
    void hideMenu();
    void reset();

}
