/*
 * Holds the inputs for laying out one text and caches results between calls: a paragraph object,
 * the last measured height for one width, and a size computed from the density. setDensity has to
 * supply a non-null density before ensureParagraph or createTextLayout run, because both read
 * density!!. Changing density to null or to one with a different computed size clears the
 * paragraph, the layout result and the cached height together.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp

class TextLayoutCache(
    var text: bz,
    var style: Dp,
    var fontFamilyResolverFactory: Yv1.a,
    var overflow: Int,
    var softWrap: Boolean,
    var maxLines: Int,
    var minLines: Int,
    var spanStyles: List<bz.b<xJ3>>?
) {

    var fontResolver: TY2? = null
    var density: OY0? = null
    var paragraph: Z43? = null
    var layoutDirection: ur2? = null
    var textLayoutResult: TI4? = null
    var computedSize: Long = IW1.a

    /**
     * A cachedMaxWidth of -1 means no height is stored; clearLayoutCache resets this pair
     * together.
     */
    var cachedMaxWidth = -1
    var cachedHeight = -1

    fun maxIntrinsicHeight(width: Int, ur: ur2): Int {
        // A repeat call with the same width returns the stored height; any other width lays out
        // again and replaces the single stored entry.
        return if (width == cachedMaxWidth && cachedMaxWidth != -1) {
            cachedHeight
        } else {
            jH4.a(layoutParagraph(rk3.b(0, width, 0, Int.MAX_VALUE), ur).e).also {
                    cachedMaxWidth = width
                    cachedHeight = it
            }
        }
    }
    fun layoutParagraph(l: Long, ur: ur2): Y43 {
        val z = ensureParagraph(ur)
        val p = zi.p(l, softWrap, overflow, z.b())
        // When softWrap is on or sN.h(overflow, 2) is false, maxLines is used with 0 or less
        // raised to 1; otherwise the limit is one line.
        val i = if (softWrap || !sN.h(overflow, 2)) (if (maxLines < 1) 1 else maxLines) else 1
        val h = sN.h(overflow, 2)
        return Y43(z, p, i, h)
    }
    fun setDensity(k: OY0?) {
        val k1 = density
        val a1 = if (k != null) IW1.a(k.density, k.P0()) else IW1.a
        // The first density is stored without clearing anything; after that, a null density or one
        // with a different computed size drops the cached layout.
        if (k1 == null) {
            density = k
            computedSize = a1
        } else if (k == null || computedSize != a1) {
            density = k
            computedSize = a1
            clearLayoutCache()
        }
    }
    private fun clearLayoutCache() {
        paragraph = null
        textLayoutResult = null
        cachedHeight = -1
        cachedMaxWidth = -1
    }

    fun ensureParagraph(m: ur2): Z43  {
        var l = paragraph
        // The paragraph is rebuilt when none exists, when the direction differs from
        // layoutDirection, or when its a() returns true; it is stored back in either case.
        if (l == null || m != layoutDirection || l.a()) {
            layoutDirection = m
            val bj = CJ4.a(style, m)
            val k = density!!
            l = Z43(text, bj, spanStyles ?: emptyList(), k, fontFamilyResolverFactory)
        }
        paragraph = l
        return l
    }
    fun createTextLayout(ur: ur2, l: Long, y: Y43): TI4 {
        val min = minOf(y.a.b(), y.d)
        val si = SI4(
            text,
            style,
            spanStyles ?: emptyList(),
            maxLines,
            softWrap,
            overflow,
            density!!,
            ur,
            fontFamilyResolverFactory,
            l
        )
        val p = rk3.p(
            l,
            P1.c(jH4.a(min), jH4.a(y.e))
        )
        return TI4(
            si,
            y,
            p
        )
    }
}
