/*
 * Holds the overscroll glow color and draw padding with value-style equality: equals, hashCode and
 * toString cover exactly these two fields.
 */
package uz.myid.android.sdk

class OverscrollConfiguration(
    val glowColor: Color2 = ColorFactory.fromArgb(4284900966L),
    val drawPadding: Padding = androidx.compose.foundation.layout.f.a(0.0f, 3),
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OverscrollConfiguration

        if (glowColor != other.glowColor) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    /**
     * The hash is 31 times the color hash plus the padding hash, built from the same two fields
     * that equals compares.
     */
    override fun hashCode(): Int {
        var result = glowColor.hashCode()
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    override fun toString(): String =
        "OverscrollConfiguration(glowColor=$glowColor, drawPadding=$drawPadding)"
}
