package com.tallerex.mobile2015.fragments;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

class ProfileKeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final ProfileFragment fragment;

  ProfileKeyboardVisibilityListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * More than 100 dp of the root view below the visible frame counts as an open keyboard. At
   * density 2.0 the threshold is 200 px: a 600 px gap counts, exactly 200 does not.
   */
  private boolean isKeyboardVisible(View rootView) {
    Rect r = new Rect();
    rootView.getWindowVisibleDisplayFrame(r);

    DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
    /* heightDiff = rootView height - status bar height (r.top) - visible frame height (r.bottom - r.top) */
    int heightDiff = rootView.getBottom() - r.bottom;
    /* Threshold size: dp to pixels, multiply with display density */
    return heightDiff > 100 * dm.density;
  }

  /**
   * Runs on every layout pass. While the keyboard shows, the keyboard-visible flag is set. Once it
   * is hidden and the flag is still set, the text is sent first and the flag is cleared
   * afterwards.
   */
  @Override
  public void onGlobalLayout() {
    View rootView = this.fragment.userMessageText.getRootView();
    if (this.isKeyboardVisible(rootView)) {
      this.fragment.presenter.setKeyboardVisible(true);
    } else {
      this.fragment.logger.debug("keyboard hidden");
      if (this.fragment.presenter.isKeyboardVisible()) {
        this.fragment.presenter.onUpdateSelfMessage(this.fragment.userMessageText.getText()
            .toString());
        this.fragment.presenter.setKeyboardVisible(false);
      }
    }
  }
}
