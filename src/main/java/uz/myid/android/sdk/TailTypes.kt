package uz.myid.android.sdk

import android.content.res.ColorStateList
import android.view.View

/** A card repository: the type that the card sources (SuspendAction2 and its subtypes) are handed out as. */
interface CardsRepository4

/** The store that a StoreComponent hands to the screens below it. */
interface StoreState

/** Sets a view's elevation, given in whole pixels. */
internal object ViewElevationHelper {
    fun setElevation(elevation: Int, view: View) {
        view.elevation = elevation.toFloat()
    }
}

/** Tints a view's background with one colour. */
internal object ViewTintHelper {
    fun setTint(color: Int, view: View) {
        view.backgroundTintList = ColorStateList.valueOf(color)
    }
}

/** Draws a draw scope's horizontal line from its left edge to [endOffset], across its centre, as thick as the scope is high. */
internal object DrawingUtils {
    fun drawLineSimple(drawScope: CanvasDrawScope, color: Long, endOffset: Float) {
        val height = lowFloat(drawScope.size)
        val centerY = lowFloat(drawScope.center)
        drawScope.drawLine(
            start = pack(0f, centerY),
            end = pack(endOffset, centerY),
            color = color,
            strokeWidth = height,
            cap = 0, // StrokeCap.Butt
            pathEffect = null,
            alpha = 1f,
            colorFilter = null,
            blendMode = 3, // BlendMode.SrcOver
        )
    }

    // Sizes and offsets are packed as Compose packs them: the first float in the high 32 bits.
    private fun lowFloat(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    private fun pack(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)
}

/** The host of the transfer screen's sheet, which its actions make invisible once the payment is created. */
interface HostContext {
    fun setVisible(visible: Boolean)
}

/** A step of a step indicator: done, the current one, or still pending. */
enum class StepState { DONE, CURRENT, PENDING }
