/*
 * Fills its bounds with a grid of square cells, each painted one of six gray theme colors, which
 * are resolved once from resources when the drawable is built. draw picks a new random color for
 * every cell on every call, so each redraw gives a different pattern. setAlpha and setColorFilter
 * change the single Paint shared by all cells.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import uz.anormobile.retail.R

internal class ColorGridDrawable(
    private val context: Context,
    private val cellSize: Int,
) : Drawable() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val colors: ArrayList<Int> = ArrayList(
        listOf(
            R.color.gray400,
            R.color.gray500,
            R.color.gray600,
            R.color.gray650,
            R.color.gray750,
            R.color.gray800
        ).map { ContextCompat.getColor(context, it) }
    )

    override fun draw(canvas: Canvas) {
        // The inclusive ranges add one extra row and column, so a partial cell at the edge is
        // still filled. For example, a height of 100 with cellSize 30 gives rows 0 to 3, and the
        // last row spans 90 to 120. cellSize must be above zero because it divides the bounds.
        for (row in 0..bounds.height() / cellSize) {
            for (column in 0..bounds.width() / cellSize) {
                val paddingLeft = column * cellSize
                val paddingTop = row * cellSize
                val right = paddingLeft + cellSize
                val bottom = paddingTop + cellSize
                val rect = Rect(paddingLeft, paddingTop, right, bottom)
                paint.color = colors.random()
                canvas.drawRect(rect, paint)
            }
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    /**
     * Reports the drawable as translucent, since the paint alpha may be below 255.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
