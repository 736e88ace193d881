package uz.myid.android.sdk

/** A recipient's amount limits in major units; both ends are allowed. */
data class AmountRange(val min: Long, val max: Long)

/** A fractional amount against whole limits: [value] is inside when it lies between both ends. */
operator fun LongRange.contains(value: Double): Boolean = value >= first && value <= last
