package uz.myid.android.sdk

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * Forwards every height calculation to a LineHeightSpan.Standard created with the same line height.
 */
internal class FixedLineHeightSpan(lineHeight: Int) : LineHeightSpan {
    private val wrapped = LineHeightSpan.Standard(lineHeight)

    override fun chooseHeight(
        text: CharSequence, start: Int, end: Int,
        spanstartv: Int, v: Int, fm: Paint.FontMetricsInt,
    ) {
        wrapped.chooseHeight(text, start, end, spanstartv, v, fm)
    }
}
