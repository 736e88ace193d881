/*
 * Draws a thin row of equal rounded segments for step progress. Segments marked ANIMATED use the
 * done color, the rest use the future color, and the ANIMATING one gets an overlay.
 * setSegmentCount must run first, because it builds the AnimationStateHolder list that animateTo
 * changes and onDraw reads.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import uz.anormobile.retail.R
import uz.myid.android.sdk.AnimationStateHolder.AnimationState

class SegmentProgressView(context: Context) : View(context, null, 0) {
    @JvmField
    var segmentCount = 0
    val segments: MutableList<AnimationStateHolder> = mutableListOf()
    val heightPx: Int = resources.getDimensionPixelSize(R.dimen.ui_2dp)
    val colorFuture: Int = ThemeColors.themeColor(R.attr.colorProgressBarStepFuture, context)
    val colorCurrent: Int = ThemeColors.themeColor(R.attr.colorProgressBarStepCurrent, context)
    val colorDone: Int = ThemeColors.themeColor(R.attr.colorProgressBarStepDone, context)
    val segmentGap: Int = resources.getDimensionPixelSize(R.dimen.ui_4dp)
    val cornerRadius: Int = resources.getDimensionPixelSize(R.dimen.ui_4dp)
    /**
     * Stays null until the first animateTo that changes the step; from then on it is 100, which
     * switches onDraw to a partial overlay in the done color.
     */
    var progressDuration: Long? = null

    init {
        if (isInEditMode) {
            setSegmentCount(5)
        }
    }

    fun setSegmentDuration(duration: Long) {
        getCurrentSegment()?.animatingTime = duration
        invalidate()
    }


    fun animateTo(segmentIndex: Int?) {

        if (segmentIndex == null) {
            return
        }


        // Asking for the step that is already animating does nothing, so the states and
        // progressDuration stay as they are.
        if (segmentIndex == segments.indexOf(getCurrentSegment())) {
            return
        }
        progressDuration = 100
        val duration = 100L



        val currentSegment = getCurrentSegment()
        // Distance past the current segment; with no ANIMATING segment indexOf gives -1, so diff
        // equals segmentIndex + 1 and the target is segmentIndex.
        val diff = segmentIndex - segments.indexOf(currentSegment)
        val previousSegment = getCurrentSegment()

        // This always equals segmentIndex, because the same current segment is looked up again.
        val segmentGoingToAnimate = segments.indexOf(previousSegment) + diff


        segments.forEachIndexed { index, holder ->


            val state =
                if (diff > 0)
                    // Moving forward, for example from 1 to 3 in five segments, marks 0, 1 and 2
                    // ANIMATED and leaves 3 and 4 untouched.
                    if (index < segmentGoingToAnimate)
                        AnimationState.ANIMATED
                    else null
                else if (diff < 0)
                    // Moving back, for example from 3 to 0, resets every segment from the target
                    // onward to IDLE, the old current one included.
                    if (index > segmentGoingToAnimate - 1)
                        AnimationState.IDLE
                    else null
                else if (index == segmentGoingToAnimate) AnimationState.IDLE else null

            invalidate()
            state?.let(holder::setState)
        }

        // A target outside the list, for example 7 of 5, sets no segment ANIMATING, so onDraw then
        // shows no overlay.
        segments.getOrNull(segmentGoingToAnimate)?.apply {
            animatedTime = duration
            setState(AnimationState.ANIMATING)
        }
        // duration is always 100 here, so the new current segment gets animatingTime 13 and is
        // drawn as 13/100 of its width.
        if (duration == 100L) {
            setSegmentDuration(13)
        }
    }

    private fun getCurrentSegment(): AnimationStateHolder? {
        return segments.firstOrNull { it.state == AnimationState.ANIMATING }
    }

    /**
     * For example, a width of 340px with 5 segments and a 10px gap gives (340 - 4*10) / 5 = 60px
     * per segment.
     */
    private val segmentWidth: Float
        get() = (measuredWidth - (segmentCount - 1) * segmentGap).toFloat() / segmentCount

    class SegmentPaintRect(val rectangle: RectF, val paint: Paint)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        segments.forEachIndexed { index, segment ->
            val left = index * segmentWidth + index * segmentGap

            val top = height.toFloat()
            val bottom = 0f

            val isStepAnimating = segment.state == AnimationState.ANIMATING
            val isStepFinished = segment.state == AnimationState.ANIMATED

            val rectsToDraw = mutableListOf<SegmentPaintRect>()

            val stepPaint = Paint()
            stepPaint.color = colorFuture
            stepPaint.style = Paint.Style.FILL
            val primaryColor = stepPaint

            val animationColorPaint = Paint()
            animationColorPaint.alpha = 100
            animationColorPaint.color = colorCurrent
            animationColorPaint.style = Paint.Style.FILL

            val doneColor = Paint()
            doneColor.alpha = 100
            doneColor.color = colorDone
            doneColor.style = Paint.Style.FILL 

            // ANIMATING and IDLE segments both get the future color as their base, and the overlay
            // is drawn over that base.
            val segmentPaint = if (isStepFinished) doneColor else primaryColor
            val segmentRect = RectF(left, top, left + segmentWidth, bottom)
            rectsToDraw.add(SegmentPaintRect(segmentRect, segmentPaint))

            if (isStepAnimating) {
                // Overlay drawn on top of the current segment; its width follows the segment's timing once a duration is set
                var animatingPaint = animationColorPaint
                // Before any animateTo, the overlay fills the whole segment in the current color;
                // after that it uses the done color.
                val animatingRight = if (progressDuration == null) {

                    left + segmentWidth
                } else {

                    animatingPaint = doneColor
                    segment.animatingTime.toFloat() / segment.animatedTime * segmentWidth + left
                }


                val animatingRect = RectF(left, height.toFloat(), animatingRight, 0f)
                rectsToDraw.add(SegmentPaintRect(animatingRect, animatingPaint))

            }


            rectsToDraw.forEach {
                canvas.drawRoundRect(
                    it.rectangle, cornerRadius.toFloat(), cornerRadius.toFloat(), it.paint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec, while height is forced to exactly heightPx.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightPx, MeasureSpec.EXACTLY))
    }

    fun setSegmentCount(count: Int) {
        this.segmentCount = count

        // Every old holder is dropped, so any progress is lost and all new segments start IDLE.
        segments.clear()
        val segmentsToAdd = List(count) {
            AnimationStateHolder()
        }
        segments.addAll(segmentsToAdd)

        segments
            .map { it.apply { setState(AnimationState.IDLE) } }
        invalidate()
    }
}
