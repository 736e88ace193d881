package uz.myid.android.sdk

/**
 * Comparator implementation for sorting instruments based on their timestamp in descending order.
 */
class TimestampComparator : Comparator<InstrumentData> {
    override fun compare(lhs: InstrumentData, rhs: InstrumentData): Int {
        // Null timestamps sort first; two null timestamps compare as equal.
        val leftTimestamp = lhs.timestamp ?: return if (rhs.timestamp == null) 0 else -1
        val rightTimestamp = rhs.timestamp ?: return 1
        // Arguments are swapped so newer timestamps sort first.
        return rightTimestamp.compareTo(leftTimestamp)
    }
}
