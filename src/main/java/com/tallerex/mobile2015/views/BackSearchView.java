/*
 * A SearchView that returns false for the back key in its pre-IME dispatch, its pre-IME handler
 * and its key-down handler. The key is therefore reported as unhandled at each of these stages
 * instead of being consumed by this view.
 */
package com.tallerex.mobile2015.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.SearchView;

/**
 * Search view that does not consume the back key.
 */

public class BackSearchView extends SearchView {

    public BackSearchView(Context context) {
        super(context);
    }

    public BackSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Returning before super is called means SearchView's own pre-IME handling never sees the
        // back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
