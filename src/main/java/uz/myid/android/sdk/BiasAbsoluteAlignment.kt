/*
 * Places a box inside a larger space by splitting the leftover width according to a horizontal
 * bias, while the vertical offset stays pinned to the top. Equality and hashing cover both biases.
 */
package uz.myid.android.sdk

class BiasAbsoluteAlignment(
    private val horizontalBias: Float,
) : Alignment {
    /**
     * Fixed at -1, so the factor 1 + verticalBias is zero and the y offset is always 0.
     */
    private val verticalBias: Float = -1f

    // Sizes and offsets pack the width/x into the high 32 bits and the height/y into the low 32 bits.
    override fun align(size: Long, space: Long, layoutDirection: TextDirection3): Long {
        val center = SdkUtils2.combineInts(
            (space shr 32).toInt() - (size shr 32).toInt(),
            (space and 0xffffffffL).toInt() - (size and 0xffffffffL).toInt()
        )
        // For example, with a space width of 100 and a size width of 40, the leftover is 60 and
        // half of it is 30; a bias of -1 gives x 0, a bias of 0 gives 30, and a bias of 1 gives
        // 60.
        val x = (1f + horizontalBias) * ((center shr 32).toInt() / 2f)
        val y = (1f + verticalBias) * ((center and 0xffffffffL).toInt() / 2f)
        val rounded = ClickGuard.combine(Math.round(x), Math.round(y))
        return rounded
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BiasAbsoluteAlignment) {
            return false
        }
        if (horizontalBias.compareTo(other.horizontalBias) != 0) {
            return false
        }
        return verticalBias.compareTo(other.verticalBias) == 0
    }

    override fun hashCode(): Int {
        return horizontalBias.hashCode() * 31 + verticalBias.hashCode()
    }

    override fun toString(): String {
        return "BiasAbsoluteAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
    }
}
