/*
 * Gives a shape a fixed corner radius in dp, which is turned into pixels with the current density
 * whatever the shape's size.
 */
package uz.myid.android.sdk

/**
 * A corner size using a dp value.
 */
internal class DpCornerSize(private val size: Dp) : CornerSize {

    override fun toPx(shapeSize: Size, density: Density): Float = with(density) { size.toPx() }

    /**
     * Two instances are equal only when their dp sizes match, which agrees with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false

        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }
}
