package uz.myid.android.sdk

/**
 * Adds a Long setter to an identified mutable value.
 */
internal interface LongValueCallback : IdentifiedItem, MutableValue<Long> {
    fun setLongValue(value: Long)
}
