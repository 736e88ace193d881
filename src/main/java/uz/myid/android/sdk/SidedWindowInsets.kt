/*
 * Each side reports the wrapped inset only when its bit in the sides mask is set, and zero
 * otherwise. Left and right choose their bit by layout direction, while top and bottom use fixed
 * bits. Equality, hashing and the text form all derive from the wrapped insets plus the mask.
 */
package uz.myid.android.sdk

/**
 * Return a version of [insets] that will allow only the [sides] to
 * contribute to the result.
 */
internal class SidedWindowInsets(
    insets: SystemBarInsets
) : BarInsets {

    val insets: BarInsets = insets
    /**
     * Fixed at construction from allowedSides, not taken from a constructor argument.
     */
    val sides: Int = allowedSides

    override fun getLeft(density: ScreenDensity, layoutDirection: Direction): Int {
        // Example: with sides = 0x14 and Ltr, 4 and 0x14 is nonzero, so the real left inset is
        // returned. In Rtl the test uses 1, which 0x14 lacks, so the result is 0.
        val allowed = if (layoutDirection == Direction.Ltr) 4 else 1
        return if ((allowed and sides) != 0) insets.getLeft(density, layoutDirection) else 0
    }

    override fun getRight(density: ScreenDensity, layoutDirection: Direction): Int {
        val allowed = if (layoutDirection == Direction.Ltr) 8 else 2
        return if ((allowed and sides) != 0) insets.getRight(density, layoutDirection) else 0
    }

    /**
     * Top and bottom ignore layout direction.
     */
    override fun getTop(density: ScreenDensity): Int =
        if ((sides and 0x10) != 0) insets.getTop(density) else 0

    override fun getBottom(density: ScreenDensity): Int =
        if ((sides and 0x20) != 0) insets.getBottom(density) else 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SidedWindowInsets) {
            return false
        }
        // Two instances are equal only when both the wrapped insets and the mask match, which
        // keeps this consistent with hashCode.
        return insets == other.insets && sides == other.sides
    }

    override fun hashCode(): Int = insets.hashCode() * 31 + sides

    override fun toString(): String {
        val sideNames = buildString {
            // A name is added only when every bit of that flag is present in sides, because the
            // test compares the masked value with the whole flag.
            if ((sides and sideStart) == sideStart) appendSide(this, "Start")
            if ((sides and sideLeft) == sideLeft) appendSide(this, "Left")
            if ((sides and 0x10) == 16) appendSide(this, "Top")
            if ((sides and sideEnd) == sideEnd) appendSide(this, "End")
            if ((sides and sideRight) == sideRight) appendSide(this, "Right")
            if ((sides and 0x20) == 32) appendSide(this, "Bottom")
        }
        return "($insets only WindowInsetsSides($sideNames))"
    }
}
