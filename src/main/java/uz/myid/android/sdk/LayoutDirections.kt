/*
 * Picks the layout direction: RTL only for Persian or Arabic locales paired with the Persian or
 * Hijri calendar, and LTR otherwise.
 */
package uz.myid.android.sdk

import java.util.Locale

fun Locale.resolveDirection(
    calendarType: CalendarType,
): DirectionType = when (language) {
    "fa", "ar" -> when (calendarType) {
        CalendarType.PERSIAN, CalendarType.HIJRI -> DirectionType.RTL
        CalendarType.CIVIL, CalendarType.JAPANESE -> DirectionType.LTR
    }
    else -> DirectionType.LTR
}

/**
 * Same decision as resolveDirection, with receiver and argument swapped.
 */
fun CalendarType.resolveDirectionFromCalendar(
    locale: Locale,
): DirectionType = when (locale.language) {
    "fa", "ar" -> when (this) {
        CalendarType.PERSIAN, CalendarType.HIJRI -> DirectionType.RTL
        CalendarType.CIVIL, CalendarType.JAPANESE -> DirectionType.LTR
    }
    else -> DirectionType.LTR
}
