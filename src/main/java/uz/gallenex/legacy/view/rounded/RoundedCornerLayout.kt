/*
 * Clips a ConstraintLayout to a rounded rectangle and fills that shape with a styled colour
 * beneath its children. The constructor reads the colour and radii, onSizeChanged builds the path
 * from them, and draw and dispatchDraw clip to and paint that path.
 */
package uz.gallenex.legacy.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import uz.myid.android.sdk.StyleableAttrs

class RoundedCornerLayout : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    /**
     * The property initialisers declared below run before this body, so paint and radii already
     * exist here. defStyleRes reaches only the attribute lookup, not the superclass.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr) {

        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.ROUNDED_CORNER_LAYOUT,
            defStyleAttr,
            defStyleRes
        )

        try {
            paint.color = typedArray.getColor(0, Color.TRANSPARENT)

            // Index 1 is the shared radius; indices 2..5 override single corners.
            val radius = typedArray.getDimension(1, 0f)
            // Each corner's x and y radius are set equal, which gives circular corners. For
            // example, a shared radius of 16 with index 4 set to 0 gives [0,0,16,16,16,16,16,16],
            // which squares only the top-left corner.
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
        val save = canvas.save()
        // Filling here puts the colour above the background and beneath the children that super
        // then draws.
        canvas.drawPath(path, paint)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path is rebuilt only here, so radii changed later take effect at the next size
        // change.
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        path.reset()
        path.addRoundRect(bounds, radii, Path.Direction.CW)
        path.close()
    }
}
