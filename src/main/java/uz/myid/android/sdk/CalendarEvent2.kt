/*
 * Models calendar events; the only kind is a selected date, which carries that date.
 */
package uz.myid.android.sdk

import java.time.LocalDate

sealed interface CalendarEvent2 {
    class DateSelected(val date: LocalDate) : CalendarEvent2
}
