/*
 * Returns the given timestamp only when TimeRangeUtils.containsTimestamp accepts it for the timer;
 * otherwise returns null.
 */
package uz.myid.android.sdk

class LongValidator(
    private val keyProvider: OtpTimer
) : Lambda(2), (Context4, Long) -> Long? {

    override fun invoke(
        context: Context4,
        longValue: Long,
    ): Long? = longValue.takeIf { TimeRangeUtils.containsTimestamp(keyProvider, it) }

}
