package uz.myid.android.sdk

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * Animates a [LinearLayoutCompat] from its initial height down to zero (collapsing/hiding).
 * The height shrinks in proportion to the interpolated time.
 * When the animation completes ([interpolatedTime] == 1f), the view is set to [View.GONE].
 *
 * @param initialHeight The original height of the view in pixels before collapsing.
 * @param view          The [LinearLayoutCompat] to animate.
 */
class CollapseAnimation(
    private val initialHeight: Int,
    private val view: LinearLayoutCompat,
) : Animation() {

    override fun willChangeBounds(): Boolean = true

    /**
     * The height is recomputed from initialHeight each frame rather than from the current height.
     * Example: 200 px at 0.25 gives 200 - 50 = 150 px.
     */
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // On the final frame the view is hidden rather than laid out at zero height; its
        // layoutParams height keeps the last value set.
        if (interpolatedTime == 1f) {
            view.visibility = View.GONE
        } else {
            view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
            view.requestLayout()
        }
    }
}
