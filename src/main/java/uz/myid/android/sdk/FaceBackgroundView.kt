/*
 * Paints a white layer over the view's whole bounds except an oval inscribed in those bounds, so
 * the camera preview shows only through the oval.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View

/**
 * White cover over the camera preview with an oval window where the face goes.
 */
class FaceBackgroundView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * Even-odd filling leaves clear the area covered by both shapes; because the oval lies inside
     * the rectangle, only the part outside the oval is painted.
     */
    private val path = Path().apply { fillType = Path.FillType.EVEN_ODD }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is rebuilt from the current size on every draw, so a resize needs no extra
        // handling.
        path.reset()
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        path.addOval(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        canvas.drawPath(path, paint)
    }
}
