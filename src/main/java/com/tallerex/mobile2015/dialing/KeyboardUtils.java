/*
 * Hides the soft keyboard for an activity. It sets the window's input mode to always hidden,
 * clears focus from a focused EditText, and asks InputMethodManager to hide the keyboard for the
 * focused view's window.
 */
package com.tallerex.mobile2015.dialing;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils
{
    public static void hideKeyboard(Activity activity){
        if(activity==null)
            return;

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused, only the window mode changes, because the hide request needs a
        // view's window token.
        if(currentFocus == null) {
            return;
        }

        if(currentFocus instanceof EditText) {
            ((EditText)currentFocus).clearFocus();
        }

        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }
}
