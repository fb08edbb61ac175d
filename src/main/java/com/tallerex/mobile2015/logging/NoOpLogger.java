/*
 * Logger whose every method returns without doing anything, used as the delegate while logging is
 * off. Log2 still takes its class lock, and its varargs overloads still run String.format, before
 * reaching these empty bodies.
 */
package com.tallerex.mobile2015.logging;

public class NoOpLogger implements Logger {
    @Override
    public void log(int priority, String tag, String msg) {
    }

    @Override
    public void debug(String tag, String message) {
    }

    @Override
    public void debug(String tag, String message, Throwable throwable) {
    }

    @Override
    public void error(String tag, String message) {
    }

    @Override
    public void error(String tag, String message, Throwable throwable) {
    }

    @Override
    public void warn(String tag, String message) {
    }

    @Override
    public void warn(String tag, String message, Throwable throwable) {
    }

    @Override
    public void trace(String tag, String message) {
    }

    @Override
    public void info(String tag, String message) {
    }
}
