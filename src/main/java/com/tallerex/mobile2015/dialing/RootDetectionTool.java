/*
 * Answers one yes-or-no question by probing the file system every time it is asked.
 */
package com.tallerex.mobile2015.dialing;

import java.io.File;

/**
 * Checks the device for root: a device counts as rooted when an su binary or the Superuser app
 * lies in one of the places rooting tools put them.
 */
public final class RootDetectionTool {
    /**
     * The search stops at the first path that exists. Existence alone counts, so a directory at
     * one of these paths also makes the method return true.
     */
    private static final String[] ROOT_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    };

    private RootDetectionTool() {
    }

    public static boolean isRootedDevice() {
        for (String path : ROOT_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
