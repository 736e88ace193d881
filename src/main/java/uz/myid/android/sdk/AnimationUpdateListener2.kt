/*
 * Pushes each animation frame into a view: kind 0 sets a month view's H, any other kind sets a
 * progress view's progress, and either way the view is then redrawn.
 */
package uz.myid.android.sdk

import android.animation.ValueAnimator
import android.view.View
import com.aminography.primedatepicker.monthview.SimpleMonthView

class AnimationUpdateListener(
    val kind: Int,
    val target: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                target as SimpleMonthView
                // Needs an animator with a property named PROGRESS that holds a Float.
                target.H = animation.getAnimatedValue("PROGRESS") as Float
                target.invalidate()
            }
            else -> {
                target as AnimatedProgressView
                target.progress = animation.animatedValue as Float
                target.invalidate()
            }
        }
    }
}
