/*
 * Builds two formatters lazily, both in the system default time zone: one for the day and month
 * name, and one for 24-hour hour:minute time.
 */
package uz.myid.android.sdk

import java.time.ZoneId
import java.time.format.DateTimeFormatter

class DateTimeFormatters(val languageManager: LanguageManager) {

    /**
     * The locale is read once, on first access, so a later language change does not reach this
     * formatter.
     */
    val dateFormatter by lazy {
        DateTimeFormatter
            .ofPattern("dd MMMM")
            .withZone(ZoneId.systemDefault())
            .withLocale(languageManager.getLocale())
    }

    val timeFormatter by lazy {
        DateTimeFormatter
            .ofPattern("HH:mm")
            .withZone(ZoneId.systemDefault())
    }
}
