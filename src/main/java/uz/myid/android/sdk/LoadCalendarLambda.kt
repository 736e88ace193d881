/*
 * Loads calendar items and turns them into a maturity-date screen state. It dispatches Loading and
 * then Loaded on success. It builds a 28-day grid, a banner and an optional auto-payment model
 * from the first item of each kind. It then dispatches Content with the auto-payment flag read
 * from settings.
 */
package uz.myid.android.sdk

import java.util.Calendar
import uz.gallenex.feature.credit.maturity.date.form.ui.model.AutoPaymentModel
import uz.gallenex.feature.credit.maturity.date.form.ui.model.CreditMaturityDateCalendarModel

private suspend fun CalendarExecutor.loadCalendar() {
    dispatch(CalendarAction.Loading)
    val calendar = calendarRepository.getCalendar()
    calendar.getOrNull()?.let { items ->
        dispatch(CalendarAction.Loaded)
        // The grid starts from the fixed date set below.
        val instance = Calendar.getInstance()
        instance.set(Calendar.YEAR, 2024)
        instance.set(Calendar.MONTH, Calendar.JUNE)
        instance.set(Calendar.DAY_OF_MONTH, 30)
        val model = items.filterIsInstance<CalendarItem.Calendar>().firstOrNull()?.let { calendar ->
            val days = buildList(28) {
                // The day is advanced before each add, so entry 1 is the day after the start and
                // entry 28 is 28 days after it. Day i is highlighted when i is in highlightedDays.
                for (i in 1..28) {
                    instance.add(Calendar.DAY_OF_MONTH, 1)
                    add(CalendarGrid.Day(false, instance.time, i in calendar.highlightedDays))
                }
            }
            CreditMaturityDateCalendarModel(
                calendar.subtitle,
                calendar.title,
                CalendarGrid(days),
                null
            )
        }
        // Only the first banner item is used, rendered with accented button colors and its image
        // as the icon placeholder.
        val banner = items.filterIsInstance<CalendarItem.Banner>().firstOrNull()?.let {
            ViewModelRouter.factory.createBanner(
                text = it.title,
                icon = IconValue(placeholder = it.image),
                link = it.link,
                colors = ButtonColors.AccentedButtonColors
            )
        }
        val payment = items.filterIsInstance<CalendarItem.Payment>().firstOrNull()?.let {
            AutoPaymentModel(it.title, it.text, null)
        }
        // Content is dispatched only when both a calendar model and a banner exist. A missing
        // payment item still allows it, with payment null.
        model?.let { model ->
            banner?.let { banner ->
                val payload = CalendarAction.Content(
                    banner = banner,
                    model = model,
                    payment = payment,
                    paymentEnabled = settings[AutoPaymentFlag].value
                )
                dispatch(payload)
            }
        }
    }
    // This check is separate from the success branch, so a failed load dispatches Failed after
    // Loading and never Loaded.
    if (calendar.exceptionOrNull() != null) dispatch(CalendarAction.Failed)
}
