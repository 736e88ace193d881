/*
 * Positions content of a packed size inside a packed space by taking half the free room and
 * scaling it by one plus the bias, so a bias of -1 gives the start, 0 the centre and 1 the end.
 * The outer class handles both axes at once on packed Longs. Horizontal and Vertical each handle
 * one axis on plain Ints. Horizontal bias is negated for any direction other than Ltr, and
 * equality and hashing compare only the biases.
 */
package uz.myid.android.sdk

/**
 * Places content by a horizontal and a vertical bias; the horizontal bias is mirrored
 * for right-to-left layouts.
 */
class BiasAlignment(
    private val horizontalBias: Float,
    private val verticalBias: Float
) : Alignment {

    override fun align(size: Long, space: Long, layoutDirection: TextDirection3): Long {
        // Packed sizes hold the width in the upper and the height in the lower 32 bits
        val centerX = ((space shr 32).toInt() - (size shr 32).toInt()) / 2f
        // toInt keeps only the low 32 bits, which hold the height. For example, a space height of
        // 100 and a size height of 40 give 30; a vertical bias of 1 then yields 60 and -1 yields
        // 0.
        val centerY = (space.toInt() - size.toInt()) / 2f

        // Every direction other than Ltr mirrors the bias. A start bias of -1 becomes 1, so x
        // becomes twice centerX and the content ends up on the right.
        val resolvedHorizontalBias = if (layoutDirection == TextDirection3.Ltr) {
            horizontalBias
        } else {
            -1 * horizontalBias
        }
        // Both offsets are rounded with Math.round before being packed, x first and y second.
        return ClickGuard.pack(
            Math.round(centerX * (1 + resolvedHorizontalBias)),
            Math.round(centerY * (1 + verticalBias))
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiasAlignment) return false

        // compareTo is used instead of == so that NaN matches itself, which keeps equals
        // consistent with Float.hashCode.
        if (horizontalBias.compareTo(other.horizontalBias) != 0) return false
        if (verticalBias.compareTo(other.verticalBias) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = horizontalBias.hashCode()
        result = 31 * result + verticalBias.hashCode()
        return result
    }

    override fun toString(): String {
        return "BiasAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
    }

    /**
     * Horizontal part of the alignment; the bias is mirrored for right-to-left layouts.
     */
    class Horizontal(internal val bias: Float) : Alignment.IntAlignment {
        override fun alignWith(
            size: Int,
            space: Int,
            layoutDirection: TextDirection3
        ): Int {
            val centerX = (space - size) / 2f
            val resolvedBias = if (layoutDirection == TextDirection3.Ltr) {
                bias
            } else {
                -1 * bias
            }

            return Math.round(centerX * (1 + resolvedBias))
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Horizontal) return false

            if (bias.compareTo(other.bias) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }

        override fun toString(): String {
            return "Horizontal(bias=$bias)"
        }
    }

    /**
     * Vertical part of the alignment.
     */
    class Vertical(internal val bias: Float) : Alignment.SimpleIntAlignment {
        /**
         * The vertical axis is never mirrored. With space 50, size 10 and bias 0.5, the offset is
         * 20 × 1.5 = 30.
         */
        override fun alignSimple(size: Int, space: Int): Int {
            val centerX = (space - size) / 2f
            return Math.round(centerX * (1 + bias))
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Vertical) return false

            if (bias.compareTo(other.bias) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }

        override fun toString(): String {
            return "Vertical(bias=$bias)"
        }
    }
}
