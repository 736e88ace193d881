/*
 * Identifies one month of a calendar type, together with a list position that is changed after
 * creation.
 */
package uz.myid.android.sdk

class MonthData(
    val calendarType: CalendarType,
    val year: Int,
    val month: Int,
) {
    var listPosition = -1
    val hasDivider = true
    /**
     * Counts months from year zero, so adjacent months differ by one; for example, year 2024 with
     * month 3 gives 24291.
     */
    fun monthIndex() = year * 12 + month

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MonthData) return false
        // The calendar type is compared by identity. The list position is part of both equality
        // and the hash, so changing it while the object sits in a hash set or map breaks lookup.
        return calendarType === other.calendarType &&
            year == other.year &&
            month == other.month &&
            listPosition == other.listPosition &&
            hasDivider == other.hasDivider
    }

    override fun hashCode(): Int {
        return (((calendarType.hashCode() * 31 + year) * 31 + month) * 31 + listPosition) * 31 +
            (if (hasDivider) 1 else 0)
    }

    override fun toString(): String {
        return "MonthDataHolder(calendarType=$calendarType, year=$year, month=$month, " +
            "listPosition=$listPosition, hasDivider=$hasDivider)"
    }
}
