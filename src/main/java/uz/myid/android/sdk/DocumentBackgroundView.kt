/*
 * Paints white only the corners outside a 16 dp rounded rectangle that spans the whole view, so
 * what lies beneath shows through with rounded corners.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View

/**
 * White cover over the camera preview with a rounded window where the document goes.
 */
class DocumentBackgroundView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val path = Path().apply { fillType = Path.FillType.EVEN_ODD }
    private val radius = DimensionUtils.dpToPx(16, context).toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // Both shapes span the full bounds. Under EVEN_ODD the area inside both is left unpainted,
        // so only the four corner slivers get white.
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }
}
