/*
 * Step schedule that holds the start value below stepSize times one million and the end value from
 * there on; its duration equals that threshold, and fallback and last value return extra.
 */
package uz.myid.android.sdk

internal class FixedStepSchedule<V : Interpolatable>(private val stepSize: Int) :
    RangedProvider<V> {
    override val isStrict: Boolean
        get() = false

    override fun stepDuration(start: V, end: V, extra: V): Long = (minValue * 1000000L)

    override val minValue: Int
        get() = stepSize

    override val maxValue: Int
        get() = 0

    override fun selectAtTime(time: Long, start: V, end: V, extra: V): V {
        // With stepSize 5 the threshold is 5000000: time 4999999 gives start, while 5000000 gives
        // end.
        return if (time < stepSize * 1000000L) {
            start
        } else {
            end
        }
    }

    override fun fallbackAtTime(time: Long, start: V, end: V, extra: V): V = extra

    override fun lastValue(start: V, end: V, extra: V): V = extra
}
