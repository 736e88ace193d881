/*
 * Turns a ProgressSlider into a bounded integer slider with custom thumb and track drawables. The
 * constructor reads min, max and starting progress from XML and applies them in that order.
 * setCurrentProgress clamps each value into minValue..maxValue and reports the clamped value to
 * the single listener.
 */
package uz.gallenex.uikit.view.slider

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import uz.anormobile.retail.R
import uz.myid.android.sdk.ComponentStyleable
import uz.myid.android.sdk.ContextDrawables
import uz.myid.android.sdk.ProgressSlider
import uz.myid.android.sdk.SeekBarChangeListener

class Slider : ProgressSlider {

    /**
     * This defaults to a no-op, so the progress applied during construction notifies nobody.
     */
    private var progressListener: (Int) -> Unit = {}

    /**
     * ProgressBar.min exists only from API 26; on older devices only setSliderProgress enforces
     * the lower bound.
     */
    var minValue: Int = 0
        set(value) {
            field = value
            if (Build.VERSION.SDK_INT >= 26) {
                min = value
            }
        }

    var maxValue: Int = 100
        set(value) {
            field = value
            max = value
        }

    fun setCurrentProgress(progress: Int) {
        setSliderProgress(progress)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.isFocusableInTouchMode = false
        this.isIndeterminate = false

        val mMinValue: Int
        val mMaxValue: Int
        val mCurrentProgress: Int

        // Retrieving custom attributes
        context.obtainStyledAttributes(attrs, ComponentStyleable.SliderStyleable, 0, 0).apply {
            mMinValue = getInt(12, 0)
            mMaxValue = getInt(10, 100)
            mCurrentProgress = getInt(2, 0)

            recycle()
        }

        // Bounds are set before the starting progress so that its clamp uses the XML values; with
        // min 10, max 50 and progress 70, the slider shows 50.
        minValue = mMinValue
        maxValue = mMaxValue

        // Do not forget set the progress
        setCurrentProgress(mCurrentProgress)

        // Setup custom thumb
        thumb = ContextDrawables.getDrawable(context, R.drawable.ic_slider_dot)

        progressDrawable = ContextDrawables.getDrawable(context, R.drawable.ic_slider_drawable)?.apply {
            // Specify custom bounds
            val boundsSize = resources.getDimensionPixelSize(R.dimen.ui_2dp)

            // The drawable keeps its horizontal bounds and spans one to two ui_2dp vertically; if
            // that dimen is 6 px, it runs from y 6 to y 12.
            setBounds(bounds.left, boundsSize, bounds.right, boundsSize * 2)
        }

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setOnSeekBarChangeListener(SeekBarChangeListener(this))
        invalidate()
    }

    /**
     * A new listener replaces the earlier one and receives clamped values, not the requested ones.
     */
    fun setOnProgressChangeListener(listener: (Int) -> Unit) {
        progressListener = listener
    }

    // Progress applier
    private fun setSliderProgress(progress: Int) {
        // Checks out the progress if it isn't successfully covers the range
        when {
            // A value outside the range is replaced by the nearest bound; with bounds 0..100, -5
            // sets and reports 0.
            progress < minValue -> {
                setProgress(minValue)
                progressListener.invoke(minValue)
            }
            progress > maxValue -> {
                setProgress(maxValue)
                progressListener.invoke(maxValue)
            }
            else -> {
                setProgress(progress)
                progressListener.invoke(progress)
            }
        }

        requestLayout()
        forceLayout()
    }
}
