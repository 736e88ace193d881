package uz.myid.android.sdk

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

    companion object {

        /**
         * Zero means no span flags are set.
         */
        const val NO_FLAGS = 0
    }
}
