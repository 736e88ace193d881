/*
 * Holds two shared formatters: one for dates only and one for date and time to tenths of a second.
 * Both are bound to the default locale when created.
 */
package uz.myid.android.sdk

import java.time.format.DateTimeFormatter
import java.util.Locale

abstract class PatternFormatter(val formatter: DateTimeFormatter) {
    data object DatePattern : PatternFormatter(
        DateTimeFormatter.ofPattern("yyyy-MM-dd").withLocale(Locale.getDefault())
    ) {
        override fun toString(): String = "yyyy-MM-dd"
    }

    data object DateTimePattern : PatternFormatter(
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S").withLocale(Locale.getDefault())
    ) {
        /**
         * This display label differs from the pattern the formatter actually uses.
         */
        override fun toString(): String = "yyyy-MM-dd_HH\uFE30mm\uFE30ss\u2022S"
    }
}
