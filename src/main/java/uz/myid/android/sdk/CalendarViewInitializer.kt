/*
 * Copies styled attribute values from a TypedArray into a PrimeCalendarView, one setter call per
 * attribute, reading each value by its styleable index. When an attribute is absent the code falls
 * back to an app resource, or, for enum-backed settings, to the ordinal of a PrimeCalendarView
 * constant. Colour fallbacks resolve through the stored context, and every other fallback goes
 * through the array's own resources. The class is typed as a function of a PrimeCalendarView, yet
 * every setter targets the view given to the constructor.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.res.TypedArray
import com.aminography.primedatepicker.calendarview.PrimeCalendarView
import uz.anormobile.retail.R

/**
 * Nothing is read until invoke runs, so the array must not be recycled before then; reading a
 * recycled TypedArray throws.
 */
class CalendarViewInitializer(
    val calendarView: PrimeCalendarView,
    val typedArray: TypedArray,
    val context: Context
) : (PrimeCalendarView) -> Unit {

    // Attribute indices refer to the PrimeCalendarView styleable.
    override fun invoke(calendarView: PrimeCalendarView) {
        // The stored int is treated as an ordinal into CalendarType.values(), so a value outside
        // that range throws ArrayIndexOutOfBoundsException; when attribute 3 is unset the ordinal
        // of PrimeCalendarView.Q0 is used instead.
        val calendarType = typedArray
            .getInt(
                3,
                PrimeCalendarView.Q0.ordinal
            )
            .let { index -> CalendarType.values()[index] }

        // The calendar type is applied before the layout manager is built and attached.
        this.calendarView.setCalendarType(calendarType)

        // The instance returned by e() is both stored in d and attached as c_3's layoutManager, so
        // the two references point to the same object.
        val linearLayoutManager = this.calendarView.e()
        this.calendarView.d = linearLayoutManager
        this.calendarView.c_3.layoutManager =
            linearLayoutManager

        // Same ordinal lookup as the calendar type, indexing FlingOrientation.values() with S0's
        // ordinal as the fallback.
        val flingOrientation = typedArray
            .getInt(
                18,
                PrimeCalendarView.S0.ordinal
            ).let { PrimeCalendarView.FlingOrientation.values()[it] }
        this.calendarView.setFlingOrientation(flingOrientation)

        // getInteger, unlike getInt, throws UnsupportedOperationException when the attribute holds
        // a non-integer value rather than coercing it.
        val loadFactor = typedArray
            .getInteger(
                19,
                typedArray.resources.getInteger(R.integer.defaultLoadFactor)
            )
        this.calendarView.setLoadFactor(loadFactor)

        // Every fallback expression is evaluated before the getter runs, so a missing default
        // resource throws Resources.NotFoundException even when the attribute is set.
        val maxTransitionDuration = typedArray
            .getInteger(
                20,
                typedArray.resources.getInteger(R.integer.defaultMaxTransitionLength)
            )
        this.calendarView.setMaxTransitionLength(maxTransitionDuration)

        // The default is stored as a string and parsed with toFloat; because that argument is
        // always evaluated, a non-numeric string throws NumberFormatException whatever attribute
        // 34 holds.
        val transitionSpeedFactor = typedArray
            .getFloat(
                34,
                typedArray.resources.getString(R.string.defaultTransitionSpeedFactor).toFloat()
            )
        this.calendarView.setTransitionSpeedFactor(transitionSpeedFactor)

        // Colour defaults go through ContextCompat.getColor with the stored context, which
        // resolves colour resources against that context, not the array's resources.
        val dividerColor = typedArray
            .getColor(
                8,
                ContextCompat.getColor(context, R.color.gray400)
            )
        this.calendarView.setDividerColor(dividerColor)

        // getDimensionPixelSize converts to whole pixels and keeps a non-zero size at least one
        // pixel, so 0.3dp at density 1.0 yields 1, not 0.
        val dividerThickness = typedArray
            .getDimensionPixelSize(
                13,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultDividerThickness)
            )
        this.calendarView.setDividerThickness(dividerThickness)

        // Each inset is passed in pixels and set on its own, so one side can change without
        // touching the others.
        val dividerInsetLeft = typedArray
            .getDimensionPixelSize(
                10,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultDividerInsetLeft)
            )
        this.calendarView.setDividerInsetLeft(dividerInsetLeft)

        val dividerInsetRight = typedArray
            .getDimensionPixelSize(
                11,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultDividerInsetRight)
            )
        this.calendarView.setDividerInsetRight(dividerInsetRight)

        val dividerInsetTop = typedArray
            .getDimensionPixelSize(
                12,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultDividerInsetTop)
            )
        this.calendarView.setDividerInsetTop(dividerInsetTop)

        // The bottom inset sits at index 9, below left, right and top at 10 to 12, though it is
        // applied last.
        val dividerInsetBottom = typedArray
            .getDimensionPixelSize(
                9,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultDividerInsetBottom)
            )
        this.calendarView.setDividerInsetBottom(dividerInsetBottom)

        // Element padding indices run bottom 14, left 15, right 16, top 17, while the setters are
        // called left, right, top, bottom.
        val elementPaddingLeft = typedArray
            .getDimensionPixelSize(
                15,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultElementPaddingLeft)
            )
        this.calendarView.setElementPaddingLeft(elementPaddingLeft)

        val elementPaddingRight = typedArray
            .getDimensionPixelSize(
                16,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultElementPaddingRight)
            )
        this.calendarView.setElementPaddingRight(elementPaddingRight)

        val elementPaddingTop = typedArray
            .getDimensionPixelSize(
                17,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultElementPaddingTop)
            )
        this.calendarView.setElementPaddingTop(elementPaddingTop)

        val elementPaddingBottom = typedArray
            .getDimensionPixelSize(
                14,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultElementPaddingBottom)
            )
        this.calendarView.setElementPaddingBottom(elementPaddingBottom)

        // Label colours fall back to palette colours; the week label default red300 is the same
        // colour used for both picked-day backgrounds below.
        val monthLabelTextColor = typedArray
            .getColor(
                22,
                ContextCompat.getColor(context, R.color.blueGray200)
            )
        this.calendarView.setMonthLabelTextColor(monthLabelTextColor)

        val weekLabelTextColor = typedArray
            .getColor(
                36,
                ContextCompat.getColor(context, R.color.red300)
            )
        this.calendarView.setWeekLabelTextColor(weekLabelTextColor)

        val dayLabelTextColor = typedArray
            .getColor(
                4,
                ContextCompat.getColor(context, R.color.gray900)
            )
        this.calendarView.setDayLabelTextColor(dayLabelTextColor)

        val todayLabelTextColor = typedArray
            .getColor(
                33,
                ContextCompat.getColor(context, R.color.green400)
            )
        this.calendarView.setTodayLabelTextColor(todayLabelTextColor)

        // Picked and in-range label colours both default to white, while their backgrounds default
        // to red300.
        val pickedDayLabelTextColor = typedArray
            .getColor(
                29,
                ContextCompat.getColor(context, R.color.white)
            )
        this.calendarView.setPickedDayLabelTextColor(pickedDayLabelTextColor)

        val pickedDayInRangeLabelTextColor = typedArray
            .getColor(
                28,
                ContextCompat.getColor(context, R.color.white)
            )
        this.calendarView.setPickedDayInRangeLabelTextColor(pickedDayInRangeLabelTextColor)

        val pickedDayBackgroundColor =
            typedArray.getColor(
                25,
                ContextCompat.getColor(context, R.color.red300)
            )
        this.calendarView.setPickedDayBackgroundColor(pickedDayBackgroundColor)

        val pickedDayInRangeBackgroundColor =
            typedArray.getColor(
                27,
                ContextCompat.getColor(context, R.color.red300)
            )
        this.calendarView.setPickedDayInRangeBackgroundColor(
            pickedDayInRangeBackgroundColor
        )

        // Disabled and adjacent-month day labels share the gray400 default with the divider
        // colour.
        val disabledDayLabelTextColor = typedArray
            .getColor(
                7,
                ContextCompat.getColor(
                    context,
                    R.color.gray400
                )
            )
        this.calendarView.setDisabledDayLabelTextColor(
            disabledDayLabelTextColor
        )

        val adjacentMonthDayLabelTextColor = typedArray
            .getColor(
                0,
                ContextCompat.getColor(
                    context,
                    R.color.gray400
                )
            )
        this.calendarView.setAdjacentMonthDayLabelTextColor(
            adjacentMonthDayLabelTextColor
        )

        // Text sizes are handed over in pixels after getDimensionPixelSize has applied density,
        // and for sp units the font scale.
        val monthLabelTextSize = typedArray
            .getDimensionPixelSize(
                23,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultMonthLabelTextSize)
            )
        this.calendarView.setMonthLabelTextSize(monthLabelTextSize)

        val weekLabelTextSize = typedArray
            .getDimensionPixelSize(
                37,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultWeekLabelTextSize)
            )
        this.calendarView.setWeekLabelTextSize(weekLabelTextSize)

        val dayLabelTextSize = typedArray
            .getDimensionPixelSize(
                5,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultDayLabelTextSize)
            )
        this.calendarView.setDayLabelTextSize(dayLabelTextSize)

        // Month and week label paddings each come as a top and bottom pair, while day labels get a
        // single vertical padding at index 6.
        val monthLabelTopPadding = typedArray
            .getDimensionPixelSize(
                24,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultMonthLabelTopPadding)
            )
        this.calendarView.setMonthLabelTopPadding(monthLabelTopPadding)

        val monthLabelBottomPadding = typedArray
            .getDimensionPixelSize(
                21,
                typedArray.resources
                    .getDimensionPixelSize(R.dimen.defaultMonthLabelBottomPadding)
            )
        this.calendarView.setMonthLabelBottomPadding(monthLabelBottomPadding)

        val weekLabelTopPadding = typedArray
            .getDimensionPixelSize(
                38,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultWeekLabelTopPadding)
            )
        this.calendarView.setWeekLabelTopPadding(weekLabelTopPadding)

        val weekLabelBottomPadding = typedArray
            .getDimensionPixelSize(
                35,
                typedArray.resources
                    .getDimensionPixelSize(R.dimen.defaultWeekLabelBottomPadding)
            )
        this.calendarView.setWeekLabelBottomPadding(weekLabelBottomPadding)

        val dayLabelVerticalPadding = typedArray
            .getDimensionPixelSize(
                6,
                typedArray.resources
                    .getDimensionPixelSize(R.dimen.defaultDayLabelVerticalPadding)
            )
        this.calendarView.setDayLabelVerticalPadding(
            dayLabelVerticalPadding
        )

        // Ordinal lookup into BackgroundShapeType with R0's ordinal as fallback; an out-of-range
        // stored value throws ArrayIndexOutOfBoundsException.
        val pickedDayBackgroundShapeType = typedArray
            .getInt(
                26,
                PrimeCalendarView.R0.ordinal
            )
            .let { index -> BackgroundShapeType.values()[index] }
        this.calendarView.setPickedDayBackgroundShapeType(
            pickedDayBackgroundShapeType
        )

        // Read and applied regardless of the shape type chosen above.
        val pickedDayRoundSquareCornerRadius = typedArray
            .getDimensionPixelSize(
                30,
                typedArray.resources.getDimensionPixelSize(R.dimen.defaultPickedDayRoundSquareCornerRadius)
            )
        this.calendarView.setPickedDayRoundSquareCornerRadius(
            pickedDayRoundSquareCornerRadius
        )

        // Boolean flags fall back to R.bool resources read through the array's resources, like the
        // dimension defaults.
        val showTwoWeeksInLandscape = typedArray
            .getBoolean(
                32,
                typedArray.resources
                    .getBoolean(R.bool.defaultShowTwoWeeksInLandscape)
            )
        this.calendarView.setShowTwoWeeksInLandscape(
            showTwoWeeksInLandscape
        )

        val showAdjacentMonthDays = typedArray
            .getBoolean(
                31,
                typedArray.resources
                    .getBoolean(R.bool.defaultShowAdjacentMonthDays)
            )
        this.calendarView.setShowAdjacentMonthDays(
            showAdjacentMonthDays
        )

        val animateSelection = typedArray
            .getBoolean(
                1,
                typedArray.resources
                    .getBoolean(R.bool.defaultAnimateSelection)
            )
        this.calendarView.setAnimateSelection(
            animateSelection
        )

        // The animation duration is read with getInteger and passed on without unit conversion,
        // unlike the dimension values above.
        val animationDuration = typedArray
            .getInteger(
                2,
                typedArray.resources.getInteger(R.integer.defaultAnimationDuration)
            )
        this.calendarView.setAnimationDuration(
            animationDuration
        )
    }
}
