/*
 * Formats and parses dates as dd.MM.yyyy in the default locale, turning any failure into an empty
 * string or null instead of an exception.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils2 {

    /**
     * A null date or a format error returns an empty string instead of a date string.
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
                ""
            }
        } ?: ""
    }

    fun parseDate(dateString: String?): Date? {
        if (dateString == null) return null

        // SimpleDateFormat is lenient by default, so 32.01.2024 parses as 01.02.2024 instead of
        // failing.
        return try {
            SimpleDateFormat(
                "dd.MM.yyyy",
                Locale.getDefault()
            ).parse(dateString)
        } catch (e: Exception) {
            // A parse failure is logged, then reported as null, the same as a null input.
            Logger3.e(e)
            null
        }
    }
}
