package app.cardpayment;

import android.util.Log;

/**
 * Log of the payment SDK.
 */
public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.i(tag, message);
    }
}
