/*
 * Draws a maturity date calendar as a title above a grid of weeks built from the model's days.
 * MaturityDateCalendar lays out the title with 8 dp bottom padding. It then hands the model and
 * the selection callback to DateCalendarWeeks, which splits the days into rows of seven and draws
 * each row as a week, passing the callback through unchanged. Colours, shape and text style come
 * from AppUtils2 helpers read from the current composer.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.credit.maturity.date.form.ui.model.CreditMaturityDateCalendarModel

@Composable
public fun MaturityDateCalendar(
    model: CreditMaturityDateCalendarModel,
    modifier: Modifier = Modifier,
    onDateSelected: (CalendarWeekUI.Day) -> Unit
) {
    Column(modifier = modifier) {
        StyledText(
            text = model.calendarTitle,
            modifier = Modifier.padding(bottom = 8.dp),
            style = AppUtils2.getSettingsHolder(currentComposer).labelStyle
        )
        DateCalendarWeeks(model = model, onDateSelected = onDateSelected)
    }
}

@Composable
public fun DateCalendarWeeks(
    model: CreditMaturityDateCalendarModel,
    onDateSelected: (CalendarWeekUI.Day) -> Unit
) {
    // Only the last row can be shorter than seven; for example, 30 days give four rows of seven
    // and one of two, and no days give no rows.
    val weeks = model.weekModel.days.chunked(size = 7)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppUtils2.getLifecycleOwner(currentComposer).backgroundColor(),
                shape = AppUtils2.getNavigator(currentComposer).cornerShape
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(modifier = Modifier.align(Alignment.TopCenter)) {
            weeks.forEach { weekDays ->
                val weekUI = CalendarWeekUI(weekDays)
                CalendarWeek(weekUI, Modifier.padding(vertical = 3.dp), onDateSelected)
            }
        }
    }
}
