package uz.myid.android.sdk

interface ComparableRange<T : Comparable<T>> : ValueRange<T> {
    /**
     * Ordering test supplied alongside the ValueRange contract.
     */
    fun isBefore(first: T, second: T): Boolean
}
