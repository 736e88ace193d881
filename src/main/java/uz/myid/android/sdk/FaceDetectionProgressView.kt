/*
 * Draws a white overlay with a transparent oval window plus two dashed rings: a fixed outline and
 * a progress arc whose sweep follows progress. updateDetection compares the detection box width
 * with the view width against the current thresholds, reports aligned, too far and too close to
 * the callback, recolours the arc and animates progress toward that ratio. setStep picks the
 * thresholds and starts or stops a pulse that scales the drawing, while setMessage resets progress
 * and cancels the progress animation. The stopped, animating and moving flags are shared across
 * these calls, and onDetachedFromWindow cancels both animators.
 */
package uz.myid.android.sdk

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.animation.addListener

@SuppressLint("ViewConstructor")
class FaceDetectionProgressView constructor(context: Context) : View(context) {
    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    /**
     * setMessage compares against this to skip repeated resets; updateDetection overwrites it with
     * FrameYourFaceInOval.
     */
    private var currentMessage: FaceAction? = null

    private var progress = INITIAL_VALUE.toFloat()
    private var pulseAnimator: ValueAnimator? = null
    private var progressAnimator: ValueAnimator? = null

    /**
     * While true, setStep and updateDetection return at once; only the pulse animator's end
     * listener and its failure path set it, both to false.
     */
    private var stopped = false

    /**
     * updateDetection starts a new progress animation only while this is false; end, failure, a
     * changed message and detach clear it.
     */
    private var animating = false
    /**
     * True only in the Moving phase, where an unaligned face still gets the success colour once
     * its size is in range.
     */
    private var moving = false

    private val colorSuccess by lazy {
        (if (VERSION.SDK_INT >= VERSION_CODES.M) context.getColor(R.color.mi_success)
        else context.resources.getColor(R.color.mi_success))
    }

