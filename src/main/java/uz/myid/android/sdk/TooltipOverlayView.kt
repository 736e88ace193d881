/*
 * Dims the whole view with a cached overlay bitmap that has a see-through cutout around an anchor
 * view, and consumes touches everywhere except inside that cutout. onLayout sets needsRedraw so
 * the next dispatchDraw rebuilds the bitmap and highlightRect, which onTouchEvent then tests
 * against.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import uz.anormobile.retail.R

@SuppressLint("ViewConstructor")
class TooltipOverlayView(
    context: Context,
    val anchorView: View,
    val shape: Int,
    val padding: Float,
    val overlayColor: Int,
    val cornerRadiusValue: Float
) : View(context) {

    val overlayAlpha = resources.getInteger(R.integer.simple_tooltip_overlay_alpha)
    val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
    }
    var needsRedraw = true
    var overlayBitmap: Bitmap? = null
    val highlightRect = RectF()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        needsRedraw = true
    }

    override fun dispatchDraw(canvas: Canvas) {
        var bitmap = overlayBitmap
        if (needsRedraw || bitmap == null || bitmap.isRecycled) {
            val width = measuredWidth
            val height = measuredHeight

            // With zero width or height nothing is built and needsRedraw stays set, so the next
            // draw tries again.
            if (width > 0 && height > 0) {
                // Release the previous bitmap before creating a new one.
                overlayBitmap?.takeUnless { it.isRecycled }?.recycle()
                val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                overlayBitmap = newBitmap

                val bitmapCanvas = Canvas(newBitmap)
                val overlayRect = RectF(0f, 0f, width.toFloat(), height.toFloat())

                // Draw overlay background
                overlayPaint.apply {
                    color = overlayColor
                    // Set after color, so this resource value replaces whatever alpha overlayColor
                    // carried.
                    alpha = overlayAlpha
                    xfermode = null
                }
                bitmapCanvas.drawRect(overlayRect, overlayPaint)

                // Prepare paint for punching the hole
                overlayPaint.apply {
                    color = Color.TRANSPARENT
                    // SRC_OUT with a transparent source clears the already painted overlay inside
                    // whatever shape is drawn next, leaving a hole.
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                }

                // Calculate anchor view bounds relative to overlay view
                val anchorRect = anchorView.getBoundsOnScreen()
                val overlayRect2 = getBoundsOnScreen()

                // Relative positioning
                val left = anchorRect.left - overlayRect2.left - (padding)
                val top = anchorRect.top - overlayRect2.top - (padding)
                val right = left + anchorView.measuredWidth + (padding * 2)
                val bottom = top + anchorView.measuredHeight + (padding * 2)

                val holeRect = RectF(left, top, right, bottom)
                highlightRect.set(left, top, right, bottom)

                // 1 cuts a rectangle, 2 a rounded rectangle using cornerRadiusValue, and any other
                // value an oval fitted to the padded rectangle.
                when (shape) {
                    1 -> bitmapCanvas.drawRect(holeRect, overlayPaint)
                    2 -> {
                        bitmapCanvas.drawRoundRect(
                            holeRect, cornerRadiusValue, cornerRadiusValue, overlayPaint
                        )
                    }
                    else -> bitmapCanvas.drawOval(holeRect, overlayPaint)
                }

                needsRedraw = false
            }
        }

        overlayBitmap
            ?.takeUnless { it.isRecycled }
            ?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun isInEditMode(): Boolean = true
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        val isInsideHighlight = highlightRect.contains(x, y)
        // Returning false leaves touches inside the cutout unconsumed, so they can reach the views
        // underneath.
        if (isInsideHighlight) return false


        if (event.action == MotionEvent.ACTION_DOWN) {
            performClick()
        }

        // Every touch outside the cutout is consumed, with a click fired once per gesture on
        // ACTION_DOWN.
        return true
    }
}
