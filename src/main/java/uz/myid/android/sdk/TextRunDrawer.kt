/*
 * Forwards text-run drawing to Canvas.drawTextRun for both CharSequence and CharArray text, so
 * callers pass start and end positions to either method.
 */
package uz.myid.android.sdk

import android.graphics.Canvas
import android.graphics.Paint

object TextRunDrawer {

    fun drawTextRun(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        contextStart: Int,
        contextEnd: Int,
        x: Float,
        y: Float,
        isRtl: Boolean,
        paint: Paint,
    ) = canvas.drawTextRun(
        text,
        start,
        end,
        contextStart,
        contextEnd,
        x,
        y,
        isRtl,
        paint
    )

    /**
     * The char-array form of Canvas.drawTextRun takes an offset and a count rather than end
     * positions, so each end is converted. For example, start 2 and end 5 become count 3.
     */
    fun drawTextRunChars(
        canvas: Canvas,
        text: CharArray,
        start: Int,
        end: Int,
        contextStart: Int,
        contextEnd: Int,
        x: Float,
        y: Float,
        isRtl: Boolean,
        paint: Paint,
    ) = canvas.drawTextRun(
        text,
        start,
        end - start,
        contextStart,
        contextEnd - contextStart,
        x,
        y,
        isRtl,
        paint
    )
}
