/*
 * Formats a Date as local time with milliseconds and a numeric zone offset.
 */
package app.cardpayment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps of credential statuses.
 */
public final class DateFormatter {
    public static String format(Date date) {
        // Built per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        return format.format(date);
    }
}
