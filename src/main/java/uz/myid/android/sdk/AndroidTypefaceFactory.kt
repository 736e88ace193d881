/*
 * Builds Android Typefaces from a weight, a style code and an optional family name, and both
 * interface methods funnel into createTypeface.
 */
package uz.myid.android.sdk

import android.graphics.Typeface

class AndroidTypefaceFactory : VersionedStrategy {
    override fun createDefault(fontWeight: FontWeight, fontStyle: Int): Typeface =
        createTypeface(null, fontWeight, fontStyle)

    override fun createNamed(family: NamedFontFamily, fontWeight: FontWeight, fontStyle: Int): Typeface =
        createTypeface(family.name, fontWeight, fontStyle)

    companion object {
        @JvmStatic
        fun createTypeface(family: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
            // A request with style 0, Normal weight and a null or empty family returns the shared
            // default as is.
            if (FontStyle.sameStyle(fontStyle, 0) && fontWeight == FontWeight.Normal && (family == null || family.isEmpty())) {
                return Typeface.DEFAULT
            }
            // Otherwise the named family, or the default, is rebuilt at fontWeight.weight, and it
            // is italic when the style matches 1.
            return Typeface.create(
                family?.let { Typeface.create(it, 0) } ?: Typeface.DEFAULT,
                fontWeight.weight,
                FontStyle.sameStyle(fontStyle, 1)
            )
        }
    }
}
