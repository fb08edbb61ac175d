/*
 * Contract for a call screen that shows a single call, an active call paired with one on hold, an
 * avatar, an empty state and option menus, and updates call durations.
 */
package com.tallerex.mobile2015.view;

import android.net.Uri;

import com.tallerex.mobile2015.model2.SwyxCall;
import com.tallerex.mobile2015.contacts.model.Contact;

public interface CallView {

    void updateCallDurations();
    void showAddToCallOptions();
    void showRedirectOptions();
    void showNoCalls();
    void showAvatar(Uri pictureUri, Contact contact);
    void showCall(SwyxCall swyxCall);
    void showCallPair(SwyxCall activeCall, SwyxCall putOnHoldCall);
    void showItem(Object o);
    void close();

}
