/*
 * Forwards Canvas calls that exist only from API 29 (Q) through one object annotated
 * RequiresApi(Q). Each method passes its arguments unchanged to the same-named Canvas method and
 * keeps no state. Callers must check the SDK level before using any of them.
 */
package uz.myid.android.sdk

import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.RenderNode
import android.graphics.text.MeasuredText
import android.os.Build

import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.Q)
object CanvasHelper {

    /**
     * enableZ and disableZ are meant to bracket the drawing of render nodes whose Z ordering
     * matters, so call them as a pair.
     */
    fun enableZ(canvas: Canvas) {
        canvas.enableZ()
    }

    fun disableZ(canvas: Canvas) {
        canvas.disableZ()
    }

    fun drawRenderNode(canvas: Canvas, node: RenderNode) {
        canvas.drawRenderNode(node)
    }

    /**
     * start and end select the characters drawn, while contextStart and contextEnd give the wider
     * range used for shaping, and isRtl sets the run direction.
     */
    fun drawTextRun(
        canvas: Canvas,
        text: MeasuredText,
        start: Int,
        end: Int,
        contextStart: Int,
        contextEnd: Int,
        x: Float,
        y: Float,
        isRtl: Boolean,
        paint: Paint,
    ) {
        canvas.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint)
    }

    /**
     * The Long overload takes a packed ColorLong, which can carry a color space, unlike the Int
     * color in drawColorInt.
     */
    fun drawColorLong(canvas: Canvas, color: Long) {
        canvas.drawColor(color)
    }

    fun drawColorLongBlend(
        canvas: Canvas,
        color: Long,
        mode: BlendMode,
    ) {
        canvas.drawColor(color, mode)
    }

    fun drawColorInt(canvas: Canvas, @ColorInt color: Int, mode: BlendMode) {
        canvas.drawColor(color, mode)
    }

    fun drawDoubleRoundRectRadii(
        canvas: Canvas,
        outer: RectF,
        outerRx: Float,
        outerRy: Float,
        inner: RectF,
        innerRx: Float,
        innerRy: Float,
        paint: Paint,
    ) {
        canvas.drawDoubleRoundRect(outer, outerRx, outerRy, inner, innerRx, innerRy, paint)
    }

    /**
     * Each radii array holds eight values, an x and a y radius for each corner.
     */
    fun drawDoubleRoundRectArrays(
        canvas: Canvas,
        outer: RectF,
        outerRadii: FloatArray,
        inner: RectF,
        innerRadii: FloatArray,
        paint: Paint,
    ) {
        canvas.drawDoubleRoundRect(outer, outerRadii, inner, innerRadii, paint)
    }
}
