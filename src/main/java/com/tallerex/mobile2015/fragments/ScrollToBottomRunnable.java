/*
 * Scrolls the settings fragment's settingScrollView to its bottom when run; that view must be
 * bound by then.
 */
package com.tallerex.mobile2015.fragments;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {

    final SettingsFragment fragment;

    ScrollToBottomRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // FOCUS_DOWN jumps to the end of the content instead of moving by one page.
        fragment.settingScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
