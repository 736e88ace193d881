/*
 * Gives a LinearLayoutCompat a rounded clip and fill. Styled attributes supply the colour and
 * radii, onSizeChanged turns them into a path sized to the view, draw clips the whole view to that
 * path, and dispatchDraw paints it under the children.
 */
package uz.gallenex.legacy.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import uz.myid.android.sdk.StyleableAttrs

class RoundedLinearLayout : LinearLayoutCompat {

    /**
     * Only this two-argument constructor exists, so the default style and style resource are both
     * 0. The initialisers declared below have already run when this body uses paint and radii.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.ROUNDED_LINEAR_LAYOUT,
            0,
            0
        )

        try {
            paint.color = typedArray.getColor(0, Color.TRANSPARENT)

            // Index 1 is the shared radius; indices 2..5 override single corners.
            val radius = typedArray.getDimension(1, 0f)
            // Attribute indices 4, 5, 2 and 3 fill the pairs in that corner order. An unset corner
            // falls back to the shared radius, and when neither is set it stays square at 0.
            radii[0] = typedArray.getDimension(4, radius)
            radii[1] = radii[0]
            radii[2] = typedArray.getDimension(5, radius)
            radii[3] = radii[2]
            radii[4] = typedArray.getDimension(2, radius)
            radii[5] = radii[4]
            radii[6] = typedArray.getDimension(3, radius)
            radii[7] = radii[6]
        } finally {
            typedArray.recycle()
        }
    }

    private val path = Path()
    private val bounds = RectF(0f, 0f, 0f, 0f)
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    // x/y radius pairs for top-left, top-right, bottom-right and bottom-left corners.
    private val radii = FloatArray(8)

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas?.save() ?: 0
        canvas?.drawPath(path, paint)
        super.dispatchDraw(canvas)
        canvas?.restoreToCount(save)
    }

    override fun draw(canvas: Canvas) {
        // Saving before clipping and restoring afterwards keeps the clip from carrying over into
        // later drawing on the same canvas.
        val save = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        path.reset()
        path.addRoundRect(bounds, radii, Path.Direction.CW)
        path.close()
    }
}
