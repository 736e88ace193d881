/*
 * Draws a stroked oval on every draw, centred in the view and sized from the view's current width.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import uz.anormobile.retail.R
import uz.myid.android.sdk.VideoStateListener

/** The oval that the user frames the face in during the video identification. */
class VideoGraphicView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var listener: VideoStateListener? = null

    private val ovalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The stroke is 4 dp; the display density turns it into pixels, so at a density of 3.0 the
        // line is 12 px wide.
        strokeWidth = 4 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.myid_color_primary)
    }
    private val oval = RectF()

    fun setListener(listener: VideoStateListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A 3:4 oval centred in the view, 70 % of its width.
        val ovalWidth = width * 0.7f
        // For example, a 300 px wide view gives an oval 210 px wide and 280 px tall. The oval is
        // taller than the view whenever the view's height is under about 0.93 of its width.
        val ovalHeight = ovalWidth * 4 / 3
        oval.set((width - ovalWidth) / 2, (height - ovalHeight) / 2, (width + ovalWidth) / 2, (height + ovalHeight) / 2)
        canvas.drawOval(oval, ovalPaint)
    }
}
