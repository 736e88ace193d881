/*
 * Subtracts one set of bar insets from another side by side, computing each side independently.
 * All sides use the same density, and start and end also use the text direction. Equality and hash
 * depend on both operands in order, so a minus b and b minus a are distinct values.
 */
package uz.myid.android.sdk

/**
 * Difference between [minuend] and [subtrahend] clamped to >= 0 to avoid negative values.
 */
class ClampedDifference(
    private val minuend: BarInsets,
    private val subtrahend: BarInsets,
) : BarInsets {
    override fun getStartInset(density: DensityScope, direction: TextDirection3): Int =
        (minuend.getStartInset(density, direction) - subtrahend.getStartInset(density, direction)).let {
            if (it < 0) 0 else it
        }

    override fun getEndInset(density: DensityScope, direction: TextDirection3): Int =
        (minuend.getEndInset(density, direction) - subtrahend.getEndInset(density, direction)).let {
            if (it < 0) 0 else it
        }

    override fun getTopInset(density: DensityScope): Int =
        (minuend.getTopInset(density) - subtrahend.getTopInset(density)).let {
            // Example: a minuend top of 48 and a subtrahend of 24 give 24. A top of 10 minus 30
            // gives -20, which becomes 0.
            if (it < 0) 0 else it
        }

    override fun getBottomInset(density: DensityScope): Int =
        (minuend.getBottomInset(density) - subtrahend.getBottomInset(density)).let {
            if (it < 0) 0 else it
        }

    override fun equals(other: Any?): Boolean =
        this === other || other is ClampedDifference && minuend == other.minuend && subtrahend == other.subtrahend

    override fun hashCode(): Int =
        31 * minuend.hashCode() + subtrahend.hashCode()

    override fun toString(): String =
        "($minuend - $subtrahend)"
}
