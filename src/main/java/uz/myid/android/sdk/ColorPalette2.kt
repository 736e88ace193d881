/*
 * Holds sixteen Long values, color0 to color15, and gives them value equality. Two palettes are
 * equal exactly when all sixteen fields match position by position. hashCode folds the same
 * sixteen fields, so equal palettes always hash alike.
 */
package uz.myid.android.sdk

class ColorPalette2(
    val color0: Long,
    val color1: Long,
    val color2: Long,
    val color3: Long,
    val color4: Long,
    val color5: Long,
    val color6: Long,
    val color7: Long,
    val color8: Long,
    val color9: Long,
    val color10: Long,
    val color11: Long,
    val color12: Long,
    val color13: Long,
    val color14: Long,
    val color15: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another ColorPalette2 can compare equal. Kotlin classes are final by default, so no
        // subclass can join in.
        if (other !is ColorPalette2) return false
        return color0 == other.color0
                && color1 == other.color1
                && color2 == other.color2
                && color3 == other.color3
                && color4 == other.color4
                && color5 == other.color5
                && color6 == other.color6
                && color7 == other.color7
                && color8 == other.color8
                && color9 == other.color9
                && color10 == other.color10
                && color11 == other.color11
                && color12 == other.color12
                && color13 == other.color13
                && color14 == other.color14
                && color15 == other.color15
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next field, so a field's
        // position sets its weight. Swapping color0 and color1 therefore usually changes the
        // result, and Int overflow simply wraps.
        var r = color0.hashCode()
        r = r * 31 + color1.hashCode()
        r = r * 31 + color2.hashCode()
        r = r * 31 + color3.hashCode()
        r = r * 31 + color4.hashCode()
        r = r * 31 + color5.hashCode()
        r = r * 31 + color6.hashCode()
        r = r * 31 + color7.hashCode()
        r = r * 31 + color8.hashCode()
        r = r * 31 + color9.hashCode()
        r = r * 31 + color10.hashCode()
        r = r * 31 + color11.hashCode()
        r = r * 31 + color12.hashCode()
        r = r * 31 + color13.hashCode()
        r = r * 31 + color14.hashCode()
        r = r * 31 + color15.hashCode()
        return r
    }
}
