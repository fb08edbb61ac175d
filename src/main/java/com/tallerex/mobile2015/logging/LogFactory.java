/*
 * Builds a new Logger on every call: either a silent NoOpLogger or an AsyncLogger with its own
 * executor.
 */
package com.tallerex.mobile2015.logging;

public class LogFactory {
    public Logger noOpLogger() {
        return new NoOpLogger();
    }

    public Logger asyncLogger() {
        return new AsyncLogger();
    }
}
