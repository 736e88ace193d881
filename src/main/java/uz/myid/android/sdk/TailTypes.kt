package uz.myid.android.sdk

import android.content.res.ColorStateList
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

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

/** Draws the horizontal line of a draw scope: from its left edge to [endOffset], across its vertical centre, as thick as the scope is high. */
internal object DrawingUtils {
    fun drawLineSimple(drawScope: CanvasDrawScope, color: Long, endOffset: Float) {
        val height = Size(drawScope.size).height
        val centerY = Offset(drawScope.center).y
        drawScope.drawLine(
            start = Offset(0f, centerY).packedValue,
            end = Offset(endOffset, centerY).packedValue,
            color = color,
            strokeWidth = height,
            cap = 0, // StrokeCap.Butt
            pathEffect = null,
            alpha = 1f,
            colorFilter = null,
            blendMode = 3, // BlendMode.SrcOver
        )
    }
}
