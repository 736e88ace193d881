package uz.myid.android.sdk

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

/**
 * Shifts the text baseline by a fraction of the font ascent.
 */
class BaselineShiftSpan(private val shift: Float) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        // Ascent is negative, so a positive shift raises the text; ceil rounds toward zero, e.g.
        // -10 * 0.3 = -3.
        tp.baselineShift += ceil(tp.ascent() * shift).toInt()
    }

    override fun updateMeasureState(tp: TextPaint) {
        // Same shift during measuring keeps line height consistent with drawing.
        tp.baselineShift += ceil(tp.ascent() * shift).toInt()
    }
}
