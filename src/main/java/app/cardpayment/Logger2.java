/*
 * Adds printf-style levels to Logger. Each method formats its arguments through format() and
 * writes to android.util.Log under the inherited tag; d and debug behave the same.
 */
package app.cardpayment;

import android.util.Log;

/**
 * The SDK's logger with formatted levels.
 */
public class Logger2 extends Logger {
    public Logger2(String tag) {
        super(tag);
    }

    public void d(String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public void debug(String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public void warn(String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public void error(Throwable e) {
        // String.valueOf writes the text "null" when the throwable has no message.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public void error(Throwable e, String format, Object... args) {
        Log.e(tag, format(format, args), e);
    }

    public void logFormatted(String format, Object... args) {
        log(format(format, args));
    }

    public void logError(String message) {
        Log.e(tag, String.valueOf(message));
    }

    public void logException(Throwable e) {
        Log.e(tag, Log.getStackTraceString(e));
    }

    /**
     * With no arguments the text is returned as is, so a bare message containing '%' is not
     * parsed. With arguments, String.format throws on a malformed pattern.
     */
    public static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }
}
