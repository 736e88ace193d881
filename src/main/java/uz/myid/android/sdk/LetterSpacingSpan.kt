/*
 * A span that applies one fixed letter spacing both when text is drawn and when it is measured.
 */
package uz.myid.android.sdk

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class LetterSpacingSpan(private val letterSpacing: Float) : MetricAffectingSpan() {
    // Converts the absolute spacing into a fraction of the scaled text size.
    private fun apply(textPaint: TextPaint) {
        val fontSize = textPaint.textSize * textPaint.textScaleX
        // Paint letter spacing is in ems, so a spacing of 2 on a 20-pixel size gives 0.1; a zero
        // size is skipped to avoid dividing by zero.
        if (fontSize != 0f) {
            textPaint.letterSpacing = letterSpacing / fontSize
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        apply(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        apply(textPaint)
    }
}
