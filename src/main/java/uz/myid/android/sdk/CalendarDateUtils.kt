/*
 * Converts calendars to and from hyphen-separated string keys, and compares a year, month and day
 * against a calendar. formatCalendar writes six fields: type name, language, first day of week,
 * year, month and day. parseDateKey splits them back in that same order and rebuilds the calendar
 * through CalendarFactory. toDateKey writes only year, month and day.
 */
package uz.myid.android.sdk

import java.util.Locale

internal object CalendarDateUtils {

    fun parseDateKey(dateKey: String?): CalendarBase? {
        // Expects exactly the formatCalendar layout, so a key with fewer than six parts or an
        // unknown type name throws rather than returning null.
        dateKey ?: return null

        val parts = dateKey.split("-")
        val calendarType = CalendarType.valueOf(parts[0])
        val locale = Locale(parts[1])
        val firstDayOfWeek = parts[2].toInt()
        val year = parts[3].toInt()
        val month = parts[4].toInt()
        val day = parts[5].toInt()

        return CalendarFactory.create(calendarType, locale).apply {
            setFirstDayOfWeek(firstDayOfWeek)
            setDate(year, month, day)
        }
    }

    fun formatCalendar(calendar: CalendarDate?): String? {
        calendar ?: return null
        val calendarType = calendar.calendarType()
        val locale = calendar.locale
        val firstDayOfWeek = calendar.firstDayOfWeek

        val year = calendar.year
        val month = calendar.month
        val day = calendar.day

        return "${calendarType.name}-${locale.language}-${firstDayOfWeek}-$year-$month-$day"
    }

    fun toDateKey(calendar: CalendarBase?): String? {
        return calendar?.let { "${it.year}-${it.month}-${it.day}" }
    }

    fun isAfter(year: Int, month: Int, day: Int, calendar: CalendarDate?): Boolean {
        calendar ?: return false
        // Compares field by field from the year down, so 2024-3-1 is after a calendar on 2024-2-28
        // because the years tie and 3 exceeds 2.
        return year > calendar.year ||
                (year == calendar.year && month > calendar.month) ||
                (year == calendar.year && month == calendar.month && day > calendar.day)
    }

    fun isSameDay(year: Int, month: Int, day: Int, calendar: CalendarDate): Boolean {
        return year == calendar.year &&
                month == calendar.month &&
                day == calendar.day
    }

    fun isBefore(year: Int, month: Int, day: Int, calendar: CalendarDate?): Boolean {
        calendar ?: return false
        return year < calendar.year ||
                (year == calendar.year && month < calendar.month) ||
                (year == calendar.year && month == calendar.month && day < calendar.day)
    }
}
