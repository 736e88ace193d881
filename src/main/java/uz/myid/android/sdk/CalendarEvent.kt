/*
 * Closed set of calendar screen events; some carry an auto-payment toggle state, a chosen week
 * item or an optional day.
 */
package uz.myid.android.sdk

sealed interface CalendarEvent {
    data class OnAutoPaymentCheckedChange(val isChecked: Boolean) : CalendarEvent
    data class DateSelected(val weekItemModel: Week.WeekItemModel) : CalendarEvent
    data class ContinueButtonClicked(val selectedDay: Int?) : CalendarEvent
    data object ExitScreen : CalendarEvent
    data object ReloadCreditMaturityDate : CalendarEvent
}
