package uz.myid.android.sdk

import java.time.format.DateTimeFormatter

/**
 * Formats for date display.
 */
object DateFormats5 {
    /**
     * Display format for date.
     */
    val DATE_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy, EEEE")
}
