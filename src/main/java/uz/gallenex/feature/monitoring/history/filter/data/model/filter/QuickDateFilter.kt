/*
 * Defines the quick date presets (today, yesterday, this week, this month) that the monitoring
 * history filter offers, each turned into a concrete date-time range. Each subclass reads the
 * clock once, when it is constructed, and keeps that range fixed from then on. The nested
 * companion objects act as parcelable ids whose text comes from a private constant. The top-level
 * invoke maps such an id back to a fresh filter, so the range is recomputed against the current
 * clock.
 */
package uz.gallenex.feature.monitoring.history.filter.data.model.filter

import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import uz.gallenex.feature.monitoring.history.filter.data.model.option.DateRangeOption
import uz.gallenex.feature.monitoring.history.filter.data.model.option.QuickDateIdOption

sealed class QuickDateFilter {

    abstract val dateRangeOption: DateRangeOption
    abstract val quickDateIdOption: QuickDateIdOption

    class Today private constructor(
        private val today: LocalDate
    ) : QuickDateFilter() {

        /**
         * The private constructor takes the date, and this public one supplies today's date.
         */
        constructor() : this(LocalDate.now())

        /**
         * The end is computed by getCurrentTime, which adds the signed gap from the receiver day's
         * 23:59:59.999999999 to now back onto that instant. For today at 14:00, the gap is about
         * minus ten hours, so the end is 14:00.
         */
        override val dateRangeOption: DateRangeOption = DateRangeOption(
            startDate = today.atStartOfDay(),
            endDate = today.getCurrentTime()
        )

        /**
         * The companion object itself is the id, so no id instance is created per filter.
         */
        override val quickDateIdOption: Companion
            get() = Companion

        @Parcelize
        companion object : QuickDateIdOption, CharSequence by TODAY_FILTER_ID {
            @IgnoredOnParcel
            override val id: String = TODAY_FILTER_ID
        }
    }

    class Yesterday private constructor(
        private val yesterday: LocalDate
    ) : QuickDateFilter() {

        constructor() : this(LocalDate.now().minusDays(1))

        override val dateRangeOption: DateRangeOption = DateRangeOption(
            startDate = yesterday.atStartOfDay(),
            endDate = yesterday.atTime(LocalTime.MAX)
        )

        override val quickDateIdOption: Companion
            get() = Companion

        @Parcelize
        companion object : QuickDateIdOption, CharSequence by YESTERDAY_FILTER_ID {
            @IgnoredOnParcel
            override val id: String = YESTERDAY_FILTER_ID
        }
    }

    class ThisWeek private constructor(
        private val today: LocalDate,
    ) : QuickDateFilter() {

        constructor() : this(LocalDate.now())

        override val dateRangeOption: DateRangeOption = DateRangeOption(
            startDate = today
                .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .atStartOfDay(),
            endDate = today.getCurrentTime()
        )

        override val quickDateIdOption: Companion
            get() = Companion

        @Parcelize
        companion object : QuickDateIdOption, CharSequence by THIS_WEEK_FILTER_ID {
            @IgnoredOnParcel
            override val id: String = THIS_WEEK_FILTER_ID
        }
    }

    class ThisMonth private constructor(
        private val today: LocalDate,
    ) : QuickDateFilter() {

        constructor() : this(LocalDate.now())

        override val dateRangeOption: DateRangeOption = DateRangeOption(
            startDate = today
                .withDayOfMonth(1)
                .atStartOfDay(),
            endDate = today.getCurrentTime()
        )

        override val quickDateIdOption: Companion
            get() = Companion

        @Parcelize
        companion object : QuickDateIdOption, CharSequence by THIS_MONTH_FILTER_ID {
            @IgnoredOnParcel
            override val id: String = THIS_MONTH_FILTER_ID
        }
    }

    companion object {
        private const val THIS_MONTH_FILTER_ID = "this_month"
        private const val THIS_WEEK_FILTER_ID = "this_week"
        private const val TODAY_FILTER_ID = "today"
        private const val YESTERDAY_FILTER_ID = "yesterday"

        /**
         * Matches the id by equality against the four companion objects. Any other
         * QuickDateIdOption throws IllegalArgumentException.
         */
        operator fun invoke(
            id: QuickDateIdOption
        ): QuickDateFilter {
            val quickDateFilter = when (id) {
                ThisMonth -> ThisMonth()
                ThisWeek -> ThisWeek()
                Today -> Today()
                Yesterday -> Yesterday()
                else -> throw IllegalArgumentException("Unknown instance of $id")
            }

            return quickDateFilter
        }
    }

    // The current moment, expressed relative to the end of the receiver day.
    fun LocalDate.getCurrentTime(): LocalDateTime =
        atTime(LocalTime.MAX).let { endOfDay ->
            endOfDay.plus(Duration.between(endOfDay, LocalDateTime.now()))
        }
}
