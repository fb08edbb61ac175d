/*
 * Per-class logging facade that forwards each call, tagged with a class's simple name, to one
 * static Logger delegate shared by all instances. setDelegate swaps that delegate at runtime. Each
 * forwarding method holds the Log2 class lock, the same monitor that setDelegate takes, so a
 * single call runs entirely against one delegate. The varargs overloads format their text with the
 * US locale before forwarding.
 */
package com.tallerex.mobile2015.logging;

import java.util.Locale;

public final class Log2 {
    private static final Locale LOCALE = Locale.US;
    static Logger delegate;
    private String tag;

    private Log2(String tag) {
        this.tag = tag;
    }

    public static synchronized void setDelegate(Logger delegate) {
        synchronized (Log2.class) {
            Log2.delegate = delegate;
        }
    }

    /**
     * Installs a NoOpLogger when no delegate has been set yet, so instances created before any
     * setDelegate call stay silent instead of hitting a null delegate. Example:
     * forClass(LogToggle.class) yields the tag "LogToggle".
     */
    public static Log2 forClass(Class<?> clazz) {
        if (delegate == null) {
            delegate = new NoOpLogger();
        }
        return new Log2(clazz.getSimpleName());
    }

    public void debug(String message) {
        synchronized (Log2.class) {
            delegate.debug(this.tag, message);
        }
    }

    public void debug(String message, Throwable throwable) {
        synchronized (Log2.class) {
            delegate.debug(this.tag, message, throwable);
        }
    }

    public void error(String message) {
        synchronized (Log2.class) {
            delegate.error(this.tag, message);
        }
    }

    public void error(String message, Throwable throwable) {
        synchronized (Log2.class) {
            delegate.error(this.tag, message, throwable);
        }
    }

    public void warn(String message) {
        synchronized (Log2.class) {
            delegate.warn(this.tag, message);
        }
    }

    public void warn(String message, Throwable throwable) {
        synchronized (Log2.class) {
            delegate.warn(this.tag, message, throwable);
        }
    }

    public void trace(String message) {
        synchronized (Log2.class) {
            delegate.trace(this.tag, message);
        }
    }

    public void info(String message) {
        synchronized (Log2.class) {
            delegate.info(this.tag, message);
        }
    }

    /**
     * Unlike the other methods, this one uses the tag argument rather than this instance's class
     * tag.
     */
    public void log(int level, String tag, String message) {
        synchronized (Log2.class) {
            delegate.log(level, tag, message);
        }
    }

    /**
     * Formatting runs before delegation, even when the delegate discards the text. Locale.US keeps
     * output stable, so error("%.2f", 1.5) gives "1.50" on any device. A call with a Throwable as
     * its second argument picks error(String, Throwable) instead, as the more specific overload.
     */
    public void error(String message, Object... args) {
        synchronized (Log2.class) {
            delegate.error(this.tag, String.format(LOCALE, message, args));
        }
    }

    public void info(String message, Object... args) {
        synchronized (Log2.class) {
            delegate.info(this.tag, String.format(LOCALE, message, args));
        }
    }

    public void debug(String message, Object... args) {
        synchronized (Log2.class) {
            delegate.debug(this.tag, String.format(LOCALE, message, args));
        }
    }
}
