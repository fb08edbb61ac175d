/*
 * Colours the background drawable of a call row to reflect the call's state, and can hide that
 * colour again. applyCallBackground picks the colour through getCallColor and writes it into the
 * view's GradientDrawable at full opacity, while clearCallBackground drops the same drawable's
 * alpha to zero. Backgrounds of any other drawable type are left unchanged by both.
 */
package com.tallerex.mobile2015.dialing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.model2.CallMediaState;
import com.tallerex.mobile2015.model2.CallState;
import com.tallerex.mobile2015.model2.SwyxCall;

public class CallBackgroundTinter {

    private final Context context;

    public CallBackgroundTinter(Context context) {
        this.context = context;
    }

    /**
     * Apply a background tint to the given call.
     *
     * @param call             Call to tint
     * @param isCurrentCall    Tint this call as a current call?
     * @param callStateBgLayer Background view to apply tint to
     */
    public void applyCallBackground(SwyxCall call, boolean isCurrentCall, ImageView callStateBgLayer) {
        if (callStateBgLayer == null) {
            return;
        }
        // The animation is cleared before the call check, so a null call still stops any running
        // animation but keeps the previous colour.
        callStateBgLayer.clearAnimation();

        if (call == null) {
            return;
        }

        Drawable currentTinterBackgroundLayer = callStateBgLayer.getBackground();
        if (currentTinterBackgroundLayer instanceof GradientDrawable) {
            GradientDrawable tinterBackgroundLayer = (GradientDrawable) currentTinterBackgroundLayer;
            int colorState = getCallColor(call, isCurrentCall);
            // Restores full opacity, since clearCallBackground leaves the colour in place but sets
            // alpha to zero.
            tinterBackgroundLayer.setAlpha(255);
            tinterBackgroundLayer.setColor(colorState);
            tinterBackgroundLayer.invalidateSelf();
        }
    }

    /**
     * Clear the background tint
     *
     * @param callStateBgLayer Background to be cleared
     */
    public void clearCallBackground(ImageView callStateBgLayer) {
        if (callStateBgLayer == null) {
            return;
        }
        callStateBgLayer.clearAnimation();
        Drawable currentTinterBackgroundLayer = callStateBgLayer.getBackground();
        if (currentTinterBackgroundLayer instanceof GradientDrawable) {
            GradientDrawable tinterBackgroundLayer = (GradientDrawable) currentTinterBackgroundLayer;
            tinterBackgroundLayer.setAlpha(0);
        }
    }

    /**
     * The current-call flag wins over any state; otherwise a confirmed call with media gets the
     * active colour, a confirmed call whose media state is NONE or a holding call gets the hold
     * colour, and every other state is transparent. The call must not be null unless isCurrentCall
     * is true.
     */
    public int getCallColor(SwyxCall call, boolean isCurrentCall) {
        int colorState;
        if (isCurrentCall) {
            colorState = ContextCompat.getColor(context, R.color.ProfileCallCurrent);
        } else {
            if (call.getState() == CallState.CONFIRMED) {
                if (call.getMediaState() != CallMediaState.NONE) {
                    colorState = ContextCompat.getColor(context, R.color.ProfileCallActive);
                } else {
                    colorState = ContextCompat.getColor(context, R.color.ProfileCallHold);
                }
            } else if (call.getState() == CallState.HOLDINGCALL) {
                colorState = ContextCompat.getColor(context, R.color.ProfileCallHold);
            } else {
                colorState = ContextCompat.getColor(context, R.color.Transparent);
            }
        }
        return colorState;
    }
}
