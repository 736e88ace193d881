/*
 * Date arithmetic over CalendarModel's year, month and dayOfMonth state, with subclasses supplying
 * per-field minimum and maximum overrides. set first checks that the field lies between ERA and
 * MILLISECOND. For year, month, week and day fields it rewrites year, month and dayOfMonth itself,
 * clamps the day to the target month and calls notifyChanged. ERA, DAY_OF_WEEK and the remaining
 * fields go to super.set followed by recompute. add is built on getField plus set, so both must
 * number each field the same way. Week fields come from a scratch calendar placed on the first or
 * last day of the year or month and shifted by differences of weekOffset.
 */
package uz.myid.android.sdk

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

abstract class CalendarBase(
    timeZone: TimeZone,
    locale: Locale
) : CalendarModel(timeZone, locale) {

    /**
     * Per-field minimum overrides keyed by Calendar field constants; a field missing here falls
     * back to the wrapped calendar's own minimum.
     */
    abstract val minLimits: Map<Int, Int>
    /**
     * Per-field maximum overrides; in this class only the YEAR range checks read it, with the same
     * fallback to the calendar's maximum.
     */
    abstract val maxLimits: Map<Int, Int>

    fun getMinimumOf(field: Int): Int {
        return minLimits[field] ?: calendar.getMinimum(field)
    }

    /**
     * Shifts through set(field, getField(field) + amount), so carries come from set: month 10 plus
     * 5 becomes set(MONTH, 15), which gives month 3 of the next year. A zero amount returns before
     * any notification.
     */
    override fun add(field: Int, amount: Int) {
        if (amount == 0) return
        set(field, getField(field) + amount)
    }

    override fun set(field: Int, value: Int) {
        if (field < Calendar.ERA || field > Calendar.MILLISECOND) {
            throw IllegalArgumentException()
        }
        when (field) {
            Calendar.ERA -> {
                super.set(field, value)
                recompute()
            }
            Calendar.YEAR -> {
                // Years outside the limits throw with the field name and range. Otherwise the
                // month is kept and the day is clamped to that month's length in the new year, so
                // day 31 becomes 30 when the target month has 30 days.
                val minYear = getMinimumOf(field)
                val maxYear = maxLimits[field] ?: calendar.getMaximum(field)
                if (value !in minYear..maxYear) {
                    throw IllegalArgumentException("${FIELD_NAMES[field]}=$value is out of feasible range. [Min: $minYear , Max: $maxYear]")
                }
                var day = dayOfMonth
                if (day > daysInMonth(value, month)) {
                    day = daysInMonth(value, month)
                }
                year = value
                dayOfMonth = day
                notifyChanged()
            }
            // Any integer month is carried into the year. Upward, month 10 set to 14 gives series
            // 14, year + 1 and month 2. Downward, month 1 set to -1 gives series -1, year - (12 -
            // 0) / 12 = year - 1 and month ((-1 % 12) + 12) % 12 = 11. For a series in 0..11 the
            // year term is 0.
            Calendar.MONTH -> {
                val initialMonth = month
                val d = value - initialMonth
                val newMonth: Int
                val newYear: Int
                var day = dayOfMonth
                if (d > 0) {
                    val series = initialMonth + d
                    newYear = series / 12 + year
                    newMonth = series % 12
                } else {
                    val series = initialMonth + d
                    newYear = year - (12 - (series + 1)) / 12
                    newMonth = ((series % 12) + 12) % 12
                }
                if (day > daysInMonth(newYear, newMonth)) {
                    day = daysInMonth(newYear, newMonth)
                }
                year = newYear
                month = newMonth
                dayOfMonth = day
                notifyChanged()
            }
            // Keeps the weekday and moves to the requested week counted from January 1. The
            // scratch date shifts by this weekday's offset minus January 1's, plus 7 days for each
            // week after the first. With offsets 2 and 4, value 3 lands on January 1 + 2 + 14 =
            // January 17; larger values can leave the year.
            Calendar.WEEK_OF_YEAR -> {
                val calendarFirst = CalendarFactory.create(timeZone)
                calendarFirst.setDate(year, 0, 1)
                val default = weekOffset(calendarFirst.getField(Calendar.DAY_OF_WEEK))
                val first = weekOffset(getField(Calendar.DAY_OF_WEEK))
                calendarFirst.add(Calendar.DAY_OF_MONTH, first - default + (value - 1) * 7)
                year = calendarFirst.year
                month = calendarFirst.month
                dayOfMonth = calendarFirst.dayOfMonth
                notifyChanged()
            }
            // Same rule as WEEK_OF_YEAR, counted from day 1 of the current month.
            Calendar.WEEK_OF_MONTH -> {
                val calendarFirst = CalendarFactory.create(timeZone)
                calendarFirst.setDate(year, month, 1)
                val default = weekOffset(calendarFirst.getField(Calendar.DAY_OF_WEEK))
                val first = weekOffset(getField(Calendar.DAY_OF_WEEK))
                calendarFirst.add(Calendar.DAY_OF_MONTH, first - default + (value - 1) * 7)
                year = calendarFirst.year
                month = calendarFirst.month
                dayOfMonth = calendarFirst.dayOfMonth
                notifyChanged()
            }
            // In-range days are stored directly. Otherwise the day is clamped to the nearest bound
            // and published, then the surplus goes to super.add followed by recompute. In a 30-day
            // month, 33 sets day 30 and then adds 3; 0 sets day 1 and then adds -1.
            Calendar.DAY_OF_MONTH -> {
                val minDay = getMinimumOf(field)
                val maxDay = getActualMaximumOf(field)
                if (minDay <= value && value <= maxDay) {
                    dayOfMonth = value
                    notifyChanged()
                } else if (value < minDay) {
                    dayOfMonth = minDay
                    notifyChanged()
                    super.add(field, value - minDay)
                    recompute()
                } else {
                    dayOfMonth = maxDay
                    notifyChanged()
                    super.add(field, value - maxDay)
                    recompute()
                }
            }
            // Same clamp-and-carry pattern as DAY_OF_MONTH, with the chosen day of the year turned
            // into year, month and day by dateOfDayOfYear.
            Calendar.DAY_OF_YEAR -> {
                val minYearDay = getMinimumOf(field)
                val maxYearDay = getActualMaximumOf(field)
                if (minYearDay <= value && value <= maxYearDay) {
                    val date = dateOfDayOfYear(year, value)
                    year = date.year
                    month = date.month
                    dayOfMonth = date.day
                    notifyChanged()
                } else if (value < minYearDay) {
                    val date = dateOfDayOfYear(year, minYearDay)
                    year = date.year
                    month = date.month
                    dayOfMonth = date.day
                    notifyChanged()
                    super.add(field, value - minYearDay)
                    recompute()
                } else {
                    val date = dateOfDayOfYear(year, maxYearDay)
                    year = date.year
                    month = date.month
                    dayOfMonth = date.day
                    notifyChanged()
                    super.add(field, value - maxYearDay)
                    recompute()
                }
            }
            Calendar.DAY_OF_WEEK -> {
                super.set(field, value)
                recompute()
            }
            // Positive values move whole weeks from the current ordinal that getField reports: day
            // 10 is ordinal 2, so value 4 adds 14 days and lands on day 24.
            Calendar.DAY_OF_WEEK_IN_MONTH -> {
                if (value > 0) {
                    val calendarFirst = CalendarFactory.create(timeZone)
                    calendarFirst.setDate(year, month, dayOfMonth)
                    calendarFirst.add(Calendar.DAY_OF_MONTH, (value - getField(Calendar.DAY_OF_WEEK_IN_MONTH)) * 7)
                    year = calendarFirst.year
                    month = calendarFirst.month
                    dayOfMonth = calendarFirst.dayOfMonth
                    notifyChanged()
                } else if (value == 0) {
                    val calendarFirst = CalendarFactory.create(timeZone)
                    calendarFirst.setDate(year, month, 1)
                    val first = weekOffset(calendarFirst.getField(Calendar.DAY_OF_WEEK))
                    val second = weekOffset(getField(Calendar.DAY_OF_WEEK))
                    val exception = second - first
                    if (exception >= 0) {
                        calendarFirst.add(Calendar.DAY_OF_MONTH, exception - 7)
                    } else {
                        calendarFirst.add(Calendar.DAY_OF_MONTH, exception)
                    }
                    year = calendarFirst.year
                    month = calendarFirst.month
                    dayOfMonth = calendarFirst.dayOfMonth
                    notifyChanged()
                } else if (value < 0) {
                    val calendarFirst = CalendarFactory.create(timeZone)
                    calendarFirst.setDate(year, month, actualMaxDayOfMonth())
                    val first = weekOffset(calendarFirst.getField(Calendar.DAY_OF_WEEK))
                    val second = weekOffset(getField(Calendar.DAY_OF_WEEK))
                    val exception = second - first
                    val exceptionCorrection =
                        if (exception < 0) exception
                        else if (exception > 0) exception - 7
                        else 0
                    calendarFirst.add(Calendar.DAY_OF_MONTH, (value + 1) * 7 + exceptionCorrection)
                    year = calendarFirst.year
                    month = calendarFirst.month
                    dayOfMonth = calendarFirst.dayOfMonth
                    notifyChanged()
                }
            }
            else -> {
                super.set(field, value)
                recompute()
            }
        }
    }

    /**
     * YEAR, MONTH and the day and week fields come from the model state; ERA, DAY_OF_WEEK and
     * unlisted fields are read from the wrapped calendar.
     */
    fun getField(field: Int): Int {
        return when (field) {
            Calendar.ERA -> calendar.get(Calendar.ERA)
            Calendar.YEAR -> year
            Calendar.MONTH -> month
            // Ceiling of (dayOfYear + January 1 offset) / 7: offset 3 and day 5 give a = 8, which
            // is week 2.
            Calendar.WEEK_OF_YEAR -> {
                val calendarFirst = CalendarFactory.create(timeZone)
                calendarFirst.setDate(year, 0, 1)
                val default = weekOffset(calendarFirst.getField(Calendar.DAY_OF_WEEK))
                val a = dayOfYear + default
                (a / 7) + if (a % 7 > 0) 1 else 0
            }
            Calendar.WEEK_OF_MONTH -> weekOfMonth
            Calendar.DAY_OF_MONTH -> dayOfMonth
            Calendar.DAY_OF_YEAR -> dayOfYear
            Calendar.DAY_OF_WEEK -> calendar.get(Calendar.DAY_OF_WEEK)
            // Ordinal of the 7-day block that holds the day, so days 29 to 31 count as 5.
            Calendar.DAY_OF_WEEK_IN_MONTH -> {
                val day = dayOfMonth
                if (day in 1..7) 1
                else if (day in 8..14) 2
                else if (day in 15..21) 3
                else if (day in 22..28) 4
                else 5
            }
            else -> calendar.get(field)
        }
    }

    fun getActualMaximumOf(field: Int): Int {
        return when (field) {
            Calendar.DAY_OF_YEAR -> daysInYear(year)
            Calendar.DAY_OF_MONTH -> actualMaxDayOfMonth()
            // Moves a scratch copy to the year's last day and applies the getField formula with
            // that year's January 1 offset.
            Calendar.WEEK_OF_YEAR -> {
                val calendarFirst = CalendarFactory.create(timeZone)
                calendarFirst.setDate(year, month, dayOfMonth)
                calendarFirst.set(Calendar.DAY_OF_YEAR, daysInYear(year))
                val yearStart = CalendarFactory.create(calendarFirst.timeZone)
                yearStart.setDate(calendarFirst.year, 0, 1)
                val default = calendarFirst.weekOffset(yearStart.getField(Calendar.DAY_OF_WEEK))
                val a = calendarFirst.dayOfYear + default
                (a / 7) + if (a % 7 > 0) 1 else 0
            }
            Calendar.WEEK_OF_MONTH -> {
                val calendarFirst = CalendarFactory.create(timeZone)
                calendarFirst.setDate(year, month, actualMaxDayOfMonth())
                calendarFirst.weekOfMonth
            }
            // Derived from the month length alone: 28 days give 4, and 29 to 31 give 5.
            Calendar.DAY_OF_WEEK_IN_MONTH -> {
                when (actualMaxDayOfMonth()) {
                    in 1..7 -> 1
                    in 8..14 -> 2
                    in 15..21 -> 3
                    in 22..28 -> 4
                    else -> 5
                }
            }
            else -> calendar.getActualMaximum(field)
        }
    }

    /**
     * Checks y against the year limits, then carries the month into the year as set(MONTH) does:
     * (2024, 13, 1) becomes year 2025, month 1. A day outside the month is clamped, and its
     * surplus is kept in exception, such as 1 for day 32 of a 31-day month.
     */
    fun setDate(y: Int, m: Int, d: Int) {
        val minYear = getMinimumOf(Calendar.YEAR)
        val maxYear = maxLimits[Calendar.YEAR] ?: calendar.getMaximum(Calendar.YEAR)
        if (y !in minYear..maxYear) {
            throw IllegalArgumentException("${FIELD_NAMES[Calendar.YEAR]}=$y is out of feasible range. [Min: $minYear , Max: $maxYear]")
        }

        year = y
        when (m) {
            in 0..11 -> month = m
            in Integer.MIN_VALUE..-1 -> {
                year = y - (12 - (m + 1)) / 12
                month = ((m % 12) + 12) % 12
            }
            in 12..Integer.MAX_VALUE -> {
                year = y + (m / 12)
                month = m % 12
            }
        }
        val daysInMonth = daysInMonth(year, month)
        var exception = 0
        when (d) {
            in 1..daysInMonth -> dayOfMonth = d
            in Integer.MIN_VALUE..0 -> {
                dayOfMonth = 1
                exception = d - 1
            }
            in (daysInMonth + 1)..Integer.MAX_VALUE -> {
                dayOfMonth = daysInMonth
                exception = d - daysInMonth
            }
        }
        notifyChanged()
        // Days outside the month are rolled over by the base calendar
        if (exception != 0) {
            super.add(Calendar.DAY_OF_MONTH, exception)
            recompute()
        }
    }
}