    private val colorError by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context.getColor(R.color.color_FPC52A)
        else context.resources.getColor(R.color.color_FPC52A))
    }

    private val colorOutline by lazy {
        (if (VERSION.SDK_INT >= VERSION_CODES.M) context.getColor(R.color.mi_cadetBlue) else context.resources.getColor(
            R.color.mi_cadetBlue
        ))
    }

    /**
     * Recomputed from 8 dp on every access and used only to inset the alignment rectangle; the
     * paints use fixed 12 and 24 pixel strokes.
     */
    private val strokeWidth
        get() = dpToPx(8, context).toFloat()

    /**
     * Example: width 1000 with a 24 pixel stroke gives 500 - 24 = 476.
     */
    private val radius
        get() = (width / 2) - strokeWidth

    private val outlinePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = colorOutline
        strokeWidth = 12f
        // 40 pixels drawn, 80 skipped, with round caps, so the ring is a row of evenly spaced
        // dashes.
        pathEffect = DashPathEffect(floatArrayOf(40f, 80f), 0f)
    }

    private val progressPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = colorError
        strokeWidth = 24f
        pathEffect = DashPathEffect(floatArrayOf(40f, 80f), 0f)
    }

    /**
     * Both bounds are ratios of detection box width to view width.
     */
    private var lowerThreshold = 0.6f
    private var upperThreshold = 0.75f

    private var scale = 0.7f

    fun setStep(step: DetectionPhase) {
        if (stopped) return
        // Aligning counts a ratio of 0.6 or less as too far and 0.75 or more as too close; Moving
        // moves these to 0.9 and 2, so the box must be twice the view width to be too close.
        val (lower, upper) = when (step) {
            DetectionPhase.Aligning -> 0.6f to 0.75f
            DetectionPhase.Moving -> {
                0.9f to 2f
            }
        }

        moving = step == DetectionPhase.Moving
        lowerThreshold = lower
        upperThreshold = upper

        if (moving) {
            try {
                pulseAnimator?.cancel()
                // Animates scale between 0.7 and 0.95 over 400 ms, redrawing on each update.
                pulseAnimator = ValueAnimator.ofFloat(0.7f, 0.95f).apply {
                    duration = 400
                    interpolator = AccelerateDecelerateInterpolator()
                    repeatMode = ValueAnimator.REVERSE
                    addUpdateListener {
                        scale = it.animatedValue as Float
                        invalidate()
                    }
                    addListener(onEnd = {
                        stopped = false
                    })
                    start()
                }
            } catch (e: Throwable) {
                scale = 0.95f
                stopped = false
            }
        } else {
            scale = 0.7f
            try {
                pulseAnimator?.cancel()
            } catch (e: Throwable) {
                // ignore
            }
        }

        postInvalidate()
    }

    fun updateDetection(
        detectionBox: RectF,
        perfectCoverage: Boolean,
        hasPreviousState: Boolean,
        callback: FaceStateHandler
    ) {
        if (stopped) return
        // Example: a box 600 wide in a 1000 wide view gives 0.6.
        val h = detectionBox.width() / width
        val isFaceAligned = if (stopped) true else {
            // The box must fit inside a rectangle inset by strokeWidth and centred vertically with
            // height 2 × radius; for 1000 × 1200 and a 24 pixel stroke that is (24, 124, 976,
            // 1076).
            RectF(
                strokeWidth,
                height / 2 - radius,
                width - strokeWidth,
                height / 2 + radius
            ).contains(detectionBox)
        }

        // With a previous state the too-far bound drops by 0.1, so in Aligning a ratio of 0.55 is
        // no longer too far.
        val isTooFar = h <= lowerThreshold - if (hasPreviousState) 0.1f else 0f
        val isTooClose = h >= upperThreshold
        callback(isFaceAligned, isTooFar, isTooClose, h)
        currentMessage = FaceAction.FrameYourFaceInOval

        // Success colour needs the size in range, perfect coverage, and either alignment or the
        // Moving phase; anything else shows the error colour.
        progressPaint.color = if (isTooFar || isTooClose || !perfectCoverage) colorError else {
            if (isFaceAligned || moving) {
                colorSuccess
            } else {
                colorError
            }
        }
        postInvalidate()

        // Example: 0.45 / 0.6 = 0.75, so the arc sweeps about 269°; ratios above 1 are capped at
        // 359° in onDraw.
        val norm = h * 1f / lowerThreshold
        if (!animating) {
            try {
                // Cancelling first keeps only one progress animator running; the new one starts
                // from the current progress, not from zero.
                progressAnimator?.cancel()
                progressAnimator = ValueAnimator.ofFloat(progress, norm).apply {
                    duration = 1000
                    interpolator = LinearInterpolator()
                }
                progressAnimator?.addUpdateListener {
                    progress = it.animatedValue as Float
                    postInvalidate()
                }
                progressAnimator?.addListener(onEnd = {
                    animating = false
                })
                progressAnimator?.start()
            } catch (e: Throwable) {
                animating = false
            }
        }
    }

    fun setMessage(message: FaceAction) {
        // Progress resets for any message except HeadRotation, even when the message is unchanged.
        if (message != FaceAction.HeadRotation) {
            progress = INITIAL_VALUE.toFloat()
        }
        // Only a changed message resets the colour to error and stops the progress animation.
        if (message != currentMessage) {
            currentMessage = message

            progressPaint.color = colorError
            animating = false
            try {
                progressAnimator?.cancel()
            } catch (e: Throwable) {
                // ignore
            }
            postInvalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        scale = 0.7f
        try {
            pulseAnimator?.cancel()
        } catch (e: Throwable) {
            // ignore
        }

        animating = false
        try {
            progressAnimator?.cancel()
        } catch (e: Throwable) {
            // ignore
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing into an offscreen layer means the CLEAR oval punches through this layer only,
        // not through what is already on the window.
        val layerId = canvas.saveLayer(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            null,
        )
        val paint = Paint().apply {
            isAntiAlias = true
            color = Color.WHITE
            alpha = 255
        }

        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        // Scaling about the centre shrinks the oval and both arcs but not the white rectangle
        // drawn before it.
        canvas.scale(scale, scale, width / 2f, height / 2f)

        paint.style = Paint.Style.FILL
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        // CLEAR with a 40 pixel inset leaves the transparent oval window.
        canvas.drawOval(
            RectF(
                40f,
                40f,
                width - 40f,
                height - 40f
            ),
            paint
        )

        // The arcs use the full view bounds, so at scale 0.7 they sit inside the view rather than
        // at its edges.
        val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())

        // Starts at the top (-90°) and sweeps clockwise.
        canvas.drawArc(
            bounds,
            -90f,
            359f,
            false,
            outlinePaint
        )

        canvas.drawArc(
            bounds,
            -90f,
            (359f * progress).coerceAtMost(359f),
            false,
            progressPaint,
        )

        paint.xfermode = null

        // Restoring composites the layer onto the canvas and undoes the scale.
        canvas.restoreToCount(layerId)
    }
}
