/*
 * Holds a process-wide build type string, which is "release" until setBuildType replaces it.
 */
package com.tallerex.mobile2015.core;

public class BuildInfo {

    private static String buildType = "release";

    public static void setBuildType(String s) {
        buildType = s;
    }

    public static String getBuildType() {
        return buildType;
    }

}
