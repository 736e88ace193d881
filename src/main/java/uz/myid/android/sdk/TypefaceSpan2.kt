/*
 * Span that applies one fixed typeface both when text is drawn and when it is measured, so
 * measured widths match the drawn glyphs.
 */
package uz.myid.android.sdk

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class TypefaceSpan2 constructor(
    private val typeface: Typeface,
) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
