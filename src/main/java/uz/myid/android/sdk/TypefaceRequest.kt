/*
 * A value object describing one font lookup by family, weight, style, synthesis and a loader cache
 * key. Its equals, hashCode and toString all cover the same five fields, so two requests with
 * equal fields are interchangeable as map keys.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: FontStyle,
    val fontSynthesis: FontSynthesis,
    val resourceLoaderCacheKey: Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false

        // fontFamily and resourceLoaderCacheKey may be null; != on nullable values treats two
        // nulls as equal.
        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0 and each step multiplies the running value by 31. For example, a
        // null family and a weight hash w give 31 * 0 + w = w after the first two steps.
        var result = fontFamily?.hashCode() ?: 0
        result = 31 * result + fontWeight.hashCode()
        result = 31 * result + fontStyle.hashCode()
        result = 31 * result + fontSynthesis.hashCode()
        result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TypefaceRequest(" +
            "fontFamily=$fontFamily, fontWeight=$fontWeight, " +
            "fontStyle=$fontStyle, fontSynthesis=$fontSynthesis" +
            ", resourceLoaderCacheKey=$resourceLoaderCacheKey)"
    }
}
