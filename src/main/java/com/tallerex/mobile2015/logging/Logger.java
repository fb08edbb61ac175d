/*
 * Level-based logging contract used as Log2's delegate. The implementations here treat the first
 * string as the tag and the second as the message, and log takes an android.util.Log priority
 * first.
 */
package com.tallerex.mobile2015.logging;

public interface Logger {
    void debug(String str, String str2);

    void debug(String str, String str2, Throwable th);

    void error(String str, String str2);

    void error(String str, String str2, Throwable th);

    void info(String str, String str2);

    void log(int i, String str, String str2);

    void trace(String str, String str2);

    void warn(String str, String str2);

    void warn(String str, String str2, Throwable th);
}
