/*
 * Draws the hidden-balance placeholder: a ColorGridDrawable built with a ui_4dp value, clipped to
 * a rounded rectangle that fills the view.
 */
package uz.gallenex.uikit.view.balance.mask

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import uz.anormobile.retail.R
import uz.myid.android.sdk.ColorGridDrawable

internal class BalanceMask(
    context: Context,
    attributeSet: AttributeSet?,
) : View(context, attributeSet) {

    /**
     * Path and bounds are reused on every draw, so onDraw allocates no new geometry objects.
     */
    private val path = Path()
    private val bounds = RectF()

    private val maskDrawable: ColorGridDrawable = ColorGridDrawable(
        context, resources.getDimensionPixelSize(R.dimen.ui_4dp)
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val radius = resources.getDimensionPixelSize(R.dimen.ui_8dp).toFloat()
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())

        path.reset()
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW)

        // Clipping before drawing makes the grid take the ui_8dp rounded corners.
        canvas.clipPath(path)

        val width = width
        val height = height
        maskDrawable.setBounds(0, 0, width, height)
        maskDrawable.draw(canvas)
    }
}
