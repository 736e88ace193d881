package uz.myid.android.sdk

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Сдвигает последнюю строку текста, если она обрезана многоточием
 */
class EllipsisIndentSpan : LeadingMarginSpan {
    /**
     * No reserved margin; the shift is done by translating the canvas while drawing.
     */
    override fun getLeadingMargin(first: Boolean) = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (layout == null) return
        if (paint == null) return

        // Only the last laid-out line is shifted, and only when it was ellipsized.
        val line = layout.getLineForOffset(start)

        // Отступ создается только для случаев, когда это последняя линия
        if (line != layout.lineCount - 1) return

        val ellipsisCount = layout.getEllipsisCount(line)

        // и только когда строка обрезана многоточием
        if (ellipsisCount <= 0) return

        val left = EllipsisMeasure.measureLeft(layout, line, paint)
        val width = EllipsisMeasure.measureWidth(layout, line, paint) + left

        // Translating the canvas moves the text drawn after this span right by the measured width;
        // zero width skips the translate. The canvas is assumed non-null once layout and paint are
        // present.
        if (width != 0f) canvas!!.translate(width, 0f)
    }
}
