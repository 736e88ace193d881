package uz.myid.android.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import uz.anormobile.retail.R

/**
 * The oval that the face must fill, drawn green while the posture is right and red otherwise.
 */
class FaceOvalView(context: Context) : View(context) {
    var isGreen = true
    private val oval = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DimensionUtils.dpToPx(4, context).toFloat()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val inset = paint.strokeWidth
        oval.set(inset, inset, w - inset, h - inset)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = ContextCompat.getColor(context, if (isGreen) R.color.myid_color_success else R.color.myid_color_error)
        canvas.drawOval(oval, paint)
    }

    /**
     * Tells the callback whether the face box lies inside the oval and covers at least half of
     * its width.
     */
    fun monitorFaceInOval(detectionBox: RectF, currentOvalState: Int, callback: (Boolean) -> Unit) {
        val inOval = !oval.isEmpty && oval.contains(detectionBox) && detectionBox.width() >= oval.width() / 2
        callback(inOval)
    }

    companion object {
        const val FACE_IN_OVAL_STATE = 1
    }
}
