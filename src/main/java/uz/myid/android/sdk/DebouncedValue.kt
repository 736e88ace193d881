/*
 * Value spec whose maxItems, offset and easing spec decide equality and are handed to each
 * DurationInterpolator it creates.
 */
package uz.myid.android.sdk

import org.jetbrains.annotations.NotNull

class DebouncedValue<T>(
    private val maxItems: Int = 300,
    private val offset: Int = 0,
    @NotNull private val spec: FloatConverter = LinearEasing
) : ValueSpec<T> {

    override fun equals(other: Any?): Boolean =
        other is DebouncedValue<*> && other.maxItems == maxItems &&
                other.offset == offset &&
                other.spec == spec

    /**
     * Uses the same three fields as equals, so equal specs always hash alike.
     */
    override fun hashCode(): Int {
        var result = maxItems
        result = 31 * result + spec.hashCode()
        result = 31 * result + offset
        return result
    }

    /**
     * The converter v is not used; only the three stored fields shape the interpolator.
     */
    override fun createState(v: ValueConverter<T>): ValueInterpolator {
        return DurationInterpolator(
            maxItems,
            offset, spec
        )
    }
}
