package uz.myid.android.sdk

interface ComparableRange<T : Comparable<T>> : ClosedRange<T> {
    /**
     * Ordering test supplied alongside the ClosedRange contract.
     */
    fun isBefore(first: T, second: T): Boolean
}
