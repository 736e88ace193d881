/*
 * Draws a dark overlay over the frame and cuts a rounded document-shaped hole in it. dispatchDraw
 * draws the children into an offscreen layer and dims the whole layer. It then paints the rounded
 * rectangle with a CLEAR mode, which erases both the dim and the children inside the shape, so
 * whatever lies behind the view shows through.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.widget.FrameLayout

class ShapeOverlayView(context: Context) : FrameLayout(context, null, 0) {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * CLEAR makes every pixel the shape covers transparent in the layer.
     */
    val xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    private fun setShapeDocument(canvas: Canvas) {
        val cornerRadius = dpToPx(26, context).toFloat()
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // Fit a 200:135 document frame into the view, then inset it by fixed margins
        val frameWidth = 200f
        val frameHeight = 135f
        val shapeHeight: Float
        val shapeWidth: Float
        // Compares aspect ratios. In a 1080×1920 view, 0.5625 is below 200/135 ≈ 1.48, so the
        // frame spans the full width: 1080 wide and 135 × 1080 / 200 = 729 high.
        if (viewWidth / viewHeight < frameWidth / frameHeight) {
            shapeHeight = frameHeight * viewWidth / frameWidth
            shapeWidth = viewWidth
        } else {
            shapeWidth = frameWidth * viewHeight / frameHeight
            shapeHeight = viewHeight
        }
        // Together with the right and bottom lines, this insets the shape by 12dp on each side
        // horizontally and 8dp on each side vertically.
        val left = (viewWidth - shapeWidth) / 2f + dpToPx(12, context)
        val top = (viewHeight - shapeHeight) / 2f + dpToPx(8, context)
        val right = shapeWidth + left - dpToPx(24, context)
        val bottom = shapeHeight + top - dpToPx(16, context)
        val rect = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        val rectF = RectF(rect)
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The saved layer is what lets CLEAR punch through the children as well as the dim;
        // without it, CLEAR would erase the window's own pixels.
        val saveLayer = canvas.saveLayer(
            0f, 0f, width.toFloat(), height.toFloat(), null,
        )
        super.dispatchDraw(canvas)
        paint.apply {
            isAntiAlias = true
            // Color is set before alpha because setting an opaque color resets the alpha to 255.
            color = Color.BLACK
            alpha = 125
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        paint.style = Paint.Style.FILL
        paint.xfermode = xfermode

        setShapeDocument(canvas)

        canvas.restoreToCount(saveLayer)
        // Resetting the xfermode matters because paint is reused: otherwise the next frame's
        // dimming rectangle would clear the whole view.
        paint.xfermode = null
    }
}
