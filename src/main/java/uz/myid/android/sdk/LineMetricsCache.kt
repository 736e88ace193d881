/*
 * Measures a text offset's horizontal position on a layout and keeps one result. A repeat query
 * with the same offset, direction and boundary state then skips measuring.
 */
package uz.myid.android.sdk

class LineMetricsCache(val layout: TextLayoutState) {
    /**
     * -1 matches no key built from a non-negative offset, so the first call always measures.
     */
    var cachedKey = -1
    var cachedValue = 0f

    fun measureLine(offset: Int, coerce: Boolean, useCache: Boolean, leading: Boolean): Float {
        var hasHitBoundary = false
        if (coerce) {
            val layout = layout.layout
            val lineForOffset = SdkHelpers.adjustLineForOffset(layout, offset, coerce)
            val lineStart = layout.getLineStart(lineForOffset)
            val lineEnd = this.layout.lineEnd(lineForOffset)
            hasHitBoundary = offset == lineStart || offset == lineEnd
        }
        // The cache key combines the offset with the direction and the line boundary state
        val key = offset * 4 + if (leading) {
            if (hasHitBoundary) 0 else 1
        } else {
            if (hasHitBoundary) 2 else 3
        }
        // Example: offset 10, leading, mid-line gives key 41. Offset 10, trailing, at a line end
        // gives 42. Each combination is cached separately.
        val result = if (cachedKey != key) {
            val width = if (leading) {
                layout.measureWithLeading(offset, coerce)
            } else {
                layout.measureWithoutLeading(offset, coerce)
            }

            // With useCache false the width is still measured, but the stored pair is left
            // untouched.
            if (useCache) {
                cachedKey = key
                cachedValue = width
            }

            width
        } else {
            cachedValue
        }

        return result
    }
}
