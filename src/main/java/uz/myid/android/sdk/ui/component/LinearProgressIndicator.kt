/*
 * Draws a rounded, full-width background and a rounded fill whose width is progress, a 0–1
 * fraction of the view width. setProgress scales an integer against max. It either applies the
 * result at once or animates toward it from the current fraction over 400 ms through
 * ProgressAnimatorListener.
 */
package uz.myid.android.sdk.ui.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import uz.anormobile.retail.R
import uz.myid.android.sdk.ProgressAnimatorListener

class LinearProgressIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * Fraction of the width to fill; starts at 0.
     */
    var progress = NO_PROGRESS.toFloat() / 100f
    private var max = 100f / 100f
    private val cornerRadius = 100f

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.myid_color_progress_indicator_inactive)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.myid_color_progress_indicator_active)
    }

    private val backgroundRect = RectF()
    private val progressRect = RectF()

    fun setProgress(newProgress: Int, animate: Boolean) {
        // Example: with the default max of 1.0, setProgress(50) gives 0.5. After setMax(50),
        // setProgress(25) gives 0.25 / 0.5 = 0.5, and setProgress(80) is clamped to 0.5, giving a
        // full bar of 1.0. Negative input clamps to 0.
        val clampedProgress = (newProgress / 100f).coerceIn(
            minimumValue = 0f,
            maximumValue = max
        ) / max
        if (animate) {
            // The animation starts from the current fraction. Writing progress during the run is
            // left to the listener.
            ValueAnimator.ofFloat(progress, clampedProgress).apply {
                duration = 400
                interpolator = DecelerateInterpolator()
                addUpdateListener(ProgressAnimatorListener(this@LinearProgressIndicator))
                start()
            }
        } else {
            progress = clampedProgress
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()

        backgroundRect.set(0f, 0f, width, height)
        progressRect.set(0f, 0f, width * progress, height)

        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
    }

    /**
     * Already drawn progress is not rescaled. The new max only affects later setProgress calls.
     */
    fun setMax(newMax: Int) {
        max = newMax.toFloat() / 100f
        invalidate()
    }

    companion object {
        const val NO_PROGRESS = 0
    }
}
