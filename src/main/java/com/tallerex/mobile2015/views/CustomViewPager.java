package com.tallerex.mobile2015.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * View pager that blocks paging while the user is not logged in.
 */

public class CustomViewPager extends ViewPager {

    /**
     * Defaults to logged in, so paging works until setIsUserLoggedIn(false) is called.
     */
    private boolean userLoggedIn = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While logged out, the requested item is ignored.
     */
    @Override
    public void setCurrentItem(final int item) {
        if (userLoggedIn) {
            super.setCurrentItem(item);
        } else {
            // While logged out, any requested item is replaced by the position from
            // getAdapter().getCount().
            super.setCurrentItem(getAdapter().getCount());
        }
    }

    /**
     * No swiping while logged out.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (userLoggedIn) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returning false from both touch hooks drops swipes entirely.
            return false;
        }
    }

    /**
     * No swiping while logged out.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (userLoggedIn) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setIsUserLoggedIn(boolean userLoggedIn) {
        this.userLoggedIn = userLoggedIn;
    }
}
