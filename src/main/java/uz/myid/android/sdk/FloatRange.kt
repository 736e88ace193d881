/*
 * A closed Float range in which every empty range is equal to every other empty range and hashes
 * to -1. A range is empty when start exceeds endInclusive or when either bound is NaN.
 */
package uz.myid.android.sdk

public class FloatRange(
    public override val start: Float,
    public override val endInclusive: Float,
) : ClosedFloatingPointRange<Float> {
    public override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b

    public override fun isEmpty(): Boolean = !(start <= endInclusive)

    public override fun equals(other: Any?): Boolean {
        // For example, FloatRange(2f, 1f) equals FloatRange(5f, 0f), because both are empty.
        return other is FloatRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)
    }

    public override fun hashCode(): Int {
        return (if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode())
    }

    public override fun toString(): String = "$start..$endInclusive"
}
