package uz.myid.android.sdk

// Walks from first towards last by step; the last value is returned once, then the iterator is exhausted.
public class LongStepIterator(first: Long, last: Long, public val step: Long) : LongIterator() {
    public val lastValue: Long = last

    /**
     * With step 3, first 1 and last 7 the values are 1, 4, 7; a range pointing the wrong way is
     * empty from the start.
     */
    public var hasMore: Boolean = if (step > 0) first <= last else first >= last

    public var current: Long = if (hasMore) first else lastValue

    override fun hasNext(): Boolean = hasMore

    override fun nextLong(): Long {
        val value = current
        // Equality with lastValue is the only stop test, so the caller has to make sure last can
        // be reached from first by whole steps.
        if (value == lastValue) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            current += step
        }
        return value
    }
}
