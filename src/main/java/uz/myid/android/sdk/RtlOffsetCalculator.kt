/*
 * Returns 0 for left-to-right text, and the truncated offset for any other direction.
 */
package uz.myid.android.sdk

import kotlin.math.roundToInt

internal object RtlOffsetCalculator : (Number, TextDirection3) -> Int {

    override fun invoke(offset: Number, direction: TextDirection3): Int {
        val int = offset.toInt()
        val multiplier = if (direction == TextDirection3.Ltr) {
            -1.0f
        } else {
            1.0f
        }
        // For an offset of 7.9, the truncated value 7 gives 7 / 2 × (1 + 1) = 7 for non-LTR. LTR
        // gives 7 / 2 × 0 = 0.
        return (int / 2.0f * (1 + multiplier)).roundToInt()
    }
}
