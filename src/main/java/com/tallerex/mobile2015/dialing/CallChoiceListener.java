/*
 * Handles a pick from a two-item dialog list by its index. Item 0 dials the number over SIP and
 * passes the intent along, while item 1 dials it over GSM with only the number.
 */
package com.tallerex.mobile2015.dialing;

import android.content.DialogInterface;
import android.content.Intent;

class CallChoiceListener implements DialogInterface.OnClickListener {
    final AbstractDialer owner;
    final String number;
    final Intent intent;

    CallChoiceListener(AbstractDialer owner, String number, Intent intent) {
        super();
        this.owner = owner;
        this.number = number;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index, such as a dialog button constant, matches no case and nothing is
        // dialed.
        switch (which) {
            case 0:
                AbstractDialer.log.debug("Call sip " + number);
                owner.dialSwyx(number, intent);
                break;
            case 1:
                AbstractDialer.log.debug("Call GSM " + number);
                owner.dialGsm(number);
        }
    }
}
