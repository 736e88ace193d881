/*
 * Wraps a Typeface in a TypefaceSpan so text ranges can be styled with it.
 */
package uz.myid.android.sdk

import android.graphics.Typeface
import android.text.style.TypefaceSpan

object TypefaceSpanFactory {

    fun create(typeface: Typeface): TypefaceSpan {
        return TypefaceSpan(typeface)
    }
}
