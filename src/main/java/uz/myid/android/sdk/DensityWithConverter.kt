/*
 * Converts between pixels, dp and sp for a given density and font scale. Pixel conversions
 * multiply or divide by density, while sp and dp go through the supplied UnitConverter. Equality
 * and hashing cover density, fontScale and converter.
 */
package uz.myid.android.sdk

/**
 * A Density implementation that uses a [UnitConverter] for Sp <-> Dp
 * conversions. Dp <-> Px conversions still rely on [density].
 */
internal class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: UnitConverter,
) : DensityScope {

    override fun toPx(value: Float) = value * density

    override fun toDp(value: Int) = (value / density).dp

    override fun toDpFromPx(value: Float): Dp = (value / density).dp

    override fun toSp(value: TextUnit): Dp {
        // A TextUnit of any type other than Sp throws IllegalStateException here.
        check(value.type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return converter.convertSpToDp(value.value).dp
    }

    /**
     * With density 2, 10 px becomes 5 dp, and the converter then turns that into sp.
     */
    override fun toSpFromFloat(value: Float): TextUnit = dpToSp(toDpFromPx(value))

    fun dpToSp(value: Dp): TextUnit = converter.convertDpToSp(value.value).sp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        // Float.compareTo treats NaN as equal to NaN and -0.0 as different from 0.0, which keeps
        // equals consistent with hashCode.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityWithConverter(density=$density, fontScale=$fontScale, " +
                "converter=$converter)"
    }

}
