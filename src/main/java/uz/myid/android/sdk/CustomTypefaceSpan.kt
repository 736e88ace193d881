package uz.myid.android.sdk

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Custom implementation of [TypefaceSpan] which allows to override [typeface].
 */
class CustomTypefaceSpan(private val typeface: Typeface?) : TypefaceSpan("") {

    /**
     * With a null typeface both draw and measure state stay untouched, so the span has no effect.
     */
    override fun updateDrawState(ds: TextPaint) {
        typeface?.let {
            applyCustomTypeface(ds, it)
        }
    }

    override fun updateMeasureState(paint: TextPaint) {
        typeface?.let {
            applyCustomTypeface(paint, it)
        }
    }

    /**
     * Styles that the typeface lacks but the paint asked for are faked: bold by the paint, italic
     * by skewing.
     */
    private fun applyCustomTypeface(paint: Paint, tf: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (fake and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = tf
    }

    companion object {

        /**
         * Zero means no span flags are set.
         */
        const val NO_FLAGS = 0
    }
}
