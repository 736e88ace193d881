package uz.myid.android.sdk

/**
 * Comparator implementation for sorting instruments based on their timestamp in descending order.
 */
class TimestampComparator : Comparator<InstrumentData> {
    override fun compare(lhs: InstrumentData, rhs: InstrumentData): Int {
        // Both timestamps null gives minus one either way, so null-timestamp items break the
        // comparator contract.
        val leftTimestamp = lhs.timestamp ?: return -1
        val rightTimestamp = rhs.timestamp ?: return 1
        // Arguments are swapped so newer timestamps sort first.
        return rightTimestamp.compareTo(leftTimestamp)
    }
}
