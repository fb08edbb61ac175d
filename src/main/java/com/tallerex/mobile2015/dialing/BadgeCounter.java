/*
 * Sets or clears the app icon badge through ShortcutBadger and logs whether the launcher accepted
 * the change.
 */
package com.tallerex.mobile2015.dialing;

import android.content.Context;

import com.tallerex.mobile2015.logging.Log2;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeCounter {

    private static final Log2 LOG = Log2.forClass(BadgeCounter.class);

    public static void updateBadgeCount(final int count, final Context context) {
        LOG.debug("Updating badge count.");
        // Zero and negative counts both remove the badge instead of showing a number; a false
        // result from ShortcutBadger is only logged, never retried.
        if (count > 0) {
            if (ShortcutBadger.applyCount(context, count)) {
                LOG.trace("Applied badge count.");
            } else {
                LOG.warn("Failed to apply badge count.");
            }
        } else {
            if (ShortcutBadger.removeCount(context)) {
                LOG.trace("Removed badge count.");
            } else {
                LOG.warn("Failed to remove badge count.");
            }
        }
    }

}
