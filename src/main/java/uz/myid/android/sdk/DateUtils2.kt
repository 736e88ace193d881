package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats and parses dates as day.month.year in the default locale.
 */
object DateUtils2 {

    /**
     * A null date or a format error returns what SharedInstance.logError() gives instead of a date
     * string.
     */
    fun formatDate(
        date: Date?,
    ): String {
        return date?.let {
            try {
                SimpleDateFormat(
                    "dd.MM.yyyy",
                    Locale.getDefault()
                ).format(it)
            } catch (e: Exception) {
                SharedInstance.logError()
            }
        } ?: SharedInstance.logError()
    }

    /**
     * A null or unparsable string gives null; parse errors are logged first.
     */
    fun parseDate(dateString: String?): Date? {
        if (dateString == null) return null

        return try {
            SimpleDateFormat(
                "dd.MM.yyyy",
                Locale.getDefault()
            ).parse(dateString)
        } catch (e: Exception) {
            Logger3.throwable(e)
            null
        }
    }
}
