package uz.myid.android.sdk

import androidx.compose.ui.graphics.ColorFilter as ColorFilterSpec
import androidx.compose.ui.graphics.Path as ShapePath
import androidx.compose.ui.graphics.PathEffect as LineEffect
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.layer.GraphicsLayer as BorderState

/**
 * Drawing primitives; sizes, offsets, centers and colors are Long values that each pack more than
 * one component.
 */
interface CanvasDrawScope : DensityScope {

    /**
     * Drawing context of this scope.
     */
    val drawContext: DrawContext

    /**
     * Layout direction of the canvas that is being drawn into
     */
    val layoutDirection: TextDirection3

    /**
     * Size of the canvas that is being drawn into.
     */
    val size: Long

    /**
     * Center of the current space that is being drawn into
     */
    val center: Long

    /**
     * Draws the given source region of [image] into the destination bounds.
     */
    fun drawImage(
        image: ViewBoundsSource,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterSpec?,
        blendMode: Int,
        filterQuality: Int,
    )

    /**
     * Draws the content of [block] into a separate layer of the given [size].
     */
    fun drawWithLayer(
        borderState: BorderState,
        size: Long,
        block: CanvasDrawScope.() -> Unit
    )

    /**
     * Draws [image] with its top left corner at [topLeft].
     */
    fun drawImage(
        image: ViewBoundsSource,
        topLeft: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterSpec?,
        blendMode: Int,
    )

    /**
     * Draws an arc from [startAngle] sweeping [sweepAngle] degrees inside the given bounds.
     */
    fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterSpec?,
        blendMode: Int,
    )

    /**
     * Draws [path] with the given [color].
     */
    fun drawPath(
        path: ShapePath,
        color: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterSpec?,
        blendMode: Int,
    )

    /**
     * Draws [path] with the given [brush].
     */
    fun drawPath(
        path: ShapePath,
        brush: DrawStyle,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterSpec?,
        blendMode: Int,
    )

    /**
     * Draws a line from [start] to [end] with the given [color].
     */
    fun drawLine(
        start: Long,
        end: Long,
        color: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: LineEffect?,
        alpha: Float,
        colorFilter: ColorFilterSpec?,
        blendMode: Int,
    )

    /**
     * Draws a line from [start] to [end] with the given [brush].
     */
    fun drawLineWithBrush(
        brush: DrawStyle,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: LineEffect?,
        alpha: Float,
        colorFilter: ColorFilterSpec?,
        blendMode: Int,
    )

    /**
     * Draws a circle of the given [radius] around [center].
     */
    fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterSpec?,
        blendMode: Int,
    )

    /**
     * Draws a rectangle at [topLeft] of the given [size] with the given [color].
     */
    fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterSpec?,
        blendMode: Int,
    )

    /**
     * Draws a rectangle at [topLeft] of the given [size] with the given [brush].
     */
    fun drawRect(
        brush: DrawStyle,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterSpec?,
        blendMode: Int,
    )

    /**
     * Draws a rounded rectangle with the given [brush] and [cornerRadius].
     */
    fun drawRoundRect(
        brush: DrawStyle,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilterSpec?,
        blendMode: Int,
    )

    /**
     * Draws a rounded rectangle with the given [color] and [cornerRadius].
     */
    fun drawRoundRect(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilterSpec?,
        blendMode: Int,
    )

    /**
     * Zero is the flags value with no flag set.
     */
    companion object {
        /**
         * Value meaning that no flags are set.
         */
        const val NO_FLAGS: Int = 0
    }
}
