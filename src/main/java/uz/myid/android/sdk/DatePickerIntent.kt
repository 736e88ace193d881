/*
 * Result of a date picker: either a chosen LocalDate or no date.
 */
package uz.myid.android.sdk

import java.time.LocalDate

sealed interface DatePickerIntent {
    class DateSelected(val date: LocalDate): DatePickerIntent
    object NoDate : DatePickerIntent
}
