/*
 * Helpers for cutting the span styles of a Compose AnnotatedString down to a sub-range [start,
 * end). filterRanges and sliceRanges both pick spans with intersects and then clip and shift them
 * so offsets count from the slice start. intersects counts ordinary overlap, and also lets
 * zero-length spans or queries match when one lies inside the other.
 */
package uz.myid.android.sdk

import kotlin.math.max
import kotlin.math.min
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

internal object AnnotatedStrings {
    val EMPTY = AnnotatedString(text = "")

    /**
     * The single span always covers the whole text; empty text gives a span (0, 0).
     */
    fun fromText(text: String, spanStyle: SpanStyle): AnnotatedString {
        return AnnotatedString(
                text = text,
                spanStyles = listOf(AnnotatedString.Range(item = spanStyle, start = 0, end = text.length)),
                paragraphStyles = emptyList()
        )
    }

    fun filterRanges(
            start: Int,
            end: Int,
            ranges: List<AnnotatedString.Range<SpanStyle>>?
    ): List<AnnotatedString.Range<SpanStyle>>? {
        // Throws IllegalArgumentException on an inverted range. A null input list, or no surviving
        // range, yields null rather than an empty list.
        require(start <= end) { "start ($start) should be less than or equal to end ($end)" }
        return ranges?.filter { intersects(start, end, it.start, it.end) }
                ?.map {
                    // Clips to the window and rebases the offsets. Example with start 4 and end
                    // 10: span (2, 6) becomes (0, 2), and span (8, 15) becomes (4, 6). The tag is
                    // kept.
                    AnnotatedString.Range(
                            it.item,
                            max(start, it.start) - start,
                            min(end, it.end) - start,
                            it.tag
                    )
                }
                ?.takeIf { it.isNotEmpty() }
    }

    fun sliceRanges(
            annotated: AnnotatedString,
            start: Int,
            end: Int
    ): List<AnnotatedString.Range<SpanStyle>>? {
        // An empty slice returns null, even when collapsed spans sit at that point.
        if (start == end) return null
        val spanStyles = annotated.spanStyles ?: return null
        // A slice over the whole text returns the original list without copying or rebasing.
        if (start == 0 && end >= annotated.text.length) return spanStyles
        return spanStyles
                .filter { intersects(start, end, it.start, it.end) }
                .map {
                    // Same clipping as filterRanges, through coerceIn, but the tag is not passed
                    // on, so the Range uses its default tag.
                    AnnotatedString.Range(
                            it.item,
                            start = it.start.coerceIn(start, end) - start,
                            end = it.end.coerceIn(start, end) - start,
                    )
                }
    }

    fun intersects(
            queryStart: Int,
            queryEnd: Int,
            itemStart: Int,
            itemEnd: Int
    ): Boolean {
        // Plain overlap. Example: query (2, 5) and item (4, 8) give 4 < 5, so true.
        if (max(queryStart, itemStart) < min(queryEnd, itemEnd)) {
            return true
        }
        // these queries are inclusive of 0 length
        if (queryStart <= itemStart && itemEnd <= queryEnd) {
            // A contained item that ends before the query end always matches. At the shared end,
            // it matches only if both are collapsed or neither is. Example: item (5, 5) in query
            // (2, 5) is false, while item (2, 2) in query (2, 5) is true.
            if (queryEnd != itemEnd) return true
            if ((itemStart == itemEnd) == (queryStart == queryEnd)) return true
        }
        if (itemStart <= queryStart && queryEnd <= itemEnd) {
            // if query is collapsed and end point is exclusive, return false
            if (itemEnd != queryEnd) return true
            // Mirror case for a query inside the item. Query (5, 5) against item (2, 5) is false,
            // while query (3, 3) is true.
            if ((queryStart == queryEnd) == (itemStart == itemEnd)) return true
        }
        return false
    }
}
