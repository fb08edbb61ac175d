/*
 * Maps a call's direction and outcome to the drawable shown for it in a recent-calls list.
 * Outgoing calls get one icon whatever their outcome. Incoming calls get one icon per outcome, and
 * UNKNOWN or unlisted outcomes share the unknown icon, as does any direction other than the two
 * handled.
 */
package com.tallerex.mobile2015.dialing;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.helper.CallLogUtils;
import com.tallerex.mobile2015.calls.RecentCall;
import com.tallerex.mobile2015.model.CallDirection;
import com.tallerex.mobile2015.model.CallOutcome;

public class CallIconResolver extends CallLogUtils {
    public static int resolveIcon(CallDirection direction, CallOutcome callState) {
        switch(direction) {
        case OUTGOING:
            return R.drawable.recent_outgoing_grey;
        case INCOMING:
            switch(callState) {
            case NOT_ACCEPTED:
                return R.drawable.recent_missed_notaccept;
            case ACCEPTED:
                return R.drawable.recent_incoming_black;
            case FORWARDED:
                return R.drawable.recent_missed_forwarded;
            case FORWARDED_TO_VOICEMAIL:
                return R.drawable.recent_voicemessage;
            case FAILED:
                return R.drawable.recent_missed_failed;
            case BUSY:
                return R.drawable.recent_missed_busy;
            case UNKNOWN:
            default:
                return R.drawable.recent_missed_unknown;
            }
        default:
            return R.drawable.recent_missed_unknown;
        }
    }

    /**
     * Same mapping as the overload above, taking direction and state from the RecentCall. The two
     * switches must change together when icons change.
     */
    public static int resolveIcon(RecentCall rc) {
        switch(rc.getDirection()) {
        case OUTGOING:
            return R.drawable.recent_outgoing_grey;
        case INCOMING:
            switch(rc.getState()) {
            case NOT_ACCEPTED:
                return R.drawable.recent_missed_notaccept;
            case ACCEPTED:
                return R.drawable.recent_incoming_black;
            case FORWARDED:
                return R.drawable.recent_missed_forwarded;
            case FORWARDED_TO_VOICEMAIL:
                return R.drawable.recent_voicemessage;
            case FAILED:
                return R.drawable.recent_missed_failed;
            case BUSY:
                return R.drawable.recent_missed_busy;
            case UNKNOWN:
            default:
                return R.drawable.recent_missed_unknown;
            }
        default:
            return R.drawable.recent_missed_unknown;
        }
    }
}
