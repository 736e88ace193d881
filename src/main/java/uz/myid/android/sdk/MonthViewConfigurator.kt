// The month view setters for the picked days, disabled days and first day of week are internal to the date picker library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uz.myid.android.sdk

import com.aminography.primedatepicker.monthview.PrimeMonthView
import com.aminography.primedatepicker.monthview.SimpleMonthView

/**
 * Pushes the holder's listener settings onto the holder's month view, then applies
 * calendarSettings.calendarType. The SimpleMonthView argument is not used; every assignment
 * targets target.monthView.
 */
class MonthViewConfigurator(
    val target: MonthViewHolder,
    val calendarSettings: MonthData,
):Function1<SimpleMonthView, Unit> {
    override fun invoke(it: SimpleMonthView) {
        val monthView: PrimeMonthView = target.monthView
        // The listener supplies every value below; when it is null, no property is copied and only
        // the calendar type at the end is applied.
        val settings = target.listener
        if (settings != null) {
            monthView.apply {
                // Pick type, the picked single day, the range ends and the multiple-day map are
                // assigned together, so the view takes the listener's current selection.
                this@apply.pickType = settings.pickType
                this@apply.typeface = settings.typeface
                // The min and max calendars bound the date range the view works within.
                this@apply.minDateCalendar = settings.minDateCalendar
                this@apply.maxDateCalendar = settings.maxDateCalendar
                this@apply.pickedSingleDayCalendar = settings.pickedSingleDayCalendar
                this@apply.pickedRangeStartCalendar = settings.pickedRangeStartCalendar
                this@apply.pickedRangeEndCalendar = settings.pickedRangeEndCalendar
                this@apply.pickedMultipleDaysMap = settings.pickedMultipleDaysMap
                this@apply.disabledDaysSet = settings.disabledDaysSet
                this@apply.firstDayOfWeek = settings.firstDayOfWeek
                this@apply.locale = settings.locale
                // Text colors for labels, picked days, in-range days, disabled days and
                // adjacent-month days, followed by text sizes and label paddings.
                this@apply.weekLabelTextColors = settings.weekLabelTextColors
                this@apply.monthLabelTextColor = settings.monthLabelTextColor
                this@apply.weekLabelTextColor = settings.weekLabelTextColor
                this@apply.dayLabelTextColor = settings.dayLabelTextColor
                this@apply.todayLabelTextColor = settings.todayLabelTextColor
                this@apply.pickedDayLabelTextColor = settings.pickedDayLabelTextColor
                this@apply.pickedDayInRangeLabelTextColor = settings.pickedDayInRangeLabelTextColor
                this@apply.pickedDayBackgroundColor = settings.pickedDayBackgroundColor
                this@apply.pickedDayInRangeBackgroundColor = settings.pickedDayInRangeBackgroundColor
                this@apply.disabledDayLabelTextColor = settings.disabledDayLabelTextColor
                this@apply.adjacentMonthDayLabelTextColor = settings.adjacentMonthDayLabelTextColor
                this@apply.monthLabelTextSize = settings.monthLabelTextSize
                this@apply.weekLabelTextSize = settings.weekLabelTextSize
                this@apply.dayLabelTextSize = settings.dayLabelTextSize
                this@apply.monthLabelTopPadding = settings.monthLabelTopPadding
                this@apply.monthLabelBottomPadding = settings.monthLabelBottomPadding
                this@apply.weekLabelTopPadding = settings.weekLabelTopPadding
                this@apply.weekLabelBottomPadding = settings.weekLabelBottomPadding
                this@apply.dayLabelVerticalPadding = settings.dayLabelVerticalPadding
                // Element padding goes through setPadding in left, top, right, bottom order,
                // rather than through properties like the rest.
                this@apply.setPadding(
                    settings.elementPaddingLeft,
                    settings.elementPaddingTop,
                    settings.elementPaddingRight,
                    settings.elementPaddingBottom,
                )
                // Background shape, corner radius, the two-week landscape layout and
                // adjacent-month day visibility control how the days are drawn.
                this@apply.pickedDayBackgroundShapeType = settings.pickedDayBackgroundShapeType
                this@apply.pickedDayRoundSquareCornerRadius = settings.pickedDayRoundSquareCornerRadius
                this@apply.showTwoWeeksInLandscape = settings.showTwoWeeksInLandscape
                this@apply.showAdjacentMonthDays = settings.showAdjacentMonthDays
                // Whether selection is animated, with its duration and interpolator.
                this@apply.animateSelection = settings.animateSelection
                this@apply.animationDuration = settings.animationDuration
                this@apply.animationInterpolator = settings.animationInterpolator
                // The label formatters and the guide-line developer option finish the copy.
                this@apply.monthLabelFormatter = settings.monthLabelFormatter
                this@apply.weekLabelFormatter = settings.weekLabelFormatter
                this@apply.developerOptionsShowGuideLines = settings.developerOptionsShowGuideLines
            }
        }
        // This sits outside the null check, so the calendar type is set even when the holder has
        // no listener.
        target.monthView.calendarType = calendarSettings.calendarType
    }

}
