/*
 * Draws an ImageSpan vertically centered on the text line, with optional alpha taken from the text
 * color. getSize reports the width and stretches the line metrics so both font and drawable fit,
 * and draw then translates the canvas so the drawable's middle sits on the text's center.
 */
package uz.myid.android.sdk

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * [ImageSpan] с поддержкой тонировки под цвет текста.
 *
 * @param drawable      drawable для отрисовки
 * @param tintWithText  если true — применяет alpha из цвета текста к drawable
 */
class TintableImageSpan(drawable: Drawable, val tintWithText: Boolean) : ImageSpan(drawable) {

    /**
     * Added only to the reported width, so it reserves space after the image without moving it.
     */
    var extraWidth: Int = 0

    /**
     * Added to both the reported width and the draw x, so the image shifts right and the span
     * grows by the same amount.
     */
    var offsetX: Int = 0

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = getDrawable()
        val rect = drawable.bounds

        // Line metrics are only changed when a metrics object is passed; the width is returned
        // either way.
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.bottom - fmPaint.top
            val drHeight = rect.bottom - rect.top
            // Example: font height 20, drawable 30, top -16 gives maxHeight 30, centerY -6, ascent
            // -21 and descent 9.
            val maxHeight = maxOf(fontHeight, drHeight)

            val centerY = fmPaint.top + fontHeight / 2
            fm.ascent = centerY - maxHeight / 2
            fm.descent = centerY + maxHeight / 2
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }

        return rect.width() + offsetX + extraWidth
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = getDrawable()
        // Save and restore keep the translation from affecting later drawing on this canvas.
        canvas.save()

        val fMetrics = paint.fontMetricsInt

        val ascent = fMetrics.ascent
        val descent = fMetrics.descent

        // Baseline y plus the midpoint of ascent and descent is the text center; half the drawable
        // height is subtracted. Example: y 100, ascent -20, descent 6 gives 93 minus half the
        // height.
        val transY = (y + descent - (descent - ascent) / 2 - drawable.bounds.height() / 2)
        if (offsetX != 0) {
            canvas.translate((x + offsetX), transY.toFloat())
        } else {
            canvas.translate(x, transY.toFloat())
        }
        // Only the alpha of the paint color is applied, and it stays set on the drawable after
        // this call.
        if (tintWithText) {
            drawable.alpha = Color.alpha(paint.color)
        }

        drawable.draw(canvas)
        canvas.restore()
    }

}
