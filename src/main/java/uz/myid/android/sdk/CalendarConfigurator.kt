/*
 * Applies the locale, calendar type and first day of week from a settings object to a calendar
 * view captured at construction. Because it is a function type, it can be passed wherever a view
 * configuration lambda is expected.
 */
package uz.myid.android.sdk

import com.aminography.primedatepicker.calendarview.PrimeCalendarView

import kotlin.Unit

internal class CalendarConfigurator(private val view: PrimeCalendarView, private val settings: CalendarBase) : (PrimeCalendarView) -> Unit {

    // configures the captured view; the argument itself is not used
    override fun invoke(calendarView: PrimeCalendarView) {
        view.run {
            setLocale(settings.locale)
            setCalendarType(settings.calendarType)
            setFirstDayOfWeek(settings.firstDayOfWeek)
        }
    }
}
